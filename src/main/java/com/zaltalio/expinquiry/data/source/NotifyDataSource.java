/*
 * Contract for per-user notify records: each method takes the user id first, and a record is found
 * by its own id or by express company plus number. Creation returns an Integer and deletions a
 * Boolean, each wrapped in an Observable.
 */
package com.zaltalio.expinquiry.data.source;

import com.zaltalio.expinquiry.data.Notify;
import com.zaltalio.expinquiry.data.PatchBean;

import io.reactivex.Observable;

import java.util.List;

public interface NotifyDataSource {

    Observable<Notify> getNotify(int user_id, int notify_id);

    Observable<List<Notify>> getNotifiesWithPagination(int user_id, int offset, int limit);

    Observable<Notify> getNotify(int user_id, String exp_company, String exp_number);

    Observable<Integer> postNewNotifyBean(int user_id, Notify notifyBean);

    Observable<Notify> patchNotify(int user_id, String exp_company, String exp_number, List<PatchBean> patchBeanList); //部分修改

    Observable<Notify> putNotify(int user_id, Notify notifyBean); // 完全修改

    Observable<Boolean> deleteNotify(int user_id, int notify_id);

    Observable<Boolean> deleteNotifyByExpress(int user_id, String exp_company, String exp_number);
}
