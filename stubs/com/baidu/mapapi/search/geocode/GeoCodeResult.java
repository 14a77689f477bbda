// Plain stand-in for the Baidu map search SDK (a server that cannot be had): a forward geocode result (never asked by the app).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
