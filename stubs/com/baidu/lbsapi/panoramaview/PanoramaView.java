// Plain stand-in for the Baidu panorama SDK (a renderer that cannot be had): an empty view in the panorama's place.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
