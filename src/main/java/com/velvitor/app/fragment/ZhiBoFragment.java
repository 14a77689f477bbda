package com.velvitor.app.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handongkeji.ui.BannerViewPager;
import com.handongkeji.ui.LunBoUtils;
import com.velvitor.app.R;
import com.velvitor.app.adapter.MyLuBoAdapter;
import com.velvitor.app.adapter.MyZhiBoAdapter;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.bean.AdBean;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.presenter.ZhiboFragmentContract;
import com.velvitor.app.presenter.ZhiboFragmentPresenter;
import com.velvitor.app.ui.mine.MessageCenterActivity;
import com.velvitor.app.ui.shopping.DingweiActivity;
import com.velvitor.app.ui.zhibo.AllZhiBoActivity;
import com.velvitor.app.ui.zhibo.LuBoActivity;
import com.velvitor.app.ui.zhibo.MyGuanzhuActivity;
import com.velvitor.app.ui.zhibo.NeirongListActivity;
import com.velvitor.app.ui.zhibo.RealNameRenzhengActivity;
import com.velvitor.app.ui.zhibo.StartZhiBoActivity;
import com.velvitor.app.ui.zhibo.ZhiBoSearchActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ToastUtil;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab that shows an ad banner, a two-column grid of live rooms and a list of recorded items,
 * filled by the presenter on first attach and on every pull-to-refresh.
 */
public class ZhiBoFragment extends BaseFragment implements ZhiboFragmentContract.view {
    ZhiboFragmentContract.presenter mPresenter;
    Unbinder unbinder;
    @BindView(R.id.tv_dingwei)
    TextView tvDingwei;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_count)
    ImageView ivCount;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.lb_banner)
    BannerViewPager lbBanner;
    @BindView(R.id.tv_my_guanzhu)
    TextView tvMyGuanzhu;
    @BindView(R.id.tv_my_zhibo)
    TextView tvMyZhibo;
    @BindView(R.id.tv_my_lubo)
    TextView tvMyLubo;
    @BindView(R.id.mZhiBoRecyclerView)
    RecyclerView mZhiBoRecyclerView;
    @BindView(R.id.tv_more_zhibo)
    TextView tvMoreZhibo;
    @BindView(R.id.tv_more_lubo)
    TextView tvMoreLubo;
    @BindView(R.id.mLuBoRecyclerView)
    RecyclerView mLuBoRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.ll_lubo)
    LinearLayout ll_lubo;
    @BindView(R.id.view_live)
    View viewLive;
    @BindView(R.id.view_lubo)
    View viewLubo;


    private MyZhiBoAdapter adapter;
    private MyLuBoAdapter adapter1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_zhi_bo, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The instance is not kept here; mPresenter is only assigned in setPresenter, which also
        // starts the first load. This runs after bind and initView so the views and adapters
        // already exist if results come back.
        new ZhiboFragmentPresenter(this);
        // Paired with the unregister in onDestroyView, so each created view registers once for the
        // unread-count event.
        RxBus.get().register(this);
        return view;
    }

    private void initView() {
        adapter = new MyZhiBoAdapter(R.layout.adapter_myzhibo);
        mZhiBoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mZhiBoRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes straight into the adapter's current data, so it must match the
                // list last passed to setNewData.
                List<LiveRoonListBean> data = adapter.getData();
                LiveRoonListBean bean = data.get(position);
                startActivityToLiveRoom(bean, getActivity());
            }
        });
        adapter1 = new MyLuBoAdapter(R.layout.adapter_mylubo);
        mLuBoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLuBoRecyclerView.setAdapter(adapter1);
        // The cast is needed because the listener's data list is not typed as LuBoListBean.
        adapter1.setOnItemClickListener((adapter, view, position) -> NeirongListActivity.start(getContext(), (LuBoListBean) adapter1.getData().get(position)));
        // Any one of the three result callbacks turns the spinner off, so it stops on the first
        // response, not after all three.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            mPresenter.refresh();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so a city chosen in DingweiActivity shows when the user
        // returns.
        tvDingwei.setText(AccountHelper.getCity(getContext()));
    }

    @OnClick({R.id.tv_dingwei, R.id.tv_search, R.id.rl_message,
            R.id.tv_my_guanzhu, R.id.tv_my_zhibo, R.id.tv_my_lubo, R.id.tv_more_zhibo, R.id.tv_more_lubo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dingwei:
                goActivity(DingweiActivity.class);
                break;
            case R.id.tv_search:
                goActivity(ZhiBoSearchActivity.class);

                break;
            case R.id.rl_message:
                // Message centre, my-follow and my-live all require login; without it the user is
                // sent to login and nothing else happens.
                if (!AccountHelper.isLogin(getContext())) {
                    AccountHelper.gotoLogin(getContext());
                } else {

                    goActivity(MessageCenterActivity.class);
                }

                break;
            case R.id.tv_my_guanzhu:
                if (!AccountHelper.isLogin(getContext())) {
                    AccountHelper.gotoLogin(getContext());
                } else {

                    MyGuanzhuActivity.start(getActivity(), "1", "我的关注", AccountHelper.getUid(getActivity()));
                }

                break;
            case R.id.tv_my_zhibo:
                if (!AccountHelper.isLogin(getContext())) {
                    AccountHelper.gotoLogin(getContext());
                } else {
                    // A cached user type of 2 goes straight to live; otherwise ask the server
                    String userType = AccountHelper.getUserType(context);
                    // TextUtils.equals treats a null cached type as not equal, so a missing value
                    // falls through to the server query.
                    if (TextUtils.equals(userType, String.valueOf(2))) {
                        goActivity(StartZhiBoActivity.class);
                    } else {
                        // The answer comes back through resultUserType.
                        mPresenter.getUserType();

                    }
                }
                break;
            case R.id.tv_my_lubo:
                goActivity(LuBoActivity.class);
                break;
            case R.id.tv_more_zhibo:
                goActivity(AllZhiBoActivity.class);
                break;
            case R.id.tv_more_lubo:
                goActivity(LuBoActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    public void setPresenter(ZhiboFragmentContract.presenter presenter) {
        mPresenter = presenter;
        // Setting the presenter also triggers the initial load.
        mPresenter.refresh();
    }

    @Override
    public void resultBannerData(List<AdBean> list) {
        // Only picture URLs reach the banner, in list order; a null list would throw here.
        ArrayList<String> mlist = new ArrayList<>();
        for (AdBean bean : list) {
            String adpicture = bean.getAdpicture();
            mlist.add(adpicture);
        }
        LunBoUtils lunBoUtils = new LunBoUtils(lbBanner, context, mlist);
        // Banner taps are ignored because the callback is empty.
        lunBoUtils.setLunBo(position -> {
        });
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void nowLiveData(List<LiveRoonListBean> list) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setNewData(list);
    }

    @Override
    public void nowLuboData(List<LuBoListBean> list) {
        swipeRefreshLayout.setRefreshing(false);
        adapter1.setNewData(list);
    }

    @Override
    public void resultUserType(String data) {
        // A null code would throw here. Codes: "0" goes to real-name verification, "1" is under
        // review, "2" may go live, "3" was rejected and must verify again, "4" is banned. Any
        // other value does nothing.
        switch (data) {
            case "0":
                goActivity(RealNameRenzhengActivity.class);

                break;
            case "1":
                ToastUtil.showShortToast("主播审核中,现在还不能直播...");
                break;
            case "2":
                goActivity(StartZhiBoActivity.class);
                break;
            case "3":
                ToastUtil.showShortToast("主播审核不通过，请重新认证...");
                goActivity(RealNameRenzhengActivity.class);
                break;
            case "4":
                ToastUtil.showShortToast("主播封禁中...");
                break;
            default:
                break;

        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("tag_total_unread_msg")
            }

    )
    public void getUnReadMsgNum(Integer integer) {
        // Skips events that arrive before binding or after the bound views are cleared.
        if (ivCount != null) {
            // Unboxing throws on a null count. INVISIBLE keeps the badge's layout space so the
            // icon does not shift.
            ivCount.setVisibility(integer == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
