/*
 * Runs paged loading for a RecyclerView. Pull-to-refresh resets currentPage to 1 and load-more
 * increments it, and both then call the subclass's refreshAndLoadMore to fetch that page. The
 * subclass reports back through onSuccess, which replaces the list on page 1 and appends
 * otherwise, or through loadFailed. Footer state comes from comparing the adapter's total item
 * count with currentPage * pageSize. The empty view built in the constructor shows emptyText or a
 * default message after an empty refresh, and a retry button when page 1 fails.
 */
package com.velvitor.app.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

public abstract class RefreshUtil<T> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * This is the 1-based page that refreshAndLoadMore should fetch; it is public so the subclass
     * can read it.
     */
    public int currentPage = 1;
    public int pageSize = 20;
    private final QMUIEmptyView emptyView;
    private String emptyText;

    public RefreshUtil(SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter, List<T> data, RecyclerView mRecyclerView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.adapter = adapter;
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            adapter.setEnableLoadMore(true);
            currentPage = 1;
            refreshAndLoadMore();
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                refreshAndLoadMore();
            }
        }, mRecyclerView);
        emptyView = new QMUIEmptyView(mRecyclerView.getContext());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 刷新与加载更多
     */
    protected abstract void refreshAndLoadMore();

    /**
     * 自定义设置空白页
     */
    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void onSuccess(BaseBean<T> listBaseBean) {
        // The data is cast unchecked to a list, so its elements are simply treated as T.
        List<T> beans = (List) listBaseBean.getData();
        onSuccess(beans);
    }

    public void onSuccess(List<T> beans) {
        if (currentPage == 1) {
            refreshComplete(beans);
        } else {
            loadMoreComplete(beans, false);
        }
    }

    /**
     * 加载更多成功，添加数据
     */
    public void loadMoreComplete(List<T> data, boolean isLast) {
        swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            adapter.addData(data);
        }
        // Compares all loaded items against the pages asked for. On page 3 with pageSize 20, 60
        // items keep load-more on and 55 end it; null data leaves the count unchanged.
        boolean hasMore = adapter.getData().size() >= currentPage * pageSize;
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
        // currentPage is 1 here, so a refresh with 20 or more items keeps load-more on and fewer
        // items show the end footer.
        boolean hasMore = adapter.getData().size() >= currentPage * pageSize;
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
            emptyView.show(TextUtils.isEmpty(emptyText) ? "暂无结果" : emptyText, null);
        }
    }


    /**
     * The parameter, not the field, picks the branch, so callers pass the page that failed.
     */
    public void loadFailed(int currentPage) {
        swipeRefreshLayout.setRefreshing(false);
        if (currentPage != 1) {//加载更多失败，点击重试即可
            // The retry advances the page again, so step back to the page that failed.
            this.currentPage--;
            adapter.loadMoreFail();
            return;
        }
        // Load-more stays off until a pull-to-refresh or the retry below turns it back on.
        adapter.setEnableLoadMore(false);
        adapter.setEmptyView(emptyView);
        emptyView.show(false, swipeRefreshLayout.getContext().getString(R.string.emptyView_mode_desc_fail_title), null, swipeRefreshLayout.getContext().getString(R.string.emptyView_mode_desc_retry), v -> {
            //需要重新刷新
            adapter.setEnableLoadMore(true);
            // Going back to page 1 makes the reload's onSuccess go through refreshComplete.
            this.currentPage = 1;
            refreshAndLoadMore();

        });
    }
}
