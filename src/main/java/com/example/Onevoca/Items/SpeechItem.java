/*
 * Maps language codes to a fixed set of speech languages and, for each language, to a voice name
 * and a language-region tag. makeVoiceType turns an incoming code into a constant. getVoiceType
 * then picks a voice name from that constant plus the voice gender and English pronunciation read
 * through SharedPrefManager. getLanguageCode gives the tag for the same constant. The methods
 * share no state and need no call order; makeVoiceType and getLanguageCode return null where they
 * have no mapping.
 */
package com.example.Onevoca.Items;

import android.content.Context;

import com.example.Onevoca.Models.SharedPrefManager;

/**
 * The trailing numbers are each constant's ordinal, which comes from declaration position.
 * Inserting a constant mid-list shifts every later ordinal, so any value kept by ordinal would
 * then name a different language.
 */
public enum SpeechItem {
    /**
     * undifind has no language code of its own: makeVoiceType never returns it, getLanguageCode
     * returns null for it, and getVoiceType gives it an English voice.
     */
    undifind,   //0
    en,         //1
    da,         //2
    nl,         //3
    fr,         //4
    de,         //5
    it,         //6
    ja,         //7
    ko,         //8
    nb,         //9
    pl,         //10
    pt,         //11
    ru,         //12
    sk,         //13
    es,         //14
    sv,         //15
    tr,         //16
    uk,         //17
    zh,         //18


    /**
     * From ar onward, makeVoiceType matches ar through vi by substring and the rest by exact
     * string.
     */
    ar,         //19
    cs,         //20
    hi,         //21
    hu,         //22
    id,         //23
    vi,         //24
    bn,         //25
    fil,        //26
    fi,         //27
    el,         //28
    gu,         //29
    he,         //30
    kn,         //31
    ms,         //32
    ml,         //33
    mr,         //34
    pa,         //35
    ro,         //36
    ta,         //37
    ;



    /**
     * Tests the code against each language in a fixed order and returns the first hit. Most
     * branches need an exact match, but zh, ar, cs, hi, hu, id and vi match any code containing
     * those letters, so a regional form such as "zh-TW" still yields zh. Because branches run top
     * to bottom, a code containing two of these substrings gets the earlier one, and every exact
     * check above a substring check wins first.
     */
    public static SpeechItem makeVoiceType(String languageCode) {
        // A null code returns null before equals is called on it.
        if(languageCode == null) {
            return null;
        }
        // Exact match only, so "en-US" fails here and every later exact check and ends as null
        // unless a substring test catches it.
        if(languageCode.equals("en")) {
            return en;
        } else if (languageCode.equals("da")) {
            return da;
        } else if (languageCode.equals("nl")) {
            return nl;
        } else if (languageCode.equals("fr")) {
            return fr;
        } else if (languageCode.equals("de")) {
            return de;
        } else if (languageCode.equals("it")) {
            return it;
        } else if (languageCode.equals("ja")) {
            return ja;
        } else if (languageCode.equals("ko")) {
            return ko;
        } else if (languageCode.equals("nb")) {
            return nb;
        } else if (languageCode.equals("pl")) {
            return pl;
        } else if (languageCode.equals("pt")) {
            return pt;
        } else if (languageCode.equals("ru")) {
            return ru;
        } else if (languageCode.equals("sk")) {
            return sk;
        } else if (languageCode.equals("es")) {
            return es;
        } else if (languageCode.equals("sv")) {
            return sv;
        } else if (languageCode.equals("tr")) {
            return tr;
        } else if (languageCode.equals("uk")) {
            return uk;
        } else if (languageCode.contains("zh")) {
            return zh;
        } else if (languageCode.contains("ar")) {
            return ar;
        } else if (languageCode.contains("cs")) {
            return cs;
        } else if (languageCode.contains("hi")) {
            return hi;
        } else if (languageCode.contains("hu")) {
            return hu;
        } else if (languageCode.contains("id")) {
            return id;
        } else if (languageCode.contains("vi")) {
            return vi;
        } else if (languageCode.equals("bn")) {
            return bn;
        } else if (languageCode.equals("fil")) {
            return fil;
        } else if (languageCode.equals("fi")) {
            return fi;
        } else if (languageCode.equals("el")) {
            return el;
        } else if (languageCode.equals("gu")) {
            return gu;
        } else if (languageCode.equals("he")) {
            return he;
        } else if (languageCode.equals("kn")) {
            return kn;
        } else if (languageCode.equals("ms")) {
            return ms;
        } else if (languageCode.equals("ml")) {
            return ml;
        } else if (languageCode.equals("mr")) {
            return mr;
        } else if (languageCode.equals("pa")) {
            return pa;
        } else if (languageCode.equals("ro")) {
            return ro;
        } else if (languageCode.equals("ta")) {
            return ta;
        }
        // Any code not listed, including "und", returns null, not undifind.
        return null;
    }
    /**
     * Returns the voice name for this language. Most languages choose between two voices by the
     * stored gender, English also switches on the stored pronunciation, and single-voice languages
     * ignore both settings.
     */
    public String getVoiceType(Context context) {
        // A new manager is built on every call; nothing is cached between calls.
        SharedPrefManager manager = new SharedPrefManager(context);
        switch (this) {
            // There is no break or return here: after printing, control falls into the en case, so
            // undifind gets an English voice.
            case undifind:
                System.out.println("und");
            case en: {
                // English tests for FEMALE while the other two-voice languages test for MALE, so
                // any gender other than FEMALE selects the male English voices.
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.FEMALE) {
                    // Example: FEMALE with AMERICA returns en-US-Wavenet-H; FEMALE with ENGLAND
                    // returns en-GB-Wavenet-F.
                    switch (manager.getVoiceEnPron()) {
                        case ENGLAND:
                            return "en-GB-Wavenet-F";
                        case AMERICA:
                            return "en-US-Wavenet-H";
                        case AUSTRALIA:
                            return "en-AU-Wavenet-C";
                    }
                } else {
                    // Example: a non-FEMALE gender with AUSTRALIA returns en-AU-Wavenet-D.
                    switch (manager.getVoiceEnPron()) {
                        case ENGLAND:
                            return "en-GB-Wavenet-D";
                        case AMERICA:
                            return "en-US-Wavenet-J";
                        case AUSTRALIA:
                            return "en-AU-Wavenet-D";
                    }
                }
                break;
            }
            case da: {
                break;
            }
            case nl: {
                // For this and the other two-voice languages below, any gender other than MALE
                // gets the second voice; a FEMALE setting on nl returns nl-NL-Wavenet-A.
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "nl-NL-Wavenet-B";
                } else {
                    return "nl-NL-Wavenet-A";
                }
            }
            case fr: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "fr-FR-Wavenet-D";
                } else {
                    return "fr-FR-Wavenet-E";
                }
            }
            case de: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "de-DE-Wavenet-E";
                } else {
                    return "de-DE-Wavenet-F";
                }
            }
            case it: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "it-IT-Wavenet-B";
                } else {
                    return "it-IT-Wavenet-A";
                }
            }
            case ja: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "ja-JP-Wavenet-D";
                } else {
                    return "ja-JP-Wavenet-B";
                }
            }
            case ko: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "ko-KR-Wavenet-D";
                } else {
                    return "ko-KR-Wavenet-B";
                }
            }
            case nb: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "nb-NO-Wavenet-D";
                } else {
                    return "nb-no-Wavenet-E";
                }
            }
            case pl: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "pl-PL-Wavenet-C";
                } else {
                    return "pl-PL-Wavenet-E";
                }
            }
            case pt: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "pt-PT-Wavenet-C";
                } else {
                    return "pt-PT-Wavenet-D";
                }
            }
            case ru: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "ru-RU-Wavenet-D";
                } else {
                    return "ru-RU-Wavenet-E";
                }
            }
            // Slovak has one voice, so the gender setting is ignored; es, sv, uk, cs, hu, fi, el
            // and ro below work the same way.
            case sk: {
                return "sk-SK-Wavenet-A";
            }
            // es and fi return Standard rather than Wavenet voice names, still independent of
            // gender.
            case es: {
                return "es-ES-Standard-A";
            }
            case sv: {
                return "sv-SE-Wavenet-A";
            }
            case tr: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "tr-TR-Wavenet-E";
                } else {
                    return "tr-TR-Wavenet-D";
                }
            }
            case uk: {
                return "uk-UA-Wavenet-A";
            }
            // The voice prefix here is cmn-CN while getLanguageCode returns zh-CN for the same
            // constant, so a voice name cannot be built from the language tag.
            case zh: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "cmn-CN-Wavenet-C";
                } else {
                    return "cmn-CN-Wavenet-D";
                }
            }
            // Arabic uses region XA in both the voice name and getLanguageCode.
            case ar: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "ar-XA-Wavenet-C";
                } else {
                    return "ar-XA-Wavenet-A";
                }
            }
            case cs: {
                return "cs-CZ-Wavenet-A";
            }
            case hi: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "hi-IN-Wavenet-C";
                } else {
                    return "hi-IN-Wavenet-D";
                }
            }
            case hu: {
                return "hu-HU-Wavenet-A";
            }
            case id: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "id-ID-Wavenet-C";
                } else {
                    return "id-ID-Wavenet-D";
                }
            }
            case vi: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "vi-VN-Wavenet-C";
                } else {
                    return "vi-VN-Wavenet-D";
                }
            }
            case bn: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "bn-IN-Wavenet-D";
                } else {
                    return "bn-IN-Wavenet-C";
                }
            }
            case fil: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "fil-PH-Wavenet-D";
                } else {
                    return "fil-PH-Wavenet-B";
                }
            }
            // Like es, fi gets a Standard voice whatever the gender.
            case fi: {
                return "fi-FI-Standard-A";
            }
            case el: {
                return "el-GR-Wavenet-A";
            }
            case gu: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "gu-IN-Wavenet-B";
                } else {
                    return "gu-IN-Wavenet-A";
                }
            }
            case he: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "he-IL-Wavenet-D";
                } else {
                    return "he-IL-Wavenet-C";
                }
            }
            case kn: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "kn-IN-Wavenet-D";
                } else {
                    return "kn-IN-Wavenet-C";
                }
            }
            case ms: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "ms-MY-Wavenet-D";
                } else {
                    return "ms-MY-Wavenet-C";
                }
            }
            case ml: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "ml-IN-Wavenet-D";
                } else {
                    return "ml-IN-Wavenet-C";
                }
            }
            case mr: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "mr-IN-Wavenet-B";
                } else {
                    return "mr-IN-Wavenet-C";
                }
            }
            case pa: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "pa-IN-Wavenet-D";
                } else {
                    return "pa-IN-Wavenet-C";
                }
            }
            case ro: {
                return "ro-RO-Wavenet-A";
            }
            case ta: {
                if(manager.getVoiceGender() == SharedPrefManager.VoiceGender.MALE) {
                    return "ta-IN-Wavenet-D";
                } else {
                    return "ta-IN-Wavenet-C";
                }
            }
            // Every constant has its own case above, so default only applies to a constant added
            // to the enum without one.
            default:
                return null;
        }
        // Danish uses one voice for both genders; en without a matching pronunciation ends here too
        return "da-DK-Wavenet-A";
    }
    /**
     * Returns the language-region tag for this constant, such as "en-US" for en. English always
     * maps to en-US, whatever pronunciation getVoiceType uses, and pt maps to pt-PT.
     */
    public String getLanguageCode() {
        switch (this) {
            case en: {
                return "en-US";
            }
            case da: {
                return "da-DK";
            }
            case nl: {
                return "nl-NL";
            }
            case fr: {
                return "fr-FR";
            }
            case de: {
                return "de-DE";
            }
            case it: {
                return "it-IT";
            }
            case ja: {
                return "ja-JP";
            }
            case ko: {
                return "ko-KR";
            }
            case nb: {
                return "nb-NO";
            }
            case pl: {
                return "pl-PL";
            }
            case pt: {
                return "pt-PT";
            }
            case ru: {
                return "ru-RU";
            }
            case sk: {
                return "sk-SK";
            }
            case es: {
                return "es-ES";
            }
            case sv: {
                return "sv-SE";
            }
            case tr: {
                return "tr-TR";
            }
            case uk: {
                return "uk-UA";
            }
            // zh gets a zh-CN tag, not the cmn-CN prefix used by its voices.
            case zh: {
                return "zh-CN";
            }
            case ar: {
                return "ar-XA";
            }
            case cs: {
                return "cs-CZ";
            }
            case hi: {
                return "hi-IN";
            }
            case hu: {
                return "hu-HU";
            }
            case id: {
                return "id-ID";
            }
            case vi: {
                return "vi-VN";
            }
            case bn: {
                return "bn-IN";
            }
            case fil: {
                return "fil-PH";
            }
            case fi: {
                return "fi-FI";
            }
            case el: {
                return "el-GR";
            }
            case gu: {
                return "gu-IN";
            }
            case he: {
                return "he-IL";
            }
            case kn: {
                return "kn-IN";
            }
            case ms: {
                return "ms-MY";
            }
            case ml: {
                return "ml-IN";
            }
            case mr: {
                return "mr-IN";
            }
            case pa: {
                return "pa-IN";
            }
            case ro: {
                return "ro-RO";
            }
            case ta: {
                return "ta-IN";
            }
        }
        // Only undifind has no case above, so it is the one constant that gets null.
        return null;
    }
}
