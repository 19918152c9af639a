/*
 * Presenter for the settings screen. It loads the stored settings into the view once, writes
 * checkbox changes into the "user_settings" preference file, clears Glide's disk cache in the
 * background and wipes the file on restore. Async work is tracked in a CompositeDisposable that
 * subscribe creates and unsubscribe clears, so subscribe must run before clearCache or
 * unsubscribe.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.content.Context;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.utils.PreferenceUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置页面的控制器
 */

class SettingPresenter implements SettingContract.SettingPresenterContract {

    /**
     * ApplyPreferencesConsumer sets this after filling the view; later subscribe calls then skip
     * the reload.
     */
    boolean prefsLoaded;

    /**
     * Name of the preference file that the load reads and that every setter here writes.
     */
    String prefsName;

    /**
     * These fields are package-visible so the helper classes in this package can read them.
     */
    Context mContext;
    SettingContract.SettingViewContract view;

    private CompositeDisposable disposables;

    SettingPresenter(SettingContract.SettingViewContract view, Context context) {
        this.view = view;
        this.mContext = context;
        this.prefsName = "user_settings";
    }

    /**
     * SettingPresenterMembersInjector calls this during injection; it hands this presenter to the
     * view.
     */
    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        if (!prefsLoaded) {
            // Each load gets a fresh container, which replaces any earlier one.
            disposables = new CompositeDisposable();
            // This runs synchronously on the calling thread, so the view is updated before
            // subscribe returns.
            Disposable disposable = Observable.create(PreferencesObservable.create(this))
                    .subscribe(ApplyPreferencesConsumer.create(this));

            disposables.add(disposable);
        }
    }

    @Override
    public void unsubscribe() {
        // clear disposes the tracked work but keeps the container usable for later adds.
        disposables.clear();
    }

    @Override
    public void detachView() {
        unsubscribe();
        // The container is released only after its pending work has been disposed.
        disposables = null;
    }

    @Override
    public void setNoPictureMode(boolean noPictureMode) {
        // Stores the value under the no-picture key in the prefsName file.
        PreferenceUtils.putPreference(mContext, prefsName, mContext.getString(R.string.key_no_picture_mode), noPictureMode);
    }

    @Override
    public void setInnerBrowser(boolean innerBrowser) {
        // Stores the value under the inner-browser key in the prefsName file.
        PreferenceUtils.putPreference(mContext, prefsName, mContext.getString(R.string.key_use_inner_browser), innerBrowser);
    }

    @Override
    public void clearCache() {
        // The disk clear runs on the io scheduler and the done message arrives on the main thread.
        // Adding the disposable to the container lets onPause cancel a pending message.
        Disposable disposable = Completable.create(ClearCacheOnSubscribe.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearCacheDoneAction.create(this));
        disposables.add(disposable);
    }

    @Override
    public void restoreDefaults() {
        // Removes every entry in the file, so the next load falls back to the defaults: inner
        // browser on and no-picture mode off.
        PreferenceUtils.clearPreferences(mContext, prefsName, Context.MODE_PRIVATE);
        // The file is cleared even when the view is gone; only the UI reset is skipped.
        if (view.isActive()) {
            view.showRestoreDefaultDone();
        }
    }
}
