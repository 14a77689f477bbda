// Plain stand-in for the Baidu map search SDK (a server that cannot be had): one page of POI search results.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** 本页结果；没有找到时为空表 */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
