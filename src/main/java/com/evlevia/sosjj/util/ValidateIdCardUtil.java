package com.evlevia.sosjj.util;

import com.qk.common.utils.IDCardUtil;

/**
 * Whether a text is a valid mainland resident ID card number.
 */
public class ValidateIdCardUtil {

    public static boolean isIDCard(String idCard) {
        return "1".equals(IDCardUtil.isValidateIDCard(idCard));
    }
}
