package com.zaltalio.expinquiry.module.home;

import io.reactivex.functions.Consumer;

/**
 * Rx error callback that hands each Throwable to BaseExpPresenter.access$2000. Any other type
 * fails the cast.
 */
final class ErrorConsumer2 implements Consumer {
    private final BaseExpPresenter presenter;

    private ErrorConsumer2(BaseExpPresenter baseExpPresenter) {
        this.presenter = baseExpPresenter;
    }

    public static Consumer create(BaseExpPresenter baseExpPresenter) {
        return new ErrorConsumer2(baseExpPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        BaseExpPresenter.access$2000(this.presenter, (Throwable) obj);
    }
}
