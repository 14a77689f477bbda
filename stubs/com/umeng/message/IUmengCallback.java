// Plain stand-in for the UMeng push SDK (a server that cannot be had): the result of turning push on or off.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
