/*
 * Result callback for requests without a payload: onSuccess, or onError with a message string.
 */
package com.example.Onevoca.Models;

public interface CompactCompletion {
    void onSuccess();
    void onError(String error);
}
