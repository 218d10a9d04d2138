/*
 * Checks whether an index fits a list of a given size: true only for 0 <= position < size, so size
 * 3 allows 0 to 2 and size 0 allows nothing.
 */
package com.example.Onevoca.Models;

public class ListCalculator {

    public static boolean isValidPosition(int position, int size) {
        if (position < 0 || position >= size) {
            return false;
        }
        return true;
    }
}
