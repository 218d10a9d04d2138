/*
 * Time spans for grouping learning history: one day, week or month.
 */
package com.example.Onevoca.Models;

public enum LearningHistoryTermsRange {
    day,
    week,
    month
}
