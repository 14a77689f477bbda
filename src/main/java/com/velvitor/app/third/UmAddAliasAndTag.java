/*
 * Asks the Umeng push agent to delete this user's alias and only logs the outcome.
 */
package com.velvitor.app.third;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 友盟推送别名：退出登录时解除该用户的别名（与 UMengUtils.setAlias 设置的别名相同）。
 */
public class UmAddAliasAndTag {

    public static void RemoveAlias(int uid, Activity activity) {
        // The alias is the prefix plus the id, e.g. uid 42 gives "hlcx42", under alias type
        // "hlcx_type".
        PushAgent.getInstance(activity).deleteAlias("hlcx" + uid, "hlcx_type", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.v("deleteAlias " + isSuccess + "  " + message);
            }
        });
    }
}
