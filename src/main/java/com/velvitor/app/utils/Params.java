/*
 * A ParamMap subclass whose factory adds the login token when one exists, and whose put returns
 * Params so calls chain.
 */
package com.velvitor.app.utils;

import com.velvitor.app.MyApp;

import java.util.HashMap;

/**
 * ParamMap 的另一个名字（聊天、商城页面用）：newParams/getParams 即 newInstance/generate；
 * newParams 预先带上当前登录的 token。
 */
public class Params extends ParamMap {

    public static Params newParams() {
        Params params = new Params();
        String token = AccountHelper.getToken(MyApp.getInstance());
        // With no login token, the map starts empty and no token key is sent.
        if (token != null) {
            params.put("token", token);
        }
        return params;
    }

    @Override
    public Params put(String key, String value) {
        super.put(key, value);
        return this;
    }

    public HashMap<String, String> getParams() {
        return generate();
    }
}
