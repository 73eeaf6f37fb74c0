package com.qk.common.base;

import android.util.Log;

/**
 * Where a crash reporting library would go: logs what it is given.
 */
public final class FakeCrashLibrary {
    private static final String TAG = "FakeCrashLibrary";

    public static void log(int priority, String tag, String message) {
        // A null tag falls back to TAG.
        Log.println(priority, tag == null ? TAG : tag, message);
    }

    public static void logWarning(Throwable t) {
        Log.w(TAG, t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    /**
     * Static methods only; the class is never instantiated.
     */
    private FakeCrashLibrary() {
    }
}
