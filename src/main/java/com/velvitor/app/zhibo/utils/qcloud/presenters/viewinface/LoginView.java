package com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface;

/**
 * 直播 SDK 登录前取签名的结果
 */
public interface LoginView {
    /**
     * @param sign 登录直播 SDK 用的签名
     */
    void loginSucc(String sign);

    void loginFail(String module, int errCode, String errMsg);
}
