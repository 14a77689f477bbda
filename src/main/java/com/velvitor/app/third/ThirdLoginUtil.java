/*
 * Logs a user in through WeChat, QQ or Weibo by asking the share SDK for the platform's user info,
 * with authorization required on each fetch. checkState records the chosen platform code, checks
 * that the platform's app is installed and starts the request. The SDK then calls umAuthListener,
 * which turns the returned map into an open id, token, name and avatar URL and hands them to the
 * ThirdLogin callback. The context must be an Activity, and onDestory releases the SDK.
 */
package com.velvitor.app.third;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录
 */

public class ThirdLoginUtil {
    /**
     * Platform code from the latest checkState call; onComplete reads it to choose key names, so
     * calling checkState again before a result arrives changes how that result is parsed.
     */
    protected int mCurState;
    private ThirdLogin listener;
    /**
     * Callback for the caller; resultThirdLog receives the same code that was passed to
     * checkState.
     */
    public interface ThirdLogin {
        void resultThirdLog(int type, String openId, String accessToken, String userName,String headerUrl);
        void onAuthCancel();
        void onAuthStart();
    }

    public static final int WX = 1;
    public static final int QQ = 2;
    public static final int SINA = 3;
    private UMShareAPI mShareAPI = null;
    Context context;
    private SHARE_MEDIA platform = null;

    /**
     * context is cast to Activity when a request starts, so passing any other Context makes
     * checkState throw a ClassCastException.
     */
    public ThirdLoginUtil(Context context,ThirdLogin listener) {
        this.context = context;
        mShareAPI = UMShareAPI.get(context);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
        setListener(listener);
    }


    /**
     * A code outside 1 to 3 only updates mCurState. When the app is missing, a toast is shown and
     * no request starts, so no listener method fires.
     */
    public void checkState(int state) {
        mCurState = state;
        switch (state) {
            case WX:
                if (isInstall("com.tencent.mm")) {
                    platform = SHARE_MEDIA.WEIXIN;
                    mShareAPI.getPlatformInfo((Activity) context, platform, umAuthListener);
                } else {
                    Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case QQ:
                if (isInstall("com.tencent.mobileqq")) {
                    platform = SHARE_MEDIA.QQ;
                    mShareAPI.getPlatformInfo((Activity) context, platform, umAuthListener);
                } else {
                    Toast.makeText(context, "您还没有安装QQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case SINA:
                // Unlike WX and QQ, platform is set before the install check, so it changes even
                // when Weibo is missing.
                platform = SHARE_MEDIA.SINA;
                if (isInstall("com.sina.weibo")) {
                    mShareAPI.getPlatformInfo((Activity) context, platform, umAuthListener);
                } else {
                    Toast.makeText((Activity) context, "您还没有安装微博", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

        }
    }


    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (listener != null) {
                listener.onAuthStart();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.v( data.toString());
            String userName = data.get("screen_name");
            String userIcon = data.get("iconurl");
            if (data != null) {
                String openId;
                String access_token;
                // QQ and Weibo results use the keys uid and accessToken, while WeChat uses openid
                // and access_token; a WeChat login, for example, passes data.get("openid") as
                // openId. All platforms use screen_name and iconurl.
                if (mCurState == QQ || mCurState == SINA) {
                    openId = data.get("uid");
                    access_token = data.get("accessToken");
                } else {
                    openId = data.get("openid");
                    access_token = data.get("access_token");
                }

                if (listener != null) {
                    listener.resultThirdLog(mCurState, openId, access_token, userName,userIcon);
                }
            } else {
                Toast.makeText(context, "get fail", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors only show the message and log it; no ThirdLogin method is called, so a caller
            // that received onAuthStart gets no end signal.
            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Tag", t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancel shows a toast and forwards onAuthCancel to the caller.
            Toast.makeText(context, "取消登录", Toast.LENGTH_SHORT).show();
            Log.d("Tag", action + "");
            if (listener != null) {
                listener.onAuthCancel();
            }
        }
    };

    public void setListener(ThirdLogin listener) {
        this.listener = listener;
    }

    private boolean isInstall(String packgeName) {
        PackageInfo packageInfo = null;
        try {

            // getPackageInfo(String packageName, int flags)方法的第一个参数代表的是需要检查的应用程序的报名，第二个参数表示获取的信息的标记，一般总是写0即可。

            packageInfo = context.getPackageManager().getPackageInfo(packgeName, 0);

        } catch (PackageManager.NameNotFoundException e) {

            // 抛出找不到的异常，说明该程序已经被卸载或者是没有安装

            e.printStackTrace();

        }

        // 如果没有抓到异常，说明该程序已经安装；如果抓到了异常，即上面的packageInfo等于空，说明没有安装

        return packageInfo != null;

    }

    /**
     * Releases the SDK instance obtained in the constructor; call it when the owning screen is
     * destroyed.
     */
    public void onDestory() {
        mShareAPI.release();
    }

}
