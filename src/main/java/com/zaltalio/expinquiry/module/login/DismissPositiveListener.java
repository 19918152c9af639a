/*
 * Dialog button listener used for the positive button: it closes the dialog, then runs the Action
 * it was created with.
 */
package com.zaltalio.expinquiry.module.login;

import android.content.DialogInterface;

import io.reactivex.functions.Action;

final class DismissPositiveListener implements DialogInterface.OnClickListener {
    private final Action action;

    private DismissPositiveListener(Action action) {
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(Action action) {
        return new DismissPositiveListener(action);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 取消弹出框
        dialog.dismiss();

        // The dialog is dismissed before the action runs, so it closes even when the action
        // throws; the exception is printed, not rethrown.
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
