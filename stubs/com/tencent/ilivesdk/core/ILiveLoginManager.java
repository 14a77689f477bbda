// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): logs in with the signature the backend gives and records the user id.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    static final String MODULE = "ILiveSDK";
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    // 已登录的用户；未登录为 null
    private String loginId;

    private ILiveLoginManager() {
    }

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    String getLoginId() {
        return loginId;
    }

    public int iLiveLogin(final String identifier, String userSig, final ILiveCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            handler.post(() -> callBack.onError(MODULE, -1, "identifier or userSig is empty"));
            return -1;
        }
        loginId = identifier;
        handler.post(() -> callBack.onSuccess(null));
        return 0;
    }

    /** 登出前先退出所在房间 */
    public int iLiveLogout(final ILiveCallBack callBack) {
        ILiveRoomManager.getInstance().leave();
        loginId = null;
        handler.post(() -> callBack.onSuccess(null));
        return 0;
    }
}
