/*
 * Searches hosts by nickname and lists FollowBean results with pull-to-refresh and load-more. A
 * RefreshUtil subclass holds the paging state (currentPage and pageSize) and calls back into
 * initData for both refresh and load-more. initData builds the request from that state and from
 * the last accepted keyword in search, then passes the reply or the failure back to RefreshUtil.
 * The keyboard search action and the search button both check the field, store the keyword and
 * restart from page 1. Tapping a result opens ZhuBoHomeActivity for that user's id.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.ZhiBoSearchAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.RefreshUtil;
import com.velvitor.app.bean.FollowBean;
import com.velvitor.app.utils.ParamMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZhiBoSearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    List<FollowBean> beans = new ArrayList<>();
    private ZhiBoSearchAdapter adapter;
    RefreshUtil refreshUtil;
    /**
     * Last accepted keyword; it starts empty, so the first load in onCreate asks for an unfiltered
     * list.
     */
    private String search = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bo_search);
        ButterKnife.bind(this);
        // Must run before RefreshUtil is built, because the adapter handed to it is created here.
        initListView();

        // Created before the first initData, which reads refreshUtil.currentPage and would fail
        // while refreshUtil is still null.
        refreshUtil = new RefreshUtil(swipeRefreshLayout, adapter, beans, mRecyclerView) {
            @Override
            protected void refreshAndLoadMore() {
                ZhiBoSearchActivity.this.initData();
            }
        };
        refreshUtil.setEmptyText("没有搜索结果");
        hideSoftKeyBoard();

        initData();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String keyword = etSearch.getText().toString().trim();
                        // search keeps the last keyword when the field is empty, so a later
                        // pull-to-refresh reloads with the same usernick filter.
                        if (TextUtils.isEmpty(keyword)) {
                            toast("请输入关键字");
                            etSearch.requestFocus();
                        } else {
                            search = keyword;
                            // Paging restarts at page 1 whenever a new keyword is accepted.
                            refreshUtil.currentPage = 1;
                            hideSoftKeyBoard();
                            initData();
                        }
                }
                // Returning false lets the editor keep its default handling of the action.
                return false;
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    etSearch.requestFocus();
                    toast("请输入关键字");
                } else {
                    // Same steps as the keyboard action, except that here the keyboard is hidden
                    // after the request is sent rather than before.
                    search = keyword;
                    refreshUtil.currentPage = 1;
                    initData();
                    hideSoftKeyBoard();
                }
                break;
            default:
                break;

        }
    }


    private void initListView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new ZhiBoSearchAdapter(R.layout.adapter_searchzhibo, beans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setType("3");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter madapter, View view, int position) {
                // The row is read from the adapter's current data, so the position matches what is
                // shown; the integer userid is passed on as a string together with the marker
                // isComeType.
                List<FollowBean> data = adapter.getData();
                int userid = data.get(position).getUserid();
                ZhuBoHomeActivity.start(ZhiBoSearchActivity.this, String.valueOf(userid), "isComeType");
            }
        });
    }

    /**
     * Takes its paging values only from refreshUtil, so any caller that wants a restart must set
     * currentPage first, as both search handlers do.
     */
    public void initData() {
        Map<String, String> params = ParamMap.newInstance()
                .put("currentPage", String.valueOf(refreshUtil.currentPage))
                .put("pageSize", String.valueOf(refreshUtil.pageSize))
                .generate();

        // No usernick filter is sent while no keyword has been accepted.
        if (!TextUtils.isEmpty(search)) {
            params.put("usernick", search);
        }

        Api
                .getDataService()
                .getzhuboList(params)
                .compose(BaseLife.<BaseBean<List<FollowBean>>>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<FollowBean>>>() {

                    @Override
                    public void onSuccess(BaseBean<List<FollowBean>> listBaseBean) {
                        refreshUtil.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // On failure the current page is handed back to RefreshUtil and the user
                        // sees no message.
                        refreshUtil.loadFailed(refreshUtil.currentPage);
                    }
                });
    }

}
