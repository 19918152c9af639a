package com.zaltalio.expinquiry.module.home.signed;

/**
 * Injects the dependencies of a {@link SignedExpFragment}.
 */

interface SignedExpInjector {
    /**
     * Assigns the fragment's presenter field; a null fragment throws.
     */
    void injectMembers(SignedExpFragment fragment);
}
