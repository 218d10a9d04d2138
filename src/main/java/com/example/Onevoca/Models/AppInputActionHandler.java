/*
 * Callback contract that hands an AppInputAction to a handler's perform method.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.AppInputAction;

public interface AppInputActionHandler {
    void perform(AppInputAction action);
}
