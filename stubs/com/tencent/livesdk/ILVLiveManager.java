// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): the live manager (no video is drawn, so the view given to it is not kept).
package com.tencent.livesdk;

import com.tencent.ilivesdk.view.AVRootView;

public class ILVLiveManager {
    private static final ILVLiveManager INSTANCE = new ILVLiveManager();

    private ILVLiveManager() {
    }

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public void setAvVideoView(AVRootView view) {
    }
}
