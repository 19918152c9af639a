/*
 * Consumer that detaches the fragment's presenter when the fragment is destroyed.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import io.reactivex.functions.Consumer;

final class UnsubscribeConsumer implements Consumer {
    private final SettingPreferenceFragment fragment;

    private UnsubscribeConsumer(SettingPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(SettingPreferenceFragment fragment) {
        return new UnsubscribeConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The value passed in is ignored; this reads the fragment's presenter field, which
        // onDestroy has just found to be non-null.
        fragment.presenter.detachView();
    }
}
