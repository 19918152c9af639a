/*
 * Reads and writes Express records, joined with their ExpStatus rows, in the local DBFlow
 * database. Most queries are limited to the user id that LoggedUserProvider reports, while
 * hasExpress takes the user id as an argument. The query methods build their SQL inside
 * Observable, Single or Completable create, so nothing touches the database until something
 * subscribes, and the work runs on whatever scheduler that subscriber uses. saveExpress schedules
 * its own write on the io scheduler and returns at once, and deleteExpress runs its deletes
 * directly on the calling thread. Listing and search both inner-join ExpStatus on expUID, so an
 * Express with no matching ExpStatus row never appears in their results.
 */
package com.zaltalio.expinquiry.data.source.local;

import dagger.internal.Preconditions;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.zaltalio.expinquiry.data.ExpPossibleCompany;
import com.zaltalio.expinquiry.data.ExpStatus;
import com.zaltalio.expinquiry.data.ExpStatusData;
import com.zaltalio.expinquiry.data.ExpStatusData_Table;
import com.zaltalio.expinquiry.data.ExpStatus_Table;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.Express_Table;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.source.ExpDataSource;
import com.zaltalio.expinquiry.data.source.ExpState;

import io.reactivex.Completable;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExpLocalDataSource implements ExpDataSource {
    /**
     * Application context kept only to look up the logged-in user id each time a query runs.
     */
    private Context mAppContext;

    ExpLocalDataSource(Context appContext) {
        mAppContext = appContext;
    }

    /**
     * Read on every call rather than cached, so a query subscribed after a login or logout uses
     * the current id.
     */
    private int getLoginUserId() {
        return LoggedUserProvider.getLoggedUserId(mAppContext);
    }

    @Override
    public Observable<ExpPossibleCompany> getExpPossibleCompany(String expNumber) {
        Preconditions.checkNotNull(expNumber);
        // There is no local source for possible companies: the Observable completes without
        // emitting, so a caller merging sources gets nothing from here, though expNumber is still
        // null-checked.
        return Observable.create(Emitter::onComplete);
    }

    @Override
    public Observable<Express> getExpress(String expCompany, String expNumber) {
        Preconditions.checkNotNull(expCompany);
        Preconditions.checkNotNull(expNumber);

        // The lookup key is derived from company code plus number, so the same number under two
        // companies gives two records.
        String uid = ExpStatus.calculatePrimaryKey(expCompany, expNumber);
        // The uid overload also filters by the logged user, so a record saved under another user
        // id is not found.
        return getExpress(uid);
    }

    @Override
    public Observable<Express> getExpress(String uid) {
        return Observable.create(e -> {
            Express express = ExpressDbHelper.getExpress(mAppContext, uid);

            e.onNext(express);
            e.onComplete();
        });
    }

    @Override
    public Observable<List<Express>> getExpresses(ExpState state, int offset, int limit) {
        return Observable.create(emitter -> {
            // 生成Where的查询条件
            // Userid作为查询的永远条件
            // 第二个条件，如果选择的状态是Bookmark，用Bookmark的条件
            // 如果状态是ALL，不需要第二个条件
            // 其余用Check的条件
            Operator<Boolean> bookmarkCondition = null;
            SQLOperator checkedCondition = null;

            if (state == ExpState.BOOKMARKED) {
                bookmarkCondition = Express_Table.isBookmark.withTable().eq(true);
            } else if (state != ExpState.ALL) {
                // Any state other than ALL and BOOKMARKED reaches this branch, and only CHECKED
                // maps to true, so every other such state filters for isCheck = false. The test
                // goes into the ON clause, and because the join is inner, rows that fail it drop
                // out just as they would under WHERE.
                boolean checked = (state == ExpState.CHECKED);
                checkedCondition = ExpStatus_Table.isCheck.eq(checked);
            }

            // 生成Join on的查询条件
            Operator joinOnCondition = Express_Table.expUID.withTable()
                    .eq(ExpStatus_Table.expUID.withTable());

            // 生成join on、userid的查询语句
            Where<Express> preWhere = SQLite.select()
                    .from(Express.class)
                    .innerJoin(ExpStatus.class)
                    .on(checkedCondition != null ?
                            new SQLOperator[]{joinOnCondition, checkedCondition} :
                            new SQLOperator[]{joinOnCondition})
                    .where(Express_Table.userID.eq(getLoginUserId()));
            // 将Bookmark的条件和前面的查询整合
            preWhere = (bookmarkCondition != null) ?
                    preWhere.and(bookmarkCondition) : preWhere;

            // Paging example: with offset 20 and limit 10 this returns the 21st to 30th rows of
            // the ordered result, and an offset past the end yields an empty list, which is still
            // emitted.
            List<Express> expresses = preWhere
                    .orderBy(ExpStatus_Table.isCheck, true)  // 未签收的物流在前面
                    .orderBy(Express_Table.latestStatusTime, false)  // 物流时间顺序倒序排列
                    .limit(limit)
                    .offset(offset)
                    .queryList();
            emitter.onNext(expresses);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<List<Express>> searchExpresses(String query, int offset, int limit) {
        // The private overload takes limit before offset, which is why the argument order differs
        // from this method's signature.
        return searchExpresses(false, query, limit, offset);
    }

    @Override
    public Observable<List<Express>> searchBookmarkExpresses(String query, int offset, int limit) {
        // Same search as above, restricted to bookmarked rows.
        return searchExpresses(true, query, limit, offset);
    }

    @Override
    public Single<Boolean> hasExpress(int userId) {
        return Single.create(emitter -> {
            try {
                List<Express> expresses = SQLite.select()
                        .from(Express.class)
                        .where(Express_Table.userID.eq(userId))
                        .queryList();
                // Any row for userId makes the result true, and no rows gives false; a query
                // failure reaches the subscriber through onError.
                boolean hasExpress = expresses.size() > 0;
                emitter.onSuccess(hasExpress);
            } catch (Throwable e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Reassigns the guest's (-1) Express rows to the current login id, so it must run after login
     * has set that id.
     */
    @Override
    public Completable transferGuestExpressToLoggedUser() {
        return Completable.create(emitter -> {
            // Runs on subscription; when there are no guest rows the update changes nothing and
            // the Completable still completes.
            SQLite.update(Express.class)
                    .set(Express_Table.userID.eq(getLoginUserId()))
                    .where(Express_Table.userID.eq(-1))
                    .execute();
            emitter.onComplete();
        });
    }

    /**
     * Shared by both search variants, this builds the bookmark filter when it is called and runs
     * the SQL only on subscribe. With isBookmarked false the filter is notEq(true), so bookmarked
     * records are left out of the plain search rather than included in it.
     */
    private Observable<List<Express>> searchExpresses(boolean isBookmarked,
                                                      String query,
                                                      int limit, int offset) {
        // 生成一个是否为Bookmark的过滤Condition
        Operator<Boolean> bookmarkCondition = isBookmarked ?
                Express_Table.isBookmark.withTable()
                        .eq(true) :
                Express_Table.isBookmark.withTable()
                        .notEq(true);

        // The query text is wrapped in % on both sides, so "12" matches any uid or remark that
        // contains 12, and a % or _ typed into the query acts as a wildcard too.
        return Observable.create(emitter -> {
            // 对Express的expUID和remark各生成一个模糊查询的条件query
            OperatorGroup fuzzyConditionGroup = OperatorGroup.clause()
                    .or(Express_Table.expUID.withTable().like("%"+query+"%"))
                    .or(Express_Table.remark.withTable().like("%"+query+"%"));

            // 以下为根据Condition构建整个SQL查询
            List<Express> expresses = SQLite.select()
                    .from(Express.class)
                    .innerJoin(ExpStatus.class)
                    .on(Express_Table.expUID.withTable().eq(ExpStatus_Table.expUID.withTable()))
                    .where(Express_Table.userID.eq(getLoginUserId()))
                    .and(bookmarkCondition)
                    .and(fuzzyConditionGroup)
                    .limit(limit)
                    .offset(offset)
                    .queryList();
            // 以上为构建SQL
            emitter.onNext(expresses);
            emitter.onComplete();
        });
    }

    @Override
    public void saveExpress(Express express) {
        // The write runs on the io scheduler and its outcome is only logged, so callers cannot
        // wait on it. First the ExpStatusData rows already stored for the uid are deleted, then
        // the status is saved, then the express itself.
        Completable.create(emitter -> {
            try {
                Delete.table(ExpStatusData.class,
                        ExpStatusData_Table.expUID.eq(express.getExpStatus().getExpUID()));
                express.getExpStatus().save();
                express.save();
            } catch (Throwable e) {
                emitter.onError(e);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .subscribe(() -> Logger.i("Express：%s 保存成功", express.getExpStatus().getExpUID()),
                        throwable -> Logger.e(throwable, "保存Express: %s 失败", express.getExpStatus().getExpUID()));

    }

    @Override
    public void deleteExpress(String expUID) {
        Preconditions.checkNotNull(expUID);
        // Runs synchronously on the caller's thread and is not limited to the logged user; a uid
        // that has no rows leaves all three tables unchanged.
        Delete.table(Express.class, Express_Table.expUID.eq(expUID));
        Delete.table(ExpStatusData.class, ExpStatusData_Table.expUID.eq(expUID));
        Delete.table(ExpStatus.class, ExpStatus_Table.expUID.eq(expUID));
    }

}
