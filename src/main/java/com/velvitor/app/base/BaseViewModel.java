/*
 * Paging state for a QuickAdapter list. refresh and loadMore set currentPage before a request,
 * then loadComplete or loadFailed update the adapter from the outcome. The constructor takes the
 * adapter's empty view out of its container, so it appears only when a load leaves the list with
 * no data.
 */
package com.velvitor.app.base;

import android.view.View;
import android.view.ViewGroup;

import com.velvitor.app.QuickAdapter;

import java.io.Serializable;
import java.util.List;

public class BaseViewModel implements Serializable {
    /**
     * Page size used as the threshold: a page with fewer items than this ends load-more.
     */
    public static final int pageSize = 10;
    static final long serialVersionUID = 15367325246L;

    protected QuickAdapter baseQuickAdapter;
    public int currentPage = 1;

    private View emptyView;

    public BaseViewModel(QuickAdapter baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
        if (baseQuickAdapter != null) {
            View view = baseQuickAdapter.getEmptyView();
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Only a container with exactly one child has that child kept and removed;
                // otherwise no empty view is stored and none is set later.
                if (viewGroup.getChildCount() == 1) {
                    this.emptyView = ((ViewGroup) view).getChildAt(0);
                    viewGroup.removeAllViews();
                }
            }
        }

    }

    /**
     * 上拉刷新或者下拉加载的时候
     */
    public void refresh() {
        currentPage = 1;
    }

    /**
     * 当下拉加载的时候
     */
    public void loadMore() {
        currentPage++;
    }


    public void loadComplete(List data) {
        if (currentPage == 1) {
            baseQuickAdapter.refreshComplete();
            baseQuickAdapter.setEnableLoadMore(true);
            // Page 1 replaces the list and turns load-more back on; later pages are appended.
            baseQuickAdapter.setNewData(data);
        } else {
            baseQuickAdapter.addData(data);
        }
        // For example, a page of 10 allows another load, while a page of 7 or an empty or null
        // list calls loadMoreEnd.
        if (data != null && data.size() >= pageSize)//如果请求到的数量大于页面数量
        {
            baseQuickAdapter.loadMoreComplete();
        } else {
            baseQuickAdapter.loadMoreEnd();
        }
        if (baseQuickAdapter.getData().size() == 0 && this.emptyView != null) {
            // The stored view is shown only when the adapter ends up with no items, such as page 1
            // returning an empty list.
            baseQuickAdapter.setEmptyView(this.emptyView);
        }
    }

    /**
     * 请求失败：结束刷新；加载更多失败时退回页码，点击重试加载同一页
     */
    public void loadFailed() {
        if (currentPage == 1) {
            baseQuickAdapter.refreshComplete();
        } else {
            // Rolling the page back makes a retry request the same page; for example, loadMore
            // raises 2 to 3, a failure returns it to 2, and the next loadMore asks for 3 again.
            currentPage--;
            baseQuickAdapter.loadMoreFail();
        }
    }

}
