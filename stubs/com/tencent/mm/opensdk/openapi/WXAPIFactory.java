// Plain stand-in for the WeChat payment service (billing): always answers unpaid (no WeChat app takes the request).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
