// Plain stand-in for the Baidu map search SDK (a server that cannot be had): finds places of places.txt by keyword and city.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** 城市相同（“北京”与“北京市”视为同一城市）且名称或地址含关键字的地点，按页返回 */
    public boolean searchInCity(PoiCitySearchOption option) {
        // Matches places.txt locally by substring on name or address, not through a server search
        // as in the real SDK; a blank keyword matches every place in the city.
        String city = cityName(option.city);
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : Places.all()) {
            if (cityName(place.city).equals(city) && (place.name.contains(keyword) || place.address.contains(keyword))) {
                PoiInfo info = new PoiInfo();
                info.name = place.name;
                info.address = option.isReturnAddr ? place.address : null;
                info.city = place.city;
                info.location = place.location;
                found.add(info);
            }
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        final PoiResult result = new PoiResult(
                new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity))));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static String cityName(String city) {
        if (city == null) {
            return "";
        }
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
