/*
 * Three question modes as plain enum constants, with no behavior.
 */
package com.example.Onevoca.Items;

public enum QuestionMode {
    guessFromTerm, guessFromDefinition, guessWithSound;
}
