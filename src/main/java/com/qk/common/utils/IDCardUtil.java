package com.qk.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks of a mainland resident ID card's number and of a person's name.
 */
public class IDCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * "1" when the 18-character number is valid (digits, a real birth date not in the future, the
     * right check character); otherwise the reason.
     */
    public static String isValidateIDCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "身份证号码不能为空";
        }
        // Upper-casing lets a lower-case x pass as the check character.
        String number = idCard.toUpperCase(Locale.ROOT);
        if (!number.matches("[0-9]{17}[0-9X]")) {
            return "身份证号码应为18位数字或末位为X";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            // Characters 7 to 14 hold the birth date as yyyyMMdd.
            Date birthday = format.parse(number.substring(6, 14));
            if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
                return "身份证号码中的生日无效";
            }
        } catch (ParseException e) {
            return "身份证号码中的生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, mod 11, picks the check character. For example,
        // remainder 2 requires X and remainder 0 requires 1.
        if (CHECK_CODES[sum % 11] != number.charAt(17)) {
            return "身份证号码校验位不正确";
        }
        return "1";
    }

    /**
     * A name of 2 to 15 Chinese characters, which may hold the middle dot of minority names.
     */
    public static boolean isValidateName(String name) {
        // Both ends must be Chinese characters, so a middle dot is never first or last.
        return !TextUtils.isEmpty(name) && name.matches("[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]");
    }

    /**
     * 1 for a man, 0 for a woman, from the parity of the 17th character.
     */
    public static int getSex(String idCard) {
        // Null, short or non-digit input gives 0, the same as a woman, rather than an error.
        if (idCard == null || idCard.length() < 17 || !Character.isDigit(idCard.charAt(16))) {
            return 0;
        }
        return (idCard.charAt(16) - '0') % 2;
    }
}
