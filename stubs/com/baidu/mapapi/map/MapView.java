// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): a plain view holding a BaiduMap; taps reach its markers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY_LAT = "com.baidu.mapapi.map.lat";
    private static final String KEY_LNG = "com.baidu.mapapi.map.lng";
    private static final String KEY_ZOOM = "com.baidu.mapapi.map.zoom";

    private final BaiduMap map;
    private final LinearLayout zoomControls;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.context = context.getApplicationContext();
        map = new BaiduMap(this);
        // 缩放按钮：放大、缩小一级
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton(context, "+", 1));
        zoomControls.addView(zoomButton(context, "-", -1));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    private Button zoomButton(Context context, String text, final float zoomBy) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> map.animateMapStatus(new MapStatusUpdate(null, Float.NaN, null, zoomBy)));
        return button;
    }

    public BaiduMap getMap() {
        return map;
    }

    /** 恢复 onSaveInstanceState 存下的中心和缩放级别 */
    public void onCreate(Context context, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            map.target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            map.zoom = savedInstanceState.getFloat(KEY_ZOOM);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_LAT, map.target.latitude);
        outState.putDouble(KEY_LNG, map.target.longitude);
        outState.putFloat(KEY_ZOOM, map.zoom);
    }

    // 没有渲染，暂停/恢复无事可做
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.release();
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Ignored here; the real SDK shows or hides the scale bar.
     */
    public void showScaleControl(boolean show) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled, and they go to the markers; drags and pinches do not pan or zoom
        // the map as they do in the real SDK.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                map.clickAt(event.getX(), event.getY());
            }
        }
        return true;
    }
}
