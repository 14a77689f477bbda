/*
 * Enables, disables and binds Umeng push for the user through PushAgent. Each method needs a
 * current activity as context and quietly returns without one. The alias is a fixed prefix plus
 * the user's uid, with a fixed alias type, so setAlias and deleteAlias refer to the same binding.
 */
package com.velvitor.app.utils;

import android.app.Activity;

import com.velvitor.app.MyApp;
import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class UMengUtils {
    public static void enablePush() {
        Activity context = MyApp.getCurrentActivity();
        if (context == null)
            return;
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Registration runs only inside enable's success callback, so the device is registered
        // after push has been switched on.
        pushAgent.enable(new IUmengCallback() {

            @Override
            public void onSuccess() {
                // 调用PushAgent的register方法注册设备
                pushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(final String token) {
                    }

                    @Override
                    public void onFailure(String s, String s1) {

                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.v("enable umeng push fail " + s + "  " + s1);
            }
        });
    }

    public static void disablePush() {
        Activity context = MyApp.getCurrentActivity();
        if (context == null)
            return;
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.disable(new IUmengCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.v("disable umeng push fail " + s + "  " + s1);
            }
        });
    }

    public static void setAlias() {
        Activity context = MyApp.getCurrentActivity();
        if (context == null)
            return;


        PushAgent pushAgent = PushAgent.getInstance(context);
        // With the fixed prefix, uid 42 gives the alias "hlcx42".
        final String alias = "hlcx" + AccountHelper.getUid(context);
        final String aliasType = "hlcx_type";

        // setAlias runs inside the delete callback whatever its result, so the old binding is
        // removed before the new one is added.
        pushAgent.deleteAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                pushAgent.setAlias(alias, aliasType, new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Logger.v("setAlias " + b + "  " + s);
                    }
                });
            }
        });

    }

    public static void deleteAlias() {
        Activity context = MyApp.getCurrentActivity();
        if (context == null)
            return;
        PushAgent pushAgent = PushAgent.getInstance(context);
        final String alias = "hlcx" + AccountHelper.getUid(context);
        final String aliasType = "hlcx_type";
        pushAgent.deleteAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Logger.v("deleteAlias " + b + "  " + s);
            }
        });
    }
}
