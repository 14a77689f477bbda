/*
 * Shows one commodity's details and handles adding it to the cart or ordering it at once, through
 * bottom-bar buttons owned by the host screen. initView sends one detail request. Its response
 * fills the name, price, brand, first colour, shop block and banner, and writes an HTML
 * description to a cache file for the WebView; the response is kept in data. The chosen colour,
 * its id, the quantity and the colour position live in static fields. The colour dialog, the cart
 * request and the order intent all share them, and onDestroyView resets them. The cart count is
 * fetched after the detail load, after each successful add, and on each tag_shopcarnum_update bus
 * event while registered.
 */
package com.velvitor.app.ui.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.handongkeji.ui.BannerViewPager;
import com.handongkeji.ui.LunBoUtils;
import com.handongkeji.utils.FileUtil;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.GoodsDetailsBean;
import com.velvitor.app.bean.HaveDataBean;
import com.velvitor.app.bean.MyShoopingCarBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.dialog.EaseShareDialog;
import com.velvitor.app.dialog.SizeAndColorDialog;
import com.velvitor.app.ui.shopping.DianPuDetailsActivity;
import com.velvitor.app.ui.shopping.XiaDanActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CommonUtils;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.JavaScriptInterfaces;
import com.velvitor.app.views.EnterLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 商品详情界面
 */
public class GoodsDetailFragment extends BaseFragment implements UMShareListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released by the superclass teardown path; view
     * fields are bound from the inflated layout only.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.wv_goods_detail)
    WebView webView;
    @BindView(R.id.iv_goods_fenxiang)
    ImageView ivGoodsFenxiang;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.el_pinpai_name)
    EnterLayout elPinpaiName;
    @BindView(R.id.el_color)
    EnterLayout elColor;
    @BindView(R.id.lb_banner)
    BannerViewPager lbBanner;
    private UrlModel urlModel;
    private String goodsName;
    private String commoditypicture;
    private int commodityid;//商品ID
    private int shopid;//店铺ID
    /**
     * 商家信息
     */
    @BindView(R.id.cl_dianpu)
    ConstraintLayout clDianpu;
    @BindView(R.id.iv_store_img)
    RoundImageView ivStoreImg;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    private SizeAndColorDialog sizeAndColorDialog;
    /**
     * 颜色
     */
    private List<GoodsDetailsBean.DataEntity.ColourstockListEntity> stringList = new ArrayList<>();
    /**
     * These are static, so the selection is shared by every instance and outlives a single view.
     * The first colour sets them on load, the dialog callback overwrites them, and onDestroyView
     * clears them.
     */
    public static String colorName, colorId;
    /**
     * The quantity is kept as text and read with Integer.parseInt when ordering, so it has to hold
     * digits at that point.
     */
    public static String tvNum = "1";
    /**
     * The index of the chosen colour in stringList, passed to the dialog so it opens on the
     * current choice.
     */
    public static int colorposition = 0;

    /**
     * Bottom-bar views outside this fragment's layout; the four-argument constructor supplies
     * them, or onCreateView looks them up from the activity.
     */
    private TextView tvGoShoppingcars;
    private TextView tvShoppingcarCount;//购物车中显示的数量
    private TextView tvXiadan;

    /**
     * Used when the system recreates the fragment; the commodity id and bottom-bar views then stay
     * unset until onCreateView reads them from the activity.
     */
    public GoodsDetailFragment() {
    }

    /**
     * Takes the id and host views directly instead of through arguments, so none of them survive a
     * system recreation; the empty constructor path covers that case.
     */
    public GoodsDetailFragment(int commodityid, TextView tvGoShoppingcars, TextView tvShoppingcarCount, TextView tvXiadan) {
        this.commodityid = commodityid;
        this.tvGoShoppingcars = tvGoShoppingcars;
        this.tvShoppingcarCount = tvShoppingcarCount;
        this.tvXiadan = tvXiadan;
    }

    /**
     * 轮播图
     */
    private ArrayList<String> bannerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        unbinder = ButterKnife.bind(this, v);
        if (tvGoShoppingcars == null) {
            // 系统重建时由空构造创建：商品ID和底部按钮取自所在的商品详情界面
            commodityid = getActivity().getIntent().getIntExtra("commodityid", 0);
            tvGoShoppingcars = getActivity().findViewById(R.id.tv_go_shoppingcars);
            tvShoppingcarCount = getActivity().findViewById(R.id.tv_shoppingcar_count);
            tvXiadan = getActivity().findViewById(R.id.tv_xiadan);
        }

        initView();
        // Registered after initView and unregistered in onDestroyView, so shopCarNum receives
        // tag_shopcarnum_update only while the view exists.
        RxBus.get().register(this);
        return v;
    }

    /**
     * Kept for the order button; it stays null until the first successful detail load, and a tap
     * before then does nothing.
     */
    private GoodsDetailsBean.DataEntity data = null;

    private void initView() {
        webView.setWebViewClient(new JavaScriptInterfaces.MyWebViewClient());
        urlModel = new UrlModel(getActivity());
        HashMap<String, String> maps1 = new HashMap<>();
        // The token is added only for a logged-in user; the request is sent either way.
        if (AccountHelper.isLogin(getActivity())) {
            maps1.put("token", getToken());
        }
        maps1.put("commodityid", commodityid + "");
        urlModel.asyncPost(maps1, UrlConfig.URL_GOODS_DETAILS, GoodsDetailsBean.class, new DataCallback<GoodsDetailsBean>() {
            @Override
            public void onSuccess(GoodsDetailsBean bean) {
                // The view may already be destroyed, since webView is nulled in onDestroyView, or
                // the fragment may be detached; either way the response is dropped.
                if (webView == null || getActivity() == null) {
                    return;
                }
                data = bean.getData();
                goodsName = data.getCommodityname();
                tvGoodsName.setText(goodsName);
                tvGoodsPrice.setText("¥ " + HelperUtils.doubleToString(data.getCommodityprice()));//价格
                elPinpaiName.setContent(data.getTypename());

                commoditypicture = data.getCommoditypicture();


                shopid = data.getShopid();

                // getNewContent rewrites the description, which is saved as text.html in the
                // external cache directory and loaded through a file URL; every load overwrites
                // the same file.
                File file = new File(getActivity().getExternalCacheDir(), "text.html");
                FileUtil.writeFile(file, getNewContent(data.getCommoditydesc()));
                webView.loadUrl("file://" + file.getPath());

                //颜色列表
                List<GoodsDetailsBean.DataEntity.ColourstockListEntity> colourstockList = data.getColourstockList();
                // Only a non-empty list preselects its first entry; with an empty list, stringList
                // and the static selection keep their previous values.
                if (colourstockList.size() > 0) {
                    stringList = colourstockList;
                    colorName = colourstockList.get(0).getColourname();
                    colorId = colourstockList.get(0).getColourstockid() + "";
                    colorposition = 0;
                    elColor.setContent(colorName);

                }

                if (data.getBusShop() != null) {
                    clDianpu.setVisibility(View.VISIBLE);
                    GoodsDetailsBean.DataEntity.BusShopEntity busShop = data.getBusShop();
                    ImageLoader.loadImage(ivStoreImg, busShop.getCoverpic(), R.mipmap.moren);
                    tvStoreName.setText(busShop.getShopname());
                    tvStoreAddress.setText(busShop.getAddress());
                } else {
                    clDianpu.setVisibility(View.GONE);
                }
                List<GoodsDetailsBean.DataEntity.CommoditypicListEntity> bannerListBean = data.getCommoditypicList();
                // The banner is rebuilt only when pictures exist. bannerList is cleared first so
                // that a repeated load does not duplicate URLs. The position callback does
                // nothing.
                if (!CommonUtils.isEmptyList(bannerListBean)) {
                    bannerList.clear();
                    for (int i = 0; i < bannerListBean.size(); i++) {
                        bannerList.add(bannerListBean.get(i).getPicurl());
                    }
                    LunBoUtils lunBoUtils = new LunBoUtils(lbBanner, getContext(), bannerList);
                    lunBoUtils.setLunBo(postion -> {
                    });

                }
                // The cart count request needs a token, so it runs only for a logged-in user.
                if (AccountHelper.isLogin(getContext())) {
                    selectShopCarNum();
                }
            }

            @Override
            public void onFiled(int status, String msg) {

            }
        });

        /**
         * 点击加入购物车
         */
        tvGoShoppingcars.setOnClickListener(v -> {
            // A logged-out user goes to login. If no colour has been chosen, the dialog opens in
            // add mode and its callback performs the add. Otherwise the add is sent at once with
            // the current selection.
            if (AccountHelper.isLogin(getContext())) {
                if (TextUtils.isEmpty(colorId)) {
                    showDialog(1);//弹出颜色选择框

                } else {
                    goShoppingCar();
                }
            } else {
                AccountHelper.gotoLogin(getContext());
            }
        });
        /**
         * 点击立即下单
         */
        tvXiadan.setOnClickListener(v -> {
            if (!AccountHelper.isLogin(getContext())) {
                AccountHelper.gotoLogin(getContext());
            } else {
                // Builds a one-item order from the loaded details and the static selection. For
                // example, quantity "2" and colour id "15" give commoditynum 2 and colourstockid
                // 15; an empty colour id becomes 0.
                if (data != null) {
                    List<MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity> xiadanbeans = new ArrayList<>();
                    MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity shoppingcarVoListEntity = new MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity();
                    shoppingcarVoListEntity.setCommoditynum(Integer.parseInt(tvNum));
                    shoppingcarVoListEntity.setColourname(colorName);
                    shoppingcarVoListEntity.setCommodityname(data.getCommodityname());
                    shoppingcarVoListEntity.setCommoditypicture(data.getCommoditypicture());
                    shoppingcarVoListEntity.setCommodityprice(data.getCommodityprice());
                    shoppingcarVoListEntity.setPostageprice(data.getPostageprice());
                    shoppingcarVoListEntity.setCommodityid(data.getCommodityid());
                    shoppingcarVoListEntity.setColourstockid(TextUtils.isEmpty(colorId) ? 0 : Integer.parseInt(colorId));
                    shoppingcarVoListEntity.setShopid(data.getShopid());
                    xiadanbeans.add(shoppingcarVoListEntity);
                    Intent intent = new Intent(getContext(), XiaDanActivity.class);
                    Bundle b = new Bundle();
                    // The list is cast because putSerializable takes a Serializable;
                    // XiaDanActivity reads it under the key "data".
                    b.putSerializable("data", (Serializable) xiadanbeans);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.el_color, R.id.cl_dianpu,R.id.iv_goods_fenxiang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.el_color:
                showDialog(0);//0则仅选择颜色
                break;
            case R.id.cl_dianpu:
                DianPuDetailsActivity.start(getContext(), shopid);
                break;
            case R.id.iv_goods_fenxiang:
                EaseShareDialog dialog = new EaseShareDialog(getContext(), GoodsDetailFragment.this, goodsName, commoditypicture);
                // The share link is a fixed address with this commodity id appended. The dialog
                // also gets the name and picture from the last detail load, which are null before
                // that load arrives.
                String shareUrl = "http://app.shop.example/velvitor/busCommodity/getcommodityShare.json?commodityid=" + commodityid;
                dialog.setShareUrl(shareUrl);
                dialog.show();
                break;

        }
    }

    /**
     * 显示颜色和加入购物车dialog
     *
     * @param type 0：仅显示颜色选择，1：加入购物车
     */
    private void showDialog(int type) {

        // The dialog receives the colour list, the price text as displayed (including the currency
        // prefix), the picture, and the current colour position to start from.
        sizeAndColorDialog = new SizeAndColorDialog(getContext(), stringList, tvGoodsPrice.getText().toString().trim(), commoditypicture, colorposition);

        sizeAndColorDialog.setReturnListener(new SizeAndColorDialog.returnColorAndSizeListener() {
            @Override
            public void retrun(String ColorName, String ColorId, String TvNum, int colorPosition) {
                colorName = ColorName;
                colorId = ColorId;
                tvNum = TvNum;
                colorposition = colorPosition;
                elColor.setContent(colorName);
                Log.i("fragment=====", colorName + "-" + colorId + "-" + tvNum + "-" + colorposition);
                // Type 0 only records the choice; type 1 also sends the add request.
                if (type == 1) {
                    goShoppingCar();
                }

            }
        });
        sizeAndColorDialog.show();
    }

    /**
     * Sends the add-to-cart request with the static colour id and quantity as strings. On success
     * it shows a toast and reloads the cart count; a failure does nothing.
     */
    private void goShoppingCar() {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("shopid", shopid + "");
        map.put("commodityid", commodityid + "");
        map.put("colourstockid", colorId + "");
        map.put("commoditynum", tvNum + "");//数量
        urlModel.asyncPost(map, UrlConfig.URL_SHOPPINGCAR_ADD, HaveDataBean.class, new DataCallback<HaveDataBean>() {
            @Override
            public void onSuccess(HaveDataBean bean) {
                toast("加入购物车成功");
                selectShopCarNum();
            }

            @Override
            public void onFiled(int status, String msg) {

            }
        });
    }

    /**
     * Fetches the cart item count. A positive count is shown on the badge; zero or less hides the
     * badge but still sets its text. A failure leaves the badge unchanged.
     */
    private void selectShopCarNum() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        urlModel.asyncPost(map, UrlConfig.URL_SHOPPINGCAR_NUM, HaveDataBean.class, new DataCallback<HaveDataBean>() {
            @Override
            public void onSuccess(HaveDataBean bean) {
                if (bean.getData() > 0) {
                    tvShoppingcarCount.setVisibility(View.VISIBLE);
                    tvShoppingcarCount.setText(bean.getData() + "");
                } else {
                    tvShoppingcarCount.setVisibility(View.INVISIBLE);
                    tvShoppingcarCount.setText(bean.getData() + "");
                }
            }

            @Override
            public void onFiled(int status, String msg) {

            }
        });
    }

    /**
     * Returns null for null or empty input. Otherwise it parses the HTML with jsoup and sets every
     * img to width 100% and height auto, so images fit the WebView's width. For example, <img
     * src="a.png"> becomes <img src="a.png" width="100%" height="auto">.
     */
    private String getNewContent(String htmltext) {
        if (StringUtils.isEmpty(htmltext)) {
            return null;
        } else {
            Document doc = Jsoup.parse(htmltext);

            Elements elements = doc.getElementsByTag("img");

            for (Element element : elements) {

                element.attr("width", "100%").attr("height", "auto");

            }

            // jsoup wraps fragment input in html, head and body elements, so the written file is a
            // full document.
            return doc.toString();
        }
    }

    /**
     * Other code posts this tag on RxBus; the string payload is ignored and only triggers a count
     * reload.
     */
    @Subscribe(tags = {@Tag("tag_shopcarnum_update")})
    public void shopCarNum(String s) {
        selectShopCarNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the static selection means the next detail screen starts with no chosen colour
        // and a quantity of 1.
        colorName = "";
        colorposition = 0;
        colorId = "";
        tvNum = "1";
        // The WebView is detached from its parent before destroy and then nulled, which also makes
        // a late detail response return early.
        if (webView != null) {
            webView.setWebViewClient(null);
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        RxBus.get().unregister(this);

    }

    /**
     * The share dialog receives this fragment as its UMShareListener; each of the four callbacks
     * does nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {


    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
