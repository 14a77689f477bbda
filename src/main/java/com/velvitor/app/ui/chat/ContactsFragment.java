/*
 * Shows the friend list, reloading it from the server every time the fragment resumes.
 * onCreateView wires the two entry rows, the adapter and a ContactsViewModel built around it;
 * refresh cancels any request still running, tells the view model a reload began, fetches
 * contacts, caches each friend's nick and avatar through HXUtils, and passes the list on. The
 * adapter field doubles as the sign that a view exists: onDestroyView nulls it, after which
 * refresh does nothing.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitor.app.R;
import com.velvitor.app.adapter.ContactsAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.ContactsBean;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.Params;
import com.velvitor.app.viewmodel.ContactsViewModel;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 通讯录：新的朋友、群聊两个入口，下面是好友列表（friendship/auth/getList.json）。
 * 点好友打开 ContactsDetailActivity（好友模式）。
 */
public class ContactsFragment extends BaseFragment {

    private ContactsAdapter adapter;
    private ContactsViewModel viewModel;
    /**
     * Subscription of the latest request, kept so it can be disposed when a new refresh starts or
     * the view goes away.
     */
    private BaseObserver<BaseBean<List<ContactsBean>>> observer;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        view.findViewById(R.id.tv_new_friends).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), NewFriendsApplyActivity.class)));
        view.findViewById(R.id.tv_groups).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), GroupsActivity.class)));

        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContactsAdapter(R.layout.contacts_item_view);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.contacts_list_empty_view);
        adapter.setOnItemClickListener((a, v, position) -> {
            ContactsBean bean = adapter.getItem(position);
            // Tapping a row opens the detail screen in friend mode for that row's userid.
            startActivity(new Intent(getActivity(), ContactsDetailActivity.class)
                    .putExtra(ContactsDetailActivity.TAG_TYPE, ContactsDetailActivity.TYPE_FRIENDS)
                    .putExtra("userid", bean.getUserid()));
        });
        // 空视图由 view model 在列表为空时再放回去
        viewModel = new ContactsViewModel(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume lets changes made on other screens, for example a friend
        // deleted on the detail screen, show when the user comes back.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (observer != null) {
            // Disposing stops a late response from reaching the view model after the view is gone.
            observer.dispose();
        }
        adapter = null;
    }

    /**
     * 重新请求好友列表；视图还没创建时什么也不做。好友的昵称头像同时存给聊天用
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        // Without this, two overlapping refreshes could both deliver a list, and the older one
        // might arrive last.
        if (observer != null) {
            observer.dispose();
        }
        viewModel.refresh();
        Api.getDataService().fetchContacts(Params.newParams().getParams())
                .compose(BaseLife.getObservableScheduler())
                .subscribe(observer = new BaseObserver<BaseBean<List<ContactsBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ContactsBean>> baseBean) {
                        List<ContactsBean> list = baseBean.getData();
                        // A null list skips the caching but is still handed to loadComplete.
                        if (list != null) {
                            for (ContactsBean bean : list) {
                                HXUtils.saveContact(bean.getUserid(), bean.getUsernick(), bean.getUserpic());
                            }
                        }
                        viewModel.loadComplete(list);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // A failed request is only logged; the list keeps whatever it showed
                        // before.
                        Logger.e(errorMsg);
                    }
                });
    }
}
