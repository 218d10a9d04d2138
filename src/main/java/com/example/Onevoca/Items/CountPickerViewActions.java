/*
 * Callback a count picker uses to report a confirmed value or a cancel.
 */
package com.example.Onevoca.Items;

public interface CountPickerViewActions {
    void onClickDoneButton(int value);
    void onClickCancelButton();
}
