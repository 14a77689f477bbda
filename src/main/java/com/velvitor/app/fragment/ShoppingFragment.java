/*
 * Mall home tab: a two-column grid of recommended goods under an ad banner, with pull-to-refresh
 * and entries for search, messages, city choice and more goods. Creating the view sets up the grid
 * and runs refresh. refresh asks ShoppingPresenter for the goods list and the ad list, whose
 * results come back through onGoodsListLoad and onAdLoad. onGoodsListLoad passes goods to the
 * Navigator, using refreshComplete or loadMoreComplete depending on currentPage. onResume re-reads
 * the chosen city, and an unread-message bus event toggles the badge.
 */
package com.velvitor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.velvitor.app.adapter.MyShoppingAdapter;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.Navigator;
import com.velvitor.app.bean.AdvBean;
import com.velvitor.app.bean.AllGoodsBean;
import com.velvitor.app.presenter.ShoppingPresenter;
import com.velvitor.app.ui.mine.MessageCenterActivity;
import com.velvitor.app.ui.shopping.DingweiActivity;
import com.velvitor.app.ui.shopping.GoodsActivity;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;
import com.velvitor.app.ui.shopping.ShoppingSearchActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CommonUtils;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.SpaceItemDecoration;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商城首页
 */

public class ShoppingFragment extends BaseFragment implements ShoppingPresenter.ShoppingNavigator {
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_count)
    ImageView ivCount;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_dingwei)
    TextView tvDingwei;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.lb_banner)
    BannerViewPager lbBanner;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    /**
     * 当前页码数
     */
    private int currentPage = 1;
    /**
     * 已加载条数
     */
    private int mCurrentPaperNumber = 0;
    /**
     * 适配器
     */
    private MyShoppingAdapter adapter;
    private Navigator navigator;
    private ShoppingPresenter presenter;
    /**
     * 轮播图
     */
    private ArrayList<String> bannerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shopping, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter must exist before initView, because initView ends by calling refresh,
        // which uses it.
        presenter = new ShoppingPresenter(this);
        initView();
        RxBus.get().register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //选择的城市
        tvDingwei.setText(AccountHelper.getCity(getContext()));
    }

    private void initView() {
        adapter = new MyShoppingAdapter(R.layout.adapter_myshopping);
        // The Navigator is given the swipe layout, adapter and list so it can update them when
        // results arrive.
        navigator = new Navigator(swipeRefreshLayout, adapter, mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        int space = getResources().getDimensionPixelSize(R.dimen.dp5);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setAdapter(adapter);
        // Nested scrolling is turned off, leaving scrolling to the enclosing scroll container.
        mRecyclerView.setNestedScrollingEnabled(false);
        tvDingwei.setText(AccountHelper.getCity(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener parameter hides the field, so the fragment's adapter is reached
                // through ShoppingFragment.this. The item at the tapped position is cast to a
                // goods entry, and its commodityid goes to the details screen.
                startActivity(new Intent(getContext(), GoodsDetailsActivity.class)
                        .putExtra("commodityid", ((AllGoodsBean.DataEntity) ShoppingFragment
                                .this.adapter.getData().get(position)).getCommodityid()));
            }
        });
        // A pull runs the same refresh as the first load.
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Resetting to page 1 makes the next goods result replace the grid through
        // refreshComplete. The banner is reloaded on each refresh as well.
        currentPage = 1;
        swipeRefreshLayout.setRefreshing(true);
        requestData();
        initLunBo();
    }

    /**
     * 获取商品列表
     */
    private void requestData() {
        // The currentPage field is not sent; every request asks for page "1" with a page size of
        // 10000.
        Params params = Params.newParams().put("isrecommend", "1").put("currentPage", "1").put("pageSize", "10000");
        presenter.getGoodsList(params.getParams());
    }

    /**
     * 广告轮播
     */
    private void initLunBo() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("adtype", "2");
        presenter.getAdList(maps);
    }

    @OnClick({R.id.tv_search, R.id.rl_message, R.id.tv_dingwei, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search://商品搜索
                goActivity(ShoppingSearchActivity.class);
                break;
            case R.id.rl_message://消息中心
                // Of these entries, only the message center requires login.
                if (!AccountHelper.isLogin(getContext())) {
                    AccountHelper.gotoLogin(getContext());
                    return;
                }
                goActivity(MessageCenterActivity.class);
                break;
            case R.id.tv_dingwei://城市切换
                goActivity(DingweiActivity.class);
                break;
            case R.id.tv_more:
                goActivity(GoodsActivity.class);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told to stop before the views are unbound and the bus registration is
        // removed.
        presenter.onDestory();
        unbinder.unbind();
        RxBus.get().unregister(this);//解绑
    }


    /**
     * 商品列表
     *
     * @param allGoodsBean
     */
    @Override
    public void onGoodsListLoad(AllGoodsBean allGoodsBean) {


        List<AllGoodsBean.DataEntity> list = allGoodsBean.getData();
        // A null list goes to loadMoreComplete with false and leaves both counters unchanged.
        if (allGoodsBean.getData() == null) {
            navigator.loadMoreComplete(list, false);
        } else {
            // Example: after a refresh, currentPage is 1, so refreshComplete runs; then
            // currentPage becomes 2 and mCurrentPaperNumber rises from 0 to 10.
            if (currentPage == 1) {
                navigator.refreshComplete(list);
            } else {
                navigator.loadMoreComplete(list, mCurrentPaperNumber < 0);
            }
            currentPage++;
            mCurrentPaperNumber += 10;
        }

    }


    @Override
    public void onAdLoad(AdvBean response) {
        List<AdvBean.DataEntity> list = response.getData();
        // An empty or null ad list leaves the current banner as it is.
        if (!CommonUtils.isEmptyList(list)) {
            /**
             * 遍历出图片的url
             */
            bannerList.clear();
            for (int i = 0; i < list.size(); i++) {
                bannerList.add(list.get(i).getAdpicture());
            }
            /**
             * 带页面的无限循环轮播
             */
            LunBoUtils lunBoUtils = new LunBoUtils(lbBanner, getContext(), bannerList);
            lunBoUtils.setLunBo(postion -> {
            });
        }
    }

    @Subscribe(tags = {@Tag("tag_total_unread_msg")}, thread = EventThread.MAIN_THREAD)
    public void getUnReadMsgNum(Integer integer) {
        // The check skips events that arrive after unbinding has cleared the view; a count of 0
        // hides the badge without freeing its space.
        if (ivCount != null) {
            ivCount.setVisibility(integer == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
