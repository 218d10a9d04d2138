/*
 * Marks whether an answer was right or wrong.
 */
package com.example.Onevoca.Models;

public enum LearningCorrectType {
    correct,
    incorrect
}
