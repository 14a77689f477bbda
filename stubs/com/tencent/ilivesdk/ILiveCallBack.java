// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): the result of a call, on the main thread.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
