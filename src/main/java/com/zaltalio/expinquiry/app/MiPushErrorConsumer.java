/*
 * Error handler for push setup: one shared, stateless instance casts the incoming object to
 * Throwable and logs it at error level, which gives the Single an onError handler.
 */
package com.zaltalio.expinquiry.app;

import io.reactivex.functions.Consumer;

final class MiPushErrorConsumer implements Consumer {
    private static final MiPushErrorConsumer INSTANCE = new MiPushErrorConsumer();

    private MiPushErrorConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        com.orhanobut.logger.Logger.e((Throwable) o, "初始化MiPush出错");
    }
}
