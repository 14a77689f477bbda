/*
 * Formats an amount with exactly two decimals, e.g. 5 gives "5.00".
 */
package com.velvitor.app.utils;

import java.text.DecimalFormat;

public class MoneyUtil {

    public static String getLiveMoney(double number) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(number);
    }
}
