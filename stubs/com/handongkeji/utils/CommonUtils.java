// Stand-in for the maker's library com.handongkeji: CommonUtils, small helpers (settings page, emoji check,
// empty-string check, dp to px).
package com.handongkeji.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.handongkeji.ui.DensityUtil;

public class CommonUtils {

    // 打开本应用的系统设置页（权限）
    public static void openSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean containsEmoji(String source) {
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // 表情、符号、旗帜等
                || (cp >= 0x2600 && cp <= 0x27BF)  // 杂项符号、装饰符号
                || (cp >= 0x2B00 && cp <= 0x2BFF)  // 箭头、星形
                || cp == 0x200D || cp == 0xFE0F    // 组合符、变体选择符
                || cp == 0x20E3;                   // 数字键帽
    }

    // null、"" 或 "null"
    public static boolean isStringNull(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
