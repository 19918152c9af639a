/*
 * Declares the token operations that a local and a remote source both supply: lookups, login,
 * renewal and saving emit tokens, while sign-out and deletion only signal completion or failure.
 */
package com.zaltalio.expinquiry.data.source;

import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.data.UserToken;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface UserTokenDataSource {
    Observable<UserToken> getSpecificToken(int tokenId);

    Observable<UserToken> loginWithCredential(Credential credential);

    Completable signOut();

    Observable<UserToken> renewToken();

    Observable<UserToken> saveUserToken(UserToken token);

    Completable deleteSpecificToken(int id);

    Completable deleteSpecificToken(String token);

}
