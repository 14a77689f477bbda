/*
 * Fits the first child of the activity's content frame to the visible window area when a keyboard
 * covers much of it, and restores full height when the keyboard closes. A global-layout listener
 * does this for as long as that view tree lives.
 */
package com.velvitor.app.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvitor.app.base.BaseActivity;

/**
 * 透明状态栏时 adjustResize 不生效：键盘弹出后把内容视图的高度设为可见区域的底边，键盘收起后恢复。
 */
public class AndroidBug54971Workaround {

    private final View content;
    private int lastBottom;

    public static void assistActivity(BaseActivity activity) {
        new AndroidBug54971Workaround(activity);
    }

    private AndroidBug54971Workaround(BaseActivity activity) {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        // If the visible bottom has not changed, nothing is done, so the requestLayout below does
        // not re-enter forever through the next layout pass.
        if (r.bottom == lastBottom) {
            return;
        }
        lastBottom = r.bottom;
        int total = content.getRootView().getHeight();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // 被遮住超过四分之一屏时认为键盘弹出
        lp.height = total - r.bottom > total / 4 ? r.bottom : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
    }
}
