package com.zaltalio.expinquiry.app;

import com.zaltalio.expinquiry.utils.AppUtils;

import io.reactivex.v;
import io.reactivex.x;

/**
 * Emits the result of AppUtils.isReady once per subscription.
 */
final class AppInitOnSubscribe implements x {
    private final App app;

    private AppInitOnSubscribe(App app) {
        this.app = app;
    }

    public static x create(App app) {
        return new AppInitOnSubscribe(app);
    }

    @Override
    public void subscribe(v emitter) throws Exception {
        emitter.onSuccess(AppUtils.isReady(app));
    }
}
