/*
 * Plain holders for the bodies the server replies with, one public static nested class per reply
 * shape, each with public fields and read-only getters. A caller hands a reply body and one of
 * these classes to Gson, then reads the result through the getters. UpdateAttendance is the one
 * class built through its setters. Nothing here checks or validates a value, so which fields are
 * set depends only on what the reply held. Several classes have the same fields, so one body would
 * parse into any of them.
 */
package com.example.Onevoca.Server;

import com.example.Onevoca.Items.PopularUser;
import com.example.Onevoca.Items.UserSharePoint;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Bodies the server sends back, read by Gson. Each field is named as the JSON key it holds; a
 * missing key leaves the field null, 0 or false. UpdateAttendance is filled by hand from a
 * JsonObject instead.
 */
public class ServerResultTypes {

    /**
     * The words the server found already present come back as raw JsonObject entries rather than a
     * typed class, so the caller reads their keys itself and no key inside them is fixed here.
     */
    public static class add_word_result {
        public ArrayList<JsonObject> duplicate_words;
        public String error;
        public String result;

        public ArrayList<JsonObject> getDuplicate_words() {
            return duplicate_words;
        }

        public String getError() {
            return error;
        }

        public String getResult() {
            return result;
        }
    }

    public static class AgreementTermsOfUse {
        public String error;
        public String query;

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }
    }

    /**
     * result is a primitive boolean, so isResult cannot tell an absent key from an explicit false.
     */
    public static class bResult_sMessage {
        public String message;
        public boolean result;

        public String getMessage() {
            return message;
        }

        public boolean isResult() {
            return result;
        }
    }

    /**
     * valid is primitive, so isValid alone cannot tell a failed check from an address judged
     * invalid; only getError separates the two.
     */
    public static class CheckValidUserEmail {
        public String error;
        public boolean valid;

        public String getError() {
            return error;
        }

        public boolean isValid() {
            return valid;
        }
    }

    /**
     * audioContent keeps the reply's text as it arrived; no decoding happens here.
     */
    public static class cloudTtsResult {
        public String audioContent;

        public String getAudioContent() {
            return audioContent;
        }
    }

    /**
     * value is a String, so any numeric use needs parsing by the caller, and Integer.parseInt on a
     * missing (null) value would throw.
     */
    public static class DataCountResult {
        public String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * count is a primitive int, so a reply carrying only error reads as count 0, the same as a
     * real count of zero.
     */
    public static class error_count {
        public int count;
        public String error;

        public int getCount() {
            return count;
        }

        public String getError() {
            return error;
        }
    }

    /**
     * isOnline is an int rather than a boolean, so the reply must carry a JSON number for it; what
     * each number means is not defined here.
     */
    public static class error_isasyn {
        public String error;
        public int isOnline;

        public String getError() {
            return error;
        }

        public int getIsOnline() {
            return isOnline;
        }
    }

    public static class error_result {
        public String error;
        public String result;

        public String getError() {
            return error;
        }

        public String getResult() {
            return result;
        }
    }

    public static class error_result_message {
        public String error;
        public String message;
        public String result;

        public String getError() {
            return error;
        }

        public String getMessage() {
            return message;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * Same field shape as subscribe_and_slot: an error text and a primitive slot that reads 0 when
     * absent.
     */
    public static class error_slot {
        public String error;
        public int slot;

        public String getError() {
            return error;
        }

        public int getSlot() {
            return slot;
        }
    }

    public static class errorcompleteresult {
        public String complete;
        public String error;

        public String getComplete() {
            return complete;
        }

        public String getError() {
            return error;
        }
    }

    public static class get_lang {
        public String error;
        public String lang;
        public String result;

        public String getError() {
            return error;
        }

        public String getLang() {
            return lang;
        }

        public String getResult() {
            return result;
        }
    }

    public static class GetLastSignIn {
        public String date;
        public String error;
        public String query;

        public String getDate() {
            return date;
        }

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }
    }

    public static class getLatestDate {
        public String date;
        public String error;

        public String getDate() {
            return date;
        }

        public String getError() {
            return error;
        }
    }

    public static class GetPopularListTermsCount {
        public String error;
        public int termsCount;

        public String getError() {
            return error;
        }

        public int getTermsCount() {
            return termsCount;
        }
    }

    /**
     * The field's declared generic type, ArrayList<PopularUser>, lets Gson build a PopularUser for
     * each array entry; a missing data key leaves the list null rather than empty.
     */
    public static class GetSharePopularUser {
        public ArrayList<PopularUser> data;
        public String error;
        public String query;

        public ArrayList<PopularUser> getData() {
            return data;
        }

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }
    }

    public static class GetUsername {
        public String error;
        public String username;

        public String getError() {
            return error;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * data is bound as a single nested object of type UserSharePoint, so a JSON array under that
     * key would not parse.
     */
    public static class GetUserSharePointData {
        public UserSharePoint data;
        public String error;
        public String query;

        public UserSharePoint getData() {
            return data;
        }

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }
    }

    /**
     * A missing definitions key gives a null list, not an empty one, so callers that loop over it
     * must handle null.
     */
    public static class GetUsersMeaning {
        public ArrayList<String> definitions;
        public String error;
        public String query;

        public ArrayList<String> getDefinitions() {
            return definitions;
        }

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }
    }

    public static class GetWordLearningCount {
        public int count;
        public String error;
        public String query;

        public int getCount() {
            return count;
        }

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }
    }

    public static class GroupShareCreateResult {
        public String code;
        public String error;

        public String getCode() {
            return code;
        }

        public String getError() {
            return error;
        }
    }

    /**
     * result is an int code, not a flag; its values come from the server and none are named here.
     */
    public static class GroupShareRequestJoin {
        public String error;
        public String query;
        public int result;

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }

        public int getResult() {
            return result;
        }
    }

    /**
     * The getter is named is_best_supporters, the same as the field, not following the isIs_ form
     * used by IsForceUpdate.
     */
    public static class IsBestSupporters {
        public String error;
        public String query;
        public boolean is_best_supporters;

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }

        public boolean is_best_supporters() {
            return is_best_supporters;
        }
    }

    /**
     * A reply without is_force_update reads as false, the same as an explicit "no".
     */
    public static class IsForceUpdate {
        public boolean is_force_update;

        public boolean isIs_force_update() {
            return is_force_update;
        }
    }

    /**
     * is_inspect is an int, so the reply must send a number, and 0 also stands for an absent key.
     */
    public static class IsInspect {
        public int is_inspect;

        public int getIs_inspect() {
            return is_inspect;
        }
    }

    public static class IsTermsOfUseAgreement {
        public String error;
        public String query;
        public boolean is_agreement;

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }
    }

    /**
     * isapplied is primitive and reads false when absent; info is plain text passed through.
     */
    public static class learningCheckInitExp {
        public String error;
        public String info;
        public boolean isapplied;

        public String getError() {
            return error;
        }

        public String getInfo() {
            return info;
        }

        public boolean isIsapplied() {
            return isapplied;
        }
    }

    /**
     * This class and the two notification responses after it have the same two String fields and
     * parse the same bodies.
     */
    public static class NotificationLevelFilterResponse {
        public String error;
        public String result;

        public String getError() {
            return error;
        }

        public String getResult() {
            return result;
        }
    }

    public static class NotificationTimeIntervalResponse {
        public String error;
        public String result;

        public String getError() {
            return error;
        }

        public String getResult() {
            return result;
        }
    }

    public static class NotificationTypeResponse {
        public String error;
        public String result;

        public String getError() {
            return error;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * Binds only the key it names; Gson skips any other keys in the body, so a fuller reply still
     * parses.
     */
    public static class OnlyError {
        public String error;

        public String getError() {
            return error;
        }
    }

    public static class OnlyResult {
        public String result;

        public String getResult() {
            return result;
        }
    }

    public static class PresentSlot {
        public String error;
        public boolean success;

        public String getError() {
            return error;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static class queryErrorResult {
        public String error;
        public String query;
        public boolean result;

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }

        public boolean isResult() {
            return result;
        }
    }

    public static class subscribe_and_slot {
        public String error;
        public int slot;

        public String getError() {
            return error;
        }

        public int getSlot() {
            return slot;
        }
    }

    /**
     * The class and its only field share the name temporary, which Java allows; the getter simply
     * returns the field.
     */
    public static class temporary {
        public String temporary;

        public String getTemporary() {
            return temporary;
        }
    }

    /**
     * Each setter assigns without checking, so any int is kept as given, including a negative
     * value or a particiatedCount above maxCount. The fields also stay public, so other code can
     * write them directly.
     */
    public static class UpdateAttendance {
        public int slot;
        public int particiatedCount;
        public int maxCount;

        public void setSlot(int slot) {
            this.slot = slot;
        }

        public void setParticiatedCount(int particiatedCount) {
            this.particiatedCount = particiatedCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * duplicated holds raw JsonObject entries, as in add_word_result's list; success is primitive,
     * so an absent key reads as false.
     */
    public static class wordSingleDownload {
        public ArrayList<JsonObject> duplicated;
        public String error;
        public String query;
        public boolean success;

        public ArrayList<JsonObject> getDuplicated() {
            return duplicated;
        }

        public String getError() {
            return error;
        }

        public String getQuery() {
            return query;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
