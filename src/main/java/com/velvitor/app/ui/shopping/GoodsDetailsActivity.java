/*
 * Shows one product, given by the "commodityid" intent extra, with a detail tab and a comment tab,
 * plus bottom-bar actions for customer-service chat, the shopping cart and favouriting. initData
 * loads the product into data and sets the favourite icon from its iscollect state. The chat
 * action needs data to be loaded first, and requestCollectData picks add or remove from iscollect.
 * The detail fragment receives the cart, count and order views, so it can act on the bottom bar.
 * Cart, favourite and chat each send a user who is not logged in to login instead.
 */
package com.velvitor.app.ui.shopping;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handongkeji.adapter.QFragmentPagerAdapter;
import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.ContactDetailBean;
import com.velvitor.app.bean.GoodsDetailsBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.MyCollectActivity;
import com.velvitor.app.ui.shopping.fragment.GoodsCommentFragment;
import com.velvitor.app.ui.shopping.fragment.GoodsDetailFragment;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.Params;
import com.nevermore.oceans.widget.XIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.tanlayout)
    XIndicator tanlayout;
    @BindView(R.id.viewpager_order)
    NoScrollViewPager viewpagerOrder;
    @BindView(R.id.tv_go_shoppingcars)
    TextView tvGoShoppingcars;
    @BindView(R.id.tv_shoppingcar_count)
    TextView tvShoppingcarCount;
    @BindView(R.id.tv_xiadan)
    TextView tvXiadan;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_shoppingcar)
    TextView tvShoppingcar;
    private Drawable top;
    /**
     * Read from the intent with a default of 0 and sent as the product id in the detail and
     * favourite requests.
     */
    private int commodityid;
    private ArrayList<String> titleList = new ArrayList<>();
    private UrlModel urlModel;
    private GoodsDetailsBean.DataEntity data = null;
    /**
     * 1 means favourited; any other value, the starting 0 or the 2 set after a removal, counts as
     * not favourited.
     */
    public int iscollect = 0;
    /**
     * Intent extra "type" with a default of 0; only the value 1 makes a favourite change set
     * MyCollectActivity.isRefresh.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        // The cart count starts hidden; the view is handed to GoodsDetailFragment in
        // initTabAndPager.
        tvShoppingcarCount.setVisibility(View.GONE);
        urlModel = new UrlModel(this);
        commodityid = getIntent().getIntExtra("commodityid", 0);
        type = getIntent().getIntExtra("type",0);
        initData();
        initTabAndPager();
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    @OnClick({R.id.tv_kefu, R.id.tv_shoppingcar, R.id.tv_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
                // The login check breaks out of the case early, so no chat request is made while
                // logged out.
                if (!AccountHelper.isLogin(this)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                // Until the detail request has filled data, a tap here does nothing.
                if (data != null) {
                    // Fixed id 65 is used when the shop is missing or its user id is not positive.
                    int userid = 65;
                    if (data.getBusShop() != null && data.getBusShop().getUserid() > 0) {
                        userid = data.getBusShop().getUserid();
                    }
                    int finalId = userid;
                    // The button stays disabled until the contact request ends, so repeat taps
                    // cannot start overlapping requests; both success and error turn it back on.
                    view.setEnabled(false);
                    Params params = Params.newParams()
                            .put("goalid", finalId + "");
                    Api.getDataService()
                            .getContactInfo(params.getParams())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(new BaseObserver<BaseBean<ContactDetailBean>>() {
                                @Override
                                public void onSuccess(BaseBean<ContactDetailBean> baseBean) {
                                    view.setEnabled(true);
                                    ContactDetailBean data = baseBean.getData();
                                    // Saves the contact's nickname and picture for the chat id
                                    // before the chat screen opens; that chat id is the prefix
                                    // "hlcx" plus the same user id.
                                    HXUtils.saveContact(finalId, data.getUsernick(), data.getUserpic());
                                    startActivity(new Intent(GoodsDetailsActivity.this, ChatActivity.class)
                                            .putExtra("hxid", "hlcx" + finalId)
                                            .putExtra("ke_fu", "1"));
                                }

                                @Override
                                public void onError(int code, String errorMsg) {
                                    view.setEnabled(true);
                                }
                            });
                }
                break;
            case R.id.tv_shoppingcar:
                if (AccountHelper.isLogin(this)) {
                    goActivity(ShoppingCarActivity.class);
                } else {
                    AccountHelper.gotoLogin(GoodsDetailsActivity.this);
                }
                break;
            case R.id.tv_collect:
                if (AccountHelper.isLogin(this)) {
                    requestCollectData();
                } else {
                    AccountHelper.gotoLogin(GoodsDetailsActivity.this);
                }
                break;
        }
    }

    private void initData() {
        HashMap<String, String> maps1 = new HashMap<>();
        // The token is added only when logged in; without it the reply's iscollect decides the
        // icon as not favourited unless it equals 1.
        if (AccountHelper.isLogin(this)) {
            maps1.put("token", getToken());
        }
        maps1.put("commodityid", commodityid + "");
        urlModel.asyncPost(maps1, UrlConfig.URL_GOODS_DETAILS, GoodsDetailsBean.class, new DataCallback<GoodsDetailsBean>() {
            @Override
            public void onSuccess(GoodsDetailsBean goodsDetailsBean) {
                data = goodsDetailsBean.getData();
                data.getBusShop();//得到商家信息
                iscollect = data.getIscollect();//收藏状态

                // The star icon means favourited; any other iscollect value shows the plain
                // favourite icon.
                if (iscollect == 1) {
                    top = getResources().getDrawable(R.mipmap.yishoucangstar);
                } else {
                    top = getResources().getDrawable(R.mipmap.shoucang);
                }
                // Only the top drawable is set, so the icon sits above the favourite label.
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);//drawableTop
            }

            @Override
            public void onFiled(int status, String message) {
                toast(message);
            }
        });
    }

    private void initTabAndPager() {
        titleList.add("详情");
        titleList.add("评价");

        List<Fragment> fragmentList = new ArrayList<>();
        // The detail fragment gets the cart button, the hidden cart count and the order button
        // from this layout, so it drives those views.
        fragmentList.add(new GoodsDetailFragment(commodityid, tvGoShoppingcars, tvShoppingcarCount, tvXiadan));
        fragmentList.add(GoodsCommentFragment.newInstans(commodityid));
        QFragmentPagerAdapter adapter = new QFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setTitles(titleList);
        // A limit equal to the page count keeps both fragments loaded while the user switches
        // tabs.
        viewpagerOrder.setOffscreenPageLimit(fragmentList.size());
        viewpagerOrder.setAdapter(adapter);
        viewpagerOrder.setNoScroll(false);
        tanlayout.setUpWithViewPager(viewpagerOrder);
        // Opens on the detail tab with no page animation.
        viewpagerOrder.setCurrentItem(0, false);
    }

    private void requestCollectData() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("commodityid", commodityid + "");
        // Type 2 asks to remove the favourite and type 1 asks to add it. For example, iscollect 1
        // sends type 2, and a starting iscollect of 0 sends type 1.
        if (iscollect == 1) {
            maps.put("type", "2");
        } else {
            maps.put("type", "1");
        }
        urlModel.asyncPost(maps, UrlConfig.URL_GOODS_COLLRCT, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {

            @Override
            public void onSuccess(NoHaveDataBean addressBean) {
                // The local state flips only after the server succeeds: 1 becomes 2 with the plain
                // icon, and any other value becomes 1 with the star. On failure the icon and state
                // stay as they were.
                if (iscollect == 1) {
                    top = getResources().getDrawable(R.mipmap.shoucang);
                    iscollect = 2;
                    toast("取消收藏");
                } else {
                    top = getResources().getDrawable(R.mipmap.yishoucangstar);
                    iscollect = 1;
                    toast("收藏成功");
                }
                if (type == 1) {
                    // Sets the static flag MyCollectActivity.isRefresh, and only when this screen
                    // was opened with type 1.
                    MyCollectActivity.isRefresh = true;
                }
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);//drawableTop
            }

            @Override
            public void onFiled(int status, String message) {
                toast(message);
            }

        });
    }
}
