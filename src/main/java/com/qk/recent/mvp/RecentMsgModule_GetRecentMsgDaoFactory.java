/*
 * Provides RecentMsgDao from RecentMsgModule: get() pulls the view from its provider, hands it to
 * the module's DAO method and rejects a null DAO with an exception.
 */
package com.qk.recent.mvp;

import com.qk.recent.db.RecentMsgDao;
import com.qk.recent.mvp.constract.RecentMsgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecentMsgModule_GetRecentMsgDaoFactory implements Factory<RecentMsgDao> {
    private final RecentMsgModule module;

    private final Provider<RecentMsgContract.View> viewProvider;

    public RecentMsgModule_GetRecentMsgDaoFactory(RecentMsgModule module, Provider<RecentMsgContract.View> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public RecentMsgDao get() {
        return provideInstance(module, viewProvider);
    }

    /**
     * Reads the view from the provider on every call, so no DAO or view is held between calls.
     */
    public static RecentMsgDao provideInstance(RecentMsgModule module, Provider<RecentMsgContract.View> viewProvider) {
        return proxyGetRecentMsgDao(module, viewProvider.get());
    }

    public static RecentMsgModule_GetRecentMsgDaoFactory create(RecentMsgModule module, Provider<RecentMsgContract.View> viewProvider) {
        return new RecentMsgModule_GetRecentMsgDaoFactory(module, viewProvider);
    }

    /**
     * DaggerRecentMsgComponent calls this static method directly with a view it fetched itself,
     * bypassing any factory instance.
     */
    public static RecentMsgDao proxyGetRecentMsgDao(RecentMsgModule instance, RecentMsgContract.View view) {
        return Preconditions.checkNotNull(instance.getRecentMsgDao(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
