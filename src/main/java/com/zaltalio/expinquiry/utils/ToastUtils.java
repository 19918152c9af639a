/*
 * Shows toasts through one shared Toast built lazily from the application context. Each call
 * changes its text and duration and shows it again, so a new message replaces the current one
 * instead of queuing behind it.
 */
package com.zaltalio.expinquiry.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast toast;

    public static void showShortToast(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        initToast(context);
        toast.setText(message);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showToastAuto(Context context, CharSequence message) {
        // Messages of up to 6 characters use the short duration: "Saved" (5) is short and "Upload
        // failed" (13) is long.
        showToast(context, message, message.length() <= 6 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    public static void showToastRes(Context context, @StringRes int textResId) {
        showToastAuto(context, context.getString(textResId));
    }

    @SuppressLint("ShowToast")
    private static void initToast(Context context) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
    }
}
