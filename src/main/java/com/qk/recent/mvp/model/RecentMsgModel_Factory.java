/*
 * Dagger factory for RecentMsgModel; one shared factory instance hands out a new model on each
 * request.
 */
package com.qk.recent.mvp.model;

import dagger.internal.Factory;

public final class RecentMsgModel_Factory implements Factory<RecentMsgModel> {
    private static final RecentMsgModel_Factory INSTANCE = new RecentMsgModel_Factory();

    @Override
    public RecentMsgModel get() {
        // Each get() call builds a fresh model, so callers never share one.
        return provideInstance();
    }

    public static RecentMsgModel provideInstance() {
        return new RecentMsgModel();
    }

    /**
     * Returns the single static factory rather than creating another.
     */
    public static RecentMsgModel_Factory create() {
        return INSTANCE;
    }

    public static RecentMsgModel newRecentMsgModel() {
        return new RecentMsgModel();
    }
}
