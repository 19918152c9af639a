package com.zaltalio.expinquiry.module.home;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Rx mapping step that passes each emitted List, with two boolean arrays, to
 * BaseExpPresenter.mapLoadedPage.
 */
final class ExpressListMapper implements Function {
    private final BaseExpPresenter presenter;
    /**
     * The arrays are held by reference, so flags written during one call are seen by later calls.
     */
    private final boolean[] firstFlag;
    private final boolean[] secondFlag;

    private ExpressListMapper(BaseExpPresenter baseExpPresenter, boolean[] zArr, boolean[] zArr2) {
        this.presenter = baseExpPresenter;
        this.firstFlag = zArr;
        this.secondFlag = zArr2;
    }

    public static Function create(BaseExpPresenter baseExpPresenter, boolean[] zArr, boolean[] zArr2) {
        return new ExpressListMapper(baseExpPresenter, zArr, zArr2);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.presenter.mapLoadedPage(this.firstFlag, this.secondFlag, (List) obj);
    }
}
