/*
 * Wires the recent-message screen: a builder takes the one module, and inject() builds a presenter
 * from that module's view and model, fills its base and own fields, then sets it on the fragment.
 * No binding is cached, so each lookup calls the module method again.
 */
package com.qk.recent.mvp;

import com.qk.common.base.BaseFragment_MembersInjector;
import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.contact.db.ContactDao;
import com.qk.recent.db.RecentMsgDao;
import com.qk.recent.mvp.presenter.RecentMsgPresenter;
import com.qk.recent.mvp.presenter.RecentMsgPresenter_Factory;
import com.qk.recent.mvp.presenter.RecentMsgPresenter_MembersInjector;
import com.qk.recent.ui.RecentMsgFragment;

import dagger.internal.Preconditions;

public final class DaggerRecentMsgComponent implements RecentMsgComponent {
    private RecentMsgModule recentMsgModule;

    private DaggerRecentMsgComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fetches the view from the module first because the module's DAO method reads the context
     * from it, and a null view stops here with an exception.
     */
    private RecentMsgDao getRecentMsgDao() {
        return RecentMsgModule_GetRecentMsgDaoFactory.proxyGetRecentMsgDao(recentMsgModule, RecentMsgModule_GetViewFactory.proxyGetView(recentMsgModule));
    }

    private ContactDao getContactDao() {
        return RecentMsgModule_GetContactDaoFactory.proxyGetContactDao(recentMsgModule, RecentMsgModule_GetViewFactory.proxyGetView(recentMsgModule));
    }

    /**
     * Constructs the presenter with a model and view taken straight from the module, then passes
     * it on for field injection before the fragment receives it.
     */
    private RecentMsgPresenter getRecentMsgPresenter() {
        return injectRecentMsgPresenter(RecentMsgPresenter_Factory.newRecentMsgPresenter(RecentMsgModule_GetRecentMsgModelFactory.proxyGetRecentMsgModel(recentMsgModule), RecentMsgModule_GetViewFactory.proxyGetView(recentMsgModule)));
    }

    private void initialize(final Builder builder) {
        this.recentMsgModule = builder.recentMsgModule;
    }

    @Override
    public void inject(RecentMsgFragment recentMsgFragment) {
        injectRecentMsgFragment(recentMsgFragment);
    }

    /**
     * Sets the inherited model and root view before the presenter's own DAO fields, and the DAOs
     * are fetched fresh on each call.
     */
    private RecentMsgPresenter injectRecentMsgPresenter(RecentMsgPresenter instance) {
        BasePresenter_MembersInjector.injectMModel(instance, RecentMsgModule_GetRecentMsgModelFactory.proxyGetRecentMsgModel(recentMsgModule));
        BasePresenter_MembersInjector.injectMRootView(instance, RecentMsgModule_GetViewFactory.proxyGetView(recentMsgModule));
        RecentMsgPresenter_MembersInjector.injectRecentMsgDao(instance, getRecentMsgDao());
        RecentMsgPresenter_MembersInjector.injectContactDao(instance, getContactDao());
        return instance;
    }

    private RecentMsgFragment injectRecentMsgFragment(RecentMsgFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getRecentMsgPresenter());
        return instance;
    }

    public static final class Builder {
        private RecentMsgModule recentMsgModule;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException when no module was given, since every binding in
         * this component reads from it.
         */
        public RecentMsgComponent build() {
            if (recentMsgModule == null) {
                throw new IllegalStateException(RecentMsgModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerRecentMsgComponent(this);
        }

        public Builder recentMsgModule(RecentMsgModule recentMsgModule) {
            this.recentMsgModule = Preconditions.checkNotNull(recentMsgModule);
            return this;
        }
    }
}
