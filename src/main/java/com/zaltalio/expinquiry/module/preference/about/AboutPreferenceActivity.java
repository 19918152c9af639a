/*
 * About screen that hosts an AboutPreferenceFragment and, once its views exist, builds the
 * injection component that fills its two presenter fields.
 */
package com.zaltalio.expinquiry.module.preference.about;

import android.support.v7.preference.PreferenceFragmentCompat;

import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.module.appupdate.AppUpdateModule;
import com.zaltalio.expinquiry.module.appupdate.AppUpdatePresenter;
import com.zaltalio.expinquiry.module.preference.PreferenceActivity;

public class AboutPreferenceActivity extends PreferenceActivity {

    AboutPresenter presenter;

    AppUpdatePresenter updatePresenter;


    private AboutPreferenceFragment aboutFragment;


    @Override
    public PreferenceFragmentCompat createPreferenceFragment() {
        // Kept in a field because afterInitViews passes this same fragment to both modules as
        // their view.
        aboutFragment = AboutPreferenceFragment.newInstance();
        return aboutFragment;
    }

    @Override
    protected void afterInitViews() {
        // Relies on aboutFragment having been set by createPreferenceFragment; before that, both
        // modules would receive null as their view.
        DaggerAboutComponent.builder()
                .setAppComponent(((App) getApplication()).getComponent())
                .setAboutModule(new AboutModule(this, aboutFragment))
                .setUpdateViewModule(new AppUpdateModule(aboutFragment))
                .build()
                .inject(this);
    }
}
