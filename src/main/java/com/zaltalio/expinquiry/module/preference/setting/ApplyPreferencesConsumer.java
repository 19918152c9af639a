/*
 * Applies loaded settings to the settings screen. Given the SharedPreferences emitted for the
 * presenter, it sets the two checkboxes while the view is still attached; otherwise it only logs a
 * warning.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.content.SharedPreferences;

import com.zaltalio.expinquiry.R;

final class ApplyPreferencesConsumer implements io.reactivex.functions.Consumer {
    private final SettingPresenter presenter;

    private ApplyPreferencesConsumer(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(SettingPresenter presenter) {
        return new ApplyPreferencesConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast relies on the upstream source emitting a SharedPreferences, as
        // PreferencesObservable does.
        SharedPreferences prefs = (SharedPreferences) o;
        if (presenter.view.isActive()) {
            // When a key is absent, the defaults apply: inner browser on (true) and no-picture
            // mode off (false).
            presenter.view.setInnerBrowserChecked(prefs.getBoolean(presenter.mContext.getString(R.string.key_use_inner_browser), true));
            presenter.view.setNoPictureModeChecked(prefs.getBoolean(presenter.mContext.getString(R.string.key_no_picture_mode), false));
            // This is set only on the active branch, so a load that finds the view detached is
            // retried on the next subscribe.
            presenter.prefsLoaded = true;
        } else {
            com.orhanobut.logger.Logger.w("设置Fragment已经不可用");
        }
    }
}
