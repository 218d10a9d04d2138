/*
 * Two states for an icon button: normal and disabled.
 */
package com.example.Onevoca.Items;

public enum IconButtonState {
    normal,disabled
}
