/*
 * Shows the paged list of reviews for one commodity, with four filter tabs for all, good, medium
 * and bad reviews. The commodity id goes into the arguments bundle in newInstans and is read once
 * in initView. refresh resets the page to 1 and calls setHashMap. setHashMap builds the request
 * from the shared fields commodityid, evaluatestar and currentPage, then hands it to requestData.
 * The load-more listener calls setHashMap directly, so it requests whatever page currentPage now
 * holds. The response callback rewrites the tab counts, passes the rows to Navigator, and advances
 * currentPage only when the response carries a list.
 */
package com.velvitor.app.ui.shopping.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.MyGoodsCommentAdapter;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.Navigator;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.CommentBean;
import com.velvitor.app.bean.CommentBean.DataEntity.EvaluateVoListEntity;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品评论
 */
public class GoodsCommentFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after unbinding, the
     * bound view fields are null, which the response callback checks through tvAll.
     */
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_haoping)
    TextView tvHaoping;
    @BindView(R.id.tv_zhongping)
    TextView tvZhongping;
    @BindView(R.id.tv_chaping)
    TextView tvChaping;
    private UrlModel urlModel;
    /**
     * This is the first backing list, handed to both the adapter and the Navigator in initView.
     */
    List<EvaluateVoListEntity> beans = new ArrayList<>();
    private MyGoodsCommentAdapter adapter;
    private Navigator navigator;
    /**
     * A 1-based page number sent as currentPage; refresh resets it to 1 and only a response with a
     * non-null list increments it.
     */
    private int currentPage = 1;
    /**
     * Bundle key under which newInstans stores the commodity id and initView reads it back.
     */
    public static final String COMMODITYID = "commodityid";
    private int commodityid;//商品ID

    /**
     * Stores the id in the fragment's arguments, so getArguments returns it again when the system
     * recreates the fragment.
     */
    public static GoodsCommentFragment newInstans(int commodityid){
        GoodsCommentFragment fragment = new GoodsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COMMODITYID,commodityid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_goods_comment, container, false);
        unbinder = ButterKnife.bind(this, v);
        initView();

        return v;
    }

    private void initView() {
        // Falls back to 0 if the bundle has no entry under the key.
        commodityid = getArguments().getInt(COMMODITYID,0);
        // The swipe gesture is turned off, so loads start from the tabs and the first call below;
        // setRefreshing in refresh still shows the spinner.
        swipeRefreshLayout.setEnabled(false);
        urlModel = new UrlModel(getActivity());
        adapter = new MyGoodsCommentAdapter(R.layout.adapter_goods_comment, beans);
        navigator = new Navigator<EvaluateVoListEntity>(swipeRefreshLayout, adapter, beans, mRecyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int space = getResources().getDimensionPixelSize(R.dimen.dp1);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The first load runs with evaluatestar at its initial 3, so every review is requested.
        refresh();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This bypasses refresh, so currentPage keeps the value the last response advanced
                // it to, and the next page is requested.
                setHashMap();
            }
        },mRecyclerView);
    }

    /**
     * Grows by 10 after each response that carries a list, the same step as the fixed pageSize;
     * refresh does not reset it.
     */
    private int mCurrentPaperNumber = 0;
    private int evaluatestar = 3;//几星评论，3代表全部，0全好评，1中评，2差评

    /**
     * Each tab highlights itself, sets the star filter and reloads from page 1; the next response
     * rewrites all four tab labels.
     */
    @OnClick({R.id.tv_all, R.id.tv_haoping, R.id.tv_zhongping, R.id.tv_chaping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                setColors(tvAll, tvHaoping, tvZhongping, tvChaping);
                evaluatestar = 3;
                refresh();
                break;
            case R.id.tv_haoping:
                setColors(tvHaoping, tvAll, tvZhongping, tvChaping);
                evaluatestar = 0;
                refresh();
                break;
            case R.id.tv_zhongping:
                setColors(tvZhongping, tvHaoping, tvAll, tvChaping);
                evaluatestar = 1;
                refresh();
                break;
            case R.id.tv_chaping:
                setColors(tvChaping, tvHaoping, tvZhongping, tvAll);
                evaluatestar = 2;
                refresh();
                break;
        }
    }

    /**
     * The first argument gets the selected background and white text; the other three get the
     * default background and grey text, so callers pass the tapped tab first.
     */
    private void setColors(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        tv1.setBackgroundResource(R.drawable.select_pinglun_bg);
        tv1.setTextColor(Color.parseColor("#ffffff"));
        tv2.setBackgroundResource(R.drawable.moren_pinglun_bg);
        tv2.setTextColor(Color.parseColor("#666666"));
        tv3.setBackgroundResource(R.drawable.moren_pinglun_bg);
        tv3.setTextColor(Color.parseColor("#666666"));
        tv4.setBackgroundResource(R.drawable.moren_pinglun_bg);
        tv4.setTextColor(Color.parseColor("#666666"));
    }
    /**
     * Starts a new listing: a fresh backing list, page 1, the spinner shown, then the first-page
     * request.
     */
    private void refresh() {
        beans = new ArrayList<>();
        currentPage = 1;
        swipeRefreshLayout.setRefreshing(true);
        setHashMap();
    }
    /**
     * 组装请求数据
     */
    private void setHashMap() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("commodityid", commodityid + "");
        // The value 3 means all reviews, so the parameter is left out entirely; for example, the
        // medium tab sends evaluatestar=1.
        if (evaluatestar != 3) {
            maps.put("evaluatestar", evaluatestar + "");
        }
        maps.put("currentPage", currentPage + "");
        maps.put("pageSize", "10");
        requestData(maps);
    }

    /**
     * 请求数据
     */
    private void requestData(HashMap<String, String> maps) {
        urlModel.asyncPost(maps, UrlConfig.URL_GOODS_PINGJIA_LIST, CommentBean.class,
                new DataCallback<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean bean) {
                        // tvAll is null once onDestroyView has unbound the views, so a response
                        // that arrives after the view is gone is dropped.
                        if (tvAll == null) {
                            return;
                        }
                        CommentBean.DataEntity data = bean.getData();
                        tvAll.setText("全部" + data.getQuanbu());
                        tvHaoping.setText("好评" + data.getHao());
                        tvZhongping.setText("中评" + data.getZhong());
                        tvChaping.setText("差评" + data.getCha());
                        List<EvaluateVoListEntity> evaluateVoList = data.getEvaluateVoList();
                        // A null list goes to loadMoreComplete with false, and currentPage stays
                        // where it was.
                        if (evaluateVoList == null){
                            navigator.loadMoreComplete(evaluateVoList, false);
                        }else{
                            // A first-page list goes to refreshComplete and becomes beans; any
                            // later page goes to loadMoreComplete.
                            if (currentPage == 1) {
                                navigator.refreshComplete(evaluateVoList);
                                beans = evaluateVoList;
                            } else {
                                navigator.loadMoreComplete(evaluateVoList, mCurrentPaperNumber >= 0 ? false : true);
                            }
                            currentPage++;
                            mCurrentPaperNumber = mCurrentPaperNumber + 10;
                        }

                    }

                    @Override
                    public void onFiled(int status, String msg) {
                        // currentPage is left unchanged, so the next load-more requests the same
                        // page again.
                        navigator.loadFailed(currentPage);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
