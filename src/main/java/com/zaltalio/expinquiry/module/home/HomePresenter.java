/*
 * Home-screen presenter that keeps the logged-in user shown in its view and renews the session
 * token. Dagger calls attachView after construction. subscribe then starts a token renewal on the
 * io scheduler, which stops repeating once it completes, and adds a bus listener that reloads the
 * user on login or logout events. Both of these chains share one CompositeDisposable that
 * detachView clears; the signOut and loadLoggedUser subscriptions are not added to it.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.data.UserToken;
import com.zaltalio.expinquiry.data.event.UserLoginOutEvent;
import com.zaltalio.expinquiry.data.event.UserLogoutEvent;
import com.zaltalio.expinquiry.data.source.UserRepository;
import com.zaltalio.expinquiry.data.source.UserTokenRepository;
import com.zaltalio.rxbus2.RxBus;

import java.util.Date;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter implements UserContract.Presenter {
    UserContract.View view;
    Context mContext;
    /**
     * Prevents registering a second bus listener; detachView resets it because clearing the
     * disposables removes the listener.
     */
    private boolean isLoginListening;
    /**
     * Set only when the renewal chain completes, and that includes a completion after the filter
     * drops a false check, so later subscribe calls skip renewal. An error leaves it false, so the
     * next subscribe retries; detachView does not reset it.
     */
    private boolean isTokenRenewed;
    private CompositeDisposable disposables;

    private UserRepository userRepository;
    private UserTokenRepository userTokenRepository;

    public HomePresenter(Context context, UserContract.View view, UserRepository userRepository, UserTokenRepository userTokenRepository) {
        mContext = context;
        this.view = view;
        this.userRepository = userRepository;
        this.userTokenRepository = userTokenRepository;
        disposables = new CompositeDisposable();
    }

    @Inject
    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        renewToken();
        listenLoginOutEvent();
    }

    /**
     * 已登录且Token剩余有效期不足3天时，续订Token
     */
    private void renewToken() {
        if (isTokenRenewed) {
            Logger.d("已经执行过RenewToken任务");
            return;
        }
        Observable.<Boolean>create(e -> {
            //用户未登录或Token剩余有效期超过3天时，不执行Renew Token的操作
            boolean isAllowed = false;
            if (LoggedUserProvider.isLogged(mContext)) {
                Date oldTokenExpire = LoggedUserProvider.getTokenExpired(mContext);
                // The window is 3*24*3600*1000 = 259,200,000 ms, which fits in an int before being
                // added to the long time. A token that expires in 2 days (172,800,000 ms ahead) or
                // has already expired qualifies; one 4 days out does not, and a null expiry never
                // does.
                if (oldTokenExpire != null && oldTokenExpire.getTime() < System.currentTimeMillis() + 3 * 24 * 3600 * 1000) {
                    isAllowed = true;
                }
            }
            e.onNext(isAllowed);
            e.onComplete();
        }).filter(allowed -> allowed)
                .flatMap(new Function<Boolean, ObservableSource<UserToken>>() {
                    @Override
                    public ObservableSource<UserToken> apply(Boolean allowed) throws Exception {
                        return userTokenRepository.renewToken();
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<UserToken>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Tracked so detachView can cancel a renewal in flight; a cancelled chain
                        // never reaches onComplete, so isTokenRenewed stays false.
                        if (!disposable.isDisposed()) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onNext(UserToken userToken) {
                        onRenewSuccess(userToken);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "Renew Token失败");
                    }

                    @Override
                    public void onComplete() {
                        isTokenRenewed = true;
                    }

                    public void onRenewSuccess(UserToken userToken) {
                        Logger.d("Renew Token成功：%s", userToken);
                    }
                });
    }

    /**
     * 监听登陆登出事件，收到事件后重新加载登录用户
     */
    private void listenLoginOutEvent() {
        if (isLoginListening) {
            Logger.d("已经在监听登陆登出事件");
            return;
        }
        Disposable loginOutDisposable = RxBus.getDefault().ofType(UserLoginOutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    loadLoggedUser();
                });
        disposables.add(loginOutDisposable);
        isLoginListening = true;
        Logger.d("监听登陆登出事件成功");
    }

    @Override
    public void detachView() {
        // clear() disposes the held subscriptions but keeps the container usable for later
        // additions; the login listener is registered again on the next subscribe.
        disposables.clear();
        isLoginListening = false;
    }

    @Override
    public void unsubscribe() {
        detachView();
    }

    /**
     * 用户退出登录
     *
     * @see UserLogoutEvent
     */
    public void signOut() {
        // doOnComplete runs loadLoggedUser before the completion action below, so the user reload
        // starts before UserLogoutEvent is posted. On error neither runs, and the error is only
        // logged.
        userTokenRepository.signOut().doOnComplete(() -> {
            loadLoggedUser();
        }).subscribe(() -> {
            RxBus.getDefault().post(new UserLogoutEvent(HomePresenter.class.getSimpleName()));
            Logger.d("退出登录成功");
        }, throwable -> {
            Logger.e(throwable, "退出登录出错");
        });
    }

    public void loadLoggedUser() {
        Observable.<User>create(e -> {
            // With no stored user, the session is signed out and the user is read a second time,
            // and that second read is what gets emitted. If it is still null, RxJava 2 rejects the
            // null onNext and the error consumer logs it.
            if (LoggedUserProvider.getLoggedUser(mContext) == null) {
                Logger.w("尝试加载之前登录的用户数据，但是用户数据为空,可能登录的时候获取用户数据失败了并未保存到数据库中");
                LoggedUserProvider.signOut(mContext);
            }
            e.onNext(LoggedUserProvider.getLoggedUser(mContext));
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(user -> {
                    // Runs on the main thread after observeOn; a user loaded while the view is
                    // inactive is dropped instead of shown.
                    return view.isActive();
                })
                .subscribe(user -> {
                    view.showUser(user);
                }, throwable -> {
                    Logger.e(throwable, "获取登录用户信息失败");
                });
    }
}
