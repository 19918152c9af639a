package com.zaltalio.expinquiry.module.home;

import android.content.DialogInterface;
import android.text.Editable;

import com.zaltalio.expinquiry.utils.DialogUtils;
import com.zaltalio.expinquiry.utils.SnackbarUtils;

/**
 * Cancel button of an input dialog that is not tied to any row: tells the user the edit was
 * cancelled.
 */
final class CancelInputListener implements DialogUtils.InputListener {
    private final BaseExpFragment fragment;

    private CancelInputListener(BaseExpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing is saved, and the typed text is ignored.
     */
    public static DialogUtils.InputListener create(BaseExpFragment fragment){
        return new CancelInputListener(fragment);
    }

    @Override
    public void onInput(DialogInterface dialogInterface, int which, Editable editable) {
        // The snackbar is anchored to the fragment's root view, which exists only between
        // onCreateView and onDestroyView.
        SnackbarUtils.showCanceled(fragment.getView(), "取消操作", null, null);
    }
}
