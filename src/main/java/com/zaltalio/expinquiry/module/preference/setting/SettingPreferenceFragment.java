/*
 * Settings preference screen that acts as the view. It inflates the preference XML and binds the
 * two checkboxes and two action entries to listeners that forward to the presenter, and the
 * presenter pushes loaded states and done messages back. The presenter arrives through
 * setPresenter during injection, loads settings on resume, drops pending work on pause and is
 * detached on destroy.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.SnackbarUtils;

/**
 * 应用程序设置的Fragment
 */
public class SettingPreferenceFragment extends PreferenceFragmentCompat implements SettingContract.SettingViewContract {

    /**
     * Set through setPresenter and null until injection runs; the listeners and lifecycle methods
     * read it directly.
     */
    SettingContract.SettingPresenterContract presenter;

    private CheckBoxPreference noPictureModePref;

    private CheckBoxPreference innerBrowserPref;

    public static SettingPreferenceFragment newInstance() {
        return new SettingPreferenceFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preference_setting);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreatePreferences has inflated the hierarchy, so the lookups can find
        // their keys.
        bindPreferences();
    }

    private void bindPreferences() {
        // findPreference returns null for an unknown key, which would throw on the listener calls
        // below; the casts require these keys to be CheckBoxPreference entries.
        noPictureModePref = (CheckBoxPreference) findPreference(getString(R.string.key_no_picture_mode));
        innerBrowserPref = (CheckBoxPreference) findPreference(getString(R.string.key_use_inner_browser));
        noPictureModePref.setOnPreferenceChangeListener(NoPictureModeChangeListener.create(this));
        innerBrowserPref.setOnPreferenceChangeListener(InnerBrowserChangeListener.create(this));
        findPreference(getString(R.string.key_clear_cache)).setOnPreferenceClickListener(ClearCacheClickListener.create(this));
        findPreference(getString(R.string.key_restore_default_setting)).setOnPreferenceClickListener(RestoreDefaultClickListener.create(this));
    }

    @Override
    public void setPresenter(SettingContract.SettingPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setNoPictureModeChecked(boolean checked) {
        // Only switches the box on; a false value leaves the current state untouched.
        if (checked) {
            noPictureModePref.setChecked(true);
        }
    }

    @Override
    public void setInnerBrowserChecked(boolean checked) {
        // Only switches the box off; a true value leaves the current state untouched.
        if (!checked) {
            innerBrowserPref.setChecked(false);
        }
    }

    @Override
    public void showClearCacheDone() {
        // getView is null before the view exists or after it is destroyed, which is why callers
        // check isActive first.
        SnackbarUtils.showSnackbar(getView(), R.string.clear_cache_done);
    }

    @Override
    public void showRestoreDefaultDone() {
        // Resets the boxes to the same defaults the settings load uses for a missing key:
        // no-picture mode off and inner browser on.
        noPictureModePref.setChecked(false);
        innerBrowserPref.setChecked(true);
        SnackbarUtils.showSnackbar(getView(), R.string.restore_default_setting_done);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads stored settings into the boxes; the presenter skips this once a load has
        // succeeded.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        // Disposes pending presenter work, such as an unfinished cache clear, before the fragment
        // pauses.
        presenter.unsubscribe();
        super.onPause();
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached to an activity; the presenter checks this
        // before it touches the view.
        return isAdded();
    }

    @Override
    public void onDestroy() {
        // The presenter can still be null if injection never happened, so only a non-null
        // presenter is detached.
        OptionalValue.ofNullable(presenter)
                .ifPresent(UnsubscribeConsumer.create(this));
        super.onDestroy();
    }
}
