/*
 * Forwards a change of the inner-browser checkbox to the presenter, which stores it.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.support.v7.preference.Preference;

final class InnerBrowserChangeListener implements Preference.OnPreferenceChangeListener {
    private final SettingPreferenceFragment fragment;

    private InnerBrowserChangeListener(SettingPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceChangeListener create(SettingPreferenceFragment fragment) {
        return new InnerBrowserChangeListener(fragment);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A CheckBoxPreference delivers its new state as a Boolean, so the cast holds; a null
        // value would fail on unboxing.
        fragment.presenter.setInnerBrowser((Boolean) newValue);
        // Returning true accepts the change, so the checkbox shows the new state.
        return true;
    }
}
