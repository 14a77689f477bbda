// Plain stand-in for the UMeng share SDK (a service that cannot be had): a shared web link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
    }
}
