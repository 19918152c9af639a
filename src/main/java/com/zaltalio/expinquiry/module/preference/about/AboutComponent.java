package com.zaltalio.expinquiry.module.preference.about;

/**
 * Injection entry point that fills an AboutPreferenceActivity's presenter fields.
 */
interface AboutComponent {
    void inject(AboutPreferenceActivity activity);
}
