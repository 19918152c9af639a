package com.zaltalio.expinquiry.module.home;

import android.content.DialogInterface;

/**
 * Sign-out button of the avatar dialog: signs the user out through the activity's presenter.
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
        this.activity.userPresenter.signOut();
    }
}
