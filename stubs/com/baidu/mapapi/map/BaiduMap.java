// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): keeps the map state, overlays and markers, calls the map listeners.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;
    // 状态变化原因：开发者调用
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    // 初始中心：北京天安门
    LatLng target = new LatLng(39.914935, 116.403119);
    float zoom = 12f;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMarkerClickListener markerClickListener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        double half = degreesPerPixel() / 2;
        return new MapStatus(target, zoom, new LatLngBounds.Builder()
                .include(new LatLng(target.latitude + height() * half, target.longitude + width() * half))
                .include(new LatLng(target.latitude - height() * half, target.longitude - width() * half))
                .build());
    }

    public Projection getProjection() {
        return new Projection(target, degreesPerPixel(), width(), height());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** 新状态在主线程上生效，随后依次回调 start / change / finish */
    public void animateMapStatus(final MapStatusUpdate update) {
        // Jumps to the new state in a single posted step and reports one change, whereas the real
        // SDK animates the move and reports changes along the way.
        handler.post(() -> setMapStatus(update));
    }

    private void setMapStatus(MapStatusUpdate update) {
        MapStatus old = getMapStatus();
        if (update.bounds != null) {
            LatLng ne = update.bounds.northeast;
            LatLng sw = update.bounds.southwest;
            target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
            double span = Math.max((ne.longitude - sw.longitude) / width(), (ne.latitude - sw.latitude) / height());
            if (span > 0) {
                zoom = (float) (Math.log(360.0 / 256 / span) / Math.log(2));
            }
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom + update.zoomBy));
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            MapStatus now = getMapStatus();
            listener.onMapStatusChangeStart(old);
            listener.onMapStatusChangeStart(old, REASON_DEVELOPER_ANIMATION);
            listener.onMapStatusChange(now);
            listener.onMapStatusChangeFinish(now);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** 移除全部覆盖物 */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    /** 在给定范围内的标记，按添加顺序 */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).position)) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /**
     * Ignored here, so the map keeps its look; the real SDK switches between the normal and
     * satellite maps.
     */
    public void setMapType(int mapType) {
    }

    /**
     * Ignored here; the real SDK shows or hides the traffic layer.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    /**
     * Ignored here; the real SDK turns its own-location layer on or off.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** 点在视图坐标 (x, y) 上：找最上层的标记（zIndex 大的、后加的在上），交给标记点击监听 */
    boolean clickAt(float x, float y) {
        if (markerClickListener == null) {
            return false;
        }
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add(0, (Marker) overlay);
            }
        }
        Collections.sort(markers, (a, b) -> Integer.compare(b.zIndex, a.zIndex));
        Projection projection = getProjection();
        int minSize = Math.round(32 * view.getResources().getDisplayMetrics().density);
        for (Marker marker : markers) {
            Bitmap icon = marker.icon == null ? null : marker.icon.bitmap;
            int w = icon == null ? minSize : icon.getWidth();
            int h = icon == null ? minSize : icon.getHeight();
            // 图标底边中点对准标记位置
            Point p = projection.toScreenLocation(marker.position);
            if (x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - h && y <= p.y) {
                return markerClickListener.onMarkerClick(marker);
            }
        }
        return false;
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
        clear();
        statusChangeListener = null;
        markerClickListener = null;
    }

    // 与常见瓦片地图一致：缩放级别 z 时全球 256 * 2^z 像素宽
    private double degreesPerPixel() {
        return 360.0 / 256 / Math.pow(2, zoom);
    }

    private int width() {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }
}
