/*
 * Five named day states used as calendar styles.
 */
package com.example.Onevoca.Models;

public enum DayCalendarStyle {
    complete,
    notComplete,
    todayReady,
    todayComplete,
    future
}
