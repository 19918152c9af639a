/*
 * Wires the settings screen's dependencies. The builder collects a SettingModule and an
 * AppComponent, initialize chains factories for the module's view and context into a presenter
 * factory, and inject hands a presenter to a SettingPreferenceActivity. No presenter is created
 * until inject runs, and the providers cache nothing, so each inject call builds a fresh
 * SettingPresenter that registers itself with the module's view.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * 设置页面的依赖注入
 */
public final class DaggerSettingComponent implements SettingInjector {

    private Provider<Context> contextProvider;

    private MembersInjector<SettingPresenter> settingPresenterMembersInjector;

    private Provider<SettingContract.SettingViewContract> viewProvider;

    private Provider<SettingPresenter> settingPresenterProvider;

    private MembersInjector<SettingPreferenceActivity> settingPreferenceActivityMembersInjector;

    private DaggerSettingComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters: the presenter factory takes the members-injector, view and context
     * providers, so those must exist first, and the activity injector wraps the presenter factory
     * last.
     */
    private void initialize(Builder builder) {
        this.settingPresenterMembersInjector = SettingPresenterMembersInjector.create();
        this.viewProvider = ViewProvider.create(builder.module);
        this.contextProvider = ContextProvider.create(builder.module);
        this.settingPresenterProvider = PresenterProvider.create(
                settingPresenterMembersInjector, viewProvider, contextProvider);
        this.settingPreferenceActivityMembersInjector = SettingActivityMembersInjector.create(settingPresenterProvider);
    }

    @Override
    public void inject(SettingPreferenceActivity activity) {
        // Objects are created only at this call, so a missing view or context in the module
        // surfaces here as NullPointerException.
        settingPreferenceActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {

        private SettingModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder settingModule(SettingModule module) {
            // A null module is rejected immediately instead of waiting for build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both setters must be called first; if either is missing, this throws
         * IllegalStateException naming the absent type.
         */
        public SettingInjector build() {
            if (module == null) {
                throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSettingComponent(this);
        }

    }

}
