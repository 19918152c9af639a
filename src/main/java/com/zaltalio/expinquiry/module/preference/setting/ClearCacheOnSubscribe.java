/*
 * Source for the clear-cache Completable: it wipes Glide's disk cache using the presenter's
 * context and then signals completion.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import com.bumptech.glide.Glide;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class ClearCacheOnSubscribe implements CompletableOnSubscribe {
    private final SettingPresenter presenter;

    private ClearCacheOnSubscribe(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static CompletableOnSubscribe create(SettingPresenter presenter) {
        return new ClearCacheOnSubscribe(presenter);
    }

    @Override
    public void subscribe(CompletableEmitter completableEmitter) throws Exception {
        // Glide requires disk-cache clearing off the main thread, and the presenter subscribes
        // this on the io scheduler. If this call throws, onComplete is not reached and the error
        // goes to the Completable instead.
        Glide.get(presenter.mContext).clearDiskCache();
        completableEmitter.onComplete();
    }
}
