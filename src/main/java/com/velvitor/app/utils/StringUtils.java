/*
 * Forwards to the blankj StringUtils.isEmpty, so a whitespace-only string counts as non-empty.
 */
package com.velvitor.app.utils;

/**
 * 字符串判空（null 或 ""）
 */
public class StringUtils {

    public static boolean isEmptyString(String str) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(str);
    }
}
