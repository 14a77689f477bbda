/*
 * Sets the keep-screen-on window flag after BaseActivity's onCreate, so each subclass gets it
 * without code of its own.
 */
package com.velvitor.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

/**
 * 直播间界面的基类：直播时屏幕保持常亮。
 */
public class BaseLiveActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
