// Stand-in for the com.nevermore.oceans library's PagingLoadHelper (not served): page counter between a BasePagingLoadDelegate and an IRequest.
package com.nevermore.oceans.pagingload;

import java.util.List;

public class PagingLoadHelper {

    private static final int PAGE_SIZE = 10;

    private final BasePagingLoadDelegate mDelegate;
    private final IRequest mRequest;
    // 已加载到的页码与正在请求的页码，都从 1 开始
    private int mLoadedPage;
    private int mRequestPage;

    public PagingLoadHelper(BasePagingLoadDelegate delegate, IRequest request) {
        mDelegate = delegate;
        mRequest = request;
        delegate.mEvent = this;
        delegate.setRefreshAndLoadMoreListener();
    }

    /**
     * 首次加载：显示加载中并请求第 1 页
     */
    public void start() {
        mDelegate.onStart();
        onPulldown();
    }

    /**
     * 下拉刷新：请求第 1 页，刷新期间不允许上拉
     */
    public void onPulldown() {
        mDelegate.setPullupEnable(false);
        mRequestPage = 1;
        mRequest.onRequest(mRequestPage, PAGE_SIZE);
    }

    /**
     * 上拉加载：请求下一页
     */
    public void onPullup() {
        mRequestPage = mLoadedPage + 1;
        mRequest.onRequest(mRequestPage, PAGE_SIZE);
    }

    /**
     * 请求返回：第 1 页替换数据，其余页追加；不满一页即没有更多
     */
    public void onComplete(List list) {
        mLoadedPage = mRequestPage;
        if (mRequestPage == 1) {
            mDelegate.onRefreshComplete(list);
            mDelegate.setPullupEnable(true);
        } else {
            mDelegate.onLoadComplete(list);
        }
        mDelegate.setHasMore(list != null && list.size() >= PAGE_SIZE);
    }
}
