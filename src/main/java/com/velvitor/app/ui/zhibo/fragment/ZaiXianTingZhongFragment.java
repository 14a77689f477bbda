/*
 * Shows a refreshable list of people. For type 19 it is the list tied to the followUserid
 * argument; otherwise it is the list for the current user's own room. onCreateView reads the
 * arguments, then initView wires the adapter, a RefreshUtil pager and a LiveAndLuboPresenter and
 * makes the first request. Results come back through resultPersonList, which drops repeated user
 * ids before handing the list to the pager. Failures go to resultFaile.
 */
package com.velvitor.app.ui.zhibo.fragment;

import android.os.Bundle;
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
import com.velvitor.app.adapter.OnLinePersonalAdapter;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.RefreshUtil;
import com.velvitor.app.bean.PersonInfoBean;
import com.velvitor.app.presenter.LiveAndLuboPresenter;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ZaiXianTingZhongFragment extends BaseFragment implements LiveAndLuboPresenter.Navigator {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LiveAndLuboPresenter presenter;
    /**
     * Pager owning the swipe layout and adapter. It receives both the deduplicated results and the
     * failures.
     */
    private RefreshUtil navigator;
    private OnLinePersonalAdapter adapter;
    Unbinder unbinder;
    private String followUserid;
    private int isType;

    public ZaiXianTingZhongFragment() {
    }

    /**
     * Stores both values in the arguments so they survive fragment recreation. followUserid is
     * read only when types is 19.
     */
    public static ZaiXianTingZhongFragment newInstans(String followUserid, int types) {
        ZaiXianTingZhongFragment fragment = new ZaiXianTingZhongFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", types);
        bundle.putString("followUserid", followUserid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_zai_xian_ting_zhong, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        isType = bundle.getInt("type", 0);
        followUserid = bundle.getString("followUserid");
        initView();
        return view;
    }

    private void initView() {
        adapter = new OnLinePersonalAdapter(R.layout.adapter_maixu, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // Refresh and load-more both rerun the same request. refresh passes no page number to the
        // presenter.
        navigator = new RefreshUtil(swipeRefreshLayout, adapter, null, mRecyclerView) {
            @Override
            protected void refreshAndLoadMore() {
                refresh();
            }
        };

        presenter = new LiveAndLuboPresenter(this, this, getActivity(), navigator);
        refresh();
    }

    private void refresh() {
        // Picks the request by isType. For 19 it asks for followUserid's list. For any other value
        // it asks for the room number held by MySelfInfo, passed as a string together with true.
        if (isType == 19)//路博点播
            presenter.getLuboPersonList(followUserid);
        else {
            long myRoomNum = MySelfInfo.getInstance().getMyRoomNum();
            presenter.getPersonList(String.valueOf(myRoomNum), true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void resultPersonList(List<PersonInfoBean> result) {
        // Deduplicates the list in place by userid, keeping the first occurrence: [A(1), B(2),
        // C(1)] becomes [A, B]. The list passed in must therefore support removal through its
        // iterator. A null list skips this step and is passed on unchanged.
        if (result != null) {
            Set<Integer> set = new HashSet<>();
            Iterator<PersonInfoBean> infoBeanIterator = result.iterator();
            while (infoBeanIterator.hasNext()) {
                PersonInfoBean infoBean = infoBeanIterator.next();
                if (set.contains(infoBean.getUserid())) {
                    infoBeanIterator.remove();
                } else {
                    set.add(infoBean.getUserid());
                }
            }
        }
        navigator.onSuccess(result);
    }

    @Override
    public void resultFaile() {
        // Reports the failure for the page the pager is currently on.
        navigator.loadFailed(navigator.currentPage);
    }
}
