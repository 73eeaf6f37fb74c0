/*
 * Turns the stored language choice into a Locale and applies it either to a new configuration
 * context or to the application's own resources. getSetLanguageLocale is the shared step: it reads
 * the choice from SPUtil and falls back to the locale kept there by saveSystemCurrentLanguage.
 */
package com.qk.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Applies the language chosen on the language screen (SPUtil) to contexts and resources.
 */
public class LocaleManageUtil {

    /**
     * The passed context is left unchanged; callers must use the returned context to get the
     * chosen language.
     */
    public static Context setLocal(Context context) {
        // Copied so the context's live configuration isn't modified.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getSetLanguageLocale(context));
        return context.createConfigurationContext(configuration);
    }

    /**
     * The locale of the chosen language; the system's when none is chosen.
     */
    public static Locale getSetLanguageLocale(Context context) {
        // Only 0 to 3 map to fixed locales; 4, the stored default, and any other number give the
        // saved system locale.
        switch (SPUtil.getInstance(context).getSelectLanguage()) {
            case 0:
                return Locale.SIMPLIFIED_CHINESE;
            case 1:
                return Locale.ENGLISH;
            case 2:
                return Locale.FRENCH;
            case 3:
                return new Locale("th");
            default:
                return getSystemLocale(context);
        }
    }

    public static Locale getSystemLocale(Context context) {
        return SPUtil.getInstance(context).getSystemCurrentLocal();
    }

    /**
     * Goes through Utils.getContext, so Utils.init must have run first.
     */
    public static Locale getSystemCurrentLocal() {
        return SPUtil.getInstance(Utils.getContext()).getSystemCurrentLocal();
    }

    /**
     * SPUtil keeps this only in memory, so it has to be recorded again in each new process.
     */
    public static void saveSystemCurrentLanguage(Context context) {
        SPUtil.getInstance(context).setSystemCurrentLocal(context.getResources().getConfiguration().locale);
    }

    /**
     * Unlike setLocal, this changes the application's resources in place.
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = getSetLanguageLocale(context);
        config.setLocale(locale);
        // Also changes the JVM default, so Locale.getDefault() and locale-dependent formatting
        // follow the choice.
        Locale.setDefault(locale);
        resources.updateConfiguration(config, dm);
    }
}
