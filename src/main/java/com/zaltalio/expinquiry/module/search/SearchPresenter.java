/*
 * Runs paged express searches for the search view. search starts a query at offset zero, and
 * loadMore fetches the next page of the same query. Both go through performSearch, which asks the
 * repository for ten rows off the main thread and reports back on the main thread. The loading
 * flag lets one request run at a time, and the offset advances by each page's size. Subscriptions
 * collect in a CompositeDisposable that subscribe creates, unsubscribe clears and detachView
 * drops, so subscribe must run before a search starts.
 */
package com.zaltalio.expinquiry.module.search;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.utils.OptionalValue;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchPresenter implements SearchContract.Presenter {
    /**
     * Count of rows already fetched for the current query; the next page is requested from here.
     */
    private int offset = 0;
    /**
     * True from subscription until the request ends or is cleared; while it is set, search and
     * loadMore are ignored.
     */
    private boolean loading = false;
    private boolean bookmarkSearch = false;

    private ExpRepository repository;
    private SearchContract.View view;
    private CompositeDisposable disposables;

    private String queryString;

    public SearchPresenter(ExpRepository repository, SearchContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
    }

    @Override
    public void unsubscribe() {
        // clear, unlike dispose, keeps the container usable, so a later search can add to it
        // again.
        OptionalValue.ofNullable(disposables)
                .filter(d -> !d.isDisposed())
                .ifPresent(d -> d.clear());
        // A disposed search calls neither onError nor onComplete, so the guard is released here.
        loading = false;
    }

    @Override
    public void detachView() {
        unsubscribe();
        // Dropping the container makes the next subscribe build a fresh one.
        disposables = null;
    }

    public void setBookmarkSearch(boolean bookmarkSearch) {
        this.bookmarkSearch = bookmarkSearch;
        this.offset = 0;
    }

    /**
     * 通过queryString搜索快递
     *
     * @param queryString 搜索关键词
     */
    public void search(String queryString) {
        if (loading) {
            Logger.d("正在获取数据中...请等待这次Search完成");
        } else {
            this.queryString = queryString;
            // A new query always starts from the first row, even if the previous query was paged.
            offset = 0;
            performSearch();
        }
    }

    public void loadMore() {
        if (loading) {
            Logger.d("正在获取数据中...请等待这次onLoadMore完成");
        } else {
            // Keeps the current query and offset. Before any search the query is null, so
            // performSearch returns at once.
            performSearch();
        }
    }

    private void performSearch() {
        //校验keyword正确性
        if (TextUtils.isEmpty(queryString)) {
            Logger.d("搜索关键词为空，取消搜索");
            return;
        }

        Observable<List<Express>> observable;
        if (bookmarkSearch) {
            observable = repository.searchBookmarkExpresses(queryString, offset, 10);
        } else {
            observable = repository.searchExpresses(queryString, offset, 10);

        }

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Express>>() {
                    private boolean firstPage = false;

                    @Override
                    public void onSubscribe(Disposable s) {
                        // Decided at subscription, before this request moves offset, so a request
                        // made at offset 0 replaces the list and later requests append.
                        firstPage = offset == 0;
                        loading = true;
                        disposables.add(s);
                    }

                    @Override
                    public void onNext(List<Express> expresses) {
                        handleResults(expresses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and release the loading guard; the view is not told.
                        loading = false;
                        Logger.e(e, "搜索快递失败");
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                    }

                    void handleResults(List<Express> expresses) {
                        if (view.isActive()) {
                            // Offset moves only while the view is active; results for a view that
                            // is gone are dropped without moving it.
                            offset += expresses.size();

                            //返回结果数量为默认page size，则认为 可能还有更多
                            boolean isCanLoadMore = expresses.size() == 10;

                            if (firstPage) {
                                view.showSearchResults(expresses, isCanLoadMore);
                            } else {
                                view.loadMoreExpresses(expresses, isCanLoadMore);
                            }
                        }
                    }
                });
    }
}
