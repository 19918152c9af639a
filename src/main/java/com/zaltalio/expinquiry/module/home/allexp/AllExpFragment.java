package com.zaltalio.expinquiry.module.home.allexp;

import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.module.home.BaseExpFragment;

/**
 * Fragment that lists entries in every state; its presenter field is filled by injection in
 * beforeCreateView.
 */
public class AllExpFragment extends BaseExpFragment implements
        AllExpContracts.AllExpViewContract{

    /**
     * Package-private so the members injector in this package can assign it. It stays null until
     * beforeCreateView has run.
     */
    AllExpPresenter presenter;

    /**
     * Takes no arguments because everything the fragment needs comes from injection.
     */
    public static AllExpFragment newInstance(){
        return new AllExpFragment();
    }

    @Override
    public void beforeCreateView() {
        // Runs after the base setup and builds a new component on every call, so each call assigns
        // a freshly constructed presenter.
        super.beforeCreateView();
        DaggerAllExpComponent.builder()
                .appComponent(App.from(getContext()).getComponent())
                .fragmentModule(new AllExpModule(getContext(), this))
                .build().injectMembers(this);
    }
}
