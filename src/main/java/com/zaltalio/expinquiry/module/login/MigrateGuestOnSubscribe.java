/*
 * Completable body that reassigns guest Express rows to the logged-in user with a single DBFlow
 * UPDATE. The update runs on whatever thread the Completable is subscribed on, which is an io
 * thread in migrateGuestData.
 */
package com.zaltalio.expinquiry.module.login;

import com.raizlabs.android.dbflow.sql.language.Update;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.Express_Table;
import com.zaltalio.expinquiry.data.LoggedUserProvider;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class MigrateGuestOnSubscribe implements CompletableOnSubscribe {
    private final LoginPresenter presenter;

    private MigrateGuestOnSubscribe(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static CompletableOnSubscribe create(LoginPresenter presenter) {
        return new MigrateGuestOnSubscribe(presenter);
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        // 将游客(userID为-1)的Express数据转到当前登录用户名下
        new Update<>(Express.class)
                .set(Express_Table.userID.eq(LoggedUserProvider.getLoggedUserId(presenter.mContext)))
                .where(Express_Table.userID.eq(Integer.valueOf(-1)))
                .execute();

        // Reached only if execute returned; an exception thrown above leaves subscribe, and
        // Completable.create passes it to onError instead. Example: with logged user id 42, every
        // row with userID -1 becomes 42 and other rows are untouched; zero matching rows still
        // completes.
        emitter.onComplete();
    }
}
