/*
 * State of a term answer choice: know, still learning, or nothing chosen yet.
 */
package com.example.Onevoca.Models;

public enum TermAnswerButtonStatus {

    know,
    stillLearning,
    unselected

}
