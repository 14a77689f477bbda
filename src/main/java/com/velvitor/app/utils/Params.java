package com.velvitor.app.utils;

import java.util.HashMap;

/**
 * ParamMap 的另一个名字（聊天、商城页面用）：newParams/getParams 即 newInstance/generate。
 */
public class Params extends ParamMap {

    public static Params newParams() {
        return new Params();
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
