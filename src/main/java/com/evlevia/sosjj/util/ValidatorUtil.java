package com.evlevia.sosjj.util;

import android.text.TextUtils;

/**
 * Checks of what users type in.
 */
public class ValidatorUtil {

    /**
     * A mainland mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9][0-9]{9}");
    }

    /**
     * Whether the text is all Chinese characters or all English letters.
     */
    public static boolean IsZwOrYw(String text) {
        return !TextUtils.isEmpty(text) && (text.matches("[\\u4e00-\\u9fa5]+") || text.matches("[a-zA-Z]+"));
    }
}
