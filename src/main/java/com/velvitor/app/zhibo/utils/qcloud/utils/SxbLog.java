/*
 * Thin wrapper over android.util.Log for the live module that passes debug and warning messages
 * straight through.
 */
package com.velvitor.app.zhibo.utils.qcloud.utils;

import android.util.Log;

/**
 * 直播模块的日志
 */
public class SxbLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
