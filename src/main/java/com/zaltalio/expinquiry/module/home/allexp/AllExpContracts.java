package com.zaltalio.expinquiry.module.home.allexp;

import com.zaltalio.expinquiry.module.home.BaseExpContract;

/**
 * Marker interfaces for the all-expresses screen; all behaviour comes from the base contracts.
 */
interface AllExpContracts {
    /**
     * Empty on purpose, so the module and the presenter are typed to this screen only.
     */
    interface AllExpViewContract extends BaseExpContract.BaseExpViewContract{

    }

    interface AllExpPresenterContract extends BaseExpContract.BaseExpPresenterContract{

    }
}
