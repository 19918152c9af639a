/*
 * Fragment for the signed screen that gets its presenter by building a new component from the
 * application's AppComponent and a module holding this fragment.
 */
package com.zaltalio.expinquiry.module.home.signed;

import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.module.home.BaseExpFragment;

public class SignedExpFragment extends BaseExpFragment implements
        SignedExpContracts.SignedExpViewContract{

    SignedExpPresenter presenter;

    public static SignedExpFragment newInstance(){
        return new SignedExpFragment();
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        // Runs after the base hook; because the module holds this fragment, the presenter built
        // here has this instance as its view.
        DaggerSignedExpComponent.builder()
                .appComponent(App.from(getContext()).getComponent())
                .fragmentModule(new SignedExpModule(getContext(), this))
                .build().injectMembers(this);
    }
}
