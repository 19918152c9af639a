/*
 * Forwards a click on the restore-defaults preference to the presenter, which clears the stored
 * settings and resets the checkboxes.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.support.v7.preference.Preference;

final class RestoreDefaultClickListener implements Preference.OnPreferenceClickListener {
    private final SettingPreferenceFragment fragment;

    private RestoreDefaultClickListener(SettingPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceClickListener create(SettingPreferenceFragment fragment) {
        return new RestoreDefaultClickListener(fragment);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The presenter must already be injected into the fragment, or this throws
        // NullPointerException.
        fragment.presenter.restoreDefaults();
        // Returning true marks the click as handled.
        return true;
    }
}
