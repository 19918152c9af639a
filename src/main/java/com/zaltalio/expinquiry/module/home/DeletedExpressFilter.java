package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.data.event.ExpressDeletedEvent;

import io.reactivex.functions.Predicate;

/**
 * Rx predicate that decides per ExpressDeletedEvent, through BaseExpPresenter.access$2200, whether
 * the event passes downstream.
 */
final class DeletedExpressFilter implements Predicate {
    private final BaseExpPresenter presenter;

    private DeletedExpressFilter(BaseExpPresenter baseExpPresenter) {
        this.presenter = baseExpPresenter;
    }

    public static Predicate create(BaseExpPresenter baseExpPresenter) {
        return new DeletedExpressFilter(baseExpPresenter);
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return BaseExpPresenter.access$2200(this.presenter, (ExpressDeletedEvent) obj);
    }
}
