/*
 * Stores user tokens in the local DBFlow SQLite table and exposes reads, upserts and deletes as
 * RxJava streams whose database work runs only when subscribed. Login and renewal are not handled
 * here and throw when called. Sign-out reads the current user and token through LoggedUserProvider
 * with the held Context, then reuses the token-based delete, blocking until it finishes.
 */
package com.zaltalio.expinquiry.data.source.local;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.UserToken;
import com.zaltalio.expinquiry.data.UserToken_Table;
import com.zaltalio.expinquiry.data.source.UserTokenDataSource;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * 用户TOKEN本地数据源
 *
 */

public class UserTokenLocalDataSource implements UserTokenDataSource {
    /**
     * Used only to ask LoggedUserProvider for the logged user id and token during sign-out.
     */
    private Context mContext;

    public UserTokenLocalDataSource(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Observable<UserToken> getSpecificToken(final int id) {
        // Emits the single row whose id matches, or errors with NotFoundException when no row has
        // that id.
        return Observable.create(e -> {
            final UserToken result = SQLite.select().from(UserToken.class)
                    .where(UserToken_Table.id.eq(id))
                    .querySingle();
            if (result != null) {
                e.onNext(result);
            } else {
                e.onError(new Resources.NotFoundException("Token id 不存在"));
            }
            e.onComplete();
        });
    }

    @Override
    public Observable<UserToken> loginWithCredential(Credential credential) {
        // Thrown when the method is called, before any stream exists, so callers never get an
        // Observable to subscribe to.
        throw new UnsupportedOperationException("本地UserToken仓库不支持登录，如有需要，请使用远程仓库");
    }

    @Override
    public Completable signOut() {
        return Completable.create(e -> {
            // Both a positive user id and a non-empty token are needed; otherwise the stream
            // errors.
            if (LoggedUserProvider.getLoggedUserId(mContext) > 0) {
                final String loggedToken = LoggedUserProvider.getToken(mContext);
                if (!TextUtils.isEmpty(loggedToken)) {
                    // blockingAwait runs the delete on the current thread, so completion is
                    // signalled only after the rows are gone.
                    deleteSpecificToken(loggedToken).blockingAwait();
                    e.onComplete();
                    return;
                }
            }
            e.onError(new RuntimeException("当前没有登录用户，无法注销！"));
        });
    }

    @Override
    public Observable<UserToken> renewToken() {
        throw new UnsupportedOperationException(UserTokenLocalDataSource.class.getSimpleName() + " 本地仓库不能获取新Token，如有需要，请从远程仓库获取");
    }

    public Observable<UserToken> updateUserToken(UserToken userToken) {
        return saveUserToken(userToken);
    }

    @Override
    public Observable<UserToken> saveUserToken(final UserToken userToken) {
        return Observable.create(e -> {
            // Rows are matched by the pair userId and device, so this path keeps at most one row
            // per user and device.
            final UserToken local = SQLite.select().from(UserToken.class).where(UserToken_Table.userId.eq(userToken.getUserId()),
                    UserToken_Table.device.eq(userToken.getDevice())).querySingle();
            if (local == null) {
                userToken.save();
            } else {
                // Only the expiry and token text are copied onto the stored row; its other columns
                // keep their stored values.
                local.setTimeExpired(userToken.getTimeExpired());
                local.setToken(userToken.getToken());
                local.save();
            }
            // Emits the argument, not the stored row, whichever branch ran.
            e.onNext(userToken);
            e.onComplete();
        });
    }

    @Override
    public Completable deleteSpecificToken(final int id) {
        return Completable.create(e -> {
            // Removes every row with this id; if none match, the stream still completes normally.
            Delete.table(UserToken.class, UserToken_Table.id.eq(id));
            e.onComplete();
        });
    }

    @Override
    public Completable deleteSpecificToken(final String token) {
        return Completable.create(e -> {
            // Works like the id variant but matches on token text, so every row carrying that
            // token is removed.
            Delete.table(UserToken.class, UserToken_Table.token.eq(token));
            e.onComplete();
        });
    }
}
