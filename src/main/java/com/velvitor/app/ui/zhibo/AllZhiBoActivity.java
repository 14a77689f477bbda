/*
 * Shows live rooms in a two-column grid, loaded page by page from getZhiBoLiveData, and opens the
 * room that is tapped. A RefreshUtil keeps the paging state (currentPage, pageSize) and is handed
 * each result or failure. Its refreshAndLoadMore hook is routed back to refresh(), so
 * pull-to-refresh and load-more both send the same request, using whatever page the helper holds
 * at that moment.
 */
package com.velvitor.app.ui.zhibo;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.MyZhiBoAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.RefreshUtil;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.utils.ParamMap;

import java.util.List;
import java.util.Map;

public class AllZhiBoActivity extends BaseActivity {


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MyZhiBoAdapter adapter;
    /**
     * Created in onCreate before the first refresh(). refresh() reads its fields, so calling
     * refresh() any earlier would hit a null navigator.
     */
    private RefreshUtil navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_zhi_bo);
        ButterKnife.bind(this);

        // Starts with no rows; the adapter is handed to RefreshUtil below, which is the object
        // that receives every response.
        adapter = new MyZhiBoAdapter(R.layout.adapter_myzhibo, null);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mRecyclerView.setAdapter(adapter);
        //设置item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the bean is the one under the
                // tapped cell at the time of the tap.
                List<LiveRoonListBean> data = adapter.getData();
                LiveRoonListBean bean = data.get(position);
                startActivityToLiveRoom(bean, AllZhiBoActivity.this);
            }
        });

        // Wires the swipe layout, adapter and list to one paging helper; the null argument is
        // passed as it stands.
        navigator = new RefreshUtil(swipeRefreshLayout, adapter, null, mRecyclerView) {
            @Override
            protected void refreshAndLoadMore() {
                refresh();
            }
        };

        refresh();
    }

    private void refresh() {
        // Page values are read when the request is built. For example, currentPage 2 and pageSize
        // 10 send currentPage="2" and pageSize="10".
        Map<String, String> params = ParamMap.newInstance()
                .put("currentPage", String.valueOf(navigator.currentPage))
                .put("pageSize", String.valueOf(navigator.pageSize))
                .generate();
        Api.getDataService().getZhiBoLiveData(params)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<LiveRoonListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LiveRoonListBean>> listBaseBean) {
                        navigator.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Reports the failure against navigator.currentPage as it reads now; code
                        // and msg are not used here.
                        navigator.loadFailed(navigator.currentPage);
                    }
                });
    }

}
