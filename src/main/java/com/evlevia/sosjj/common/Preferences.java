/*
 * Stores the signed-in user's string fields in the private "sosjj" SharedPreferences file, reached
 * through Utils.getContext(). Each public save/get pair maps to one key. Reading a missing key
 * returns "" rather than null, so callers test with isEmpty. Saves use apply.
 */
package com.evlevia.sosjj.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.qk.common.utils.Utils;

/**
 * The signed-in user's saved fields.
 */
public class Preferences {
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_CODE = "userCode";
    private static final String KEY_PASSWORD = "password";
    /**
     * This key has a getter only; nothing in this class writes it.
     */
    private static final String KEY_WELCOME_YANSHI = "welcomeYanshi";
    private static final String KEY_CONTRY_ID = "contryID";

    public static void saveUserId(String value) {
        save(KEY_USER_ID, value);
    }

    public static String getUserId() {
        return get(KEY_USER_ID);
    }

    public static void saveUserCode(String value) {
        save(KEY_USER_CODE, value);
    }

    public static String getUserCode() {
        return get(KEY_USER_CODE);
    }

    public static void savePassword(String value) {
        save(KEY_PASSWORD, value);
    }

    public static String getPassword() {
        return get(KEY_PASSWORD);
    }

    public static String getWelcomeYanshi() {
        return get(KEY_WELCOME_YANSHI);
    }

    public static void saveContryID(String value) {
        save(KEY_CONTRY_ID, value);
    }

    public static String getContryID() {
        return get(KEY_CONTRY_ID);
    }

    private static void save(String key, String value) {
        // With apply, a following get sees the value at once, while the disk write happens later
        // in the background.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        // An absent key reads as "", never null.
        return getSharedPreferences().getString(key, "");
    }

    private static SharedPreferences getSharedPreferences() {
        // Looked up on each call. Android returns the same SharedPreferences instance for the same
        // name within a process.
        return Utils.getContext().getSharedPreferences("sosjj", Context.MODE_PRIVATE);
    }
}
