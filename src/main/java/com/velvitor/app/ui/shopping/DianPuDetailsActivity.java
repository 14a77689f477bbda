/*
 * Shows one shop's page: its header details, a two-column grid of its goods and a slide-in
 * category panel that filters that grid. onCreate reads the shop id, creates both adapters and
 * starts two asynchronous posts: requestData for the shop and its goods, and shaixuan for the
 * category list. The right top-bar icon toggles the panel (llV2), and shaixuanType tracks whether
 * it is open. Tapping a category stores selectedPosition and commoditytypeid, closes the panel and
 * calls requestData again with that filter. The static positions copies selectedPosition and is
 * reset to -1 on every create.
 */
package com.velvitor.app.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.adapter.MyStoreGoodsAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.GoodsFenleiBean;
import com.velvitor.app.bean.StoreGoodsBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.SpaceItemDecoration;
import com.nevermore.oceans.widget.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DianPuDetailsActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_liuyan)
    TextView tvLiuyan;
    @BindView(R.id.iv_store_img)
    RoundImageView ivStoreImg;
    @BindView(R.id.tv_store_desc)
    TextView tvStoreDesc;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_v1)
    LinearLayout llV1;
    @BindView(R.id.mRecyclerViewGoods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.ll_v2)
    NestedScrollView llV2;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;

    /**
     * Goods grid adapter; requestData replaces its list with the server's list on each success.
     */
    private MyStoreGoodsAdapter adapter;
    private FenLeiAdapter adapter1;
    /**
     * Read from the "shopid" extra, 0 when absent; sent with every goods request and passed on to
     * the message screen.
     */
    private int shopid;

    /**
     * 0 means the category panel is hidden, 1 shown; every path that hides llV2 also sets 0, so
     * the next icon tap opens the panel again.
     */
    private int shaixuanType = 0;

    /**
     * Reassigned to the server's list on each success, so the grid click handler indexes the list
     * currently shown.
     */
    private List<StoreGoodsBean.DataEntity.CommodityListEntity> data = new ArrayList<>();
    private List<GoodsFenleiBean.DataEntity> beans2= new ArrayList<>();
    /**
     * Public and static; set to selectedPosition after each category tap and reset to -1 in
     * onCreate, so a new screen starts with no selection.
     */
    public static int positions = -1;
    /**
     * -1 means no category filter; requestData then leaves commoditytypeid out of the request.
     */
    private int selectedPosition = -1;
    /**
     * Type id of the last tapped category; only sent while selectedPosition is not -1, so a value
     * left over after deselecting is ignored.
     */
    private int commoditytypeid = 0;
    private UrlModel urlModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_pu_details);
        ButterKnife.bind(this);
        positions = -1;
        initView();
        // Must run before initViewList, which attaches the adapters created here; the requests
        // started here fill those adapters from their callbacks.
        initListAdapter();
        initViewList();
    }


    private void initView() {
        urlModel = new UrlModel(this);
        shopid = getIntent().getIntExtra("shopid", 0);
        // Right icon opens the panel when closed and closes it when open.
        topBar.getIvRight().setOnClickListener(v -> {
            if (shaixuanType == 0) {
                llV2.setVisibility(View.VISIBLE);
                shaixuanType = 1;
            } else {
                llV2.setVisibility(View.GONE);
                shaixuanType = 0;
            }
        });
        // Tapping llV1 or the top bar only closes the panel, never opens it.
        llV1.setOnClickListener(v -> {
            llV2.setVisibility(View.GONE);
            shaixuanType = 0;
        });
        topBar.setOnClickListener(v -> {
            llV2.setVisibility(View.GONE);
            shaixuanType = 0;
        });
        // Leaving a message needs a login; otherwise the login screen opens instead and the shop
        // id is not passed on.
        tvLiuyan.setOnClickListener(v -> {
            if (!AccountHelper.isLogin(this)) {
                AccountHelper.gotoLogin(this);
            } else {
                startActivity(new Intent(this,StoreLiuYanActivity.class).putExtra("shopid",shopid));
            }
        });
    }

    private void initListAdapter() {
        adapter = new MyStoreGoodsAdapter(R.layout.adapter_myshopping, data);
        requestData();
        adapter1= new FenLeiAdapter(R.layout.adapter_fenlei,beans2);
        shaixuan();
    }

    private void initViewList() {
        //第一个list
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        int space = getResources().getDimensionPixelSize(R.dimen.dp5);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mRecyclerView.setAdapter(adapter);
        //解决嵌套滑动的问题
        mRecyclerView.setNestedScrollingEnabled(false);
        // Opens the tapped item's details using its commodityid from the current list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转详情
                startActivity(new Intent(DianPuDetailsActivity.this,GoodsDetailsActivity.class)
                .putExtra("commodityid",data.get(position).getCommodityid()));
            }
        });
        //第二个list
        mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewGoods.setAdapter(adapter1);
        //解决嵌套滑动的问题
        mRecyclerViewGoods.setNestedScrollingEnabled(false);

        // Tapping the selected row again clears the filter. Example: tap row 2, so
        // selectedPosition is 2 and goods are fetched for its type; tap row 2 again, so it becomes
        // -1 and all goods are fetched. notifyDataSetChanged re-runs convert so the highlight
        // follows.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //请求数据
                commoditytypeid = beans2.get(position).getCommoditytypeid();
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                positions = selectedPosition;
                shaixuanType = 0;
                adapter1.notifyDataSetChanged();
                llV2.setVisibility(View.GONE);
                requestData();
            }
        });
    }

    /**
     * The token is added only when logged in; shopid is always sent.
     */
    private void requestData() {
        HashMap<String, String> maps = new HashMap<>();
        if(AccountHelper.isLogin(this)){
            maps.put("token",getToken());
        }
        maps.put("shopid", shopid + "");
        if (selectedPosition != -1) {
            maps.put("commoditytypeid", commoditytypeid + "");
        }
        // On success the shop header is filled first, then the grid; a failure is ignored, so the
        // previous content stays on screen.
        urlModel.asyncPost(maps, UrlConfig.URL_MALL_SEL_BYID, StoreGoodsBean.class, new DataCallback<StoreGoodsBean>() {
            @Override
            public void onSuccess(StoreGoodsBean o) {
                StoreGoodsBean.DataEntity databean = o.getData();
                //先渲染商家的信息
                tvStoreName.setText(databean.getShopname() + "");
                ImageLoader.loadImage(ivStoreImg, databean.getCoverpic());
                tvStoreDesc.setText(databean.getShopdetail() + "");
                tvStoreAddress.setText(databean.getAddress());
                tvStorePhone.setText(databean.getUserphone() + "");
                //再渲染商品的list
                data = databean.getCommodityList();
                adapter.setNewData(data);
            }

            @Override
            public void onFiled(int status, String message) {

            }
        });
    }

    /**
     * Inner, non-static class so convert can read the activity's selectedPosition to colour the
     * selected row blue and the rest grey.
     */
    public class FenLeiAdapter extends BaseQuickAdapter<GoodsFenleiBean.DataEntity, BaseViewHolder> {

        public FenLeiAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsFenleiBean.DataEntity item) {
            TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
            tvGoodsName.setText(item.getTypename());
            if (selectedPosition == helper.getPosition()) {
                tvGoodsName.setTextColor(Color.parseColor("#188BF7"));
            } else {
                tvGoodsName.setTextColor(Color.parseColor("#444444"));
            }
        }
    }

    /**
     * Starts this screen with the "shopid" extra that initView reads.
     */
    public static void start(Context context, int shopid) {
        Intent intent = new Intent(context, DianPuDetailsActivity.class);
        intent.putExtra("shopid", shopid);
        context.startActivity(intent);
    }

    //加载商品分类列表
    public void shaixuan() {
        // Posts with no parameters. beans2 is reassigned so the click handler indexes the list the
        // adapter shows; an empty response leaves the adapter's list as it was.
        urlModel.asyncPost(null, UrlConfig.URL_GOODS_FENLEI_LIST, GoodsFenleiBean.class, new DataCallback<GoodsFenleiBean>() {
            @Override
            public void onSuccess(GoodsFenleiBean o) {
                beans2 = o.getData();
                if (beans2.size() > 0) {
                    adapter1.setNewData(beans2);
                }
            }

            @Override
            public void onFiled(int status, String message) {

            }
        });
    }
    
}
