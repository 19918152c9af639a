/*
 * Runs after the main-process check: it turns off the push SDK's file log and registers the app
 * with the push service. Then, if a user is logged in, it sets that user's id as the push alias.
 */
package com.zaltalio.expinquiry.app;

import com.zaltalio.expinquiry.data.LoggedUserProvider;

import io.reactivex.functions.Consumer;

final class MiPushInitConsumer implements Consumer {
    private final App app;

    private MiPushInitConsumer(App app) {
        this.app = app;
    }

    public static Consumer create(App app) {
        return new MiPushInitConsumer(app);
    }

    @Override
    public void accept(Object o) throws Exception {
        com.xiaomi.mipush.sdk.Logger.disablePushFileLog(app);
        com.xiaomi.mipush.sdk.MiPushClient.registerPush(app, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // Binds the logged-in user id, if any
        int uid = LoggedUserProvider.getLoggedUserId(app);
        // A stored id of -1 or below means no logged-in user, so the alias stays unset.
        if (uid > -1) {
            com.xiaomi.mipush.sdk.MiPushClient.setAlias(app, String.valueOf(uid), null);
        }
        com.orhanobut.logger.Logger.d("初始化MIPush完成");
    }
}
