/*
 * Forwards a click on the clear-cache preference to the fragment's presenter.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.support.v7.preference.Preference;

final class ClearCacheClickListener implements Preference.OnPreferenceClickListener {
    private final SettingPreferenceFragment fragment;

    private ClearCacheClickListener(SettingPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceClickListener create(SettingPreferenceFragment fragment) {
        return new ClearCacheClickListener(fragment);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // fragment.presenter is read at click time, so it must be injected by then or this throws
        // NullPointerException.
        fragment.presenter.clearCache();
        // Returning true marks the click as handled.
        return true;
    }
}
