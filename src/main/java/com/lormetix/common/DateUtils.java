package com.lormetix.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class used for manipulating dates.
 */
public class DateUtils {

    /**
     * Returns <code>Long</code> representation of date in milliseconds.
     *
     * @param d date
     * @return <code>Long</code> representation of date in ms
     */
    public static Long toMillis(Date d) {
        // A null date maps to 0 ms, which formatDate(long) and toDate(long) treat as "no date".
        if (d != null)
            return d.getTime();
        return 0L;
    }

    public static Long parseMillis(String date) {
        return toMillis(parseDate(date));
    }

    public static String formatDate(Date date) {
        return date == null ? "" : DateFormat.getDateInstance().format(date);
    }

    /**
     * Blank input yields null. Unparseable input also yields null, because parse failure leaves d
     * null after the catch. A null argument throws from trim().
     */
    public static Date parseDate(String date) {
        Date d = null;
        if(date.trim().isEmpty()) return null;

        try {
            // Uses the default locale's medium date style, so text produced by formatDate(Date)
            // parses back on the same device.
            d = DateFormat.getDateInstance().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Zero is reserved for "no date" and formats as the empty string.
     */
    public static String formatDate(long date) {
        if (date == 0)
            return ""; // format date to empty string

        Date d;
        try {
            d = new Date(date);
        } catch (Exception e) {
            return "";
        }
        return DateFormat.getDateInstance().format(d);
    }

    /**
     * Zero returns null, mirroring toMillis(null) returning 0.
     */
    public static Date toDate(long date) {
        if (date == 0)
            return null;

        Date d;
        try {
            d = new Date(date);
        } catch (Exception e) {
            d = new Date();
        }
        return d;
    }

    public static String formatWithPattern(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

}
