// Plain stand-in for the UMeng push SDK (a server that cannot be had): holder of the alias callback.
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
