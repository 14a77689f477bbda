/*
 * An alias for CommonUtils.dip2px in this package.
 */
package com.velvitor.app.utils;

import android.content.Context;

/**
 * dp 转 px，同 CommonUtils.dip2px
 */
public class DisplayUtil {

    public static int dip2px(Context context, int dp) {
        return CommonUtils.dip2px(context, dp);
    }
}
