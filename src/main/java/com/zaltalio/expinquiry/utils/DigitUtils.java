package com.zaltalio.expinquiry.utils;

public class DigitUtils {

    /**
     * True when every character is a digit; an empty text counts as digits only.
     */
    public static boolean isDigitsOnly(CharSequence text) {
        // A null text throws. Character.isDigit also accepts digits from other scripts, not just 0
        // to 9.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
