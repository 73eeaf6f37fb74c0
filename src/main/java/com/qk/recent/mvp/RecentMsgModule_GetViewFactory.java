/*
 * Provides the view stored in RecentMsgModule, returning that same stored object on every get()
 * and throwing with a fixed message if it is null.
 */
package com.qk.recent.mvp;

import com.qk.recent.mvp.constract.RecentMsgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentMsgModule_GetViewFactory implements Factory<RecentMsgContract.View> {
    private final RecentMsgModule module;

    public RecentMsgModule_GetViewFactory(RecentMsgModule module) {
        this.module = module;
    }

    @Override
    public RecentMsgContract.View get() {
        return provideInstance(module);
    }

    public static RecentMsgContract.View provideInstance(RecentMsgModule module) {
        return proxyGetView(module);
    }

    public static RecentMsgModule_GetViewFactory create(RecentMsgModule module) {
        return new RecentMsgModule_GetViewFactory(module);
    }

    /**
     * DaggerRecentMsgComponent routes every view lookup through this method, so a module built
     * with a null view fails here before any DAO or presenter is made.
     */
    public static RecentMsgContract.View proxyGetView(RecentMsgModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
