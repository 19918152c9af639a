/*
 * Hides the soft keyboard for the window that holds a given view, and exposes the input method
 * service.
 */
package com.zaltalio.expinquiry.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static void hideKeyboard(Context context, View view) {
        // HIDE_NOT_ALWAYS leaves a keyboard the user forced open; the view must be attached to
        // have a window token.
        getInputMethodManager(context).hideSoftInputFromWindow(
                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
