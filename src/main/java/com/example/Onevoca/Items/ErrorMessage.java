/*
 * Turns errors into user-facing strings loaded from resources: fir maps Firebase exceptions, and
 * translate maps code strings to messages.
 */
package com.example.Onevoca.Items;

import android.content.Context;

import com.example.Onevoca.R;
import com.firebase.ui.auth.util.FirebaseAuthError;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.FirebaseAuthException;

public class ErrorMessage {

    /**
     * For a FirebaseAuthException, getErrorCode is compared with the toString of selected
     * FirebaseAuthError constants. Any other auth code, a FirebaseNetworkException and any other
     * exception all return the check_network message.
     */
    public static String fir(Context context, Exception error){
        if(error instanceof FirebaseAuthException){
            String errorCode = ((FirebaseAuthException) error).getErrorCode();
            if(errorCode.equals(FirebaseAuthError.ERROR_INVALID_EMAIL.toString())){
                return context.getString(R.string.signup_warning_correct_email);
            }else if(errorCode.equals(FirebaseAuthError.ERROR_USER_NOT_FOUND.toString())){ //회원정보가 없는 에러.
                return context.getString(R.string.signin_not_fount_user);
            }else if(errorCode.equals(FirebaseAuthError.ERROR_TOO_MANY_REQUESTS.toString())){
                return context.getString(R.string.signin_too_many_requests);
            }else if(errorCode.equals(FirebaseAuthError.ERROR_EMAIL_ALREADY_IN_USE.toString())){
                return context.getString(R.string.signin_already_use_in_email);
            } else if(errorCode.equals(FirebaseAuthError.ERROR_WRONG_PASSWORD.toString())){
                // A wrong password returns the same message as user not found, so the user cannot
                // tell the two cases apart.
                return context.getString(R.string.signin_not_fount_user);
            } else if(errorCode.equals(FirebaseAuthError.ERROR_REQUIRES_RECENT_LOGIN.toString())) {
                return context.getString(R.string.RequireReauthEmailLoginErrorMessage);
            }else{
                return context.getString(R.string.check_network);
            }
        } else if (error instanceof FirebaseNetworkException){
            return context.getString(R.string.check_network);
        } else {
            return context.getString(R.string.check_network);
        }
    }

    /**
     * Walks a fixed chain of exact string comparisons. Some codes share a message: 2 and 11 both
     * map to no_exist_data, and 20 and 33 both map to share_upload_count_limit_day. A code not in
     * the chain is returned unchanged, so "999" comes back as "999". A null code throws
     * NullPointerException at the first equals call.
     */
    public static String translate(Context context, String code){

        if(code.equals("1")) return context.getString(R.string.already_word_data);
        else if(code.equals("2")) return context.getString(R.string.no_exist_data);
        else if(code.equals("1000")) return context.getString(R.string.noslotmessage);
        else if(code.equals("1001")) return context.getString(R.string.wrong_text);
        else if(code.equals("1002")) return context.getString(R.string.NoAccessRight);
        else if(code.equals("10")) return context.getString(R.string.already_groupname);
        else if(code.equals("11")) return context.getString(R.string.no_exist_data);
        else if(code.equals("12")) return context.getString(R.string.text_over);
        else if(code.equals("13")) return context.getString(R.string.group_short_string);
        else if(code.equals("20")) return context.getString(R.string.share_upload_count_limit_day);
        else if(code.equals("21")) return context.getString(R.string.no_post);
        else if(code.equals("22")) return context.getString(R.string.share_short_title);
        else if(code.equals("23")) return context.getString(R.string.share_long_title);
        else if(code.equals("24")) return context.getString(R.string.TeamIntroductionLongLength);
        else if(code.equals("25")) return context.getString(R.string.TeamAlreadyJoined);
        else if(code.equals("26")) return context.getString(R.string.TeamBlockedJoin);
        else if(code.equals("27")) return context.getString(R.string.TeamnameTooShort);
        else if(code.equals("28")) return context.getString(R.string.TeamnameTooLong);
        else if(code.equals("33")) return context.getString(R.string.share_upload_count_limit_day);
        else if(code.equals("60")) return context.getString(R.string.SelectGroupMessage);
        else if(code.equals("70")) return context.getString(R.string.TeamFoundNot);
        else if(code.equals("71")) return context.getString(R.string.TermShortMessage);
        else if(code.equals("72")) return context.getString(R.string.TermLongMessage);
        else if(code.equals("73")) return context.getString(R.string.DefiShortMessage);
        else if(code.equals("74")) return context.getString(R.string.DefiLongMessage);
        else if(code.equals("75")) return context.getString(R.string.MemoLongMessage);
        else if(code.equals("76")) return context.getString(R.string.PronLongMessage);
        else if(code.equals("90")) return context.getString(R.string.CollectionErrorMessageNameTooShort);
        else if(code.equals("91")) return context.getString(R.string.CollectionErrorMessageNameTooLong);
        else if(code.equals("92")) return context.getString(R.string.CollectionErrorMessageAlreadyName);
        else if(code.equals("93")) return context.getString(R.string.CollectionErrorMessageCollectionNotFound);
        else if(code.equals("200")) return context.getString(R.string.loginerror);
        else return code;
    }
}
