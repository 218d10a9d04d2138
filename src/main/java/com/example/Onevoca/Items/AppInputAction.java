/*
 * Named input actions: next, play/pause, toggle, exit, five numbered choices and speech.
 */
package com.example.Onevoca.Items;

public enum AppInputAction {
    next,
    playPause,
    toggle,
    exit,
    one,
    two,
    three,
    four,
    five,
    speech
}
