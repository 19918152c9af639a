/*
 * Keeps the context, handed to the base module, and the fragment, returned as the unsigned view
 * contract.
 */
package com.zaltalio.expinquiry.module.home.unsigned;

import android.content.Context;

import com.zaltalio.expinquiry.module.home.BaseViewModule;

class UnsignedExpModule extends BaseViewModule{

    private UnsignedExpFragment fragment;

    UnsignedExpModule(Context context, UnsignedExpFragment fragment){
        super(context);
        this.fragment = fragment;
    }

    public UnsignedExpContracts.UnsignedExpViewContract getView() {
        return fragment;
    }
}
