/*
 * String keys naming the week, month and year sort periods.
 */
package com.example.Onevoca.Items;

public class ShareMostListSort {

    public static String week = "week";
    public static String month = "month";
    public static String year = "year";

}
