/*
 * Pairs the view and presenter contracts of the signed screen; neither adds anything to the shared
 * base contracts.
 */
package com.zaltalio.expinquiry.module.home.signed;

import com.zaltalio.expinquiry.module.home.BaseExpContract;

interface SignedExpContracts {
    interface SignedExpViewContract extends BaseExpContract.BaseExpViewContract{

    }

    interface SignedExpPresenterContract extends BaseExpContract.BaseExpPresenterContract{

    }
}
