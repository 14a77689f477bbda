/*
 * Fetches the signature needed to log in to the live SDK from the business server, using the
 * current app token, and reports the outcome to a LoginView. getSign sends the request on the
 * schedulers from BaseLife. The observer then either saves the signature and calls loginSucc, or
 * calls loginFail with the module name when data is null or the request fails.
 */
package com.velvitor.app.zhibo.utils.qcloud.presenters;

import android.app.Activity;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.LoginView;

/**
 * 登录直播 SDK 前向业务服务器要签名（cseLiveroom/auth/getSignatures，data 为签名）
 */
public class LoginHelper {

    /**
     * Module tag passed as the first argument of every loginFail call made here.
     */
    private static final String MODULE = "getSignatures";

    private LoginView mView;

    public LoginHelper(Activity activity, LoginView view) {
        mView = view;
    }

    public void getSign() {
        Api.getDataService().getSign(MyApp.getInstance().getToken())
                .compose(BaseLife.<BaseBean>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // A null data field counts as failure even when the request itself
                        // succeeded, and the reply's own status is passed on as the error code.
                        Object sign = bean.getData();
                        if (sign == null) {
                            mView.loginFail(MODULE, bean.getStatus(), "获取签名失败");
                        } else {
                            // The signature is saved through AccountHelper before the view is
                            // told, so the stored value is already in place when loginSucc runs.
                            AccountHelper.setSign(MyApp.getInstance(), sign.toString());
                            mView.loginSucc(sign.toString());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Network and server failures reach the view with the same module tag as
                        // the empty-signature case.
                        mView.loginFail(MODULE, code, errorMsg);
                    }
                });
    }
}
