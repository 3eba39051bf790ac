package com.zx.yueai.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times ("yyyy-MM-dd HH:mm:ss") and their display.
 */
public class DateUtil {
    /**
     * The parsed time, or null when text is empty or not in that form.
     */
    public static Date getDateAll(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd"; "" for null.
     */
    public static String getTimestampString(Date date) {
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        String pattern;
        if (date.getTime() >= today) {
            pattern = "HH:mm";
        } else if (date.getTime() >= today - 24L * 60 * 60 * 1000) {
            pattern = "昨天 HH:mm";
        } else {
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            pattern = then.get(Calendar.YEAR) == day.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
