/*
 * Converts between three study levels for terms and their raw codes 0, 1 and 2, in both
 * directions. levelsFrom parses codes from a character string or an int array. rawLevelsFrom and
 * getStringToRequestApiFrom turn levels back into codes, and getLocalizedStringFrom builds a
 * display label from getLevelString. The codes live in the enum's rawValue, but each parser
 * repeats the same mapping in its own table, so a new level has to be added in every one of these
 * places.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import com.example.Onevoca.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class TermLevelUtil {
    /**
     * Returns a new list on each call, in code order DIFFICULT, FAMILIAR, PERFECT, so callers may
     * change it freely.
     */
    public static List<TermLevel> getAllCase() {
        List<TermLevel> allCaseList = new ArrayList<TermLevel>();
        allCaseList.add(TermLevel.DIFFICULT);
        allCaseList.add(TermLevel.FAMILIAR);
        allCaseList.add(TermLevel.PERFECT);
        return allCaseList;
    }

    /**
     * Reads each character as one code and silently drops anything else, so separators and spaces
     * do no harm: "0,2" gives [DIFFICULT, PERFECT]. Duplicates are kept, and an empty string gives
     * an empty list.
     */
    public static List<TermLevel> levelsFrom(String rawValuesStringWithoutSpaces) {
        Map<Character, TermLevel> tempRawValueLevelMap = new HashMap<Character, TermLevel>();
        tempRawValueLevelMap.put('0', TermLevel.DIFFICULT);
        tempRawValueLevelMap.put('1', TermLevel.FAMILIAR);
        tempRawValueLevelMap.put('2', TermLevel.PERFECT);
        List<TermLevel> convertedList = new ArrayList<TermLevel>();
        for (char tempRawValue : rawValuesStringWithoutSpaces.toCharArray()) {
            if (tempRawValueLevelMap.containsKey(tempRawValue)) {
                convertedList.add(tempRawValueLevelMap.get(tempRawValue));
            }
        }
        return convertedList;
    }

    /**
     * Same mapping for int codes. Values outside 0 to 2 are skipped, so {1, 5, 1} gives [FAMILIAR,
     * FAMILIAR].
     */
    public static List<TermLevel> levelsFrom(int[] rawValues) {
        Map<Integer, TermLevel> tempRawValueLevelMap = new HashMap<Integer, TermLevel>();
        tempRawValueLevelMap.put(0, TermLevel.DIFFICULT);
        tempRawValueLevelMap.put(1, TermLevel.FAMILIAR);
        tempRawValueLevelMap.put(2, TermLevel.PERFECT);
        List<TermLevel> convertedList = new ArrayList<TermLevel>();
        for (int tempRawValue : rawValues) {
            if (tempRawValueLevelMap.containsKey(tempRawValue)) {
                convertedList.add(tempRawValueLevelMap.get(tempRawValue));
            }
        }
        return convertedList;
    }

    /**
     * Keeps the input order and duplicates, so it reverses levelsFrom(int[]).
     */
    public static int[] rawLevelsFrom(List<TermLevel> levels) {
        return levels.stream().mapToInt(TermLevel::getRawValue).toArray();
    }

    /**
     * Joins the raw codes with commas, so [DIFFICULT, PERFECT] gives "0,2", which
     * levelsFrom(String) reads back to the same list. An empty list is rejected with
     * IllegalArgumentException rather than sent as an empty string.
     */
    public static String getStringToRequestApiFrom(List<TermLevel> levels) {
        if (levels.isEmpty()) {
            throw new IllegalArgumentException("levels must not be empty");
        }
        String datasToRequest = levels.stream().map(TermLevel::getRawValue).map(String::valueOf)
                .collect(Collectors.joining(","));
        return datasToRequest;
    }

    public static String getLocalizedStringFrom(Context context, List<TermLevel> levels) {
        if (levels.isEmpty()) {
            throw new IllegalArgumentException("levels must not be empty");
        }
        // All three labels are read up front, one getLevelString call each, and then looked up per
        // element. A null element finds no entry and is left out.
        Map<TermLevel, String> tempLevelStrings = new HashMap<TermLevel, String>();
        tempLevelStrings.put(TermLevel.DIFFICULT, getLevelString(context, TermLevel.DIFFICULT));
        tempLevelStrings.put(TermLevel.FAMILIAR, getLevelString(context, TermLevel.FAMILIAR));
        tempLevelStrings.put(TermLevel.PERFECT, getLevelString(context, TermLevel.PERFECT));
        List<String> convertedLevelStrings = new ArrayList<String>();
        for (TermLevel level : levels) {
            String convertedLevelString = tempLevelStrings.get(level);
            if (convertedLevelString != null) {    // null 인 경우 굳이 추가할 필요는 없다.
                convertedLevelStrings.add(convertedLevelString);
            }
        }
        final String formatOfEnumerations = ", ";
        // For example, [FAMILIAR, PERFECT] gives the two labels separated by a comma and a space.
        return String.join(formatOfEnumerations, convertedLevelStrings);
    }

    /**
     * Prefers the label stored through SharedPrefManager for the level and falls back to the
     * bundled string resource when none is stored. Only a null level reaches the final branch and
     * gets null back.
     */
    public static String getLevelString(Context context, TermLevel level) {
        if (level == TermLevel.DIFFICULT) {
            String levelOneString = new SharedPrefManager(context).getTermLevelOneString();
            if (levelOneString == null) {
                levelOneString = context.getString(R.string.level_one);
            }
            return levelOneString;
        }
        else if (level == TermLevel.FAMILIAR) {
            String levelTwoString = new SharedPrefManager(context).getTermLevelTwoString();
            if (levelTwoString == null) {
                levelTwoString = context.getString(R.string.level_two);
            }
            return levelTwoString;
        }
        else if (level == TermLevel.PERFECT) {
            String levelThreeString = new SharedPrefManager(context).getTermLevelThreeString();
            if (levelThreeString == null) {
                levelThreeString = context.getString(R.string.level_three);
            }
            return levelThreeString;
        }
        else {
            return null;
        }
    }

    public enum TermLevel {
        DIFFICULT(0),
        FAMILIAR(1),
        PERFECT(2);

        private final int rawValue;

        TermLevel(int rawValue) {
            this.rawValue = rawValue;
        }

        public int getRawValue() {
            return rawValue;
        }
    }
}
