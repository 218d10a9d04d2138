/*
 * Holds an error string and a boolean result, readable only through getters.
 */
package com.example.Onevoca.Items;

public class OnlyErrorResponse {
    String error;
    boolean result;

    public String getError() {
        return error;
    }

    public boolean isResult() {
        return result;
    }
}
