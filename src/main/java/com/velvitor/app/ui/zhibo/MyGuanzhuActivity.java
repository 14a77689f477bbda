/*
 * Shows a paged, pull-to-refresh list of follow records for the user id passed in. A type string
 * picks both the server query and which id an item click opens. onCreate reads the three extras
 * that start writes, builds the adapter, then wraps it in a RefreshUtil whose refresh hook calls
 * refresh. onResume sets the title and loads again each time the screen returns to the foreground.
 * refresh sends the current page and page size held by RefreshUtil, logs the request URL, and
 * hands results or failures back to RefreshUtil.
 */
package com.velvitor.app.ui.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.adapter.ZhiBoSearchAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.RefreshUtil;
import com.velvitor.app.bean.FollowBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.presenter.FollowConstart;
import com.velvitor.app.utils.ParamMap;
import com.nevermore.oceans.widget.TopBar;
import com.orhanobut.logger.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 关注列表页面
 */
public class MyGuanzhuActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private String type;
    private String title;
    private String userid;

    private ZhiBoSearchAdapter adapter;
    private FollowConstart.FollowPresenter presenter;
    private RefreshUtil<FollowBean> refreshUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guanzhu);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        userid = getIntent().getStringExtra("userid");
        // initListView must run before RefreshUtil is built, because it assigns the adapter that
        // the RefreshUtil constructor receives; reversing the two would pass null.
        initListView(type);
        refreshUtil = new RefreshUtil<FollowBean>(swipeRefreshLayout, adapter, null, mRecyclerView) {

            @Override
            protected void refreshAndLoadMore() {
                refresh(type);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        topBar.setCenterText(title);
        // This runs after onCreate, so refreshUtil is already set, and it requests whatever page
        // refreshUtil.currentPage holds at that moment.
        refresh(type);
    }

    private void refresh(String type) {
        // Only the first page turns on the swipe spinner.
        if (refreshUtil.currentPage == 1) {
            swipeRefreshLayout.setRefreshing(true);
        }
        Map<String, String> params = ParamMap.newInstance()
                .put("token", MyApp.getInstance().getToken())
                .put("userid", userid)
                .put("currentPage", String.valueOf(refreshUtil.currentPage))
                .put("pageSize", String.valueOf(refreshUtil.pageSize))
                .put("type", type)
                .generate();

        // The URL is assembled only for the log line; the request itself goes through
        // getFollowList with the params map.
        StringBuilder sb = new StringBuilder(UrlConfig.BASE_URL + "mbFollow/auth/getFollowList.json");
        sb.append("?");
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            sb.append(entry.getKey());
            sb.append("=");
            // keep the token out of the log
            sb.append("token".equals(entry.getKey()) ? "***" : entry.getValue());
            sb.append("&");
        }
        // Drops the '&' appended after the last entry, e.g. "...?userid=7&type=1&" becomes
        // "...?userid=7&type=1".
        sb.deleteCharAt(sb.length() - 1);
        Logger.v(sb.toString());
        Api.getDataService().getFollowList(params)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<FollowBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FollowBean>> listBaseBean) {
                        List<FollowBean> data = listBaseBean.getData();
                        refreshUtil.onSuccess(data);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // On error the page number that was requested is passed to loadFailed.
                        refreshUtil.loadFailed(refreshUtil.currentPage);
                    }
                });

    }

    private void initListView(String type) {
        adapter = new ZhiBoSearchAdapter(R.layout.adapter_searchzhibo, null);
        adapter.setType(type);
        adapter.openLoadAnimation(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<FollowBean> mlist = adapter.getData();
                FollowBean followBean = mlist.get(position);
                int followuserid = 0;
                // This switches on initListView's type parameter, which holds the same value as
                // the field. Type "1" opens the item's followuserid and "2" opens its userid. Any
                // other value leaves followuserid at 0, so the home screen is started with "0".
                switch (type) {
                    case "1":
                        followuserid = followBean.getFollowuserid();
                        break;
                    case "2":
                        followuserid = followBean.getUserid();
                        break;
                }
                ZhuBoHomeActivity.start(MyGuanzhuActivity.this, String.valueOf(followuserid), null);

            }
        });
    }


    /**
     * Writes the three extras under the keys onCreate reads back; an extra passed as null is read
     * back as null.
     */
    public static void start(FragmentActivity activity, String mType, String title, String userid) {
        Intent intent = new Intent(activity, MyGuanzhuActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("title", title);
        intent.putExtra("userid", userid);
        activity.startActivity(intent);
    }
}
