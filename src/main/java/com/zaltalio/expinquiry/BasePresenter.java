/*
 * Presenter lifecycle contract: subscribe, unsubscribe and detach from its view.
 */
package com.zaltalio.expinquiry;

public interface BasePresenter<V extends BaseView> {
    void subscribe();

    void unsubscribe();

    void detachView();
}
