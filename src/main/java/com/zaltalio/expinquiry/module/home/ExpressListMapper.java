/*
 * Adapts BaseExpPresenter.mapLoadedPage into an Rx Function. It keeps the presenter and two flag
 * arrays fixed at creation and forwards each emitted item with them.
 */
package com.zaltalio.expinquiry.module.home;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Rx mapping step that passes each emitted List, with the hasMore and firstPage flags, to
 * BaseExpPresenter.mapLoadedPage.
 */
final class ExpressListMapper implements Function {
    private final BaseExpPresenter presenter;
    /**
     * The arrays are shared by reference with whoever called create, so a flag written through
     * them by mapLoadedPage or by the caller is seen by both.
     */
    private final boolean[] hasMore;
    private final boolean[] firstPage;

    private ExpressListMapper(BaseExpPresenter baseExpPresenter, boolean[] hasMore, boolean[] firstPage) {
        this.presenter = baseExpPresenter;
        this.hasMore = hasMore;
        this.firstPage = firstPage;
    }

    public static Function create(BaseExpPresenter baseExpPresenter, boolean[] hasMore, boolean[] firstPage) {
        return new ExpressListMapper(baseExpPresenter, hasMore, firstPage);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Raw cast: an emitted item that is not a List throws ClassCastException.
        return this.presenter.mapLoadedPage(this.hasMore, this.firstPage, (List) obj);
    }
}
