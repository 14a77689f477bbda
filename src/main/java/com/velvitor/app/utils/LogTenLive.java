/*
 * Logs the current user into the Tencent iLive SDK in two steps. It first makes sure a uniqueid is
 * cached, then gets a result from LoginHelper and passes it with that id to iLiveLogin. With no
 * cached uniqueid, the id is fetched from the user-info endpoint with the app token and stored
 * through AccountHelper first. Failures at each step go to the caller's ILiveCallBack.onError.
 */
package com.velvitor.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.UserInfoBean;
import com.velvitor.app.zhibo.utils.qcloud.presenters.LoginHelper;
import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.LoginView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.HashMap;

public class LogTenLive {

    public static void LogSuccess(final Activity activity, final ILiveCallBack callBack) {
        final String uniqueid = AccountHelper.getUniqueid(activity);

        // A cached id skips the network request and goes straight to getSign.
        if (TextUtils.isEmpty(uniqueid)) {
            HashMap<String, String> maps1 = new HashMap<>();
            maps1.put("token", MyApp.getInstance().getToken());
            Api.getDataService().getUserInfo(maps1)
                    .compose(BaseLife.<BaseBean<UserInfoBean>>getObservableScheduler())
                    .subscribe(new BaseObserver<BaseBean<UserInfoBean>>() {
                        @Override
                        public void onSuccess(BaseBean<UserInfoBean> userInfoBean) {
                            UserInfoBean data = userInfoBean.getData();
                            // Caches the fetched id through AccountHelper, then continues to
                            // signing with it.
                            AccountHelper.setUniqueid(activity, data.getUniqueid());
                            getSign(activity, callBack, data.getUniqueid());
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            // Request errors are forwarded with an empty module name and the
                            // server's code and message.
                            callBack.onError("", code, errorMsg);
                        }
                    });
        } else {
            getSign(activity, callBack, uniqueid);
        }
    }

    private static void getSign(Activity activity, final ILiveCallBack callBack, final String uniqueid) {
        // The string LoginHelper passes to loginSucc becomes the second argument of iLiveLogin,
        // alongside uniqueid.
        final LoginHelper mLoginHeloper = new LoginHelper(activity, new LoginView() {

            @Override
            public void loginSucc(String data) {
                ILiveLoginManager.getInstance().iLiveLogin(uniqueid, data, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        if (callBack != null) {
                            callBack.onError(module, errCode, errMsg);
                        }
                    }
                });
            }

            @Override
            public void loginFail(String module, int errCode, String errMsg) {
                // A LoginHelper failure is shown as a short toast as well as forwarded.
                ToastUtil.showShortToast(errMsg);
                if (callBack != null) {
                    callBack.onError(module, errCode, errMsg);
                }
            }
        });
        // The request starts only after both view callbacks are in place.
        mLoginHeloper.getSign();
    }
}
