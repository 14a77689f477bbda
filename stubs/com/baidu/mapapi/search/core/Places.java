// Plain stand-in for the Baidu map search SDK (a server that cannot be had): the places it knows, from search/poi/places.txt.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 地点表：每行 城市、名称、地址、纬度、经度，以 Tab 分隔；# 开头为注释 */
public final class Places {
    private static List<PoiInfo> places;

    private Places() {
    }

    /**
     * Parsed once on the first call and cached for later calls; the real Baidu search SDK fetches
     * places from Baidu's servers, whereas this table comes from a bundled resource file.
     */
    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            List<PoiInfo> list = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/com/baidu/mapapi/search/poi/places.txt");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] f = line.split("\t");
                    if (line.startsWith("#") || f.length < 5) {
                        continue;
                    }
                    PoiInfo info = new PoiInfo();
                    info.city = f[0];
                    info.name = f[1];
                    info.address = f[2];
                    info.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                    list.add(info);
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.txt", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** 两点间的球面距离（米） */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
