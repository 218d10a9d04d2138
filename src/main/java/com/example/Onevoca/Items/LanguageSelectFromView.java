/*
 * An enum with three constants, GROUP_SELECT, AI_SENTENCE and OTHER, and nothing else.
 */
package com.example.Onevoca.Items;

public enum LanguageSelectFromView {
    GROUP_SELECT,
    AI_SENTENCE,
    OTHER;

}
