/*
 * Every call opens the named preferences file, in private mode unless a mode is passed. get and
 * put choose one of five typed calls, falling back to String. getValue and putPreference only
 * forward to get and put.
 */
package com.zaltalio.expinquiry.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to named SharedPreferences files; the type of the default or the value picks the
 * getter or the setter.
 */
public class PreferenceUtils {

    public static SharedPreferences getPreferences(Context context, String name) {
        return getPreferences(context, name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String name, String key, T defValue) {
        SharedPreferences prefs = getPreferences(context, name);
        Object value;
        // A null default, or any type not listed here, takes the String branch. A null default
        // reads as null when the key is absent, while a Double default fails the String cast with
        // ClassCastException.
        if (defValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defValue);
        } else {
            value = prefs.getString(key, (String) defValue);
        }
        // The cast is unchecked, so a T that differs from the stored type only fails where the
        // result is used.
        return (T) value;
    }

    public static <T> T getValue(Context context, String name, String key, T defValue) {
        return get(context, name, key, defValue);
    }

    public static void put(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context, name).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as their toString text, so a Double 1.5 becomes "1.5" and
            // reads back only as a String. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public static void putPreference(Context context, String name, String key, Object value) {
        put(context, name, key, value);
    }

    public static void clearPreferences(Context context, String name, int mode) {
        getPreferences(context, name, mode).edit().clear().apply();
    }
}
