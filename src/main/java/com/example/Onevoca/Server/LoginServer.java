/*
 * Reads the signed-in Firebase user's provider data to supply the uid, provider id, display name
 * and email that the server classes send. Each getter looks up the current user on every call, so
 * results follow the sign-in state.
 */
package com.example.Onevoca.Server;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class LoginServer {
    /**
     * Returns the uid of the last provider entry, or null when no user is signed in or a null
     * pointer arises while reading.
     */
    public static String getUid(){
        String uid = null;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if(user == null) {
            return null;
        }

        try {
            // The provider list is copied before it is iterated.
            ArrayList<? extends UserInfo> arrayList = new ArrayList<>(user.getProviderData());
            for (UserInfo userInfo : arrayList) {
                uid = userInfo.getUid();
            }
        }
        catch (NullPointerException e) { return null; }


        return uid;
    }

    /**
     * Gives "error" with no user and an empty string when the user has no provider entries.
     * Otherwise it returns the last entry's provider id.
     */
    public static String getProvider() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String provider = "";

        if(user == null)
            return "error";

        for (UserInfo userInfo : user.getProviderData()) {
            provider = userInfo.getProviderId();
        }

        return provider;
    }

    public static String getName() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String name = "";

        if(user == null)
            return "error";

        // Only the first provider's display name is used
        Iterator<? extends UserInfo> iterator = user.getProviderData().iterator();
        if(iterator.hasNext()) {
            name = iterator.next().getDisplayName();
        }

        // Falls back to Unknown when the first provider has no display name or no provider was
        // found.
        if(name != null && name.length() != 0) {
            return name;
        }
        else{
            return "Unknown";
        }
    }

    /**
     * Returns the last provider entry's email. With no signed-in user, the null pointer is caught
     * and logged and an empty string is returned.
     */
    public static String getEmail() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String email = "";

        try {
            for (UserInfo userInfo : user.getProviderData()) {
                email = userInfo.getEmail();
            }
        } catch (NullPointerException e) {
            Log.e("getEmail", e.toString());
        }

        return email;
    }
}
