/*
 * Implements UserTokenDataSource against TokensApi from ApiManager. Reads and login pass the API
 * Observable through, and the sign-out and delete calls drop their items with ignoreElements to
 * become Completables. Saving a token is refused.
 */
package com.zaltalio.expinquiry.data.source.remote;

import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.data.UserToken;
import com.zaltalio.expinquiry.data.source.UserTokenDataSource;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class UserTokenRemoteDataSource implements UserTokenDataSource {

    private ApiManager mApiManager = ApiFactory.INSTANCE.getApiManager();

    @Override
    public Observable<UserToken> getSpecificToken(int tokenId) {
        return mApiManager.getApi(TokensApi.class).getSpecificToken(tokenId);
    }

    @Override
    public Observable<UserToken> loginWithCredential(Credential credential) {
        return mApiManager.getApi(TokensApi.class).loginWithCredential(credential);
    }

    @Override
    public Completable signOut() {
        // ignoreElements keeps only completion or error, so callers learn nothing beyond success.
        return mApiManager.getApi(TokensApi.class).signOut().ignoreElements();
    }

    @Override
    public Observable<UserToken> renewToken() {
        return mApiManager.getApi(TokensApi.class).renewToken();
    }

    @Override
    public Observable<UserToken> saveUserToken(UserToken token) {
        // Throws at call time, before any stream exists, so callers get an exception rather than
        // an error signal.
        throw new UnsupportedOperationException("远程仓库不允许保存Token，如需要获取新Token，请renew");
    }

    @Override
    public Completable deleteSpecificToken(int tokenId) {
        return mApiManager.getApi(TokensApi.class).deleteSpecificToken(tokenId).ignoreElements();
    }

    /**
     * Deletes by token value instead of id, through the query-parameter form of the DELETE.
     */
    @Override
    public Completable deleteSpecificToken(String token) {
        return mApiManager.getApi(TokensApi.class).deleteSpecificToken(token).ignoreElements();
    }
}
