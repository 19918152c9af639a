/*
 * Source for the settings load: it emits one SharedPreferences for the presenter's preference
 * file, opened in private mode, and then completes.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.content.Context;

import com.zaltalio.expinquiry.utils.PreferenceUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class PreferencesObservable implements ObservableOnSubscribe {
    private final SettingPresenter presenter;

    private PreferencesObservable(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static ObservableOnSubscribe create(SettingPresenter presenter) {
        return new PreferencesObservable(presenter);
    }

    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        // The presenter applies no scheduler when it subscribes, so this runs synchronously on the
        // subscribing thread and the consumer gets the value before subscribe returns.
        e.onNext(PreferenceUtils.getPreferences(presenter.mContext, presenter.prefsName, Context.MODE_PRIVATE));
        e.onComplete();
    }
}
