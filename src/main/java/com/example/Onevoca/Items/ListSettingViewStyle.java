/*
 * Three style constants: textValue, booleanValue and onlyTextValue.
 */
package com.example.Onevoca.Items;

public enum ListSettingViewStyle {
    textValue,
    booleanValue,
    onlyTextValue
}
