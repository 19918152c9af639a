package com.zaltalio.expinquiry.module.home;

import android.content.DialogInterface;
import android.text.Editable;

import com.zaltalio.expinquiry.utils.DialogUtils;

/**
 * Routes text from an input dialog that is not tied to any row to the fragment's
 * handleDialogInput.
 */
final class DialogInputListener implements DialogUtils.InputListener {
    private final BaseExpFragment fragment;

    private DialogInputListener(BaseExpFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogUtils.InputListener create(BaseExpFragment fragment){
        return new DialogInputListener(fragment);
    }

    @Override
    public void onInput(DialogInterface dialogInterface, int which, Editable editable) {
        fragment.handleDialogInput(dialogInterface, which, editable);
    }
}
