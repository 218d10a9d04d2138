/*
 * Five learning mode constants; enums are serializable already, so implementing Serializable adds
 * nothing.
 */
package com.example.Onevoca.Models;

import java.io.Serializable;

public enum LearningType implements Serializable {
    FLASHCARDS,
    MULTIPLECHOICE,
    SPELLINGQUIZ,
    BLINKER,
    HISTORY
}
