/*
 * Form input checks: a precompiled mobile-number pattern, an installed-app lookup delegated to
 * AppInstallHelper, and an InputFilter that drops non-Han characters.
 */
package com.velvitor.app.utils;

import android.content.Context;
import android.text.InputFilter;

import com.handongkeji.utils.AppInstallHelper;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、已安装的应用、只能输入汉字。
 */
public class CheckUtils {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more. A null input returns false
     * instead of throwing.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 位大陆手机号，如 13800138000
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 手机上是否装了包名为 packageName 的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        return AppInstallHelper.isAppInstalled(context, packageName);
    }

    /**
     * 只保留输入中的汉字（真实姓名）
     */
    public static InputFilter isHaveChines() {
        // The filter sees only the inserted range; text already in dest is untouched. Pasting
        // "张a3" keeps "张", while typing "李" returns null so the edit is accepted as is. The range
        // U+4E00–U+9FA5 is the basic CJK ideograph block.
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c >= '\u4e00' && c <= '\u9fa5') {
                    sb.append(c);
                }
            }
            // 全是汉字时原样接受
            return sb.length() == end - start ? null : sb.toString();
        };
    }
}
