// Plain stand-in for the UMeng share SDK (a service that cannot be had): share and sign-in settings.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
