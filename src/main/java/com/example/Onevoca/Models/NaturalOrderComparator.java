/*
 * Sorts strings in natural order by cutting each one into runs of digits and runs of non-digits.
 * Digit runs compare by numeric value and text runs compare after all whitespace is removed, so
 * "file9" sorts before "file10".
 */
package com.example.Onevoca.Models;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NaturalOrderComparator implements Comparator<String> {

    private static final Pattern pattern = Pattern.compile("(\\d+)|(\\D+)");

    @Override
    public int compare(String o1, String o2) {
        // Trimming first keeps leading or trailing spaces from forming extra text parts, so " a1"
        // splits as ["a", 1].
        Object[] parts1 = split(o1.trim());
        Object[] parts2 = split(o2.trim());

        int length = Math.min(parts1.length, parts2.length);

        for (int i = 0; i < length; i++) {
            int comparison;

            Object part1 = parts1[i];
            Object part2 = parts2[i];

            // A mixed pair, a number against text, falls back to string order, so "10" against "x"
            // compares the characters '1' and 'x'.
            if (part1 instanceof BigInteger && part2 instanceof BigInteger) {
                comparison = ((BigInteger) part1).compareTo((BigInteger) part2);
            } else {
                comparison = part1.toString().replaceAll("\\s+", "").compareTo(part2.toString().replaceAll("\\s+", ""));
            }

            if (comparison != 0) {
                return comparison;
            }
        }

        // If all compared parts are equal, the string with more parts should come later
        return Integer.compare(parts1.length, parts2.length);
    }

    /**
     * The regex alternation yields alternating runs, with group 1 set for digit runs and group 2
     * for the rest. BigInteger keeps digit runs of any length exact, and "007" becomes 7, so
     * "a007" and "a7" tie on that part.
     */
    private Object[] split(String str) {
        Matcher matcher = pattern.matcher(str);
        List<Object> parts = new ArrayList<>();

        while (matcher.find()) {
            if (matcher.group(1) != null) {
                try {
                    parts.add(new BigInteger(matcher.group(1)));
                } catch (NumberFormatException e) {
                    parts.add(matcher.group(1)); // fallback to string
                }
            } else {
                parts.add(matcher.group(2));
            }
        }

        return parts.toArray();
    }
}
