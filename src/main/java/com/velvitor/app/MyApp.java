/*
 * Application subclass that exposes itself through a static instance, tracks the foreground
 * activity with lifecycle callbacks and starts the chat helper in onCreate. The static getters
 * only work after onCreate has run. getScreenHeight dereferences instance directly, so calling it
 * earlier throws NullPointerException. The token, unique id and sign are fetched from
 * AccountHelper on every call and are not cached here.
 */
package com.velvitor.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velvitor.app.ui.chat.DemoHelper;
import com.velvitor.app.utils.AccountHelper;

/**
 * 应用入口：保存实例和当前界面，启动时初始化聊天 SDK。
 */
public class MyApp extends Application {

    private static MyApp instance;
    // 最近一次创建或回到前台的界面；它销毁时清空
    private static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the callbacks are registered and before DemoHelper.init, so getInstance
        // is already non-null when those run.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only clear when the destroyed activity is still the tracked one. If another
                // activity was created or resumed in between, that one stays current.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
        // 环信聊天
        DemoHelper.getInstance().init(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static int getScreenHeight() {
        return instance.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 登录令牌，未登录时为 null
     */
    public String getToken() {
        return AccountHelper.getToken(this);
    }

    /**
     * 直播 SDK 的用户标识和登录签名（签名由 LoginHelper 向服务器取得后保存）
     */
    public String getUniqueid() {
        return AccountHelper.getUniqueid(this);
    }

    public String getSign() {
        return AccountHelper.getSign(this);
    }
}
