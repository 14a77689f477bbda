/*
 * Searches a paged list of LuBoListBean items by name and shows them in a pull-to-refresh list.
 * refresh() resets paging and bumps mRequestSerial, setHashMap builds the page request from
 * currentPage and the trimmed search text, and requestData sends it. The reply is handed to the
 * Navigator, which drives the spinner, the list contents and the load-more state. A search can
 * start from the keyboard search action, the search button, a pull-down or onCreate, and load-more
 * fetches the next page with the same text. Tapping a row opens NeirongListActivity for that item.
 */
package com.velvitor.app.ui.zhibo;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.LuBoAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.Navigator;
import com.velvitor.app.bean.LuBoListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchLuBoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.tv_go_search)
    TextView tvGoSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    List<LuBoListBean> beans = new ArrayList<>();
    private LuBoAdapter adapter;
    private Navigator navigator;
    /**
     * 1-based page number sent with the next request; it advances only after a successful reply
     * with status 1.
     */
    private int currentPage = 1;
    private int mCurrentPaperNumber = 0;
    /**
     * Bumped by each refresh so that replies to requests sent before it are dropped.
     */
    private int mRequestSerial = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lu_bo);
        ButterKnife.bind(this);
        initListAdapter();
    }


    private void initListAdapter() {
        adapter = new LuBoAdapter(R.layout.adapter_lubo, beans);
        adapter.openLoadAnimation(3);
        // The Navigator and the adapter are both built around the same beans list instance.
        navigator = new Navigator<>(swipeRefreshLayout, adapter, beans, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            NeirongListActivity.start(this, (LuBoListBean) adapter.getItem(position));
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        refresh();
                }
                // Returning false lets the editor keep its default handling of the action.
                return false;
            }
        });

        // Load-more calls setHashMap directly, so it requests the current page without resetting
        // it, using whatever text the field holds at that moment.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            public void onLoadMoreRequested() {
                setHashMap();
            }
        }, mRecyclerView);


        refresh();
    }


    @OnClick({R.id.tv_go_search, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_search:
                hideSoftKeyBoard();
                refresh();
                break;
        }
    }

    /**
     * The serial is bumped before the request so requestData captures the new value, and
     * currentPage goes back to 1 so the reply is handled as a refresh.
     */
    private void refresh() {
        beans = new ArrayList<>();
        currentPage = 1;
        mRequestSerial++;
        swipeRefreshLayout.setRefreshing(true);
        setHashMap();
    }


    private void setHashMap() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("currentPage", currentPage + "");
        // Page size is fixed at 10, the same step added to mCurrentPaperNumber on success.
        maps.put("pageSize", 10 + "");
        String etsearch = etSearch.getText().toString().trim();
        // An empty or whitespace-only field sends no gathername, so the request is unfiltered.
        if (!TextUtils.isEmpty(etsearch)) {
            maps.put("gathername", etsearch);
        }
        requestData(maps);
    }


    private void requestData(HashMap<String, String> maps) {
        // The serial at send time is captured so each callback can tell whether a newer refresh
        // has started since.
        final int requestSerial = mRequestSerial;
        Api.getDataService().getLuBoList(maps)
                .compose(BaseLife.<BaseBean<List<LuBoListBean>>>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<LuBoListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LuBoListBean>> listBaseBean) {
                        // Example: a refresh sends serial 3, and the user searches again (serial
                        // 4) before it returns; the reply to 3 stops here, and only the reply to 4
                        // updates the list.
                        if (requestSerial != mRequestSerial) {
                            return;
                        }
                        // Replies with any other status end loading without a message, and paging
                        // does not advance.
                        if (listBaseBean.getStatus() != 1) {
                            navigator.loadFailed(currentPage);
                        } else {
                            List<LuBoListBean> data = listBaseBean.getData();
                            if (beans == null) {
                                navigator.loadMoreComplete(data, false);
                            } else {
                                // Page 1 replaces the list through refreshComplete, and later
                                // pages are appended through loadMoreComplete. Either way
                                // currentPage then moves on, for example from 1 to 2, so the next
                                // load-more asks for page 2.
                                if (currentPage == 1) {
                                    navigator.refreshComplete(data);
                                    beans = data;
                                } else {
                                    navigator.loadMoreComplete(data, mCurrentPaperNumber >= 0 ? false : true);
                                }
                                currentPage++;
                                mCurrentPaperNumber += 10;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        if (requestSerial != mRequestSerial) {
                            return;
                        }
                        // A toast is shown, loading ends and currentPage stays as it was, so the
                        // next load-more asks for the same page again.
                        navigator.loadFailed(currentPage);
                        toast(errorMsg);
                    }
                });
    }
}
