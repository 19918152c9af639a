/*
 * Dagger component that fills MainFragment's three tab fragments and its HomePagerAdapter. Every
 * provider reads from the one MainFragmentModule except the Context, which comes from AppComponent
 * and feeds the tab-title factory. The adapter factory combines the three fragment providers with
 * the titles. None of the providers are wrapped in DoubleCheck, so whether the injected fragments
 * and those in the adapter are the same objects depends on what the module returns.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.module.home.allexp.AllExpFragment;
import com.zaltalio.expinquiry.module.home.signed.SignedExpFragment;
import com.zaltalio.expinquiry.module.home.unsigned.UnsignedExpFragment;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds MainFragment's three tab fragments and pager adapter from MainFragmentModule, with tab titles
 * made from the app component's Context.
 */
public final class DaggerMainFragmentComponent implements MainFragmentComponent {
    private Provider<UnsignedExpFragment> unsignedFragmentProvider;
    private Provider<SignedExpFragment> signedFragmentProvider;
    private Provider<AllExpFragment> allFragmentProvider;
    private Provider<CharSequence[]> tabTitlesProvider;
    private Provider<HomePagerAdapter> adapterProvider;
    private MembersInjector<MainFragment> injector;
    private Provider<Context> appContextProvider;

    private DaggerMainFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the fragment providers and the title provider must exist before the adapter
     * factory takes them, and the adapter provider must exist before the members injector.
     */
    private void initialize(final Builder builder) {
        this.unsignedFragmentProvider = HomeModuleUnsignedFragmentFactory.create(builder.fragmentModule);
        this.signedFragmentProvider = HomeModuleSignedFragmentFactory.create(builder.fragmentModule);
        this.allFragmentProvider = HomeModuleAllExpFragmentFactory.create(builder.fragmentModule);
        // Tab titles are resolved against the Context AppComponent supplies, not against the
        // fragment.
        this.appContextProvider = new ContextProvider(builder.appComponent);
        this.tabTitlesProvider = HomeModuleTitlesFactory.create(builder.fragmentModule, appContextProvider);
        this.adapterProvider = HomeModulePagerAdapterFactory.create(builder.fragmentModule, unsignedFragmentProvider, signedFragmentProvider, allFragmentProvider, tabTitlesProvider);
        this.injector = MainFragmentMembersInjector.create(unsignedFragmentProvider, signedFragmentProvider, allFragmentProvider, adapterProvider);
    }

    @Override
    public void inject(MainFragment mainFragment) {
        this.injector.injectMembers(mainFragment);
    }

    /**
     * Calls AppComponent.getContext on each get and throws a NullPointerException with the message
     * if it returns null.
     */
    private static class ContextProvider implements Provider<Context> {

        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    appComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both the module and AppComponent are required. The setters reject null, and build rejects
     * either one left unset with an IllegalStateException.
     */
    public static final class Builder {
        private MainFragmentModule fragmentModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public MainFragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(MainFragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainFragmentComponent(this);
        }

        public Builder setFragmentModule(MainFragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
