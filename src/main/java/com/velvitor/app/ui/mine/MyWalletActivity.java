/*
 * Shows the user's balance and a paged list of account entries, with pull-to-refresh and
 * load-more, and opens the charge or withdrawal screen. Both refresh and load-more go through
 * setHashMap and requestData, which share currentPage: a refresh resets it to 1, and each
 * successful non-null page advances it by one. The static isRefresh flag lets the charge/withdraw
 * screen ask this screen to reload when it is resumed.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.adapter.MyWallerAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.Navigator;
import com.velvitor.app.bean.MyMoneyBean;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ParamMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.ll_chongzhi)
    LinearLayout llChongzhi;
    @BindView(R.id.ll_tixian)
    LinearLayout llTixian;

    private MyWallerAdapter adapter;

    private Navigator navigator;

    private List<MyMoneyBean.StreamListEntity> beans = new ArrayList<>();

    /**
     * Static, so another activity can set it. MyWalletChargeCashActivity sets it after a charge
     * order or a successful withdrawal; onResume reads it and then clears it.
     */
    public static boolean isRefresh = false;

    /**
     * One-based number of the next page to request; a refresh resets it to 1.
     */
    private int currentPage = 1;

    /**
     * Grows by 10, the page size, for each page that returns a non-null list.
     */
    private int mCurrentPaperNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);


        initListAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only once per request; clearing the flag afterwards stops every later resume
        // from reloading again.
        if (isRefresh) {
            refresh();
            isRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag so a request left over from this screen's lifetime does not carry over
        // to a new instance.
        isRefresh = false;
    }

    private void initListAdapter() {
        adapter = new MyWallerAdapter(R.layout.adapter_mywallet, beans);
        // Navigator receives the refresh, load-more and failure results from requestData and
        // updates the swipe layout, adapter and list with them.
        navigator = new Navigator<>(swipeRefreshLayout, adapter, beans, mRecyclerView);

        // 设置上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever currentPage holds; the last successful response has already
                // advanced it to the next page.
                setHashMap();
            }
        }, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        ivFinish.setOnClickListener(this);
        llChongzhi.setOnClickListener(this);
        llTixian.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // 设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // First load happens here, after the adapter and listeners are in place.
        refresh();
    }

    private void refresh() {
        // Starting from page 1 makes the response take the refresh branch in requestData.
        beans = new ArrayList<>();
        currentPage = 1;
        swipeRefreshLayout.setRefreshing(true);
        setHashMap();
    }

    private void setHashMap()
    {
        HashMap<String, String> params = new ParamMap().put("token", MyApp.getInstance().getToken()).generate();
        params.put("currentPage", "" + currentPage);
        // The page size must stay in step with the += 10 applied to mCurrentPaperNumber.
        params.put("pageSize", "10");
        requestData(params);
    }


    public void requestData(HashMap<String, String> params) {
        Api.getDataService().getMyMoney(params).compose(BaseLife.<BaseBean<MyMoneyBean>>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<MyMoneyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MyMoneyBean> bean) {
                        // Status 1 means success; any other status reports a failure for the
                        // current page.
                        if (bean.getStatus() == 1) {
                            MyMoneyBean walletBean = bean.getData();
                            // The balance is updated on every successful page, including load-more
                            // pages, not just the first one.
                            tvMoney.setText(HelperUtils.doubleToString(walletBean.getUseraccount()));
                            List<MyMoneyBean.StreamListEntity> streamList = walletBean.getStreamList();
                            // A null list ends loading with no new items and leaves currentPage
                            // unchanged.
                            if (streamList == null)
                            {
                                navigator.loadMoreComplete(streamList, false);
                            }else
                            {
                                // Example: after a refresh currentPage is 1, so the list replaces
                                // the data and currentPage becomes 2. The next load-more then
                                // requests page 2 and appends its results.
                                if (currentPage == 1)
                                {
                                    navigator.refreshComplete(streamList);
                                    beans = streamList;
                                }else
                                {
                                    navigator.loadMoreComplete(streamList, mCurrentPaperNumber >= 0 ? false : true);
                                }
                                currentPage ++;
                                mCurrentPaperNumber += 10;
                            }
                        } else {
                            navigator.loadFailed(currentPage);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        toast(errorMsg);
                        // Both error paths pass the page that failed to Navigator.
                        navigator.loadFailed(currentPage);
                    }
                });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();

                break;
            case R.id.ll_chongzhi:
                // The charge button sends type 1. The withdrawal button below sends no type, so
                // the target screen reads its default of 0 and shows withdrawal.
                startActivity(new Intent(this, MyWalletChargeCashActivity.class).putExtra("type", 1));

                break;
            case R.id.ll_tixian:
                goActivity(MyWalletChargeCashActivity.class);
                break;
        }
    }
}
