/*
 * Holds the application context set by init, which getContext hands out and refuses with
 * IllegalStateException before init, plus a lazily created shared thread pool.
 */
package com.qk.common.utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {
    private static Context context;
    private static ExecutorService threadPool;

    public static void init(Context context) {
        // The application context is kept rather than the passed one, so an activity given here
        // isn't held.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init has not been called");
        }
        return context;
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Synchronized so concurrent first calls create one pool; a cached pool starts threads on
     * demand and reuses idle ones.
     */
    public static synchronized ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
        return threadPool;
    }

    private Utils() {
    }
}
