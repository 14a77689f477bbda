// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): a plain view in place of one video picture; passes touches to its gesture listener.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class AVVideoView extends View {
    private GestureDetector gestureDetector;

    AVVideoView(Context context) {
        super(context);
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setRotate(boolean rotate) {
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
