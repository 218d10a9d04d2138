/*
 * Ways a session can run: normal paging, or a restart from wrong answers or from history.
 */
package com.example.Onevoca.Models;

public enum LearningMode {
    normal,
    restartIncorrectOnly,
    restartFromLearningHistory
}
