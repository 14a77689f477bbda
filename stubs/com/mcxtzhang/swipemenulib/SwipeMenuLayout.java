// Stand-in for mcxtzhang's SwipeMenuLayout (no reachable registry serves it): a row whose first child is the content
// and whose other children are menu buttons to its right; swiping left opens the menu, and the open one is cached.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Snaps the menu open or shut at once with scrollTo, and opens only when dragged left past half
 * the menu width. The library instead animates opening and closing with a ValueAnimator, also
 * opens on a fast fling, and can be set to swipe right or to have swiping turned off.
 */
public class SwipeMenuLayout extends ViewGroup {
    // 当前展开的菜单，同一时间只有一个
    private static SwipeMenuLayout viewCache;

    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closeOnUp;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    /** 立即关闭菜单 */
    public void quickClose() {
        // This stub scrolls back even when this row is not the cached open one, while the
        // library's quickClose acts only on the cached row.
        scrollTo(0, 0);
        if (viewCache == this) {
            viewCache = null;
        }
    }

    private void open() {
        if (viewCache != null && viewCache != this) {
            viewCache.quickClose();
        }
        scrollTo(menuWidth, 0);
        viewCache = this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int contentHeight = content.getMeasuredHeight();
        // 菜单按钮与内容同高，宽度按自身
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = ev.getY();
                dragging = false;
                closeOnUp = false;
                // 按到别的行时收起已展开的菜单
                if (viewCache != null && viewCache != this) {
                    viewCache.quickClose();
                }
                // 展开时点内容区只是收起菜单
                if (getScrollX() > 0 && x < getWidth() - getScrollX()) {
                    closeOnUp = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    lastX = x;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    int scroll = getScrollX() + (int) (lastX - x);
                    scrollTo(Math.max(0, Math.min(scroll, menuWidth)), 0);
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手时拉出超过一半就展开，否则收起
                if (dragging) {
                    if (getScrollX() > menuWidth / 2) {
                        open();
                    } else {
                        quickClose();
                    }
                } else if (closeOnUp) {
                    quickClose();
                }
                dragging = false;
                closeOnUp = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // 行被回收时收起，也不让静态缓存留住它
        if (viewCache == this) {
            quickClose();
        }
        super.onDetachedFromWindow();
    }
}
