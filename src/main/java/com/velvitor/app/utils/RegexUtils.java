/*
 * The phone check is delegated to CheckUtils. The ID check accepts 15 digits, or 17 digits
 * followed by a digit or an X in either case.
 */
package com.velvitor.app.utils;

import java.util.regex.Pattern;

/**
 * 实名认证的校验：手机号同 CheckUtils.checkMobile，身份证号为 15 位数字或 17 位数字加校验位（数字或 X）。
 */
public class RegexUtils {

    /**
     * Both alternatives are anchored at each end, so extra characters fail. checkCard returns
     * false for null.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");

    public static boolean checkPhone(String phone) {
        return CheckUtils.checkMobile(phone);
    }

    public static boolean checkCard(String idNumber) {
        return idNumber != null && ID_CARD.matcher(idNumber).matches();
    }
}
