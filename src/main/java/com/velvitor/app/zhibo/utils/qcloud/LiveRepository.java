/*
 * Gives static entry points for the live SDK session. iLiveLogin signs in to ILiveLoginManager
 * with the unique id and signature held by MyApp. iLiveLogout signs out and ignores both outcomes.
 * Callback is the shape used to hand a list of member info objects back to a caller.
 */
package com.velvitor.app.zhibo.utils.qcloud;

import android.content.Context;

import com.velvitor.app.MyApp;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * 资源代理类，用来管理RoomServer和Av的交互
 */
public class LiveRepository {

    public static Subscription getMemberList(Context context, HashMap<String, String> groupInfo, Callback callback) {
        Subscription subscription = null;
        return subscription;
    }

    public static LiveMemberInfo getTeacherInfo(HashMap<String, String> groupInfo) {
        return null;
    }

    public static boolean enterRoom(HashMap<String, String> group) {
        return false;
    }

    public static void getSignatures(Context context, final ILiveCallBack callBack) {
    }

    private static void getUniqueid(Context context, final ILiveCallBack callBack) {}

    /**
     * 登陆Av
     */
    public static void iLiveLogin(final ILiveCallBack callback) {
        // MyApp must already hold the unique id and signature, since both are read at call time
        // and passed straight through; the result arrives on the given callback.
        ILiveLoginManager.getInstance().iLiveLogin(MyApp.getInstance()
                .getUniqueid(), MyApp.getInstance().getSign(), callback);
    }

    public static void iLiveLogout() {
        // Both outcomes are ignored, so no caller can learn whether logout succeeded.
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }


    public interface Callback {
        void callback(List<LiveMemberInfo> invalidMembers);
    }
}
