// Plain stand-in for the UMeng push SDK (a server that cannot be had): the result of registering the device.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
