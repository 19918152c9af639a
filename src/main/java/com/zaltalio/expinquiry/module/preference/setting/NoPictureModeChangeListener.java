/*
 * Forwards a change of the no-picture-mode checkbox to the presenter, which stores it.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.support.v7.preference.Preference;

final class NoPictureModeChangeListener implements Preference.OnPreferenceChangeListener {
    private final SettingPreferenceFragment fragment;

    private NoPictureModeChangeListener(SettingPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceChangeListener create(SettingPreferenceFragment fragment) {
        return new NoPictureModeChangeListener(fragment);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A CheckBoxPreference delivers its new state as a Boolean, so the cast holds; a null
        // value would fail on unboxing.
        fragment.presenter.setNoPictureMode((Boolean) newValue);
        // Returning true accepts the change, so the checkbox shows the new state.
        return true;
    }
}
