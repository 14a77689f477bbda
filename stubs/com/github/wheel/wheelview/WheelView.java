// Stand-in for the area wheel library's WheelView (no reachable registry serves it): a vertical picker showing
// visibleItems rows around the current item; dragging or tapping a row moves the selection and tells the listeners.
package com.github.wheel.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.github.wheel.wheeladapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
    private WheelTextAdapter<?> adapter;
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;
    private boolean moved;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        buildRows();
    }

    public void setViewAdapter(WheelTextAdapter<?> viewAdapter) {
        adapter = viewAdapter;
        buildRows();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** 超出范围时取最近的一项；选中项变了就通知监听 */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        buildRows();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    // 当前项在中间一行，上下各显示相邻的项，非当前项淡显
    private void buildRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int first = currentItem - visibleItems / 2;
        for (int i = first; i < first + visibleItems; i++) {
            View row = adapter.getItemView(i, this);
            row.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(row);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return true;
        }
        int rowHeight = Math.max(1, getChildAt(0).getHeight());
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指每上移一行，选中项往后一项
                int steps = (int) ((lastY - y) / rowHeight);
                if (steps != 0) {
                    moved = true;
                    lastY -= steps * rowHeight;
                    setCurrentItem(currentItem + steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 点一下某行就选中它
                if (!moved) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View row = getChildAt(i);
                        if (y >= row.getTop() && y < row.getBottom()) {
                            setCurrentItem(currentItem + i - visibleItems / 2);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
