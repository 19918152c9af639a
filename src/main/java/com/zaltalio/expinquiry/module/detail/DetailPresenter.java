/*
 * Drives the detail screen for one express record: it loads the record through ExpRepository,
 * keeps it, and lets the user refresh it, bookmark it, edit its remark and switch push
 * notification through NotifyRepository. subscribe and refresh pass the stored expressUid, which
 * stays null until setExpressUid is called, and attach registers the presenter with its view.
 * Loads run on the io scheduler, report on the main thread, and are held in a CompositeDisposable
 * that detachView clears and unsubscribe drops. The loaded and loading flags keep subscribe from
 * reloading and stop a second load from starting while one runs.
 */
package com.zaltalio.expinquiry.module.detail;

import android.content.Context;

import com.zaltalio.expinquiry.data.ExpStatus;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.Notify;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.NotifyRepository;
import com.zaltalio.expinquiry.module.login.LoginActivity;
import com.zaltalio.expinquiry.utils.ActivityLauncher;
import com.zaltalio.expinquiry.utils.ErrorDeterminer;
import com.zaltalio.expinquiry.utils.OptionalValue;

public class DetailPresenter implements DetailContract.Presenter {
    ExpRepository expRepository;
    DetailContract.View view;
    /**
     * Set once a record reaches an active view; while true, subscribe skips loading. refresh
     * clears it before reloading.
     */
    boolean loaded;
    Express express;
    io.reactivex.disposables.CompositeDisposable subscription;
    /**
     * True from subscription until the load completes, fails or the view detaches; a load asked
     * for in between is dropped, not queued.
     */
    boolean loading;
    private Context mContext;
    private NotifyRepository notifyRepository;
    /**
     * Set and cleared within a single togglePush call; the push requests started there complete
     * later and do not touch it.
     */
    private boolean pushPending;
    private String expressUid;

    public DetailPresenter(Context mContext, DetailContract.View view, ExpRepository expRepository, NotifyRepository notifyRepository) {
        this.mContext = mContext;
        this.view = view;
        this.expRepository = expRepository;
        this.notifyRepository = notifyRepository;

    }

    /**
     * DetailPresenterMembersInjector calls this to register the presenter with its view.
     */
    public void attach() {
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        if (loaded) {
            com.orhanobut.logger.Logger.d("已经获取过详情...");
        } else {
            loadExpress(expRepository.getExpress(expressUid));
        }

    }

    /**
     * clear() disposes running requests but leaves the container usable, so a later load can add
     * to it again. A disposed request calls neither onError nor onComplete, so loading is reset
     * here.
     */
    @Override
    public void detachView() {
        OptionalValue.ofNullable(subscription)
                .filter(disposable -> !disposable.isDisposed())
                .ifPresent(disposable -> disposable.clear());
        loading = false;
    }

    @Override
    public void unsubscribe() {
        // With subscription null, the next loadExpress creates a fresh container.
        detachView();
        subscription = null;
    }

    private void loadExpress(io.reactivex.Observable<Express> source) {
        // A cleared container is reused; a new one is made only when none exists or the old one
        // was disposed.
        if (subscription == null || subscription.isDisposed()) {
            subscription = new io.reactivex.disposables.CompositeDisposable();
        }
        // The second request only logs and tells the view to stop its loading indicator; the
        // running load keeps going and its results still arrive.
        if (loading) {
            com.orhanobut.logger.Logger.d("正在获取数据中...请等待上次加载完成");
            view.setLoading(false);
        } else {
            source
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Express>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            // loading is reset in onError, onComplete and detachView. Each resets
                            // it even when the view is inactive, so a hidden screen cannot block
                            // later loads.
                            loading = true;
                            // Registering the disposable lets detachView cancel this request.
                            subscription.add(disposable);
                            if (view.isActive()) {
                                view.setLoading(true);
                            }
                        }

                        @Override
                        public void onNext(Express express) {
                            handleExpress(express);
                        }

                        public void handleExpress(Express express) {
                            // A result arriving while the view is inactive is dropped: neither
                            // loaded nor express changes, so the next subscribe loads again.
                            if (view.isActive()) {
                                loaded = true;
                                DetailPresenter.this.express = express;
                                view.showExpress(express);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loading = false;
                            if (view.isActive()) {
                                view.setLoading(false);
                                // The retry action calls refresh, which asks the server through
                                // refreshExpress unless the held record already reports isCheck.
                                view.showErrorDialog(ErrorDeterminer.getErrorMessage(e), () -> {
                                    refresh();
                                });
                                com.orhanobut.logger.Logger.e(e, "获取详情数据失败");
                            }
                        }

                        @Override
                        public void onComplete() {
                            loading = false;
                            if (view.isActive()) {
                                view.setLoading(false);
                            }
                        }
                    });
        }
    }

    @Override
    public void refresh() {
        // When the held record reports isCheck, no request is made and only an info message and a
        // cleared loading indicator reach the view. Otherwise loaded is cleared first, so if the
        // reload is dropped or reaches an inactive view, the next subscribe still loads.
        if (express != null && express.getExpStatus().isCheck()) {
            view.showInfo("订单已签收，不需要刷新获取最新状态");
            view.setLoading(false);
        } else {
            loaded = false;
            // A refresh asks the server even while the local copy is under five minutes old.
            loadExpress(expRepository.refreshExpress(expressUid));
        }
    }

    @Override
    public void toggleBookmark() {
        if (express != null) {
            // The new state is the opposite of the held one; it is shown first, then written into
            // the held record and passed to saveExpress.
            boolean newBookmark = !express.isBookmark();
            view.setBookmarked(newBookmark);
            if (newBookmark) {
                view.showSuccess(String.format(" %s 收藏成功", express.getRemark()));
            } else {
                view.showInfo(String.format(" %s 取消收藏", express.getRemark()));
            }
            express.setBookmark(newBookmark);
            expRepository.saveExpress(express);
        } else {
            view.showErrorToast("不能收藏,因为快递数据尚未成功加载");
        }
    }

    @Override
    public void togglePush() {
        if (pushPending) {
            view.showInfo("正在设置推送状态，请稍后");
        } else {
            pushPending = true;
            if (express != null) {

                ExpStatus expStatus = express.getExpStatus();
                // A record reporting isCheck gets no push, and the return skips the reset at the
                // end, so pushPending is cleared here.
                if (expStatus.isCheck()) {
                    view.showInfo(String.format("%s 已签收，无需订阅推送消息", express.getRemark()));
                    pushPending = false;
                    return;
                }

                boolean newPush = !express.isPush();
                // A negative user id is treated as not logged in: no request is made and the login
                // screen is opened instead.
                int userId = LoggedUserProvider.getLoggedUserId(mContext);

                if (newPush) {
                    if (userId >= 0) {
                        Notify notify = new Notify(userId, expStatus.getExpSpellName(), expStatus.getExpNumber());
                        // ignoreElements drops the emitted items so only completion or error
                        // reaches the callbacks. The push flag is set and saved only after
                        // putNotify completes, on the thread the request completes on, since
                        // doOnComplete sits before observeOn. On error the flag stays as it was
                        // and the error text is shown.
                        notifyRepository.putNotify(userId, notify)
                                .ignoreElements()
                                .doOnComplete(() -> {
                                    express.setPush(true);
                                    expRepository.saveExpress(express);
                                })

                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(() -> {
                                    view.showSuccess(String.format("为 %s 开启推送成功", express.getRemark()));
                                }, (e) -> {
                                    view.showErrorToast("为 " + express.getRemark() + " 开启推送失败：" + e.getMessage());
                                });
                    } else {
                        com.orhanobut.logger.Logger.d("尚未登录，打开登录页面");
                        ActivityLauncher.launch(mContext, LoginActivity.class);
                    }
                } else {
                    if (userId >= 0) {

                        notifyRepository.deleteNotifyByExpress(userId, expStatus.getExpSpellName(), expStatus.getExpNumber())
                                .onErrorResumeNext(e -> {
                                    com.orhanobut.logger.Logger.e(e, "删除Notify出错");
                                    return io.reactivex.Observable.just(true);
                                })
                                .ignoreElements()
                                .doOnComplete(() -> {
                                    express.setPush(false);
                                    expRepository.saveExpress(express);
                                })
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(() -> {
                                    view.showSuccess(String.format("为 %s 取消推送成功", express.getRemark()));
                                }, (e) -> {
                                    view.showErrorToast("为 " + express.getRemark() + " 取消推送失败：" + e.getMessage());
                                });
                    } else {
                        view.showErrorToast("用户未登录！");
                        ActivityLauncher.launch(mContext, LoginActivity.class);
                    }
                }
            } else {
                view.showErrorToast("不能设置推送,当前没有快递数据");
            }
            pushPending = false;
        }
    }

    @Override
    public void saveRemark(String s) {
        // With no record loaded nothing is saved; an error toast is shown and a warning with the
        // rejected remark is logged.
        if (express != null) {
            express.setRemark(s);
            view.showSuccess("新备注 " + s + " 已保存");
            expRepository.saveExpress(express);
        } else {
            view.showErrorToast("不能设置备注");
            com.orhanobut.logger.Logger.w("由于Express == null，保存新备注 %s 失败", s);
        }
    }

    @Override
    public void setExpressUid(String expressUID) {
        // A second call throws, even with the same value. A null argument leaves the field unset,
        // so a later call is still accepted.
        if (this.expressUid != null) {
            throw new IllegalStateException("You can't call setExpressUid twice. we already got Express UID:" + this.expressUid);
        } else {
            this.expressUid = expressUID;
        }
    }

}
