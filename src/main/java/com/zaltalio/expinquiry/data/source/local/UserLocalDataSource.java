/*
 * Stores and reads User rows in the local DBFlow database behind the UserDataSource contract.
 * Every method except patchUser runs its SQL inside Observable.create, so the work happens on
 * subscription. Both write methods go through saveUser, which refuses negative ids.
 */
package com.zaltalio.expinquiry.data.source.local;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaltalio.expinquiry.data.PatchBean;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.data.User_Table;
import com.zaltalio.expinquiry.data.source.UserDataSource;

import io.reactivex.Observable;

import java.util.List;

public class UserLocalDataSource implements UserDataSource {

    @Override
    public Observable<User> getUser(int userId) {
        return Observable.create(emitter -> {
            User user = SQLite.select()
                    .from(User.class)
                    .where(User_Table.id.eq(userId))
                    .querySingle();
            // A missing row is reported as an error, not as an empty stream.
            if (user != null) {
                emitter.onNext(user);
            } else {
                emitter.onError(new Throwable("Local Db no data of user " + userId));
            }
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Integer> postUser(User user) {
        return Observable.create(emitter -> {
            saveUser(user);
            // Emits the id the user already carries; no id is assigned here.
            emitter.onNext(user.getId());
            emitter.onComplete();
        });
    }

    @Override
    public Observable<User> putUser(int userId, User user) {
        return Observable.create(emitter -> {
            // userId is not consulted: the row written is chosen by the user's own id.
            saveUser(user);
            emitter.onNext(user);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<User> patchUser(int userId, List<PatchBean> patch) {
        // Throws when called, before any Observable exists.
        throw new UnsupportedOperationException("本地User仓库不支持Patch用户，如有需要，请使用put方法来完整更新用户数据");
    }

    @Override
    public Observable<Boolean> deleteUser(int userId) {
        return Observable.create(emitter -> {
            Delete.table(User.class, User_Table.id.eq(userId));
            // Emits true whether or not a row with that id existed.
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    private void saveUser(User user) {
        // Any negative id, such as -1, is rejected with an IllegalStateException, and inside the
        // callers' create blocks that exception reaches subscribers as onError.
        if (user.getId() < 0) {
            throw new IllegalStateException("不能保存User到数据库，因为user的id不能为-1");
        }
        user.save();
    }


}
