/*
 * Checks every intent it receives, the first and any later one, for the exit flag and closes the
 * task's activities when it is set.
 */
package com.velvitor.app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.velvitor.app.base.BaseActivity;

/**
 * 主界面基类：处理 AccountHelper.exitApp 发来的 "exitApp"，关闭应用的全部界面
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkExit(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that started
        // the activity.
        setIntent(intent);
        checkExit(intent);
    }

    /**
     * exitApp 为 true 时结束本任务里的所有界面（包括自己）
     */
    private void checkExit(Intent intent) {
        if (intent.getBooleanExtra(AwarsActivity.exitApp, false)) {
            finishAffinity();
        }
    }
}
