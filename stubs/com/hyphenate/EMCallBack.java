// Small in-process replacement of the chat SDK (its server cannot be had): result callback of an async call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
