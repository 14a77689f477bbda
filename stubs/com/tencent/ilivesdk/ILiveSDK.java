// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): the SDK singleton.
package com.tencent.ilivesdk;

import com.tencent.av.sdk.AVContext;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private final AVContext avContext = new AVContext();

    private ILiveSDK() {
    }

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public AVContext getAVContext() {
        return avContext;
    }
}
