/*
 * Combines a local and a remote ExpDataSource. List, search, ownership and guest-transfer calls
 * use the local source alone, and company guesses concatenate local then remote results. A
 * single-express lookup reads the local copy first and adds a remote refresh only when the express
 * is unsigned, stale and online. Remote express lookups go through refreshExpress, which posts an
 * update event, saves the express and may report the track time.
 */
package com.zaltalio.expinquiry.data.source;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.ExpPossibleCompany;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.PatchBean;
import com.zaltalio.expinquiry.data.event.ExpressUpdateEvent;
import com.zaltalio.expinquiry.data.source.remote.ApiFactory;
import com.zaltalio.expinquiry.data.source.remote.NotifyApi;
import com.zaltalio.expinquiry.utils.NetworkUtils;
import com.zaltalio.rxbus2.RxBus;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpRepository implements ExpDataSource {

    private final Context mContext;

    private final ExpDataSource mLocalExpDataSource;

    private final ExpDataSource mRemoteExpDataSource;

    ExpRepository(Context context,
                  @Local ExpDataSource localExpDataSource,
                  @Remote ExpDataSource remoteExpDataSource) {
        mContext = context;
        mLocalExpDataSource = localExpDataSource;
        mRemoteExpDataSource = remoteExpDataSource;
    }

    /**
     * 根据快递单号返回可能的公司信息
     * @param expNumber 快递单号
     * @return 可能的公司信息
     */
    @Override
    public Observable<ExpPossibleCompany> getExpPossibleCompany(String expNumber) {
        // concat subscribes to the remote lookup only after the local stream completes, so local
        // guesses come first; a local error ends the result before remote is queried.
        return Observable.concat(mLocalExpDataSource.getExpPossibleCompany(expNumber),
                mRemoteExpDataSource.getExpPossibleCompany(expNumber));
    }

    /**
     * 根据公司代码和单号查询快递，该方法保证在网络连接的状态下，
     * 如果直接本地查询，如果快递状态「未签收」以及「过期」则一并查询网络，
     * 将网络数据库一起下发
     * @param expCompany    公司代码
     * @param expNumber     快递单号
     * @return 快递实体
     */
    @Override
    public Observable<Express> getExpress(String expCompany, String expNumber) {
        // Built once and shared by the error fallback and the combined branch below;
        // refreshExpress's doOnNext side effects run only when one of those subscribes.
        Observable<Express> networkQueryExpInfo = refreshExpress(expCompany, expNumber);
        return mLocalExpDataSource.getExpress(expCompany, expNumber)
                .onErrorResumeNext(throwable -> {
                    // On a local failure the error is logged and the remote stream takes over; the
                    // flatMap below still applies to what it emits.
                    Logger.e(throwable,
                            "从本地查询 %s %s 失败,将只从网络获取数据",
                            expCompany, expNumber);
                    return networkQueryExpInfo;
                })
                .flatMap(express -> {
                    Observable<Express> expressObservable = Observable.just(express);
                    // Remote data is appended only when all three hold: unsigned (isCheck false),
                    // cached copy not up to date, and a connection exists; e.g. a signed express
                    // is answered locally, however old.
                    if (!express.getExpStatus().isCheck()
                            && !express.isUpToDate()
                            && NetworkUtils.isNetworkConnected(mContext)) {
                        Logger.d("未签收、 缓存过期 且 网络可用，本地加网络组合查询");

                        // Cached value is emitted first, the refreshed one after the network
                        // answers.
                        expressObservable = Observable.<Express>concat(expressObservable, networkQueryExpInfo);
                    } else {
                        Logger.d("已签收 或 缓存未过期 或 网络不可用，仅本地查询");
                    }
                    return expressObservable;
                });
    }

    @Override
    public Observable<Express> getExpress(String expUID) {
        // Split on single spaces: "abc 123" gives company abc and number 123, extra pieces are
        // ignored, and a UID without a space throws ArrayIndexOutOfBoundsException before any
        // stream exists.
        String[] expSeps = expUID.split(" ");
        return getExpress(expSeps[0], expSeps[1]);
    }

    public Observable<Express> refreshExpress(String expUID) {
        String[] expSeps = expUID.split(" ");
        return refreshExpress(expSeps[0], expSeps[1]);
    }

    public Observable<Express> refreshExpress(String expCompany, String expNumber) {
        // Side effects run per remote express before the subscriber sees it: event post, local
        // save, then an optional track-time report.
        return mRemoteExpDataSource.getExpress(expCompany, expNumber)
                .doOnNext(express -> {
                    // Source is the simple class name as a String; the UID comes from the express
                    // status, not the arguments.
                    RxBus.getDefault().post(new ExpressUpdateEvent(ExpRepository.class
                            .getSimpleName(), express.getExpStatus().getExpUID(), express));
                    // saveExpress clears push on a signed express before storing it, so the isPush
                    // check below sees that change and a signed express sends no report.
                    saveExpress(express);
                    // An id above -1 counts as logged in; -1 skips the report.
                    int loggedUserId = LoggedUserProvider.getLoggedUserId(mContext);
                    if (loggedUserId > -1 && express.isPush()) {
                        // user have login and push indicating that this express being tracked is that user's
                        List<PatchBean> patchBeanList = new ArrayList<>();
                        PatchBean patchBean = new PatchBean<>();
                        patchBean.setOp("replace");
                        patchBean.setValue(new Date());
                        patchBean.setPath("/userTrackTime");
                        patchBeanList.add(patchBean);
                        // Subscribed separately on the io scheduler with its outcome only logged,
                        // so a failed report never errors the express stream.
                        ApiFactory.INSTANCE.getApiManager().getApi(NotifyApi.class)
                                .patchNotify(loggedUserId, expCompany, expNumber, patchBeanList)
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        notify -> Logger.i("上报用户当前追踪的快递时间成功，%s", notify),
                                        throwable -> Logger.e(throwable,
                                                "上报用户当前追踪的快递时间失败"));
                    }
                });

    }

    @Override
    public Observable<List<Express>> getExpresses(ExpState state, int offset, int limit) {
        // These delegates are served by the local source alone, with no network step.
        return mLocalExpDataSource.getExpresses(state, offset, limit);
    }

    @Override
    public Observable<List<Express>> searchExpresses(String keyword, int offset, int limit) {
        return mLocalExpDataSource.searchExpresses(keyword, offset, limit);
    }

    @Override
    public Observable<List<Express>> searchBookmarkExpresses(String keyword, int offset, int limit) {
        return mLocalExpDataSource.searchBookmarkExpresses(keyword, offset, limit);
    }

    @Override
    public Single<Boolean> hasExpress(int userId) {
        return mLocalExpDataSource.hasExpress(userId);
    }

    @Override
    public Completable transferGuestExpressToLoggedUser() {
        return mLocalExpDataSource.transferGuestExpressToLoggedUser();
    }

    /*
        update local database
     */
    @Override
    public void saveExpress(Express express) {
        // The flag is cleared on the caller's own object, which refreshExpress relies on when
        // reading isPush right after saving.
        if (express.getExpStatus().isCheck() && express.isPush()) {
            // 用户已经签收该快递并且上报了，这类快递不需要在标记为追踪
            express.setPush(false);
        }
        mLocalExpDataSource.saveExpress(express);
    }

    /*
        delete from local database
     */
    @Override
    public void deleteExpress(String expUID) {
        mLocalExpDataSource.deleteExpress(expUID);
    }
}
