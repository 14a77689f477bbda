/*
 * Requests an SMS verification code after checking the phone number locally. It starts the
 * caller's countdown only when the server replies with status 1.
 */
package com.velvitor.app.utils;

import android.app.Activity;

import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;

import java.util.HashMap;

public class GetCode {
    /**
     * phonenum must be non-null. An empty or invalid number shows a toast and sends no request.
     * forwhat is passed to the server unchanged.
     */
    public static void getCode(Activity activity,String phonenum,String forwhat,TimeCount timeCount){
        if (phonenum.isEmpty()) {
            ToastUtil.showLongToast("请输入手机号");
        } else if (!CheckUtils.checkMobile(phonenum)) {
            ToastUtil.showLongToast("请输入正确的手机号码");
        } else {
            UrlModel urlModel = new UrlModel(activity);
            HashMap<String, String> maps = new HashMap<>();
            maps.put("phoneNum", phonenum);
            maps.put("forwhat", forwhat);
            urlModel.asyncPost(maps, UrlConfig.USER_GETCODE, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
                @Override
                public void onSuccess(NoHaveDataBean noHaveDataBean) {
                    // Only status 1 starts timeCount; any other status does nothing visible.
                    if (noHaveDataBean.getStatus() == 1) {
                        timeCount.start();
                    }
                }

                @Override
                public void onFiled(int code, String error) {
                    // Shows the error text passed to onFiled, and the countdown is not started.
                    ToastUtil.showLongToast(error);
                }
            });
        }
    }
}
