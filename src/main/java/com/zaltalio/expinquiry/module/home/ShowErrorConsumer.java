package com.zaltalio.expinquiry.module.home;

import io.reactivex.functions.Consumer;

/**
 * Rx error callback that shows each Throwable's message on the presenter's view. Any other type
 * fails the cast.
 */
final class ShowErrorConsumer implements Consumer {
    private final BaseExpPresenter presenter;

    private ShowErrorConsumer(BaseExpPresenter baseExpPresenter) {
        this.presenter = baseExpPresenter;
    }

    public static Consumer create(BaseExpPresenter baseExpPresenter) {
        return new ShowErrorConsumer(baseExpPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // presenter.view is read on each error. A Throwable with no message passes null to
        // showError.
        this.presenter.view.showError(((Throwable) obj).getMessage());
    }
}
