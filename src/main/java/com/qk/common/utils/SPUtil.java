/*
 * Wraps the "language_setting" preferences in a process-wide singleton: the chosen language index
 * is persisted, while the system locale lives only in a field of the instance.
 */
package com.qk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The chosen language (0 Chinese, 1 English, 2 French, 3 Thai, 4 the system's) and the system's
 * own locale.
 */
public class SPUtil {
    public static final int LANGUAGE_SYSTEM = 4;
    private static final String SP_NAME = "language_setting";
    private static final String TAG_LANGUAGE = "language_select";
    private static volatile SPUtil instance;
    private final SharedPreferences mSharedPreferences;
    /**
     * Starts as the default locale at the moment the instance is created and is lost with the
     * process.
     */
    private Locale systemCurrentLocal = Locale.getDefault();

    private SPUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field; the first caller's context opens the
     * preferences and later contexts are ignored.
     */
    public static SPUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SPUtil.class) {
                if (instance == null) {
                    instance = new SPUtil(context);
                }
            }
        }
        return instance;
    }

    public void saveLanguage(int select) {
        mSharedPreferences.edit().putInt(TAG_LANGUAGE, select).apply();
    }

    public int getSelectLanguage() {
        // Returns 4, the system choice, until saveLanguage has stored a value.
        return mSharedPreferences.getInt(TAG_LANGUAGE, LANGUAGE_SYSTEM);
    }

    public Locale getSystemCurrentLocal() {
        return systemCurrentLocal;
    }

    public void setSystemCurrentLocal(Locale local) {
        systemCurrentLocal = local;
    }
}
