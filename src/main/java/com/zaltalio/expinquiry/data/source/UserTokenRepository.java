/*
 * Coordinates token operations between a remote and a local source: each call goes to the remote
 * side first and then mirrors its outcome locally. Login and renewal also push the new token into
 * LoggedUserProvider and the shared ApiFactory API manager, and sign-out resets both, so these
 * calls keep the stored session and the API credentials in step.
 */
package com.zaltalio.expinquiry.data.source;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.UserToken;
import com.zaltalio.expinquiry.data.source.remote.ApiFactory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class UserTokenRepository implements UserTokenDataSource {
    private UserTokenDataSource mLocalDataSource;
    private UserTokenDataSource mRemoteDataSource;
    private Context mContext;

    public UserTokenRepository(Context context, @Local UserTokenDataSource localDataSource, @Remote UserTokenDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
        mContext = context;
    }

    @Override
    public Observable<UserToken> getSpecificToken(int tokenId) {
        // The emitted token is the one returned by the local save, not the remote one directly.
        return mRemoteDataSource.getSpecificToken(tokenId)
                .flatMap(token -> mLocalDataSource.saveUserToken(token));
    }

    @Override
    public Observable<UserToken> loginWithCredential(Credential credential) {
        return mRemoteDataSource.loginWithCredential(credential)
                .flatMap(new Function<UserToken, ObservableSource<UserToken>>() {
                    @Override
                    public ObservableSource<UserToken> apply(UserToken userToken) throws Exception {
                        Logger.d("登录成功，保存Token到本地数据库");
                        return mLocalDataSource.saveUserToken(userToken);
                    }
                })
                .doOnNext(token -> {
                    // The login state is recorded only after the local save has emitted, so a
                    // failed save leaves LoggedUserProvider and the API credentials untouched.
                    Logger.d("通知Api需要重建ApiHeader");
                    LoggedUserProvider.logged(mContext, token.getUserId(), token.getDevice(), token.getToken(), token.getTimeExpired());
                    ApiFactory.INSTANCE.getApiManager().authed(String.valueOf(token.getUserId()), token.getToken());
                });
    }

    @Override
    public Completable signOut() {
        // If the remote sign-out fails, nothing below runs and the error reaches the caller; on
        // success the local token delete is subscribed on its own, so its result neither delays
        // nor fails this Completable.
        return mRemoteDataSource.signOut()
                .doOnComplete(() -> {
                    // The token to delete is read from LoggedUserProvider here, ahead of its
                    // signOut call below.
                    mLocalDataSource.deleteSpecificToken(LoggedUserProvider.getToken(mContext))
                            .subscribe(() -> Logger.d("本地仓库删除当前登录的Token成功"),
                                    e -> Logger.e(e, "本地仓库删除当前登录Token失败"));
                    ApiFactory.INSTANCE.getApiManager().signOut();
                    LoggedUserProvider.signOut(mContext);
                });
    }

    @Override
    public Observable<UserToken> renewToken() {
        return mRemoteDataSource.renewToken()
                .flatMap(new Function<UserToken, ObservableSource<UserToken>>() {
                    @Override
                    public ObservableSource<UserToken> apply(UserToken userToken) throws Exception {
                        // Unlike login, the session and API credentials are updated before the
                        // local save, so they change even if that save fails.
                        LoggedUserProvider.logged(mContext, userToken.getUserId(), userToken.getDevice(), userToken.getToken(), userToken.getTimeExpired());
                        ApiFactory.INSTANCE.getApiManager().authed(String.valueOf(userToken.getUserId()), userToken.getToken());
                        return mLocalDataSource.saveUserToken(userToken);
                    }
                });
    }

    @Override
    public Observable<UserToken> saveUserToken(UserToken token) {
        // Local only: nothing is sent to the remote source.
        return mLocalDataSource.saveUserToken(token);
    }

    @Override
    public Completable deleteSpecificToken(int id) {
        // A remote failure skips the local delete and is passed on to the caller.
        return mRemoteDataSource.deleteSpecificToken(id)
                .doOnComplete(() -> {
                    // The try also catches exceptions thrown while building or subscribing to the
                    // local delete, so they are logged instead of failing the remote completion.
                    try {
                        // Local delete after remote success; as in signOut, its failure is only
                        // logged.
                        mLocalDataSource.deleteSpecificToken(id).subscribe(() -> {}, e -> Logger.e(e, "Error on delete token"));
                    } catch (Exception e) {
                        Logger.e(e, "Error on delete token");
                    }
                });
    }

    @Override
    public Completable deleteSpecificToken(String token) {
        // Same flow as the id overload, keyed by the token string.
        return mRemoteDataSource.deleteSpecificToken(token)
                .doOnComplete(() -> {
                    try {
                        mLocalDataSource.deleteSpecificToken(token).subscribe(() -> {}, e -> Logger.e(e, "Error on delete token"));
                    } catch (Exception e) {
                        Logger.e(e, "Error on delete token");
                    }
                });
    }
}
