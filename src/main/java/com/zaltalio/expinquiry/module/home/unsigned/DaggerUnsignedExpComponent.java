/*
 * Wires the unsigned screen's dependencies. A builder takes an UnsignedExpModule and an
 * AppComponent. initialize then chains context, repository and view providers into an
 * UnsignedExpPresenter factory, which feeds the fragment injector. Because the presenter provider
 * is not cached, each injectMembers call yields a new presenter bound to the module's fragment,
 * and build() throws unless both inputs were supplied.
 */
package com.zaltalio.expinquiry.module.home.unsigned;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.module.home.ModuleContextFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerUnsignedExpComponent implements UnsignedExpInjector{
    private Provider<Context> contextProvider;
    private Provider<UnsignedExpContracts.UnsignedExpViewContract> viewProvider;
    private Provider<ExpRepository> expRepositoryProvider;
    private MembersInjector<UnsignedExpPresenter> presenterMembersInjector;
    private Provider<UnsignedExpPresenter> presenterProvider;
    private MembersInjector<UnsignedExpFragment> fragmentMembersInjector;

    /**
     * Private, so instances come only from UnsignedExpComponentBuilder.build(), after its null
     * checks; the assert is active only when assertions are enabled.
     */
    private DaggerUnsignedExpComponent(UnsignedExpComponentBuilder builder){
        assert builder != null;
        initialize(builder);
    }

    public static UnsignedExpComponentBuilder builder(){
        return new UnsignedExpComponentBuilder();
    }

    /**
     * Each dependency is created before the object that captures it: the presenter injector and
     * the three providers first, then the presenter factory, then the fragment injector.
     */
    private void initialize(UnsignedExpComponentBuilder builder){
        presenterMembersInjector = UnsignedExpPresenter_MembersInjector.create();
        contextProvider = ModuleContextFactory.create(builder.fragmentModule);
        expRepositoryProvider = new ExpRepositoryProvider(builder.appComponent);
        viewProvider = UnsignedExpModule_ProvideViewFactory.create(builder.fragmentModule);
        presenterProvider = UnsignedExpPresenter_Factory.create(presenterMembersInjector, contextProvider,
                expRepositoryProvider, viewProvider);
        fragmentMembersInjector = UnsignedExpFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(UnsignedExpFragment fragment) {
        // Each call asks the presenter provider for a fresh UnsignedExpPresenter and assigns it to
        // the fragment.
        fragmentMembersInjector.injectMembers(fragment);
    }

    // Supplies the repository exposed by the app component.
    private static class ExpRepositoryProvider implements Provider<ExpRepository>{
        private final AppComponent appComponent;

        ExpRepositoryProvider(AppComponent appComponent){
            this.appComponent = appComponent;
        }

        @Override
        public ExpRepository get() {
            // Queries the app component on every get(); a null repository becomes a
            // NullPointerException with this message.
            return checkNotNull(appComponent.getExpRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class UnsignedExpComponentBuilder{
        private UnsignedExpModule fragmentModule;
        private AppComponent appComponent;

        private UnsignedExpComponentBuilder(){

        }

        public UnsignedExpComponentBuilder fragmentModule(UnsignedExpModule fragmentModule){
            this.fragmentModule = checkNotNull(fragmentModule);
            return this;
        }

        public UnsignedExpComponentBuilder appComponent(AppComponent appComponent){
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        /**
         * Fails fast with IllegalStateException naming whichever input is unset, checking the
         * module first; the setters have already rejected explicit nulls.
         */
        public UnsignedExpInjector build(){
            if (fragmentModule == null){
                throw new IllegalStateException(UnsignedExpModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null){
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUnsignedExpComponent(this);
        }
    }
}
