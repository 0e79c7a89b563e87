/*
 * Formatting helpers for dates and durations. formatDuration splits a millisecond count into days,
 * hours, minutes and seconds, plus optional hundredths of a second, and returns each as a string
 * of at least two digits.
 */
package com.quadalio.aihomework.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public abstract class TimeFormatUtils {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    public static final Regex digitsRegex = new Regex("\\d+");

    /**
     * Example: 90061010 ms with hundredths gives [01, 01, 01, 01, 01], and 3723450 ms with
     * hundredths gives [01, 02, 03, 45], since zero days are dropped.
     */
    public static ArrayList<String> formatDuration(long duration, boolean contain10Millis) {
        long days = duration / (1000 * 60 * 60 * 24);
        long hours = (duration % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (duration % (1000 * 60)) / 1000;

        List<Long> timeSlices = CollectionsKt.arrayListOf(days, hours, minutes, seconds);
        if (contain10Millis) {
            long milliseconds = duration % 1000;
            long mills = milliseconds / 10;
            timeSlices.add(mills);
        }

        // a leading zero day count is left out
        ArrayList<Long> slices = new ArrayList<>();
        for (int i = 0; i < timeSlices.size(); i++) {
            long slice = timeSlices.get(i);
            if (i != 0 || slice != 0) {
                slices.add(slice);
            }
        }

        ArrayList<String> ret = new ArrayList<>();
        for (long slice : slices) {
            // The "00" pattern pads to at least two digits but never cuts longer values, so 123
            // days stays "123".
            ret.add(twoDigitFormat.format(slice));
        }
        return ret;
    }
}
