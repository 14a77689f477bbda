// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): a plain FrameLayout holding a main and nine small video views (no video).
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.Objects;

/**
 * A FrameLayout of ten plain views that shows no video, unlike the SDK's view, which renders user
 * streams. Because no view is ever bound to a user, the index lookup always answers 0, closing a
 * user's view always answers false, and swapping does nothing.
 */
public class AVRootView extends FrameLayout {
    private static final int VIEW_COUNT = 10;
    // 小画面靠右排列
    private static final int GRAVITY_RIGHT = 2;

    private final AVVideoView[] views = new AVVideoView[VIEW_COUNT];
    private int gravity;
    private int subMarginX;
    private int subMarginY;
    private int subPadding;
    private int subWidth = LayoutParams.WRAP_CONTENT;
    private int subHeight = LayoutParams.WRAP_CONTENT;

    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < VIEW_COUNT; i++) {
            views[i] = new AVVideoView(context);
            if (i > 0) {
                views[i].setVisibility(INVISIBLE);
            }
            addView(views[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        layoutSubViews();
    }

    /** 0 为大画面，1~9 为小画面 */
    public AVVideoView getViewByIndex(int index) {
        return views[index];
    }

    /** 画面都已建好，在主线程回调 */
    public void setSubCreatedListener(final onSubViewCreatedListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSubViewCreated);
    }

    /** 第一个空闲画面的序号：替身收不到视频，画面都空闲，总是大画面 0 */
    public int findValidViewIndex() {
        return 0;
    }

    /** 没有显示该用户的画面，总是 false；identifier 不能为 null */
    public boolean closeUserView(String identifier, int srcType, boolean removeView) {
        Objects.requireNonNull(identifier);
        return false;
    }

    /** 隐藏小画面 */
    public void clearUserView() {
        for (int i = 1; i < VIEW_COUNT; i++) {
            views[i].setVisibility(INVISIBLE);
        }
    }

    /** 交换两个画面显示的用户：画面都空闲，无事可做 */
    public void swapVideoView(int a, int b) {
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        layoutSubViews();
    }

    public void setSubMarginX(int subMarginX) {
        this.subMarginX = subMarginX;
        layoutSubViews();
    }

    public void setSubMarginY(int subMarginY) {
        this.subMarginY = subMarginY;
        layoutSubViews();
    }

    public void setSubPadding(int subPadding) {
        this.subPadding = subPadding;
        layoutSubViews();
    }

    public void setSubWidth(int subWidth) {
        this.subWidth = subWidth;
        layoutSubViews();
    }

    public void setSubHeight(int subHeight) {
        this.subHeight = subHeight;
        layoutSubViews();
    }

    // 小画面自上而下排成一列，贴左或贴右
    private void layoutSubViews() {
        boolean right = gravity == GRAVITY_RIGHT;
        for (int i = 1; i < VIEW_COUNT; i++) {
            LayoutParams params = new LayoutParams(subWidth, subHeight, Gravity.TOP | (right ? Gravity.END : Gravity.START));
            params.topMargin = subMarginY + (i - 1) * (Math.max(subHeight, 0) + subPadding);
            if (right) {
                params.rightMargin = subMarginX;
            } else {
                params.leftMargin = subMarginX;
            }
            views[i].setLayoutParams(params);
        }
    }
}
