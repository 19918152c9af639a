package com.zaltalio.expinquiry.module.home.bookmark;

import com.zaltalio.expinquiry.module.home.BaseExpContract;

/**
 * Marker interfaces for the bookmark screen; all behaviour comes from the base contracts.
 */
interface BookmarkExpContracts {
    /**
     * Empty on purpose, so the module and the presenter are typed to the bookmark screen only.
     */
    interface BookmarkExpViewContract extends BaseExpContract.BaseExpViewContract{

    }

    interface BookmarkExpPresenterContract extends BaseExpContract.BaseExpPresenterContract{

    }
}
