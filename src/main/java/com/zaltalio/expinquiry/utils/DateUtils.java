/*
 * Hands out SimpleDateFormat instances cached per thread and per pattern, and uses them to parse
 * and format dates with three fixed patterns. SimpleDateFormat keeps mutable state, so each thread
 * gets its own map and threads never share a formatter.
 */
package com.zaltalio.expinquiry.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {

    /**
     * Holds one pattern-to-formatter map per thread; the map is created lazily on that thread's
     * first call to getFormat.
     */
    private static ThreadLocal<Map<String, java.text.SimpleDateFormat>> dateFormatCache = new ThreadLocal<>();

    public static SimpleDateFormat getFormat(String pattern) {
        return getFormat(pattern, Locale.getDefault());
    }

    /**
     * Looks up the calling thread's map and creates a formatter the first time a pattern is used;
     * later calls on the same thread with that pattern return the same instance.
     */
    public static SimpleDateFormat getFormat(String pattern, Locale locale) {
        SimpleDateFormat sdf = null;
        Map<String, SimpleDateFormat> cacheMap = dateFormatCache.get();
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
            sdf = new SimpleDateFormat(pattern, locale);
            cacheMap.put(pattern, sdf);
            dateFormatCache.set(cacheMap);
        } else {
            sdf = cacheMap.get(pattern);
            if (sdf == null) {
                sdf = new SimpleDateFormat(pattern, locale);
                cacheMap.put(pattern, sdf);
            }
        }
        return sdf;
    }

    public static Date parse(String text) throws ParseException {
        SimpleDateFormat sdf = getFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(text);
    }

    public static String format(Date date) throws ParseException {
        SimpleDateFormat sdf = getFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String formatDate(Date date) throws ParseException {
        SimpleDateFormat sdf = getFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatTime(Date date) throws ParseException {
        SimpleDateFormat sdf = getFormat("HH:mm:ss");
        return sdf.format(date);
    }

}
