// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): one address of a pushed stream.
package com.tencent.ilivesdk.data;

public class ILivePushUrl {
    private final String url;

    public ILivePushUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
