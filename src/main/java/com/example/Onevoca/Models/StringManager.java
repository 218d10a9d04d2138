/*
 * String helpers used across the app: checking for hiragana-only text, joining lists with commas,
 * coloring and sizing matched substrings in a SpannableStringBuilder, grouping digits with commas,
 * and stripping text down to letters and digits for comparison. All methods are static and keep no
 * state.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StringManager {

    /**
     * Trims first, so surrounding spaces are allowed. Null, blank input or any non-hiragana
     * character gives false, e.g. " ねこ " is true and "ネコ" is false.
     */
    public static boolean isHiraganaOnly(String text) {
        if (text == null) return false;

        text = text.trim();
        if (text.isEmpty()) return false;

        // 히라가나 유니코드: 3040 ~ 309F
        return text.matches("^[\\u3040-\\u309F]+$");
    }

    /**
     * Puts ", " between items only, e.g. [a, b, c] gives "a, b, c"; a null or empty list gives an
     * empty string.
     */
    public static String joinWithComma(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(arrayList.get(i));
            if (i < arrayList.size() - 1) {
                sb.append(", ");
            }
        }

        return sb.toString();
    }

    /**
     * Styles only the first occurrence of attrString with color, size and optionally bold. When
     * either string is null or attrString is absent, textData is returned unstyled, with null
     * becoming empty.
     */
    public static SpannableStringBuilder setAttributedText(Context aContext, String textData, String attrString, int textColor, float textSize, boolean is_bold) {
        if(textData == null || attrString == null)
            return new SpannableStringBuilder(textData == null ? "" : textData);

        if(textData.contains(attrString)) {
            int startIndex = textData.indexOf(attrString);
            int endIndex = startIndex + attrString.length();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(textData);

            // A value whose top byte is zero is looked up as a color resource; any other value is
            // taken as an ARGB color as is, e.g. 0xFF2196F3 is used directly.
            int ContextCompatTextColor = (textColor & 0xFF000000) == 0 ? ContextCompat.getColor(aContext, textColor) : textColor;
            spannableString.setSpan(new ForegroundColorSpan(ContextCompatTextColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // textSize is in sp and is converted to pixels with the display metrics, e.g. 16sp at
            // a scaled density of 2.0 is 32px, truncated to int by the cast.
            float sizeInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, aContext.getResources().getDisplayMetrics());
            spannableString.setSpan(new AbsoluteSizeSpan((int) sizeInPx), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(is_bold) {
                spannableString.setSpan(new StyleSpan(is_bold ? Typeface.BOLD : Typeface.NORMAL), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannableString;
        }
        else {
            return new SpannableStringBuilder(textData == null ? "" : textData);
        }
    }

    /**
     * Same as the sized overload, but it only colors the first occurrence, with no size or bold
     * change.
     */
    public static SpannableStringBuilder setAttributedText(Context aContext, String textData, String attrString, int textColor) {
        if(textData == null || attrString == null)
            return new SpannableStringBuilder(textData == null ? "" : textData);

        if(textData.contains(attrString)) {
            int startIndex = textData.indexOf(attrString);
            int endIndex = startIndex + attrString.length();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(textData);

            int ContextCompatTextColor = (textColor & 0xFF000000) == 0 ? ContextCompat.getColor(aContext, textColor) : textColor;
            spannableString.setSpan(new ForegroundColorSpan(ContextCompatTextColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
        else {
            return new SpannableStringBuilder(textData == null ? "" : textData);
        }
    }

    /**
     * Colors every occurrence of each string in attrStrings, not just the first; null or empty
     * entries are skipped.
     */
    public static SpannableStringBuilder setAttributedText(Context aContext, String textData, String[] attrStrings, int textColorResId) {
        if (textData == null) return new SpannableStringBuilder("");
        if (attrStrings == null || attrStrings.length == 0) return new SpannableStringBuilder(textData);

        SpannableStringBuilder spannable = new SpannableStringBuilder(textData);

        for (String attrString : attrStrings) {
            // 빈 문자열은 검색 위치가 진행되지 않으므로 건너뜀
            if (attrString == null || attrString.isEmpty()) continue;

            if (textData.contains(attrString)) {
                int startIndex = textData.indexOf(attrString);

                // Searching resumes at the end of each match, so matches never overlap: "aa" in
                // "aaaa" colors 0–2 and 2–4, and in "aaa" only 0–2.
                while (startIndex != -1) {
                    int endIndex = startIndex + attrString.length();

                    int resolvedColor;
                    // If the resource lookup fails, the stack trace is printed and this occurrence
                    // is left uncolored, but the search still advances.
                    try {
                        resolvedColor = (textColorResId & 0xFF000000) == 0
                                ? ContextCompat.getColor(aContext, textColorResId)
                                : textColorResId;

                        spannable.setSpan(
                                new ForegroundColorSpan(resolvedColor),
                                startIndex,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                    catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    // 다음 위치 검색
                    startIndex = textData.indexOf(attrString, endIndex);
                }
            }
        }

        return spannable;
    }

    /**
     * Each newline or carriage return becomes one space, so a CR LF pair turns into two spaces;
     * input must not be null.
     */
    public static String removeNewlines(String textData) {
        return textData.replaceAll("[\n\r]", " ");
    }

    /**
     * The pattern groups digits in threes, e.g. 1234567 gives "1,234,567" and -1500 gives
     * "-1,500"; the separator symbol follows the default locale.
     */
    public static String toDecimal(int number) {
        DecimalFormat formatter = new DecimalFormat("###,###");
        return formatter.format(number);
    }

    /**
     * Anything Integer.parseInt rejects, including null, surrounding spaces or values beyond the
     * int range, returns "Invalid number".
     */
    public static String toDecimal(String numberText) {
        DecimalFormat formatter = new DecimalFormat("###,###");
        try {
            int number = Integer.parseInt(numberText);
            return formatter.format(number);
        } catch (NumberFormatException e) {
            return "Invalid number";
        }
    }

    /**
     * Gives the same output as joinWithComma, except that a null list throws instead of returning
     * an empty string.
     */
    public static String convertArrayToStringType1(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;

        for (String item : list) {
            if (isFirst) {
                sb.append(item);
                isFirst = false;
            } else {
                sb.append(", ").append(item);
            }
        }

        return sb.toString();
    }

    /**
     * Keeps only Unicode letters and digits in any script, so spaces go too, e.g. "Hello, 世界!"
     * becomes "Hello世界".
     */
    public static String removeSpecialString(String string) {
        return string.replaceAll("[^\\p{L}\\p{N}]", "");
    }

    /**
     * Removes every whitespace run, including inner spaces and line breaks.
     */
    public static String removeSpacingString(String string) {
        return string.replaceAll("\\s+", "");
    }

    /**
     * Turns a comma-separated list into comparable tokens. Bracketed notes are removed first,
     * non-greedily, so each pair closes at its nearest closer. The text is then lowercased, split
     * on commas and stripped to letters and digits, and parts that end up empty are dropped. For
     * example, "Run (fast), [to] Go, {x}" gives [run, go]. Null or empty input returns an
     * immutable empty list.
     */
    public static List<String> sanitizeAndSplitString(String input) {
        if (input == null || input.isEmpty()) {
            return Collections.emptyList();
        }

        String result = input
                .replaceAll("\\(.*?\\)", "") // ( ... ) 제거
                .replaceAll("\\{.*?\\}", "") // { ... } 제거
                .replaceAll("\\[.*?\\]", "") // [ ... ] 제거
                .toLowerCase();              // 소문자 변환

        String[] parts = result.split(",");
        List<String> cleanedList = new ArrayList<>();

        for (String part : parts) {
            String cleaned = part.replaceAll("[^\\p{L}\\p{N}]", ""); // 특수문자 제거
            if (!cleaned.isEmpty()) {
                cleanedList.add(cleaned);
            }
        }

        return cleanedList;
    }
}
