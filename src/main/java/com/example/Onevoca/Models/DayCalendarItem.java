package com.example.Onevoca.Models;

/**
 * One day of the monthly learning calendar, as delivered by Learning.FetchMonthHistoryListener.
 * No caller reads a member yet.
 */
public class DayCalendarItem {
}
