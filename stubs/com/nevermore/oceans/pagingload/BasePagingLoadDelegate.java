// Stand-in for the com.nevermore.oceans library's BasePagingLoadDelegate (not served): the UI side of paged loading, driven by PagingLoadHelper.
package com.nevermore.oceans.pagingload;

import java.util.List;

public abstract class BasePagingLoadDelegate {

    /**
     * 由 PagingLoadHelper 设置；下拉调 mEvent.onPulldown()，上拉调 mEvent.onPullup()
     */
    protected PagingLoadHelper mEvent;

    public abstract void setRefreshAndLoadMoreListener();

    public abstract void onStart();

    public abstract void setPulldownEnable(boolean enable);

    public abstract void setPullupEnable(boolean enable);

    public abstract void setHasMore(boolean hasMore);

    public abstract void onRefreshComplete(List list);

    public abstract void onLoadComplete(List list);
}
