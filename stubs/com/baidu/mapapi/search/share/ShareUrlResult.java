// Plain stand-in for the Baidu map search SDK (a server that cannot be had): a share link (type of the listener's results).
package com.baidu.mapapi.search.share;

public class ShareUrlResult {
    public String getUrl() {
        return null;
    }
}
