package com.zaltalio.expinquiry.module.home.allexp;

/**
 * Injects the dependencies of a {@link AllExpFragment}.
 */

interface AllExpInjector {
    /**
     * Assigns the fragment's presenter field; a null fragment throws.
     */
    void injectMembers(AllExpFragment fragment);
}
