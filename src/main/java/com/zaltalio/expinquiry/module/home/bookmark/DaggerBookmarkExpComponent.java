/*
 * Wires the bookmark fragment's dependencies. The builder takes a bookmark module and the app
 * component and will not build without both. initialize then chains the parts: the fragment
 * injector asks a presenter factory, which pulls context, repository and view from providers and
 * links the new presenter to the view.
 */
package com.zaltalio.expinquiry.module.home.bookmark;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.module.home.ModuleContextFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Hand-wired component for the bookmark fragment; nothing is scoped, so every presenter request
 * builds a new presenter and runs its member injection.
 */
public final class DaggerBookmarkExpComponent implements BookmarkExpInjector{
    private Provider<Context> contextProvider;
    private Provider<ExpRepository> expRepositoryProvider;
    private Provider<BookmarkExpContracts.BookmarkExpViewContract> viewProvider;
    private Provider<BookmarkExpPresenter> presenterProvider;
    private MembersInjector<BookmarkExpFragment> fragmentMembersInjector;
    private MembersInjector<BookmarkExpPresenter> presenterMembersInjector;

    private DaggerBookmarkExpComponent(BookmarkExpComponentBuilder builder){
        assert builder != null;
        initialize(builder);
    }

    public static BookmarkExpComponentBuilder builder(){
        return new BookmarkExpComponentBuilder();
    }

    /**
     * Each line uses only values assigned above it. The members injector and the three providers
     * feed the presenter factory, which feeds the fragment injector, so reordering these
     * assignments would pass nulls along.
     */
    private void initialize(BookmarkExpComponentBuilder builder){
        presenterMembersInjector = BookmarkExpPresenter_MembersInjector.create();
        contextProvider = ModuleContextFactory.create(builder.fragmentModule);
        // Reads the repository from the app component on each get rather than holding one.
        expRepositoryProvider = new ExpRepositoryProvider(builder.appComponent);
        viewProvider = BookmarkExpModule_ProvideViewFactory.create(builder.fragmentModule);
        presenterProvider = BookmarkExpPresenter_Factory.create(presenterMembersInjector, contextProvider,
                expRepositoryProvider, viewProvider);
        fragmentMembersInjector = BookmarkExpFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(BookmarkExpFragment fragment) {
        // Works only on a component returned by build, where initialize has already set this
        // injector.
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
            // A null repository from the app component fails here with NullPointerException when a
            // presenter is built, not when the component is built.
            return checkNotNull(appComponent.getExpRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class BookmarkExpComponentBuilder{
        private BookmarkExpModule fragmentModule;
        private AppComponent appComponent;

        private BookmarkExpComponentBuilder(){

        }

        public BookmarkExpComponentBuilder fragmentModule(BookmarkExpModule fragmentModule){
            // Null is refused immediately, so build only sees null when this setter was never
            // called.
            this.fragmentModule = checkNotNull(fragmentModule);
            return this;
        }

        public BookmarkExpComponentBuilder appComponent(AppComponent appComponent){
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming the first missing dependency; the module is checked
         * before the app component.
         */
        public BookmarkExpInjector build(){
            if (fragmentModule == null){
                throw new IllegalStateException(BookmarkExpModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null){
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBookmarkExpComponent(this);
        }
    }
}
