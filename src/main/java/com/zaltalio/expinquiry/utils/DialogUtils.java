/*
 * Creates, shows and returns common dialogs: a two-button alert built from resource ids or from
 * text, a text-input alert whose buttons pass the typed text to callbacks, and progress dialogs,
 * plus a dismiss helper. Every show method has the dialog shown before it returns, so callers get
 * a dialog that is already on screen and keep the reference to close it later, typically through
 * dismissDialog.
 */
package com.zaltalio.expinquiry.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.zaltalio.expinquiry.R;

public final class DialogUtils {


    /**
     * Same as showDialog, except that every text argument is a string resource id, which the
     * builder resolves.
     */
    public static AlertDialog showDialogWithResIds(Context context, int title, int message,
                                                   int yes_text, OnClickListener yesListener,
                                                   int no_text, OnClickListener noListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes_text, yesListener)
                .setNegativeButton(no_text, noListener)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog showDialog(Context context,
                                         CharSequence title, CharSequence message,
                                         CharSequence yes_text, OnClickListener yesListener,
                                         CharSequence no_text, OnClickListener noListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes_text, yesListener)
                .setNegativeButton(no_text, noListener)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Callback for the input dialog's buttons; editable is the EditText's live content at the
     * moment of the click, and the dialog and button id are passed through.
     */
    public interface InputListener {
        void onInput(DialogInterface dialogInterface, int which, Editable editable);
    }

    public static AlertDialog showInputDialog(Context context,
                                              CharSequence title, CharSequence hint,
                                              CharSequence text,
                                              CharSequence posText, InputListener posListener,
                                              CharSequence negText, InputListener negListener,
                                              CharSequence neuText, InputListener neuListener) {
        // The layout is inflated with no parent because the dialog supplies its own container
        // through setView, so the lint warning about a null root is suppressed.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);

        EditText et = view.findViewById(R.id.input_content);

        // A null text keeps the layout's default content; any other value pre-fills the field.
        if (text != null) et.setText(text);

        TextInputLayout inputWrapper = view.findViewById(R.id.input_wrapper);
        // The hint goes on the wrapping TextInputLayout rather than the EditText, so it shows as
        // the floating label.
        inputWrapper.setHint(hint);

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setCancelable(true)
                .setPositiveButton(posText, (dialog, which) -> {
                    // Each button reads et.getText() when it is clicked, so listeners see what the
                    // user typed; with a null listener the button only closes the dialog.
                    if (posListener != null) posListener.onInput(dialog, which, et.getText());
                })
                .setNegativeButton(negText, (dialog, which) -> {
                    if (negListener != null) negListener.onInput(dialog, which, et.getText());
                })
                .setNeutralButton(neuText, (dialog, which) -> {
                    if (neuListener != null) neuListener.onInput(dialog, which, et.getText());
                })
                .create();
        // getWindow() is nullable, so the call is wrapped; resize mode lets the dialog shrink
        // instead of being covered when the keyboard opens.
        OptionalValue.ofNullable(alertDialog.getWindow())
                .ifPresent(window ->
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Shorthand for a progress dialog the user cannot cancel.
     */
    public static ProgressDialog showProgressDialog(
            Context context, CharSequence title, CharSequence message) {
        return showProgressDialog(context, title, message, false);
    }

    public static ProgressDialog showProgressDialog(
            Context context, CharSequence title, CharSequence message, boolean cancelable) {
        // Always indeterminate and with no cancel listener; pass cancelable true to let the back
        // key cancel it.
        return showProgressDialog(context, title, message, true, cancelable, null);
    }

    public static ProgressDialog showProgressDialog(Context context,
                                                    CharSequence title, CharSequence message,
                                                    boolean indeterminate, boolean cancelable,
                                                    OnCancelListener cancelListener) {
        return ProgressDialog.show(context, title, message, indeterminate, cancelable, cancelListener);
    }

    public static void dismissDialog(Dialog dialog) {
        // Does nothing for null or for a dialog that is no longer showing; only a showing dialog
        // is dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
