/*
 * Lists recorded programmes for one category, whose id arrives through the fragment arguments set
 * in getInstance. initListAdapter puts a LuBoAdapter over the shared beans list and builds a
 * RefreshUtil over the same list, whose refreshAndLoadMore hook calls refresh. refresh builds
 * paging parameters from the navigator's currentPage and pageSize, and requestData fetches them
 * through Api, handing results to navigator.onSuccess and failures to navigator.loadFailed.
 * Tapping a row opens NeirongListActivity with that row's bean.
 */
package com.velvitor.app.ui.zhibo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvitor.app.R;
import com.velvitor.app.adapter.LuBoAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.RefreshUtil;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.ui.zhibo.NeirongListActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 注释: 录播——分类看
 */
public class LuBoFragment extends BaseFragment {
    /**
     * The same list object is given to both the adapter and the RefreshUtil.
     */
    List<LuBoListBean> beans = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    private LuBoAdapter adapter;
    private RefreshUtil navigator;
    private QMUITipDialog tipDialog;
    private String gathertypeid;

    /**
     * The category id travels in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static LuBoFragment getInstance(String gathertypeid) {
        Bundle bundle = new Bundle();
        bundle.putString("gathertypeid",gathertypeid);
        LuBoFragment fragment = new LuBoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lu_bo, container, false);
        unbinder = ButterKnife.bind(this, view);
        tipDialog = new QMUITipDialog(getActivity());
        // Read before initListAdapter because its closing refresh() already sends this id.
        gathertypeid = getArguments().getString("gathertypeid");
        initListAdapter();

        return view;
    }

    private void initListAdapter() {
        adapter = new LuBoAdapter(R.layout.adapter_lubo, beans);
        adapter.openLoadAnimation(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<LuBoListBean> data = adapter.getData();
            NeirongListActivity.start(getContext(), data.get(position));
        });
        // navigator must exist before refresh() runs, since refresh reads its currentPage and
        // pageSize.
        navigator=new RefreshUtil(swipeRefreshLayout,adapter,beans,mRecyclerView) {
            @Override
            protected void refreshAndLoadMore() {
                LuBoFragment.this.refresh();
            }
        };
        refresh();
    }

    private void refresh() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("currentPage",String.valueOf(navigator.currentPage));
        maps.put("pageSize",String.valueOf(navigator.pageSize));
        // A null or empty id is left out of the map, so the request carries no category filter.
        if(!TextUtils.isEmpty(gathertypeid))
            maps.put("gathertypeid",gathertypeid);
        requestData(maps);
    }

    private void requestData(HashMap<String, String> maps) {
        Api.getDataService().getLuBoList(maps)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<LuBoListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LuBoListBean>> listBaseBean) {
                        tipDialog.dismiss();
                        // Paging state and list updates are left to RefreshUtil.
                        navigator.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        tipDialog.dismiss();
                        // Passes the page that failed so RefreshUtil can handle the failure for
                        // that page.
                        navigator.loadFailed(navigator.currentPage);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

}
