/*
 * Lists the sign-in methods an account can use: apple, google or email.
 */
package com.example.Onevoca.Models;

public enum UserProvider {
    apple,
    google,
    email
}
