// Stand-in for the QMUI library's QMUIDisplayHelper (not served for the support library): dp to px.
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {

    /**
     * dp 转 px，负值（外边距）同样换算
     */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
