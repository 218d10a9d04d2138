/*
 * Outcome of an answer: either CORRECT or INCORRECT, with no other state.
 */
package com.example.Onevoca.Items;

public enum LearningAnswerType {
    CORRECT,INCORRECT
}
