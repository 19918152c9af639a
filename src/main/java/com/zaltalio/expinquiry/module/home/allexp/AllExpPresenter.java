/*
 * Presenter for the all-expresses list; the behaviour comes from BaseExpPresenter, and this class
 * fixes the state to ALL and links itself to its view.
 */
package com.zaltalio.expinquiry.module.home.allexp;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.ExpState;
import com.zaltalio.expinquiry.module.home.BaseExpPresenter;

class AllExpPresenter extends BaseExpPresenter implements
        AllExpContracts.AllExpPresenterContract{

    AllExpPresenter(Context context, ExpRepository repository, AllExpContracts.AllExpViewContract view){
        super(context, repository, view);
    }

    /**
     * AllExpPresenter_MembersInjector calls this right after construction, so the view receives
     * this presenter.
     */
    public void linkPresenterToView() {
        view.setPresenter(this);
    }

    @Override
    public ExpState getExpState() {
        return ExpState.ALL;
    }
}
