/*
 * Callback for a tap on a language entry, receiving the chosen language.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.SupportLanguage;

public interface LanguageSelectHeaderViewListener {
    void onClickItem(SupportLanguage supportLanguage);
}
