/*
 * Implements NotifyDataSource by forwarding each call to the NotifyApi obtained from ApiManager,
 * changing only the return types the interface needs. Creating a notify returns an Integer id
 * taken from the raw POST response, and the deletes turn their Void stream into Boolean. Every
 * other method passes the API Observable straight through.
 */
package com.zaltalio.expinquiry.data.source.remote;

import com.zaltalio.expinquiry.data.Notify;
import com.zaltalio.expinquiry.data.PatchBean;
import com.zaltalio.expinquiry.data.source.NotifyDataSource;

import io.reactivex.Observable;

import java.util.List;

/**
 * 远程服务器的数据源
 */
public class NotifyRemoteDataSource implements NotifyDataSource{

    /**
     * Taken from ApiFactory.INSTANCE when the object is built; each method still asks it for
     * NotifyApi on every call.
     */
    private ApiManager mApiManager = ApiFactory.INSTANCE.getApiManager();

    @Override
    public Observable<Notify> getNotify(int userId, int notifyId) {
        return mApiManager.getApi(NotifyApi.class).getNotify(userId, notifyId);
    }

    @Override
    public Observable<List<Notify>> getNotifiesWithPagination(int userId, int offset, int limit) {
        return mApiManager.getApi(NotifyApi.class).getNotifiesWithPagination(userId, offset, limit);
    }

    @Override
    public Observable<Notify> getNotify(int userId, String expCompanyCode, String expNumber) {
        return mApiManager.getApi(NotifyApi.class).getNotify(userId, expCompanyCode, expNumber);
    }

    @Override
    public Observable<Integer> postNewNotifyBean(int userId, Notify notify) {
        // Converts the raw response to an Integer id with ApiManager.Util.getLocationHeaderId.
        return mApiManager.getApi(NotifyApi.class)
                .postNewNotifyBean(userId, notify)
                .map(response -> ApiManager.Util.getLocationHeaderId(response));
    }

    @Override
    public Observable<Notify> patchNotify(int userId, String expCompanyCode, String expNumber, List<PatchBean> patch) {
        return mApiManager.getApi(NotifyApi.class).patchNotify(userId, expCompanyCode, expNumber, patch);
    }

    @Override
    public Observable<Notify> putNotify(int userId, Notify notify) {
        return mApiManager.getApi(NotifyApi.class).putNotify(userId, notify);
    }

    @Override
    public Observable<Boolean> deleteNotify(int userId, int notifyId) {
        // Maps any emitted item to true so the result fits the Boolean signature; errors pass
        // through unchanged.
        return mApiManager.getApi(NotifyApi.class).deleteNotify(userId, notifyId).map(
                aVoid -> true);
    }

    @Override
    public Observable<Boolean> deleteNotifyByExpress(int userId, String expCompanyCode, String expNumber) {
        return mApiManager.getApi(NotifyApi.class).deleteNotifyByExpress(userId,expCompanyCode, expNumber).map(
                aVoid -> true);
    }
}
