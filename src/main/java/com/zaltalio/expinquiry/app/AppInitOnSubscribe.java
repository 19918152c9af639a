/*
 * Source for the Single in App.initMiPush: each subscription passes the boolean from
 * AppUtils.isMainProcess to onSuccess. An exception thrown there becomes the Single's error and
 * reaches MiPushErrorConsumer.
 */
package com.zaltalio.expinquiry.app;

import com.zaltalio.expinquiry.utils.AppUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Emits the result of AppUtils.isMainProcess once per subscription.
 */
final class AppInitOnSubscribe implements SingleOnSubscribe {
    private final App app;

    private AppInitOnSubscribe(App app) {
        this.app = app;
    }

    public static SingleOnSubscribe create(App app) {
        return new AppInitOnSubscribe(app);
    }

    @Override
    public void subscribe(SingleEmitter emitter) throws Exception {
        emitter.onSuccess(AppUtils.isMainProcess(app));
    }
}
