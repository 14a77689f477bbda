/*
 * Shows toasts through the application context, so no activity is needed. Messages starting with
 * "Failed to" are suppressed in short toasts and replaced with a connection-failure message in
 * long toasts.
 */
package com.velvitor.app.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.velvitor.app.MyApp;

public class ToastUtil {


    public static void showShortToast(String msg) {
        if (!msg.startsWith("Failed to")) {
            Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    public static void showCenterToast(CharSequence msg) {
        Toast toast = Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT);
        // The text is set again after makeText before the gravity is changed to center the toast.
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(String msg) {
        String message = "";
        if (msg.startsWith("Failed to")) {
            message = "连接服务器失败...";
        } else {
            message = msg;
        }

        Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_LONG).show();
    }

}
