/*
 * Serves users from a local store backed by a remote source. Reads try the local copy first and
 * fall back to the network. Every write goes to the remote side first, and its result is then
 * stored locally with a fresh server timestamp. getUser, refreshUser and isCacheDirty share that
 * lastStateFromServer stamp, which decides whether a cached user is followed by a network refresh.
 */
package com.zaltalio.expinquiry.data.source;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.PatchBean;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;

public class UserRepository implements UserDataSource {
    private Context mContext;
    UserDataSource mLocalDataSource;
    private UserDataSource mRemoteDataSource;

    public UserRepository(Context context, @Local UserDataSource localDataSource, @Remote UserDataSource remoteDataSource) {
        mContext = context;
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<User> getUser(int userId) {
        // One remote chain serves both as the fallback when the local read fails and as the
        // follow-up refresh for a stale cached user.
        Observable<User> remoteUser = refreshUser(userId);
        return mLocalDataSource.getUser(userId)
                .onErrorResumeNext(e -> {
                    Logger.e(e, "从本地数据库查询User:%d失败，将从网络查询", userId);
                    return remoteUser;
                }).flatMap(new Function<User, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(User user) throws Exception {
                        Observable<User> cachedUser = Observable.just(user);
                        // A stale user is emitted first and the remote copy after it, so
                        // subscribers may receive two items; a user that came through the remote
                        // fallback was just stamped by refreshUser and counts as fresh here.
                        if (isCacheDirty(user) && NetworkUtils.isNetworkAvailable(mContext)) {
                            Logger.d("CacheDirty且网络可用，使用本地加网络查询");
                            return Observable.concat(cachedUser, remoteUser);
                        } else {
                            Logger.d("CacheDirty = false 或网络不可用");
                            return cachedUser;
                        }
                    }
                });
    }

    /**
     * Fetches from the remote source, stamps the user with the current time, saves it through the
     * local postUser and emits the same user object, dropping the Integer the local write returns.
     */
    public Observable<User> refreshUser(int userId) {
        return mRemoteDataSource.getUser(userId)
                .flatMap(new Function<User, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(User user) throws Exception {
                        user.setLastStateFromServer(new Date());
                        return mLocalDataSource.postUser(user)
                                .map(integer -> user);
                    }
                });
    }

    // A user never fetched from the server, or fetched more than five minutes ago, is stale.
    private boolean isCacheDirty(User user) {
        Date d = user.getLastStateFromServer();
        // The limit is 5 * 60 * 1000 = 300000 ms; a stamp six minutes old gives 360000 > 300000,
        // so the user is dirty.
        return d == null || System.currentTimeMillis() - d.getTime() > 5 * 60 * 1000;
    }

    @Override
    public Observable<Integer> postUser(User user) {
        // The id returned by the remote create is written into the passed user before the local
        // save, so the local copy carries the server id; the caller receives the local save's
        // Integer.
        return mRemoteDataSource.postUser(user)
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer newId) throws Exception {
                        user.setId(newId);
                        user.setLastStateFromServer(new Date());
                        return mLocalDataSource.postUser(user);
                    }
                });
    }

    @Override
    public Observable<User> putUser(int userId, User model) {
        return mRemoteDataSource.putUser(userId, model)
                .flatMap(new Function<User, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(User user) throws Exception {
                        user.setLastStateFromServer(new Date());
                        // The local store is keyed by the userId argument and given the server's
                        // returned user, not the caller's model.
                        return mLocalDataSource.putUser(userId, user);
                    }
                });
    }

    @Override
    public Observable<User> patchUser(int userId, List<PatchBean> beans) {
        return mRemoteDataSource.patchUser(userId, beans)
                .flatMap(new Function<User, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(User user) throws Exception {
                        user.setLastStateFromServer(new Date());
                        // A patch result is stored with a full local put of the user the server
                        // returned.
                        return mLocalDataSource.putUser(userId, user);
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteUser(int userId) {
        // Only a true remote result passes the filter and triggers the local delete, whose Boolean
        // is then emitted.
        return mRemoteDataSource.deleteUser(userId)
                .filter(aBoolean -> aBoolean)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return mLocalDataSource.deleteUser(userId);
                    }
                })
                // A refused remote delete reaches the caller as false.
                .defaultIfEmpty(false);
    }
}
