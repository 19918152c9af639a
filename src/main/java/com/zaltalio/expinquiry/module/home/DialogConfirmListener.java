/*
 * Input-dialog listener that forwards the confirm button to the fragment's handleDialogConfirm,
 * passing on the express and list position captured when the dialog was built, along with the
 * dialog, the button and the entered text.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.DialogInterface;
import android.text.Editable;

import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.utils.DialogUtils;

final class DialogConfirmListener implements DialogUtils.InputListener {
    private final BaseExpFragment fragment;
    private final Express express;
    private final int position;

    /**
     * Private, so instances come only from create, which hands them out as
     * DialogUtils.InputListener.
     */
    private DialogConfirmListener(BaseExpFragment fragment, Express express, int position) {
        this.fragment = fragment;
        this.express = express;
        this.position = position;
    }

    public static DialogUtils.InputListener create(BaseExpFragment fragment, Express express, int position){
        return new DialogConfirmListener(fragment, express, position);
    }
    @Override
    public void onInput(DialogInterface dialogInterface, int which, Editable editable) {
        fragment.handleDialogConfirm(express, position, dialogInterface, which, editable);
    }
}
