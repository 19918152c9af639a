/*
 * Implements UserDataSource by forwarding to UsersApi from ApiManager. postUser maps the raw
 * response to an Integer id and deleteUser maps the Void stream to Boolean; the other methods pass
 * the API Observable through.
 */
package com.zaltalio.expinquiry.data.source.remote;

import com.zaltalio.expinquiry.data.PatchBean;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.data.source.UserDataSource;

import io.reactivex.Observable;

import java.util.List;

public class UserRemoteDataSource implements UserDataSource {

    private ApiManager mApiManager = ApiFactory.INSTANCE.getApiManager();

    @Override
    public Observable<User> getUser(int userId) {
        return mApiManager.getApi(UsersApi.class).getUser(userId);
    }

    @Override
    public Observable<Integer> postUser(User user) {
        // The new user's id comes from ApiManager.Util.getLocationHeaderId applied to the raw POST
        // response.
        return mApiManager.getApi(UsersApi.class).postUser(user).map(response -> ApiManager.Util.getLocationHeaderId(response));
    }

    @Override
    public Observable<User> putUser(int userId, User user) {
        return mApiManager.getApi(UsersApi.class).putUser(userId, user);
    }

    @Override
    public Observable<User> patchUser(int userId, List<PatchBean> patch) {
        return mApiManager.getApi(UsersApi.class).patchUser(userId, patch);
    }

    @Override
    public Observable<Boolean> deleteUser(int userId) {
        // Any emitted item becomes true; errors pass through.
        return mApiManager.getApi(UsersApi.class).deleteUser(userId).map(aVoid -> true);
    }
}
