/*
 * Notify repository that forwards each call unchanged to one remote NotifyDataSource, with no
 * local cache, merging or side effects. Callers depend on a single NotifyDataSource while the
 * remote implementation arrives through the Remote-qualified constructor argument.
 */
package com.zaltalio.expinquiry.data.source;

import com.zaltalio.expinquiry.data.Notify;
import com.zaltalio.expinquiry.data.PatchBean;

import io.reactivex.Observable;

import java.util.List;

public class NotifyRepository implements NotifyDataSource {

    /**
     * Set only in the constructor; nothing in this class reassigns it.
     */
    private NotifyDataSource mNotifyRemoteDataSource;

    /**
     * Public, unlike ExpRepository's constructor; NotifyRepository_Factory calls it with its
     * provider's instance.
     */
    public NotifyRepository(@Remote NotifyDataSource notifyRemoteDataSource) {
        mNotifyRemoteDataSource = notifyRemoteDataSource;
    }

    @Override
    public Observable<Notify> getNotify(int user_id, int notify_id) {
        // Each method returns the remote Observable as is, so errors, threading and emission count
        // are whatever the remote source gives.
        return mNotifyRemoteDataSource.getNotify(user_id, notify_id);
    }

    @Override
    public Observable<List<Notify>> getNotifiesWithPagination(int user_id, int offset, int limit) {
        return mNotifyRemoteDataSource.getNotifiesWithPagination(user_id, offset, limit);
    }

    @Override
    public Observable<Notify> getNotify(int user_id, String exp_company, String exp_number) {
        return mNotifyRemoteDataSource.getNotify(user_id, exp_company, exp_number);
    }

    @Override
    public Observable<Integer> postNewNotifyBean(int user_id, Notify notifyBean) {
        return mNotifyRemoteDataSource.postNewNotifyBean(user_id, notifyBean);
    }

    @Override
    public Observable<Notify> patchNotify(int user_id, String exp_company, String exp_number, List<PatchBean> patchBeanList) {
        // Patch operations pass through untouched; their validity is judged only by the remote
        // side.
        return mNotifyRemoteDataSource.patchNotify(user_id, exp_company, exp_number, patchBeanList);
    }

    @Override
    public Observable<Notify> putNotify(int user_id, Notify notifyBean) {
        return mNotifyRemoteDataSource.putNotify(user_id, notifyBean);
    }

    @Override
    public Observable<Boolean> deleteNotify(int user_id, int notify_id) {
        return mNotifyRemoteDataSource.deleteNotify(user_id, notify_id);
    }

    @Override
    public Observable<Boolean> deleteNotifyByExpress(int user_id, String exp_company, String exp_number) {
        return mNotifyRemoteDataSource.deleteNotifyByExpress(user_id, exp_company, exp_number);
    }
}
