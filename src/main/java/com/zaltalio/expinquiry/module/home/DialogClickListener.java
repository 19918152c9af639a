package com.zaltalio.expinquiry.module.home;

import android.content.DialogInterface;

/**
 * Forwards each dialog click, with the dialog and the pressed button or item index, to
 * MainActivity.access$1600.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    private DialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static DialogInterface.OnClickListener create(MainActivity mainActivity) {
        return new DialogClickListener(mainActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.access$1600(this.activity, dialogInterface, i);
    }
}
