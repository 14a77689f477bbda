// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): the addresses of a pushed stream.
package com.tencent.ilivesdk.data;

import java.util.List;

public class ILivePushRes {
    private final List<ILivePushUrl> urls;

    public ILivePushRes(List<ILivePushUrl> urls) {
        this.urls = urls;
    }

    public List<ILivePushUrl> getUrls() {
        return urls;
    }
}
