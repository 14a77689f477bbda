// Stand-in for the maker's library com.handongkeji: DensityUtil, dp to px.
package com.handongkeji.ui;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
