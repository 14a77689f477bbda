/*
 * Connects BasePagingLoadDelegate's paging events to a SwipeRefreshLayout and a BaseQuickAdapter.
 * A pull-down calls the inherited mEvent.onPulldown, and the adapter's load-more calls onPullup.
 * The base class then drives the UI back through onStart, onRefreshComplete, onLoadComplete and
 * setHasMore. A refresh replaces the adapter's data, a page load appends to it, and an empty view
 * is attached when a refresh brings back nothing.
 */
package com.velvitor.app.utils;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nevermore.oceans.pagingload.BasePagingLoadDelegate;

import java.util.List;

public class PageLoadDeletate extends BasePagingLoadDelegate {

    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter<?, BaseViewHolder> adapter;
    private View emptyView;
    private RecyclerView recyclerView;

    public PageLoadDeletate(@NonNull SwipeRefreshLayout swipeRefreshLayout,
                            @NonNull RecyclerView recyclerView,
                            @NonNull BaseQuickAdapter<?, BaseViewHolder> adapter) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;

        // Both listeners are wired here in the constructor, which is why
        // setRefreshAndLoadMoreListener is left empty.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mEvent.onPulldown();
        });
        adapter.setOnLoadMoreListener(() -> mEvent.onPullup(), recyclerView);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setEmptyView(@LayoutRes int layoutRes) {

        // Inflating against recyclerView with attach set to false gives the view proper layout
        // params without adding it to the list.
        View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutRes, recyclerView, false);
        setEmptyView(emptyView);
    }


    @Override
    public void setRefreshAndLoadMoreListener() {

    }

    @Override
    public void onStart() {
        // Posted so the spinner is set after the layout has been attached; setting it earlier may
        // not show.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void setPulldownEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public void setPullupEnable(boolean enable) {
        adapter.setEnableLoadMore(enable);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // loadMoreComplete keeps the load-more footer active for the next page, while loadMoreEnd
        // shows the end state and stops further onPullup calls.
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefreshComplete(List list) {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
        adapter.setNewData(list);
        // The empty view is attached only when the new data is empty and one was supplied; from
        // then on the adapter shows it whenever it has no items.
        if (adapter.getData().isEmpty() && emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onLoadComplete(List list) {
        adapter.addData(list);
    }
}
