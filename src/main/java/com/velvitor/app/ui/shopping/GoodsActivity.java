/*
 * Lists goods in a two-column grid with search by name, a category filter panel and
 * pull-to-refresh or load-more paging. Refresh, the search key and a category tap all reset to
 * page 1; load-more keeps the page counter. setHashMap builds the request from the search text,
 * the page and the chosen category, and requestData hands the result to a Navigator that fills the
 * grid. The category list is fetched once at start into a second adapter shown in the filter
 * panel, which shaixuanType tracks as hidden (0) or shown (1).
 */
package com.velvitor.app.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.FenLeiAdapter;
import com.velvitor.app.adapter.MyShoppingAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.Navigator;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.AllGoodsBean;
import com.velvitor.app.bean.GoodsFenleiBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.mRecyclerViewGoods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.ll_v1)
    LinearLayout llV1;
    @BindView(R.id.ll_v2)
    NestedScrollView llV2;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyShoppingAdapter adapter;
    private FenLeiAdapter adapter1;
    private List<AllGoodsBean.DataEntity> bean = new ArrayList<>();
    private List<GoodsFenleiBean.DataEntity> beans2 = new ArrayList<>();
    private int shaixuanType = 0;
    private int commoditytypeid = 0;
    /**
     * Index of the selected category, or -1 for no filter; because it is static it outlives the
     * activity, so initViews resets it on each creation.
     */
    public static int positions = -1;
    private UrlModel urlModel;
    private int currentPage = 1;
    private Navigator navigator;
    /**
     * Grows by 10 after each non-null page and is read only to pick the second argument of
     * loadMoreComplete.
     */
    private int mCurrentPaperNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        ButterKnife.bind(this);
        // initViews must run first: it creates adapter and adapter1, which initView attaches to
        // the lists and gives listeners.
        initViews();
        initView();
    }

    private void initViews() {
        positions = -1;
        urlModel = new UrlModel(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                    hideSoftKeyBoard();
                }
                // Returning false leaves the key event to the default handling after the search
                // runs.
                return false;
            }
        });
        //主列表
        adapter = new MyShoppingAdapter(R.layout.adapter_myshopping);
        // The Navigator holds this list object, so later reassignments of the bean field do not
        // change the list it was given.
        navigator = new Navigator<AllGoodsBean.DataEntity>(swipeRefreshLayout, adapter, bean, mRecyclerView);
        refresh();

        //筛选的列表
        adapter1 = new FenLeiAdapter(R.layout.adapter_fenlei, beans2);
        getShaixuan();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        int space = getResources().getDimensionPixelSize(R.dimen.dp5);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(GoodsActivity.this, GoodsDetailsActivity.class).putExtra("commodityid", ((AllGoodsBean.DataEntity) adapter.getItem(position)).getCommodityid()));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                setHashMap();
            }
        }, mRecyclerView);

        //加载筛选布局
        mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewGoods.setAdapter(adapter1);
        mRecyclerViewGoods.setNestedScrollingEnabled(false);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type id is stored on every tap, but setHashMap sends it only while positions
                // is not -1. For example, tapping row 2 sets positions to 2 and filters by that
                // row's type; tapping row 2 again sets positions to -1, and the next request has
                // no commoditytypeid even though the field keeps the old id.
                commoditytypeid = beans2.get(position).getCommoditytypeid();
                if (positions == position) {
                    positions = -1;
                } else {
                    positions = position;
                }
                // Redraws all rows so the adapter can show the new selection before the filtered
                // reload starts.
                adapter1.notifyDataSetChanged();
                refresh();
                shaixuanType = 0;
                llV2.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.ll_v2, R.id.iv_back, R.id.iv_shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            // ll_v2 is the filter panel itself; tapping it closes the panel and resets the toggle
            // state so the next filter tap opens it again.
            case R.id.ll_v2:
                llV2.setVisibility(View.GONE);
                shaixuanType = 0;
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shaixuan:
                if (shaixuanType == 0) {
                    llV2.setVisibility(View.VISIBLE);
                    shaixuanType = 1;
                } else {
                    llV2.setVisibility(View.GONE);
                    shaixuanType = 0;
                }
                break;
        }
    }

    /**
     * Starts over at page 1 and shows the spinner; the page-1 branch in requestData then calls
     * refreshComplete instead of appending.
     */
    private void refresh() {
        bean = new ArrayList<>();
        currentPage = 1;
        swipeRefreshLayout.setRefreshing(true);
        setHashMap();
    }

    private void setHashMap() {
        HashMap<String, String> maps = new HashMap<>();
        // The page is sent as a string; pageSize stays at 10, matching the step added to
        // mCurrentPaperNumber.
        maps.put("currentPage", currentPage + "");
        maps.put("pageSize", "10");
        String searchContent = etSearch.getText().toString().trim();
        // Text is trimmed, so input made only of spaces sends no name filter.
        if (!searchContent.equals("")) {
            maps.put("commodityname", searchContent);
        }
        if (positions != -1) {
            maps.put("commoditytypeid", commoditytypeid + "");
        }

        requestData(maps);
    }

    private void requestData(HashMap<String, String> maps) {
        urlModel.asyncPost(maps, UrlConfig.URL_GOODS_LIST, AllGoodsBean.class, new DataCallback<AllGoodsBean>() {
            @Override
            public void onSuccess(AllGoodsBean addressBean) {
                List<AllGoodsBean.DataEntity> data = addressBean.getData();
                // A null data field ends loading through loadMoreComplete with false, and
                // currentPage is not advanced, so the same page is asked for again next time.
                if (addressBean.getData() == null) {
                    navigator.loadMoreComplete(data, false);
                } else {
                    if (currentPage == 1) {
                        navigator.refreshComplete(data);
                        bean = data;
                    } else {
                        navigator.loadMoreComplete(data, mCurrentPaperNumber >= 0 ? false : true);
                    }
                    // The page advances only after a non-null result; on page 1, for example,
                    // refreshComplete runs and currentPage becomes 2 for the next load-more.
                    ++currentPage;
                    mCurrentPaperNumber = mCurrentPaperNumber + 10;
                }
            }

            @Override
            public void onFiled(int status, String message) {
                // The failed page number goes to the Navigator; currentPage is left unchanged, so
                // a retry asks for the same page.
                navigator.loadFailed(currentPage);
            }

        });
    }

    public void getShaixuan() {
        // Sent with no parameters; the category list does not depend on the search or paging
        // state.
        urlModel.asyncPost(null, UrlConfig.URL_GOODS_FENLEI_LIST, GoodsFenleiBean.class, new DataCallback<GoodsFenleiBean>() {
            @Override
            public void onSuccess(GoodsFenleiBean fenleiBean) {
                beans2 = fenleiBean.getData();
                // An empty result leaves the adapter's current rows in place.
                if (beans2.size() > 0) {
                    adapter1.setNewData(beans2);
                }
            }

            @Override
            public void onFiled(int status, String message) {
                toast(message);
            }
        });
    }
}
