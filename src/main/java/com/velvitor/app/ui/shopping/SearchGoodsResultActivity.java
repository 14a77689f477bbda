/*
 * Shows a paged two-column grid of goods from the goods-list endpoint, filtered by name when the
 * launching intent's "content" extra is not blank. onCreate reads that extra, builds the adapter
 * and Navigator (which starts the first load), then sets up the grid. refresh() resets the paging
 * counters before calling setHashMap(), while the adapter's load-more callback calls setHashMap()
 * directly. setHashMap() builds the request from currentPage and the filter mode, and
 * requestData() passes the response to the Navigator as a fresh first page or an appended page
 * before advancing currentPage.
 */
package com.velvitor.app.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.MyShoppingAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.Navigator;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.AllGoodsBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.SpaceItemDecoration;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchGoodsResultActivity extends BaseActivity {
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerViewGoods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.ll_v1)
    LinearLayout llV1;
    private MyShoppingAdapter adapter;
    private Navigator navigator;
    private UrlModel urlModel;
    private String searchContent = "";
    /**
     * Item clicks look up the commodity id by position in this list; requestData points it at the
     * first page's list.
     */
    private List<AllGoodsBean.DataEntity> bean = new ArrayList<>();

    /**
     * One-based page number sent as "currentPage"; it is advanced only after a response whose data
     * is non-null.
     */
    private int currentPage = 1;
    /**
     * Grows by 10 per page with data. It starts at 0 and only grows, so the "< 0" test passed to
     * loadMoreComplete evaluates to false.
     */
    private int mCurrentPaperNumber = 0;
    private int mapstype = 0;//0--全部  1--名称搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_result);
        ButterKnife.bind(this);
        initViews();
        initListAdapter();
        initView();
    }

    private void initViews() {
        urlModel = new UrlModel(this);
        searchContent = getIntent().getStringExtra("content");
        // Expects the caller to supply the "content" extra. When it is blank, mapstype stays 0 and
        // no commodityname is sent, so the whole list is requested.
        if (!searchContent.toString().trim().equals("")) {
            tvSearch.setText(searchContent);
            mapstype = 1;
        }

    }

    private void initListAdapter() {
        adapter = new MyShoppingAdapter(R.layout.adapter_myshopping);
        // Calls setHashMap rather than refresh, so the advanced currentPage is kept and the next
        // page is requested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                setHashMap();
            }
        }, mRecyclerView);
        // requestData reports first pages, appended pages and failures to this navigator. The
        // empty view set below is its placeholder for no search results.
        navigator = new Navigator<>(swipeRefreshLayout, adapter, bean, mRecyclerView);
        QMUIEmptyView emptyView = new QMUIEmptyView(mRecyclerView.getContext());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setTitleText("没有搜索结果");
        navigator.setEmptyView(emptyView);
        // The first request starts here, before initView gives the RecyclerView its layout manager
        // and adapter. The request is asynchronous, so its response arrives later.
        refresh();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        int space = getResources().getDimensionPixelSize(R.dimen.dp5);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes bean, which holds the first page's list.
                startActivity(new Intent(SearchGoodsResultActivity.this, GoodsDetailsActivity.class)
                        .putExtra("commodityid", bean.get(position).getCommodityid()));
            }
        });

    }

    /**
     * Both the back button and the search label close this screen and return to the previous one.
     */
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                this.finish();
                break;
        }
    }

    private void refresh() {
        bean = new ArrayList<>();
        currentPage = 1;
        mCurrentPaperNumber = 0;
        // Shows the spinner while the first page loads; the refresh listener below also routes
        // here.
        swipeRefreshLayout.setRefreshing(true);
        setHashMap();
    }

    private void setHashMap() {
        HashMap<String, String> maps = new HashMap<>();
        if (AccountHelper.isLogin(this)) {
            maps.put("token", getToken());
        }
        maps.put("currentPage", currentPage + "");
        // The fixed page size of 10 matches the step of 10 added to mCurrentPaperNumber per page.
        maps.put("pageSize", "10");

        if (mapstype == 1) {
            maps.put("commodityname", searchContent);
        }
        requestData(maps);
    }

    private void requestData(HashMap<String, String> maps) {
        urlModel.asyncPost(maps, UrlConfig.URL_GOODS_LIST, AllGoodsBean.class, new DataCallback<AllGoodsBean>() {
            @Override
            public void onSuccess(AllGoodsBean addressBean) {
                List<AllGoodsBean.DataEntity> data = addressBean.getData();
                // With null data, currentPage is not advanced, so the next load-more asks for the
                // same page again.
                if (addressBean.getData() == null) {
                    navigator.loadMoreComplete(data, false);
                } else {
                    // Page 1 replaces the list through refreshComplete, and later pages are
                    // appended.
                    if (currentPage == 1) {
                        navigator.refreshComplete(data);
                        bean = data;
                    } else {
                        navigator.loadMoreComplete(data, mCurrentPaperNumber < 0);
                    }
                    // Example: after the first page arrives, currentPage is 2 and
                    // mCurrentPaperNumber is 10.
                    currentPage++;
                    mCurrentPaperNumber += 10;
                }
            }

            @Override
            public void onFiled(int status, String message) {
                // Reports which page failed. currentPage is unchanged, so a retry requests that
                // same page.
                navigator.loadFailed(currentPage);
            }
        });
    }
}
