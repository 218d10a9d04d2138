/*
 * Converts server date strings and timestamps into values and display text. Most parsers expect
 * the pattern yyyy-MM-dd HH:mm:ss and return a neutral result instead of throwing:
 * LocalDateTime.MIN, an empty string or 0. getPastString turns an epoch-millisecond time into a
 * relative label, and makePastDateString feeds it after parsing a string. The
 * SimpleDateFormat-based methods use the device's default time zone.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import com.example.Onevoca.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Date {

    public static LocalDateTime parseSafe(String text, DateTimeFormatter format) {

        // Null, the literal Unknown and any unparsable text all map to LocalDateTime.MIN. That
        // value sorts before every real value, so such entries come first in an ascending sort.
        if(text==null || text.equals("Unknown")) {
            return LocalDateTime.MIN;
        }

        try {
            return LocalDateTime.parse(text, format);
        } catch (Exception e) {
            return LocalDateTime.MIN;
        }
    }

    public static String simpleString(String date) {

        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        originalFormat.setTimeZone(TimeZone.getDefault()); // 기기 설정 시간대 사용

        java.util.Date parsedDate;
        try {
            // Only the pattern yyyy-MM-dd HH:mm:ss is accepted, and the result is rewritten as
            // yy.MM.dd. A parse failure yields an empty string.
            parsedDate = originalFormat.parse(date);
        } catch (ParseException e) {
            return "";
        }

        SimpleDateFormat newFormat = new SimpleDateFormat("yy.MM.dd", Locale.getDefault());
        newFormat.setTimeZone(TimeZone.getDefault()); // 기기 설정 시간대 사용

        if(parsedDate == null) {
            return "";
        }

        return newFormat.format(parsedDate);
    }

    public static String localizedSimpleString(String date) {

        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        originalFormat.setTimeZone(TimeZone.getDefault()); // 기기 설정 시간대 사용

        java.util.Date parsedDate;
        try {
            parsedDate = originalFormat.parse(date);
        } catch (ParseException e) {
            return "";
        }

        // The output layout follows the device locale's date style, so the same input reads
        // differently in each language.
        DateFormat localizedFormat = DateFormat.getDateInstance(DateFormat.YEAR_FIELD, Locale.getDefault());
        localizedFormat.setTimeZone(TimeZone.getDefault()); // 기기 설정 시간대 사용

        if(parsedDate == null) {
            return "";
        }

        return localizedFormat.format(parsedDate);
    }

    public static long stringtolongForserver(String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date2 = null;
        try {
            date2 = dateFormat.parse(date);
        } catch (ParseException ignored) { }
        // Unparsable text gives 0, the epoch, rather than an exception.
        if ( date2 != null ) {
            return date2.getTime();
        } else{
            return 0;
        }
    }

    public static String makePastDateString(Context context, String DateString) {
        try {
            // The space-separated pattern is tried first, then the underscore form
            // yyyy-MM-dd_HH:mm:ss. An empty string is returned only if both fail.
            java.util.Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateString);
            long pastDateToLong = date.getTime();
            return getPastString(context, pastDateToLong);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            try {
                java.util.Date date = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").parse(DateString);
                long pastDateToLong = date.getTime();
                return getPastString(context, pastDateToLong);
            } catch (ParseException | NullPointerException e2) {
                e2.printStackTrace();
                return "";
            }
        }
    }

    public static String getPastString(Context context, long time) {

        Calendar calendar = Calendar.getInstance();

        long today = calendar.getTimeInMillis() / 1000;
        long timeValue = time / 1000;
        // betweenTime is the number of whole seconds between now and time. A future time gives a
        // negative value and lands in the first branch.
        long betweenTime = today - timeValue;
        int hour = (int) betweenTime/3600;
        int min = (int) betweenTime/60;

        // For example, 90 seconds gives min = 1 and the singular MinuteAgo string. 7200 seconds
        // passes the minute branch and gives hour = 2 with HoursAgo.
        if( betweenTime <= 60 ) {
            return context.getString(R.string.justbefore);
        } else if ( betweenTime < 3600 ) {
            if( min == 1 ) return min + context.getString(R.string.MinuteAgo);
            else return min + context.getString(R.string.MinutesAgo);
        } else if ( betweenTime < 86400 ) {
            if( hour == 1 ) return hour + context.getString(R.string.HourAgo);
            else return hour + context.getString(R.string.HoursAgo);
        } else if ( betweenTime < 7 * 86400 ) {
            // Exactly one whole day (86400 to 172799 seconds) gives DayAgo. Two to six days give
            // the weekday name of time in the default locale.
            if( (int) betweenTime / 86400 == 1 )  return context.getString(R.string.DayAgo);
            else return new SimpleDateFormat("EEEE").format(time);
        } else {
            // Seven days or more show the absolute date as yy.MM.dd.
            return new SimpleDateFormat("yy.MM.dd").format(time);
        }
    }

    public static String makeDateStringForBackupServer() {

        // The current moment is formatted in the same yyyy-MM-dd HH:mm:ss pattern that
        // stringtolongForserver parses.
        Calendar calendar = Calendar.getInstance();
        java.util.Date date = calendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }
}
