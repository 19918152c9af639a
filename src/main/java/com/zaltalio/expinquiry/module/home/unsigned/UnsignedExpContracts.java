/*
 * Pairs the unsigned screen's view and presenter contracts; both only extend the shared base
 * contracts.
 */
package com.zaltalio.expinquiry.module.home.unsigned;

import com.zaltalio.expinquiry.module.home.BaseExpContract;

interface UnsignedExpContracts {
    interface UnsignedExpViewContract extends BaseExpContract.BaseExpViewContract{

    }

    interface UnsignedExpPresenterContract extends BaseExpContract.BaseExpPresenterContract{

    }
}
