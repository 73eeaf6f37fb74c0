/*
 * Provides the recent-message model by calling RecentMsgModule.getRecentMsgModel on each get(). It
 * has no view dependency, so the factory keeps only the module.
 */
package com.qk.recent.mvp;

import com.qk.recent.mvp.constract.RecentMsgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentMsgModule_GetRecentMsgModelFactory implements Factory<RecentMsgContract.Model> {
    private final RecentMsgModule module;

    public RecentMsgModule_GetRecentMsgModelFactory(RecentMsgModule module) {
        this.module = module;
    }

    @Override
    public RecentMsgContract.Model get() {
        return provideInstance(module);
    }

    public static RecentMsgContract.Model provideInstance(RecentMsgModule module) {
        return proxyGetRecentMsgModel(module);
    }

    public static RecentMsgModule_GetRecentMsgModelFactory create(RecentMsgModule module) {
        return new RecentMsgModule_GetRecentMsgModelFactory(module);
    }

    /**
     * Throws with a fixed message if the module returns null, and otherwise returns the module's
     * result unchanged.
     */
    public static RecentMsgContract.Model proxyGetRecentMsgModel(RecentMsgModule instance) {
        return Preconditions.checkNotNull(instance.getRecentMsgModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
