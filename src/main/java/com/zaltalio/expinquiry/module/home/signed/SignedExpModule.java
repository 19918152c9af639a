/*
 * Holds the context, which goes to the base module, and the fragment, which is exposed as the
 * signed view contract for the presenter.
 */
package com.zaltalio.expinquiry.module.home.signed;

import android.content.Context;

import com.zaltalio.expinquiry.module.home.BaseViewModule;

class SignedExpModule extends BaseViewModule{

    private SignedExpFragment fragment;

    SignedExpModule(Context context, SignedExpFragment fragment){
        super(context);
        this.fragment = fragment;
    }

    SignedExpContracts.SignedExpViewContract getView() {
        return fragment;
    }
}
