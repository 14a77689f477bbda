// Plain stand-in for the UMeng sign-in SDK (a service that cannot be had): signs in as the account given by the velvitor.signin.* system properties, or reports a cancel when none is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    // 回调里的动作：取用户资料
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The config is ignored here, while the real SDK applies it.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    /** 第三方登录：onStart，然后 onComplete（设置了 velvitor.signin.openid 时）或 onCancel */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String openid = System.getProperty("velvitor.signin.openid");
        final String name = System.getProperty("velvitor.signin.name", "");
        final String icon = System.getProperty("velvitor.signin.icon", "");
        handler.post(() -> {
            listener.onStart(platform);
            if (TextUtils.isEmpty(openid)) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
                return;
            }
            // This is a random string, not a token issued by the platform as in the real SDK,
            // which also opens the platform's app from the activity that this stub ignores.
            String token = UUID.randomUUID().toString().replace("-", "");
            // 统一的键名，以及微信（openid、access_token）和 QQ/微博（screen_name）各自的键名
            Map<String, String> data = new HashMap<>();
            data.put("uid", openid);
            data.put("openid", openid);
            data.put("name", name);
            data.put("screen_name", name);
            data.put("iconurl", icon);
            data.put("accessToken", token);
            data.put("access_token", token);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /** 放弃尚未回调的登录 */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
