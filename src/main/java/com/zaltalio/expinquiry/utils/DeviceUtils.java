/*
 * Builds a readable device name from the build manufacturer and model, capitalizing the first
 * letter and not repeating the manufacturer.
 */
package com.zaltalio.expinquiry.utils;

import android.os.Build;

public class DeviceUtils {

    /**
     * Returns the consumer friendly device name
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Example: manufacturer "abc" with model "abc X1" gives "Abc X1"; with model "X1" it also
        // gives "Abc X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
