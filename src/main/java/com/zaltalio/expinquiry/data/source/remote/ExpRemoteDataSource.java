/*
 * Serves express data from the remote API by turning Retrofit responses into local model objects.
 * Only lookups by company and number, by combined id, and company guesses reach the network. The
 * list and search methods return streams that complete without emitting, and the write, transfer
 * and existence methods throw when called. The API proxy comes from the shared ApiFactory manager.
 */
package com.zaltalio.expinquiry.data.source.remote;

import dagger.internal.Preconditions;

import android.content.Context;

import com.zaltalio.expinquiry.data.ExpPossibleCompany;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.source.ExpDataSource;
import com.zaltalio.expinquiry.data.source.ExpState;

import io.reactivex.Completable;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ExpRemoteDataSource implements ExpDataSource {
    private Context mAppContext;
    private ExpRemoteApi mExpRemoteApi;

    ExpRemoteDataSource(Context appContext) {
        mAppContext = appContext;
        final ApiManager manager = ApiFactory.INSTANCE.getApiManager();
        // Cached proxy from the shared manager, used by getExpress.
        mExpRemoteApi = manager.getApi(ExpRemoteApi.class);
    }

    @Override
    public Observable<ExpPossibleCompany> getExpPossibleCompany(String expNumber) {
        // A null number throws when the method is called, before any request is made.
        Preconditions.checkNotNull(expNumber);
        return ApiFactory.INSTANCE.getApiManager()
                .getApi(ExpRemoteApi.class)
                .getExpPossibleCompany(expNumber)
                .map(RemoteExpPossibleCompany::toLocal);
    }

    @Override
    public Observable<Express> getExpress(String companyCode, String expNumber) {
        Preconditions.checkNotNull(companyCode);
        Preconditions.checkNotNull(expNumber);
        return mExpRemoteApi.getExpStatus(companyCode, expNumber)
                .map(remoteStatus -> remoteStatus.toLocal(mAppContext));
    }

    @Override
    public Observable<Express> getExpress(String expUID) {
        Preconditions.checkNotNull(expUID);
        // The id must be a company code and a number separated by a space, so "abc 123" calls
        // getExpress("abc", "123"); without a space, parts[1] throws
        // ArrayIndexOutOfBoundsException when the method is called.
        String[] parts = expUID.split(" ");
        return getExpress(parts[0], parts[1]);
    }

    @Override
    public Observable<List<Express>> getExpresses(ExpState state, int offset, int limit) {
        // Completes with no items, so subscribers receive no list at all.
        return Observable.create(Emitter::onComplete);
    }

    @Override
    public Observable<List<Express>> searchExpresses(String keyword, int offset, int limit) {
        return Observable.create(Emitter::onComplete);
    }

    @Override
    public Observable<List<Express>> searchBookmarkExpresses(String keyword, int offset, int limit) {
        return Observable.create(Emitter::onComplete);
    }

    @Override
    public Single<Boolean> hasExpress(int userId) {
        // Thrown when the method is called, not delivered through the Single.
        throw new UnsupportedOperationException("Remote数据仓库（api）不能判断是否有Express。");
    }

    @Override
    public Completable transferGuestExpressToLoggedUser() {
        throw new UnsupportedOperationException("Remote数据仓库（api）不能转移游客数据。");
    }

    @Override
    public void saveExpress(Express express) {
        throw new UnsupportedOperationException("Remote数据仓库（api）不能获取查询历史数据。");
    }

    @Override
    public void deleteExpress(String expUID) {
        throw new UnsupportedOperationException("Remote数据仓库（api）不能删除数据");
    }
}
