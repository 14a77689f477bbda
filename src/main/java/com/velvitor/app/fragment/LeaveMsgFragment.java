/*
 * Shows a pull-to-refresh list of leave-message items and opens a detail screen for the item the
 * user taps. onCreateView inflates the layout and binds the views. onViewCreated sets up the
 * adapter, the empty view and a LeaveMsgPresenter. onDestroyView releases the bindings and then
 * the presenter. Loading starts straight away with a refresh, and the presenter reaches the
 * adapter only through a BaseViewModel.
 */
package com.velvitor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvitor.app.R;
import com.velvitor.app.adapter.LeaveMsgAdapter;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.BaseViewModel;
import com.velvitor.app.bean.LeaveMsgBean;
import com.velvitor.app.presenter.LeaveMsgPresenter;
import com.velvitor.app.ui.mine.LiuYanMessageActivity;
import com.velvitor.app.utils.AccountHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class LeaveMsgFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views. The list and refresh
     * fields below are valid only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initView, so it is set from onViewCreated until onDestroyView.
     */
    private LeaveMsgPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_msg, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound before the presenter is shut down.
        unbinder.unbind();
        presenter.onDestory();
    }

    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LeaveMsgAdapter adapter = new LeaveMsgAdapter(R.layout.item_leave_msg);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);

        mRecyclerView.setAdapter(adapter);
        // The adapter shows this view instead of rows when it has no data. MATCH_PARENT makes it
        // fill the list area.
        QMUIEmptyView emptyView = new QMUIEmptyView(getActivity());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.show(getString(R.string.there_has_no_leave_msg), null);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            LeaveMsgBean leaveMsgBean = (LeaveMsgBean) adapter.getData().get(position);
            // The current uid is compared as a string with the item's boss user id. For example,
            // uid "42" matches bossuserid 42, which sets bossreadstate to 1; any other uid sets
            // readstate to 1. notifyItemChanged then rebinds that row with the new state before
            // the detail screen opens with the item's shopmsgid.
            if (AccountHelper.getUid(getActivity()).equals("" + leaveMsgBean.getBossuserid())) {
                leaveMsgBean.setBossreadstate(1);
            } else {
                leaveMsgBean.setReadstate(1);
            }
            adapter.notifyItemChanged(position);
            startActivity(new Intent(getActivity(), LiuYanMessageActivity.class)
                    .putExtra("shopmsgid", ((LeaveMsgBean) adapter1.getData().get(position)).getShopmsgid()));
        });
        adapter.bindSwipeRefreshLayout(swipeRefreshLayout);
        BaseViewModel viewModel = new BaseViewModel(adapter);
        presenter = new LeaveMsgPresenter(viewModel, getActivity());
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
        adapter.setOnLoadMoreListener(() -> presenter.loadMore(), mRecyclerView);

        // setRefreshing(true) only shows the spinner and does not fire the refresh listener, so
        // the first load is started by calling refresh directly.
        swipeRefreshLayout.setRefreshing(true);
        presenter.refresh();

    }
}
