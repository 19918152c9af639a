package com.zaltalio.expinquiry.module.home;

import android.content.DialogInterface;

/**
 * Sign-out button of the avatar dialog: signs the user out through the activity's presenter.
 */
final class SignOutClickListener implements DialogInterface.OnClickListener {
    /**
     * Kept so the click can reach the activity's presenter when the dialog button fires.
     */
    private final MainActivity activity;

    private SignOutClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static DialogInterface.OnClickListener create(MainActivity mainActivity) {
        return new SignOutClickListener(mainActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are ignored, so any click routed here signs out.
        this.activity.userPresenter.signOut();
    }
}
