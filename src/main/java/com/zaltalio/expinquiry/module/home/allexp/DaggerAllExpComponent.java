/*
 * Wires the all-expresses fragment's dependencies by hand. The builder collects the fragment's
 * module and the app component, and the constructor runs initialize once to chain the providers
 * and injectors. injectMembers then gives the fragment a presenter built from the module's
 * context, the app component's repository and the module's view. Injection is only possible on a
 * component returned by build, because the providers exist only after initialize has run.
 */
package com.zaltalio.expinquiry.module.home.allexp;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.module.home.ModuleContextFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Hand-wired component for the all-expresses fragment; nothing is scoped, so every presenter request
 * builds a new presenter and runs its member injection.
 */
public final class DaggerAllExpComponent implements AllExpInjector{
    private Provider<Context> contextProvider;
    private Provider<ExpRepository> expRepositoryProvider;
    private Provider<AllExpContracts.AllExpViewContract> viewProvider;
    private Provider<AllExpPresenter> presenterProvider;
    private MembersInjector<AllExpFragment> fragmentMembersInjector;
    private MembersInjector<AllExpPresenter> presenterMembersInjector;

    private DaggerAllExpComponent(AllExpComponentBuilder builder){
        assert builder != null;
        initialize(builder);
    }

    public static AllExpComponentBuilder builder(){
        return new AllExpComponentBuilder();
    }

    /**
     * The presenter factory captures the presenter members injector and the three providers, and
     * the fragment injector captures that factory, so each must be assigned before the line that
     * passes it on.
     */
    private void initialize(AllExpComponentBuilder builder){
        presenterMembersInjector = AllExpPresenter_MembersInjector.create();
        contextProvider = ModuleContextFactory.create(builder.fragmentModule);
        // Asks the app component for the repository on each get instead of holding one here.
        expRepositoryProvider = new ExpRepositoryProvider(builder.appComponent);
        viewProvider = AllExpModule_ProvideViewFactory.create(builder.fragmentModule);
        presenterProvider = AllExpPresenter_Factory.create(presenterMembersInjector, contextProvider,
                expRepositoryProvider, viewProvider);
        fragmentMembersInjector = AllExpFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(AllExpFragment fragment) {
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
            // checkNotNull turns a null repository into a NullPointerException with this message,
            // raised when a presenter is built rather than when the component is built.
            return checkNotNull(appComponent.getExpRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class AllExpComponentBuilder{
        private AllExpModule fragmentModule;
        private AppComponent appComponent;

        private AllExpComponentBuilder(){

        }

        public AllExpComponentBuilder fragmentModule(AllExpModule fragmentModule){
            // A null module is refused here with a NullPointerException, so build only sees null
            // when this setter was never called.
            this.fragmentModule = checkNotNull(fragmentModule);
            return this;
        }

        public AllExpComponentBuilder appComponent(AppComponent appComponent){
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        /**
         * Both setters must have been called first; a missing one fails with IllegalStateException
         * naming that type, and the module is checked before the app component.
         */
        public AllExpInjector build(){
            if (fragmentModule == null){
                throw new IllegalStateException(AllExpModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null){
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAllExpComponent(this);
        }
    }
}
