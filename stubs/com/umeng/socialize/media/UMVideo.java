// Plain stand-in for the UMeng share SDK (a service that cannot be had): a shared video link.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
    }
}
