package com.zaltalio.expinquiry.module.home.unsigned;

/**
 * Injects the dependencies of an {@link UnsignedExpFragment}.
 */

interface UnsignedExpInjector {
    /**
     * Assigns the fragment's presenter field; a null fragment throws.
     */
    void injectMembers(UnsignedExpFragment fragment);
}
