/*
 * Every public method ends in the private show, which sets a background colour or none and a long
 * or indefinite duration. showInfo, showSuccess, showWarning and showError use their own colour
 * and a long duration. showSnackbarWithAction and showAction stay up indefinitely, and
 * showSnackbar keeps the default look. The remaining methods forward to one of these under another
 * name.
 */
package com.zaltalio.expinquiry.utils;

import android.graphics.Color;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Snackbars on the given view; each kind has its own background colour. An action is added only
 * when actionText is given, and a null view shows nothing.
 */
public class SnackbarUtils {
    /**
     * Zero means keep the default background; Color.rgb always sets full alpha, so none of the
     * colours below can equal it.
     */
    private static final int NONE = 0;
    private static final int SUCCESS = Color.rgb(0x2E, 0x7D, 0x32);
    private static final int ERROR = Color.rgb(0xC6, 0x28, 0x28);
    private static final int WARNING = Color.rgb(0xEF, 0x6C, 0x00);
    private static final int INFO = Color.rgb(0x15, 0x65, 0xC0);

    /**
     * Returns the snackbar it showed, or null when the view is null.
     */
    private static Snackbar show(View view, CharSequence message, CharSequence actionText,
                                 View.OnClickListener listener, int color, int duration) {
        if (view == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, message, duration);
        if (actionText != null) {
            snackbar.setAction(actionText, listener);
        }
        if (color != NONE) {
            snackbar.getView().setBackgroundColor(color);
            // The action text turns white only on a custom background so that it stays readable;
            // the default look keeps its own action colour.
            snackbar.setActionTextColor(Color.WHITE);
        }
        snackbar.show();
        return snackbar;
    }

    public static void showSnackbar(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        show(view, message, actionText, listener, NONE, Snackbar.LENGTH_LONG);
    }

    public static void showSnackbar(View view, @StringRes int message) {
        // The null check comes first because the text is read through the view's context.
        if (view != null) showSnackbar(view, view.getContext().getText(message), null, null);
    }

    public static void showMessage(View view, @StringRes int message) {
        showSnackbar(view, message);
    }

    public static void show(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        showSnackbar(view, message, actionText, listener);
    }

    public static void showSnackbarWithAction(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        // An indefinite snackbar stays until it is dismissed, for example by tapping its action,
        // or until another snackbar replaces it.
        show(view, message, actionText, listener, NONE, Snackbar.LENGTH_INDEFINITE);
    }

    public static void showAction(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        show(view, message, actionText, listener, INFO, Snackbar.LENGTH_INDEFINITE);
    }

    public static void showConfirm(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        // Looks the same as showAction: info colour, and it stays until dismissed.
        showAction(view, message, actionText, listener);
    }

    public static void showInfo(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        show(view, message, actionText, listener, INFO, Snackbar.LENGTH_LONG);
    }

    public static void showNotice(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        showInfo(view, message, actionText, listener);
    }

    public static void showSuccess(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        show(view, message, actionText, listener, SUCCESS, Snackbar.LENGTH_LONG);
    }

    public static void showSaved(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        showSuccess(view, message, actionText, listener);
    }

    public static void showRemoved(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        // showSaved and showRemoved look identical; only the message tells them apart.
        showSuccess(view, message, actionText, listener);
    }

    public static void showWarning(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        show(view, message, actionText, listener, WARNING, Snackbar.LENGTH_LONG);
    }

    public static void showCanceled(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        // Same look as showWarning.
        showWarning(view, message, actionText, listener);
    }

    public static void showError(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        show(view, message, actionText, listener, ERROR, Snackbar.LENGTH_LONG);
    }

    public static void showErrorSnackbar(View view, CharSequence message, CharSequence actionText, View.OnClickListener listener) {
        // Same look as showError.
        showError(view, message, actionText, listener);
    }
}
