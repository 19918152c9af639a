/*
 * Drives one filtered list of expresses for a view: it loads pages of ten from the repository off
 * the main thread and hands them to the view on the main thread. It also keeps the shown list in
 * step with RxBus events raised by other lists. Subclasses supply the ExpState that selects the
 * list and tags outgoing events, and events tagged with this presenter's own state are skipped.
 * start registers the remark, update and delete listeners, subscribe registers the login-out
 * listener and loads the first page, and detach cancels the load and clears the registered
 * subscriptions. offset counts fetched rows, loading blocks overlapping loads, and pendingIds
 * holds ids inserted by update events so that later pages skip them.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;
import android.support.v4.util.Pair;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.event.ExpressDeletedEvent;
import com.zaltalio.expinquiry.data.event.ExpressRemarkChangedEvent;
import com.zaltalio.expinquiry.data.event.ExpressUpdateEvent;
import com.zaltalio.expinquiry.data.event.UserLoginOutEvent;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.ExpState;
import com.zaltalio.expinquiry.utils.ClipboardUtils;
import com.zaltalio.expinquiry.utils.DisposableUtils;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.rxbus2.RxBus;

import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseExpPresenter implements BaseExpContract.BaseExpPresenterContract {

    protected Context mContext;
    protected ExpRepository repository;
    protected BaseExpContract.BaseExpViewContract view;

    /**
     * Handle of the page load in flight; it is set in onSubscribe and disposed by cancelLoad.
     */
    private Disposable loadDisposable;
    /**
     * Holds the bus subscriptions from start and subscribeLoginOut; detach only clears it, so the
     * same container can take later subscriptions.
     */
    protected CompositeDisposable compositeDisposable;

    // ids of expresses added to the view by update events; skipped when later pages are loaded
    List<Integer> pendingIds;

    protected boolean subscribed = false;
    /**
     * Decides where the next delivered page goes: while false it goes to showExpresses, once true
     * to loadMoreExpresses.
     */
    protected boolean initialLoaded = false;

    /**
     * Count of rows already fetched, used as the query offset; mapLoadedPage advances it by each
     * page's size, and subscribe resets it to 0 before a fresh load.
     */
    int offset = 0;
    /**
     * True from onSubscribe until onComplete, onError or cancelLoad; it is used to drop load
     * requests that overlap a running one.
     */
    private boolean loading = false;

    public BaseExpPresenter(Context mContext, ExpRepository repository, BaseExpContract.BaseExpViewContract view) {
        this.mContext = mContext;
        this.repository = repository;
        this.view = view;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void start() {
        // Only the event listeners are registered here; loading data waits for subscribe.
        addSubscriptions();
    }

    private void addSubscriptions() {
        Disposable disposableRemarkChanged = subscribeRemarkChanged();
        Disposable disposableUpdated = subscribeUpdated();
        Disposable disposableDeleted = subscribeDeleted();

        // Added to compositeDisposable so that detach disposes all three together.
        compositeDisposable.add(disposableRemarkChanged);
        compositeDisposable.add(disposableUpdated);
        compositeDisposable.add(disposableDeleted);
    }

    @Override
    public void subscribe() {
        // The login-out subscription is added only once until detach clears it, because refresh
        // calls subscribe again and would otherwise register it a second time.
        if (!subscribed) {
            subscribed = true;
            subscribeLoginOut();
        }
        if (!initialLoaded) {
            // A running load will set initialLoaded itself when its page arrives, so nothing new
            // is started.
            if (loading) {
                Logger.d("正在获取数据中...请等待这次subscribe完成");
            } else {
                // A fresh load starts at row 0 and drops pendingIds, so the rebuilt list is not
                // filtered against ids inserted into the old one.
                offset = 0;
                pendingIds = null;
                loadExpresses();
            }
        }
    }

    private void subscribeLoginOut() {
        // Subscribing with an Observer returns nothing, so the disposable is added to
        // compositeDisposable in onSubscribe.
        RxBus.getDefault().ofType(UserLoginOutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserLoginOutEvent>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserLoginOutEvent userLoginOutEvent) {
                        handleLoginOut(userLoginOutEvent);
                    }

                    public void handleLoginOut(UserLoginOutEvent event) {
                        // A login-out reloads this list from row 0 through refresh.
                        refresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "%s 监听LoginOutEvent事件出错", getExpState());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelLoad() {
        // Once disposed, the observer gets no onComplete or onError, so loading is cleared here
        // instead.
        DisposableUtils.disposeIfActive(loadDisposable);
        loading = false;
    }

    @Override
    public void unsubscribe() {
        detach();
    }

    @Override
    public void detachView() {
        detach();
    }

    @Override
    public void detach() {
        cancelLoad();
        OptionalValue.ofNullable(compositeDisposable).filter(c -> !c.isDisposed()).ifPresent(c -> c.clear());
        // The login-out subscription went with it, so the next subscribe registers it again.
        subscribed = false;
    }

    /**
     * Selects which list the repository returns; its toString labels posted events and is compared
     * with event sources to skip this presenter's own events.
     */
    public abstract ExpState getExpState();

    @Override
    public void refresh() {
        // Clearing the flag makes subscribe start a load from offset 0, unless a load is already
        // running.
        initialLoaded = false;
        subscribe();
    }

    @Override
    public void loadMore() {
        // Continues from the current offset; the loading guard drops the call while a page is
        // being fetched.
        loadExpresses();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void deleteExpress(int position) {
        // The UID and id are read before the async delete, because position may point at a
        // different row once the list changes.
        String expUID = view.getExpresses().get(position).getExpStatus().getExpUID();
        int id = view.getExpresses().get(position).getId();
        // The repository delete runs inside the Completable so that subscribeOn moves it to the IO
        // scheduler.
        Completable.create(emitter -> {
            repository.deleteExpress(expUID);
            emitter.onComplete();
        })
                .doOnComplete(() -> {
                    // The id stops filtering later pages once its row is deleted; the return ends
                    // the lambda after the first match.
                    if (pendingIds != null && pendingIds.size() != 0) {
                        for (int i = 0; i < pendingIds.size(); i++) {
                            if (id == pendingIds.get(i)) {
                                pendingIds.remove(i);
                                return;
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The row leaves the view only after the repository delete succeeds; the
                    // event's source is this state, so this presenter's delete listener skips it
                    // while other lists remove their row.
                    view.removeExpress(position);
                    view.showDeleteSuccess(expUID);
                    RxBus.getDefault().post(new ExpressDeletedEvent(getExpState().toString(), expUID));
                }, e -> {
                    view.showError(e.getMessage());
                });
    }

    @Override
    public void copyExpressNumber(int position) {
        ClipboardUtils.copyText(mContext, view.getExpresses().get(position).getExpStatus().getExpNumber());
        view.showMessage("单号已复制");
    }

    @Override
    public void copyAndDelete(int position) {
        // The copy runs first and synchronously, while position still points at the row that
        // deleteExpress then reads.
        copyExpressNumber(position);
        deleteExpress(position);
    }

    @Override
    public void saveExpress(Express express) {
        // Runs on the calling thread; no scheduler is applied here.
        repository.saveExpress(express);
    }

    private void loadExpresses() {

        // A call made while a page is in flight starts nothing and only hides the loading
        // indicator.
        if (loading) {
            Logger.d("正在获取数据中...请等待上次加载完成");
            view.showLoading(false);
            return;
        }

        // One-element arrays let the map step set flags that the observer reads later. firstPage
        // is known before subscribing, because onSubscribe reads it before the map step runs.
        final boolean[] hasMore = {false};
        final boolean[] firstPage = {offset == 0};

                // Asks for ten rows starting at offset; results are delivered to the observer on
                // the main thread.
                repository.getExpresses(getExpState(), offset, 10)
                        .map(expresses -> mapLoadedPage(hasMore, firstPage, expresses))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<Express>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // onSubscribe runs during the subscribe call on the calling
                                // thread, so loading is already true when loadExpresses returns.
                                loading = true;
                                // The indicator is shown only for a first page; appended pages
                                // show none.
                                if (firstPage[0] && view.isActive()) {
                                    view.showLoading(true);
                                }
                                loadDisposable = d;
                            }

                            @Override
                            public void onNext(List<Express> expresses) {
                                onExpressesLoaded(expresses);
                            }

                            public void onExpressesLoaded(List<Express> expresses) {
                                // While the view is inactive nothing is shown and initialLoaded
                                // stays false, so the next subscribe reloads from row 0.
                                if (view.isActive()) {
                                    if (!initialLoaded) {
                                        initialLoaded = true;
                                        view.showExpresses(expresses, hasMore[0]);
                                    } else {
                                        view.loadMoreExpresses(expresses, hasMore[0]);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // loading is cleared before the view check, so a later loadMore or
                                // subscribe can retry even if the view has gone.
                                loading = false;
                                if (view.isActive()) {
                                    view.showLoading(false);
                                    view.showError(e.getMessage());
                                }
                                Logger.e(e, "获取数据失败");
                            }

                            @Override
                            public void onComplete() {
                                loading = false;
                                if (view.isActive()) {
                                    view.showLoading(false);
                                }
                            }
                        });

    }

    /**
     * Body of the page mapping step in loadExpresses; also reached through ExpressListMapper.
     */
    List<Express> mapLoadedPage(boolean[] hasMore, boolean[] firstPage, List<Express> expresses) {
        // a full page means there may be more to load
        hasMore[0] = expresses.size() == 10;
        // Set on the worker thread before offset moves on; for the first page offset 0 gives true.
        firstPage[0] = offset == 0;
        // offset counts fetched rows, not shown rows: a page of 10 with 2 pending ids filtered out
        // still advances offset by 10, so the next query starts after all 10.
        offset += expresses.size();
        // Rows already inserted by update events are dropped so that they are not shown twice;
        // with pendingIds null or empty the page passes through unchanged.
        if (pendingIds != null && pendingIds.size() > 0) {
            List<Express> filtered = new ArrayList<>();
            for (Express express : expresses) {
                boolean pending = false;
                for (Integer id : pendingIds) {
                    if (express.getId() == id) {
                        pending = true;
                        break;
                    }
                }
                if (!pending) {
                    filtered.add(express);
                }
            }
            expresses = filtered;
        }
        return expresses;
    }

    /**
     * Removes this list's row for an express deleted in another list; the removal happens on the
     * main thread.
     */
    private Disposable subscribeDeleted() {
        return RxBus.getDefault().ofType(ExpressDeletedEvent.class)
                .filter(event -> !event.getSource().equals(getExpState().toString()))
                .filter(event -> view.getExpresses() != null && view.getExpresses().size() > 0)
                .map(event -> {
                    for (int i = 0; i < view.getExpresses().size(); i++) {
                        if (view.getExpresses().get(i).getExpStatus().getExpUID().equals(event.getExpUID())) {
                            Logger.d("%s 找到要删除的View位置：%d", getExpState(), i);
                            return i;
                        }
                    }
                    Logger.d("%s 无需删除该View下的Express", getExpState());
                    // -1 marks that no row matched and is filtered out next.
                    return -1;
                })
                .filter(position -> position > -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(position -> {
                    view.removeExpress(position);
                }, e -> {
                    view.showError(e.getMessage());
                }, () -> {
                });
    }

    /**
     * Applies an express update from another list by replacing, removing or inserting a row,
     * depending on this list's state.
     */
    private Disposable subscribeUpdated() {
        return RxBus.getDefault().ofType(ExpressUpdateEvent.class)
                .filter(event -> !event.getSource().equals(getExpState().toString()))
                .filter(event -> view.getExpresses() != null)
                .map(event -> {
                    for (int i = 0; i < view.getExpresses().size(); i++) {
                        if (view.getExpresses().get(i).getExpStatus().getExpUID().equals(event.getExpUID())) {
                            // Only an UNCHECKED list drops a row: for example, in the UNCHECKED
                            // list an update whose status isCheck is true gives keep false, and
                            // the pair carries null.
                            boolean keep = !(getExpState() == ExpState.UNCHECKED && event.getLatestExpress().getExpStatus().isCheck());
                            Logger.d("%s 找到需要 [%s] 的位置 %s", getExpState(), keep ? "更新" : "删除", i);
                            return new Pair<>(i, keep ? event.getLatestExpress() : null);
                        }
                    }
                    // -1 means the express is not in this list yet; the latest express is carried
                    // along so that it can be added.
                    return new Pair<Integer, Express>(-1, event.getLatestExpress());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (pair.first > -1) {
                        if (getExpState() != ExpState.ALL && pair.second == null) {
                            Logger.d("%s 通知View删除位置 %s", getExpState(), pair.first);
                            view.removeExpress(pair.first);
                        } else {
                            Logger.d("%s 通知View更新位置 %s", getExpState(), pair.first);
                            view.replaceExpress(pair.first, pair.second);
                        }
                    } else if (getExpState() == ExpState.ALL || getExpState() == (pair.second.getExpStatus().isCheck() ? ExpState.CHECKED : ExpState.UNCHECKED)) {
                        Logger.d("%s 通知View新增位置 %s", getExpState(), 0);
                        view.addExpress(pair.second);
                        if (pendingIds == null) {
                            // Read and changed on background threads too, by page loads and deletes.
                            pendingIds = new CopyOnWriteArrayList<>();
                        }
                        // The id is recorded so that mapLoadedPage skips the same row when a later
                        // page contains it.
                        pendingIds.add(pair.second.getId());
                    }
                });
    }

    /**
     * Copies a remark edited in another list onto the row here with the same UID.
     */
    private Disposable subscribeRemarkChanged() {
        return RxBus.getDefault().ofType(ExpressRemarkChangedEvent.class)
                .filter(event -> view.getExpresses() != null && view.getExpresses().size() > 0)
                .filter(event -> !event.getSource().equals(getExpState().toString()))
                .map(event -> {
                    for (int i = 0; i < view.getExpresses().size(); i++) {
                        if (view.getExpresses().get(i).getExpStatus().getExpUID().equals(event.getExpUID())) {
                            return new Pair<>(i, event.getNewRemark());
                        }
                    }
                    // -1 means no row has that UID; the subscriber ignores it.
                    return new Pair<Integer, String>(-1, event.getNewRemark());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // Besides needing a matching row, this listener also checks that the view is
                    // active before updating it.
                    if (pair.first > -1 && view.isActive()) {
                        view.updateRemark(pair.first, pair.second);
                    }
                });
    }
}
