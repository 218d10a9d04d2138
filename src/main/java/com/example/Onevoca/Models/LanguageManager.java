/*
 * Builds and queries the app's language choices: the constructor fills a fixed list of language
 * codes, each paired with a display name looked up from a string resource of the same name, and
 * the recommendation methods build small fresh lists the same way. The chosen language code is
 * read from and written to SharedPrefManager, falling back to the default locale when none is
 * stored. Static helpers inspect the device configuration and enabled keyboards to tell whether
 * Japanese or Korean is in use.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.os.LocaleList;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.example.Onevoca.Items.SupportLanguage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageManager {
    Context context;

    SharedPrefManager manager;

    /**
     * Filled once at construction, in the order listed; the getter hands out this same list, so a
     * change made by one caller is seen by every later caller of this instance.
     */
    ArrayList<SupportLanguage> supportLanguages;

    public ArrayList<SupportLanguage> getSupportLanguages() {
        return supportLanguages;
    }

    public LanguageManager(Context context) {
        this.context = context;
        manager = new SharedPrefManager(context);
        // Names are resolved once here against the given context's resources, so a later locale
        // change does not update them; a code without a matching string resource gets an empty
        // name.
        supportLanguages = new ArrayList<>(Arrays.asList(
        new SupportLanguage("en", makeLanguageStringWithCode(context,"en")),
        new SupportLanguage("da", makeLanguageStringWithCode(context,"da")),
        new SupportLanguage("nl", makeLanguageStringWithCode(context,"nl")),
        new SupportLanguage("fr", makeLanguageStringWithCode(context,"fr")),
        new SupportLanguage("de", makeLanguageStringWithCode(context,"de")),
        new SupportLanguage("it", makeLanguageStringWithCode(context,"it")),
        new SupportLanguage("ja", makeLanguageStringWithCode(context,"ja")),
        new SupportLanguage("ko", makeLanguageStringWithCode(context,"ko")),
        new SupportLanguage("nb", makeLanguageStringWithCode(context,"nb")),
        new SupportLanguage("pl", makeLanguageStringWithCode(context,"pl")),
        new SupportLanguage("pt", makeLanguageStringWithCode(context,"pt")),
        new SupportLanguage("ru", makeLanguageStringWithCode(context,"ru")),
        new SupportLanguage("sk", makeLanguageStringWithCode(context,"sk")),
        new SupportLanguage("es", makeLanguageStringWithCode(context,"es")),
        new SupportLanguage("sv", makeLanguageStringWithCode(context,"sv")),
        new SupportLanguage("tr", makeLanguageStringWithCode(context,"tr")),
        new SupportLanguage("uk", makeLanguageStringWithCode(context,"uk")),
        new SupportLanguage("zh", makeLanguageStringWithCode(context,"zh")),
        new SupportLanguage("ar", makeLanguageStringWithCode(context,"ar")),
        new SupportLanguage("cs", makeLanguageStringWithCode(context,"cs")),
        new SupportLanguage("hi", makeLanguageStringWithCode(context,"hi")),
        new SupportLanguage("hu", makeLanguageStringWithCode(context,"hu")),
        new SupportLanguage("id", makeLanguageStringWithCode(context,"id")),
        new SupportLanguage("vi", makeLanguageStringWithCode(context,"vi")),
        new SupportLanguage("bn", makeLanguageStringWithCode(context,"bn")),
        new SupportLanguage("fil", makeLanguageStringWithCode(context,"fil")),
        new SupportLanguage("fi", makeLanguageStringWithCode(context,"fi")),
        new SupportLanguage("el", makeLanguageStringWithCode(context,"el")),
        new SupportLanguage("gu", makeLanguageStringWithCode(context,"gu")),
        new SupportLanguage("he", makeLanguageStringWithCode(context,"he")),
        new SupportLanguage("kn", makeLanguageStringWithCode(context,"kn")),
        new SupportLanguage("ms", makeLanguageStringWithCode(context,"ms")),
        new SupportLanguage("ml", makeLanguageStringWithCode(context,"ml")),
        new SupportLanguage("mr", makeLanguageStringWithCode(context,"mr")),
        new SupportLanguage("pa", makeLanguageStringWithCode(context,"pa")),
        new SupportLanguage("ro", makeLanguageStringWithCode(context,"ro")),
        new SupportLanguage("ta", makeLanguageStringWithCode(context,"ta"))
        ));
    }

    /**
     * Builds a new list on every call, so callers may modify it freely; entries keep the order en,
     * ja, zh.
     */
    public ArrayList<SupportLanguage> recommendedForGroup(){
        ArrayList<SupportLanguage> languages = new ArrayList<>();

        languages.add( new SupportLanguage("en", makeLanguageStringWithCode(context,"en")));
        languages.add(new SupportLanguage("ja", makeLanguageStringWithCode(context,"ja")));
        languages.add(new SupportLanguage("zh", makeLanguageStringWithCode(context,"zh")));

        return languages;
    }

    /**
     * Same as recommendedForGroup but puts ko first, giving four entries.
     */
    public ArrayList<SupportLanguage> recommendedForSentence(){
        ArrayList<SupportLanguage> languages = new ArrayList<>();

        languages.add( new SupportLanguage("ko", makeLanguageStringWithCode(context,"ko")));
        languages.add( new SupportLanguage("en", makeLanguageStringWithCode(context,"en")));
        languages.add(new SupportLanguage("ja", makeLanguageStringWithCode(context,"ja")));
        languages.add(new SupportLanguage("zh", makeLanguageStringWithCode(context,"zh")));

        return languages;
    }

    /**
     * A stored value wins over the device default; only a null stored value falls back to
     * Locale.getDefault(), e.g. nothing saved on a device set to French gives "fr".
     */
    public  String getLanguageCode(){

        if (manager.getDeviceLanguage() == null){
            return Locale.getDefault().getLanguage();
        } else {
            return manager.getDeviceLanguage();
        }
    }

    /**
     * Looks the code up as a string resource name in the app's own package; getIdentifier returns
     * 0 when no such resource exists, and the method then returns an empty string rather than
     * null.
     */
    public static String makeLanguageStringWithCode(Context context, String code){
        int resId = context.getResources().getIdentifier(code, "string", context.getPackageName());
        String name = "";
        if (resId != 0) {
             name = context.getString(resId);
        }
        return name;
    }

    /**
     * Persists the code through SharedPrefManager; getLanguageCode reads it back on its next call.
     */
    public void setLanguageCode(String code){
        manager.setDeviceLanguage(code);
    }

    /**
     * Renders the current code as a language name in the default locale's language, e.g. code "ko"
     * on an English default locale gives "Korean"; this does not use the string resources that
     * makeLanguageStringWithCode reads.
     */
    public String getLanguageString(){
        String code = getLanguageCode();
        Locale locale = new Locale(code);
        return locale.getDisplayLanguage();
    }

    /**
     * Looks only at the first, highest-priority configured locale, falling back to
     * Locale.getDefault() when the configuration lists none; the comparison ignores case.
     */
    public static boolean isJapaneseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().isEmpty()
                ? Locale.getDefault()
                : context.getResources().getConfiguration().getLocales().get(0);
        return "ja".equalsIgnoreCase(locale.getLanguage());
    }


    /**
     * 当前设备语言包含韩语，或已启用韩语键盘
     * @return true：韩语语言或韩语键盘；false：两者皆无
     */
    public static boolean isKorean(Context context) {
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        // Scans every configured locale, not just the first, so Korean set as a secondary language
        // also counts; the keyboard check runs only when none matches.
        for (int i = 0; i < locales.size(); i++) {
            if (locales.get(i).getLanguage().equals("ko")) {
                return true;
            }
        }
        return isActiveKoreaKeyboard(context);
    }
    /**
     * 判断已启用的输入法中是否有韩语输入法
     *
     * @return true：已启用韩语输入法；false：未启用韩语输入法
     */
    private static boolean isActiveKoreaKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input method service is treated as no Korean keyboard.
        if (imm == null) {
            return false;
        }
        List<InputMethodInfo> inputMethodList = imm.getInputMethodList();
        for (InputMethodInfo inputMethodInfo : inputMethodList) {
            // The true flag includes subtypes the system enables implicitly, not only ones the
            // user picked.
            List<InputMethodSubtype> enabledInputMethodSubtypeList =
                    imm.getEnabledInputMethodSubtypeList(inputMethodInfo, true);
            for (InputMethodSubtype inputMethodSubtype : enabledInputMethodSubtypeList) {
                // Parsing the tag and comparing only its language part lets regional tags such as
                // ko-KR match.
                if (Locale.forLanguageTag(inputMethodSubtype.getLanguageTag()).getLanguage().equals("ko")) {
                    return true;
                }
            }
        }
        return false;
    }
}
