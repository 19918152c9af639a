/*
 * Fragment for the unsigned screen that builds its own component in beforeCreateView, from the
 * application's AppComponent and a module wrapping this fragment.
 */
package com.zaltalio.expinquiry.module.home.unsigned;

import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.module.home.BaseExpFragment;

public class UnsignedExpFragment extends BaseExpFragment implements
        UnsignedExpContracts.UnsignedExpViewContract {

    UnsignedExpPresenter presenter;

    public static UnsignedExpFragment newInstance(){
        return new UnsignedExpFragment();
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        // The base hook runs first. A new component is built on each call, and the module passes
        // this fragment on as the presenter's view.
        DaggerUnsignedExpComponent.builder()
                .appComponent(App.from(getContext()).getComponent())
                .fragmentModule(new UnsignedExpModule(getContext(), this))
                .build().injectMembers(this);
    }
}
