/*
 * Names the translation API operations and maps each one to its request endpoint through getUrl.
 */
package com.example.Onevoca.Items;

public enum TranslateItem {
    detectLanguage,
    translate,
    supportedLanguages,
    ;

    public String getUrl(){
        // Each constant has its own case, so the default branch is reached only if a constant is
        // added without a matching case.
        switch (this){
            case detectLanguage:
                return "https://translation.googleapis.com/language/translate/v2/detect";
            case translate:
                return "https://translation.googleapis.com/language/translate/v2";
            case supportedLanguages:
                return "https://translation.googleapis.com/language/translate/v2/languages";
            default:
                return "";
        }
    }

}
