/*
 * Base list adapter that can hold an optional SwipeRefreshLayout. refreshComplete stops its
 * spinner and does nothing when none was bound, so subclasses can call it unconditionally.
 */
package com.velvitor.app;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 列表适配器基类：可绑定下拉刷新控件，第一页数据到达时由 refreshComplete 收起刷新圈。
 */
public abstract class QuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private SwipeRefreshLayout swipeRefreshLayout;

    public QuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void bindSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void refreshComplete() {
        // Null until bindSwipeRefreshLayout is called.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
