// Plain stand-in for the Baidu map search SDK (a server that cannot be had): the share-link search (the app starts no request on it).
package com.baidu.mapapi.search.share;

public class ShareUrlSearch {
    private ShareUrlSearch() {
    }

    public static ShareUrlSearch newInstance() {
        return new ShareUrlSearch();
    }

    public void setOnGetShareUrlResultListener(OnGetShareUrlResultListener listener) {
    }

    public void destroy() {
    }
}
