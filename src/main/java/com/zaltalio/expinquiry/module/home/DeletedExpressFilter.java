/*
 * Rx predicate used with BaseExpPresenter that compares a deletion event's source string against
 * the text of the presenter's current expState.
 */
package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.data.event.ExpressDeletedEvent;

import io.reactivex.functions.Predicate;

/**
 * Rx predicate that passes an ExpressDeletedEvent downstream only when another list sent it.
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
        // Returns false when the source equals the presenter's state text, which drops events this
        // presenter posted itself; an item that is not an ExpressDeletedEvent throws
        // ClassCastException.
        return !((ExpressDeletedEvent) obj).getSource().equals(this.presenter.getExpState().toString());
    }
}
