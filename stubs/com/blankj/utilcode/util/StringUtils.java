// Stand-in for Blankj utilcode's StringUtils (the served utilcode 1.30.x is built on AndroidX): empty-text check.
package com.blankj.utilcode.util;

public final class StringUtils {

    /** null 或长度为 0 */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
