package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.data.event.ExpressDeletedEvent;

import io.reactivex.functions.Predicate;

/**
 * Same shape as DeletedExpressFilter, but it tests through BaseExpPresenter.access$2300, so the
 * two streams can apply different rules.
 */
final class DeletedExpressFilterAlt implements Predicate {
    private final BaseExpPresenter presenter;

    private DeletedExpressFilterAlt(BaseExpPresenter baseExpPresenter) {
        this.presenter = baseExpPresenter;
    }

    public static Predicate create(BaseExpPresenter baseExpPresenter) {
        return new DeletedExpressFilterAlt(baseExpPresenter);
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return BaseExpPresenter.access$2300(this.presenter, (ExpressDeletedEvent) obj);
    }
}
