/*
 * Dagger module that keeps the Context for the base module and offers the fragment as its view
 * contract; AllExpModule_ProvideViewFactory calls getView.
 */
package com.zaltalio.expinquiry.module.home.allexp;

import android.content.Context;

import com.zaltalio.expinquiry.module.home.BaseViewModule;

class AllExpModule extends BaseViewModule{

    private AllExpFragment fragment;

    AllExpModule(Context context, AllExpFragment fragment){
        super(context);
        this.fragment = fragment;
    }

    AllExpContracts.AllExpViewContract getView() {
        return fragment;
    }
}
