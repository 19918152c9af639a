/*
 * Dagger module that owns the home pager's fragments and builds its titles and adapter. A fragment
 * passed to the constructor is kept as given. A null one is created on first request and then
 * stored, so every later request returns the same object. The adapter combines these fragments
 * with the titles in a fixed order.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.module.home.allexp.AllExpFragment;
import com.zaltalio.expinquiry.module.home.signed.SignedExpFragment;
import com.zaltalio.expinquiry.module.home.unsigned.UnsignedExpFragment;

import dagger.Module;
import dagger.Provides;

@Module
class MainFragmentModule {
    /**
     * Used only to construct each adapter; the module never reassigns it.
     */
    private FragmentManager fragmentManager;
    private UnsignedExpFragment unsignedExpFragment;
    private SignedExpFragment signedExpFragment;
    private AllExpFragment allExpFragment;

    public MainFragmentModule(FragmentManager fragmentManager,
                       UnsignedExpFragment unsignedExpFragment,
                       SignedExpFragment signedExpFragment,
                       AllExpFragment allExpFragment) {
        this.fragmentManager = fragmentManager;
        this.unsignedExpFragment = unsignedExpFragment;
        this.signedExpFragment = signedExpFragment;
        this.allExpFragment = allExpFragment;
    }

    @Provides
    AllExpFragment provideAllExpFragment() {
        // The first call that finds a null field creates the fragment and stores it; later calls
        // return that stored object.
        if (allExpFragment == null) {
            allExpFragment = AllExpFragment.newInstance();
        }
        return allExpFragment;
    }

    @Provides
    SignedExpFragment provideSignedExpFragment() {
        if (signedExpFragment == null) {
            signedExpFragment = SignedExpFragment.newInstance();
        }
        return signedExpFragment;
    }

    @Provides
    UnsignedExpFragment provideUnsignedExpFragment() {
        if (unsignedExpFragment == null) {
            unsignedExpFragment = UnsignedExpFragment.newInstance();
        }
        return unsignedExpFragment;
    }

    @Provides
    CharSequence[] provideTitles(Context context) {
        // Index order here must match the fragment array in providePagerAdapter: 0 unsigned, 1
        // signed, 2 all.
        return new String[]{
                context.getString(R.string.fragment_unsigned),
                context.getString(R.string.fragment_signed),
                context.getString(R.string.fragment_all_exp),
        };
    }

    @Provides
    HomePagerAdapter providePagerAdapter(UnsignedExpFragment unsignedFragment,
                                         SignedExpFragment signedFragment,
                                         AllExpFragment allExpFragment,
                                         CharSequence[] titles) {
        // Builds a new adapter on each call; three fragments against three titles keep the
        // HomePagerAdapter length check satisfied.
        return new HomePagerAdapter(
                fragmentManager,
                titles,
                new Fragment[]{
                        unsignedFragment,
                        signedFragment,
                        allExpFragment,
                }
        );
    }

}
