/*
 * A pair of callbacks that report a correct or an incorrect answer.
 */
package com.example.Onevoca.Models;

public interface WrittenViewListener {
    public void onCorrectAnswer();
    public void onIncorrectAnswer();
}
