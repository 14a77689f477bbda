// Stand-in for the maker's library com.handongkeji: DisplayUtil, the window width in pixels.
package com.handongkeji.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
