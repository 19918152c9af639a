/*
 * Restores an authenticated API session: when an upstream item arrives, it reads the stored user
 * id and token from LoggedUserProvider and passes them to the shared API manager, with the id
 * converted to a string.
 */
package com.zaltalio.expinquiry.app;

import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.source.remote.ApiFactory;

import io.reactivex.functions.Consumer;

final class ApiAuthConsumer implements Consumer {
    private final App app;

    private ApiAuthConsumer(App app) {
        this.app = app;
    }

    public static Consumer create(App app) {
        return new ApiAuthConsumer(app);
    }

    @Override
    public void accept(Object o) throws Exception {
        com.orhanobut.logger.Logger.d("检测到之前登录过，使用之前登录信息初始化ApiManager");
        int userId = LoggedUserProvider.getLoggedUserId(app);
        String token = LoggedUserProvider.getToken(app);
        ApiFactory.INSTANCE.getApiManager().authed(String.valueOf(userId), token);
    }
}
