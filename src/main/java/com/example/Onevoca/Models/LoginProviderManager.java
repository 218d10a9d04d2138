/*
 * Turns a sign-in provider id into a display label. Three exact ids are recognised, anything else
 * gives "Unknown", and a null id throws NullPointerException.
 */
package com.example.Onevoca.Models;

public class LoginProviderManager {
    public static String getProviderName(String providerId) {
        if (providerId.equals("apple.com")) {
            return "Apple";
        }

        if (providerId.equals("google.com")) {
            return "Google";
        }

        if (providerId.equals("password")) {
            return "Email";
        }

        return "Unknown";
    }
}
