// Stand-in for the maker's library com.handongkeji: AppInstallHelper, asks the PackageManager whether an app is
// installed.
package com.handongkeji.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallHelper {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiXinInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }
}
