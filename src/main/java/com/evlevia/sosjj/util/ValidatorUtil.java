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
}
