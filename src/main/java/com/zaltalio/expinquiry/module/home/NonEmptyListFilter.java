package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.data.event.ExpressDeletedEvent;

import io.reactivex.functions.Predicate;

/**
 * Same shape as DeletedExpressFilter, but it passes an event only while the view has rows.
 */
final class NonEmptyListFilter implements Predicate {
    private final BaseExpPresenter presenter;

    private NonEmptyListFilter(BaseExpPresenter baseExpPresenter) {
        this.presenter = baseExpPresenter;
    }

    public static Predicate create(BaseExpPresenter baseExpPresenter) {
        return new NonEmptyListFilter(baseExpPresenter);
    }

    @Override
    public boolean test(Object obj) throws Exception {
        // The event itself is not looked at. The view's list is read on each call, and a null list
        // counts as empty.
        return this.presenter.view.getExpresses() != null && this.presenter.view.getExpresses().size() > 0;
    }
}
