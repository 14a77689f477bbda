// Plain stand-in for the UMeng push SDK (a server that cannot be had): the device token kept locally (push switches and aliases are not kept); every call answers success on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String deviceToken;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** 注册设备，回调设备 token（每台设备一个） */
    public void register(final IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        final String token = deviceToken;
        handler.post(() -> callback.onSuccess(token));
    }

    public void enable(final IUmengCallback callback) {
        handler.post(callback::onSuccess);
    }

    public void disable(final IUmengCallback callback) {
        handler.post(callback::onSuccess);
    }

    public void setAlias(String alias, String aliasType, final UTrack.ICallBack callBack) {
        handler.post(() -> callBack.onMessage(true, "alias set"));
    }

    public void deleteAlias(String alias, String aliasType, final UTrack.ICallBack callBack) {
        handler.post(() -> callBack.onMessage(true, "alias deleted"));
    }

    /** 免打扰时段：开始时、分，结束时、分 */
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }
}
