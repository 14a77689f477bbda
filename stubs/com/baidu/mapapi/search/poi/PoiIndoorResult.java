// Plain stand-in for the Baidu map search SDK (a server that cannot be had): an indoor POI result (never searched by the app).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
