/*
 * Shows a dialog titled with the given message. Confirm calls openSetting on the handongkeji
 * CommonUtils; cancel only dismisses.
 */
package com.velvitor.app.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.handongkeji.utils.CommonUtils;

/**
 * 权限被拒后提示去设置页开启（BaseActivity.showSettingDialog 也用它）
 */
public class PermissionUtils {

    public static void showDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(message)
                .setMessage("是否打开权限设置页？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> CommonUtils.openSetting(activity))
                .show();
    }
}
