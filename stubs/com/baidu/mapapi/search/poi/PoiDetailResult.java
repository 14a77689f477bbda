// Plain stand-in for the Baidu map search SDK (a server that cannot be had): a POI detail result (never searched by the app).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
