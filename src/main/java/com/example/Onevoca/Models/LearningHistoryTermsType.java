/*
 * History filters pairing a day, week or month span with right or wrong answers.
 */
package com.example.Onevoca.Models;

public enum LearningHistoryTermsType {
    day_correct,
    day_incorrect,
    week_correct,
    week_incorrect,
    month_correct,
    month_incorrect
}
