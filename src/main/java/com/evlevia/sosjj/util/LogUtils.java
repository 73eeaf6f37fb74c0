package com.evlevia.sosjj.util;

import android.util.Log;

/**
 * Logging that can be switched off.
 */
public class LogUtils {
    private static boolean debug = true;

    public static void isDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }
}
