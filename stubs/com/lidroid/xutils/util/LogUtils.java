// Stand-in for xUtils' LogUtils (no reachable registry serves it): debug log tagged with the calling class's name.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void d(String content) {
        String className = new Throwable().getStackTrace()[1].getClassName();
        Log.d(className.substring(className.lastIndexOf('.') + 1), content);
    }
}
