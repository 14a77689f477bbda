/*
 * Lists the user's favourite goods in a two-column grid with pull-to-refresh and page-by-page
 * loading. refresh resets currentPage to 1. requestData posts the token map with the page number,
 * and the response either replaces the list through Navigator or appends to it; currentPage then
 * moves on. The static isRefresh flag links this screen to others: when it is true, onResume
 * clears it and reloads from page 1.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.adapter.MyShoppingAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.Navigator;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.AllGoodsBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;
import com.velvitor.app.utils.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏：收藏的商品，点开进商品详情（type=1，详情里取消/收藏后回来刷新）
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * 商品详情里改了收藏状态时置为 true，回到本页时重新加载
     */
    public static boolean isRefresh = false;

    private MyShoppingAdapter adapter;
    /**
     * Wraps the refresh layout, adapter and list, so each callback reports refresh, load-more or
     * failure with a single call.
     */
    private Navigator<AllGoodsBean.DataEntity> navigator;
    private UrlModel urlModel;
    /**
     * The page to request next; while it is 1, the next response replaces the list.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Cleared at creation because onCreate already loads page 1; a leftover true would cause a
        // second load on the first onResume.
        isRefresh = false;
        urlModel = new UrlModel(this);
        initView();
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            // Reset before reloading so the next onResume does not repeat the request.
            isRefresh = false;
            refresh();
        }
    }

    private void initView() {
        adapter = new MyShoppingAdapter(R.layout.adapter_myshopping);
        navigator = new Navigator<>(swipeRefreshLayout, adapter, mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Item spacing is the dp5 dimension resource converted to pixels.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp5)));
        mRecyclerView.setAdapter(adapter);
        // Inflated against the list without being attached; the adapter shows it when it has no
        // items.
        TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.poi_list_empty_view, mRecyclerView, false);
        emptyView.setText("您还没有收藏商品");
        adapter.setEmptyView(emptyView);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull restarts from page 1, while reaching the end of the list calls requestData with
        // whatever page comes next.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        adapter.setOnLoadMoreListener(this::requestData, mRecyclerView);
        // Inside the lambda, adapter is the field, not the adapter1 parameter; position indexes
        // the adapter's current data.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                startActivity(new Intent(this, GoodsDetailsActivity.class)
                        .putExtra("commodityid", adapter.getItem(position).getCommodityid())
                        .putExtra("type", 1)));
    }

    private void refresh() {
        currentPage = 1;
        // Shows the spinner itself because refresh can also start from onCreate or onResume, not
        // only from a pull.
        swipeRefreshLayout.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        // getTokenHashMap supplies the base parameters, and the page size is fixed at ten.
        HashMap<String, String> maps = getTokenHashMap();
        maps.put("currentPage", currentPage + "");
        maps.put("pageSize", "10");
        urlModel.asyncPost(maps, UrlConfig.URL_MY_COLLECT, AllGoodsBean.class, new DataCallback<AllGoodsBean>() {
            @Override
            public void onSuccess(AllGoodsBean allGoodsBean) {
                List<AllGoodsBean.DataEntity> data = allGoodsBean.getData();
                // Branches on the page that was requested: page 1 replaces the list, later pages
                // append. Example: after two successful loads currentPage is 3, so the next
                // load-more asks for page 3 and appends it.
                if (currentPage == 1) {
                    navigator.refreshComplete(data);
                } else {
                    navigator.loadMoreComplete(data, false);
                }
                // Advanced only on success, so a failed page is requested again on the next load.
                currentPage++;
            }

            @Override
            public void onFiled(int status, String message) {
                // Passes the page that failed, which is still currentPage because it only advances
                // on success.
                navigator.loadFailed(currentPage);
                toast(message);
            }
        });
    }
}
