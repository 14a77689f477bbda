/*
 * Reports the result of a list fetch to a SwipeRefreshLayout and a BaseQuickAdapter. Each outcome
 * method first stops the refresh spinner, then replaces or appends adapter data and sets the
 * load-more footer. It registers no listeners and keeps no page count, so the caller decides which
 * method to call and passes the page number to loadFailed. An empty view is shown only if
 * setEmptyView was called before a refresh that leaves the adapter empty.
 */
package com.velvitor.app.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

public class Navigator<T> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    private QMUIEmptyView emptyView;
    private RecyclerView recyclerView;

    /**
     * The list argument is not kept; all item data lives in the adapter.
     */
    public Navigator(SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter, List<?> data, RecyclerView recyclerView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    public Navigator(SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /**
     * 自定义设置空白页
     */
    public void setEmptyView(QMUIEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * 加载更多成功，添加数据
     */
    public void loadMoreComplete(List<T> data, boolean isLast) {
        swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            adapter.addData(data);
        }
        // A batch of 10 or more items counts as a full page. For example, 10 items keep the footer
        // ready for more, while 9 items or a null list show the end.
        boolean hasMore = data != null && data.size() >= 10;
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }


    /**
     * 下拉刷新，添加数据
     */
    public void refreshComplete(List<T> datas) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setNewData(datas);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // With no empty view set, a refresh that returns nothing just leaves the list blank.
        if (adapter.getData().size() == 0 && emptyView != null) {
            adapter.setEmptyView(emptyView);
            emptyView.show();
        }
    }


    public void loadFailed(int currentPage) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        if (currentPage != 1) {//加载更多失败，点击重试即可
            adapter.loadMoreFail();
            return;
        }
    }

}
