/*
 * Callback interface with one method that receives the new boolean value; a lambda can implement
 * it.
 */
package com.example.Onevoca.Items;

public interface ListSettingViewBooleanValueChangeListener {
    void onValueChange(boolean newValue);
}
