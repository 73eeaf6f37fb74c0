package com.qk.common.router;

import android.app.Application;

import com.qk.common.base.BaseApplication;

/**
 * A module's Application delegate: BaseApplication finds every implementation under its root
 * package and passes its own lifecycle on to it.
 */
public interface IComponentApplication {
    void onCreate(BaseApplication application);

    /**
     * Only onCreate must be implemented; the other three callbacks do nothing unless a module
     * overrides them.
     */
    default void onTerminate() {
    }

    default void onLowMemory() {
    }

    default void onTrimMemory(int level) {
    }

    Application getAppliaction();
}
