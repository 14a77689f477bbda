/*
 * Shows one store order passed in as a serialized OrderBean and lets the seller act on it
 * according to its shipping and review state. setData fills in the address, totals and dates, then
 * picks the status icon and the visible rows and buttons through setView. It also wires the chat,
 * ship and delete actions and rebuilds the goods list adapter. The static isRefresh flag is raised
 * when the ship screen opens; on the next onResume it is cleared and the order is refetched and
 * passed through setData again. Deleting an order calls the delete endpoint, asks
 * MyStoreOrderFragment to refresh list 4 and closes the screen.
 */
package com.velvitor.app.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.DateUtil;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.OrderBean;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.mine.fragment.MyStoreOrderFragment;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.views.EnterLayout;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的店铺订单详情
 */
public class MyStoreOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_top_type)
    TextView tvTopType;
    @BindView(R.id.tv_dingdan_num)
    TextView tvDingdanNum;
    @BindView(R.id.tv_chuangjian_time)
    TextView tvChuangjianTime;
    @BindView(R.id.tv_kuaidi_num)
    TextView tvKuaidiNum;
    @BindView(R.id.tv_kuaidi_gongsi)
    TextView tvKuaidiGongsi;
    @BindView(R.id.tv_fukuan_time)
    TextView tvFukuanTime;
    @BindView(R.id.tv_fahuo_time)
    TextView tvFahuoTime;
    @BindView(R.id.tv_bottom_money)
    TextView tvBottomMoney;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_rights)
    TextView tvRights;
    @BindView(R.id.enter_allmoney)
    EnterLayout enterAllmoney;
    @BindView(R.id.enter_yunfei)
    EnterLayout enterYunfei;
    @BindView(R.id.cl_address)
    RelativeLayout clAddress;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.iv_this)
    ImageView ivThis;

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_liuyan)
    TextView tvLiuyan;
    /**
     * Goods lines of the order shown in the list. The field is replaced with a fresh copy each
     * time setData runs.
     */
    List<OrderBean.OrdercommodityListEntity> beans = new ArrayList<>();


    private MyStoreOrderNumAdapter adapter;
    /**
     * Raw status strings from the bean. issend picks one of the branches "0", "1" or "2" in
     * setData, and isevaluate splits branch "2".
     */
    private String issend, isevaluate;
    private int orderId;
    /**
     * Static, so every instance of this activity shares it. It is set when the ship screen opens,
     * consumed in onResume and reset in onDestroy.
     */
    public static boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_order_details);
        // Views must be bound before initView, because setData writes to them straight away.
        ButterKnife.bind(this);


        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent. The delete, ship and refetch requests all send
        // this id.
        orderId = intent.getIntExtra("orderId", 0);
        OrderBean bean = (OrderBean) intent.getSerializableExtra("bean");
        setData(bean);
    }

    /**
     * Called once from initView and again after each refetch, so the listeners and the adapter are
     * set anew on every call. issend is compared by calling equals on it, so it must not be null.
     * A value other than "0", "1" or "2" leaves the status icon, title and row visibilities as
     * they were.
     */
    public void setData(OrderBean bean) {
        issend = bean.getIssend();
        isevaluate = bean.getIsevaluate();
//        "shippingaddr":"收货人地址","shippingphone":"收货人手机","shippingname":"收货人姓名",
        tvAddressName.setText(bean.getShippingname() + "");
        tvAddressPhone.setText(bean.getShippingphone() + "");
        tvAddress.setText(bean.getShippingaddr() + "");


        enterAllmoney.setContent("¥" + HelperUtils.doubleToString(bean.getTotalcommodity()));
        enterYunfei.setContent("¥" + HelperUtils.doubleToString(bean.getTotalpostage()));
        // The bottom figure is the sum taken before formatting, with no currency sign. For
        // example, goods 100.0 and postage 12.5 give doubleToString(112.5).
        tvBottomMoney.setText(HelperUtils.doubleToString(bean.getTotalcommodity() + bean.getTotalpostage()));
        tvDingdanNum.setText("订单编号：" + bean.getSystradeno());
        tvChuangjianTime.setText("创建时间：" + DateUtil.getTimeDetail(bean.getOrdercreatetime()));
        tvLiuyan.setText(bean.getOrdermsg() + "");

        // Awaiting shipment. Following setView's parameter order, this shows only the payment time
        // and the ship button, and hides the courier rows, ship time and delete button.
        if (issend.equals("0")) {
            setView(R.mipmap.daifahuo_blue, "待发货", View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);

            try {
                // paytime arrives as a string. If it is null or not a number, the exception is
                // caught and the payment time row keeps its previous text.
                long paytime = Long.parseLong(bean.getPaytime());
                tvFukuanTime.setText("付款时间：" + DateUtil.getTimeDetail((paytime)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (issend.equals("1")) {
            // Shipped. The courier number, courier company and both times show, but neither the
            // ship button nor the delete button does.
            setView(R.mipmap.yifahuo_blue, "已发货", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);

            tvKuaidiNum.setText("快递单号：" + bean.getExpresscode());
            tvKuaidiGongsi.setText("承运公司：" + bean.getExpressname());

            try {
                long paytime = Long.parseLong(bean.getPaytime());
                tvFukuanTime.setText("付款时间：" + DateUtil.getTimeDetail(paytime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                long sendtime = Long.parseLong(bean.getSendtime());
                tvFahuoTime.setText("发货时间：" + DateUtil.getTimeDetail(sendtime));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (issend.equals("2")) {
            // In branch "2" only isevaluate "1" shows the delete button. With any other isevaluate
            // value, setView is not called at all.
            if (isevaluate.equals("0")) {
                setView(R.mipmap.dipingjia_blue, "待评价", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            } else if (isevaluate.equals("1")) {
                setView(R.mipmap.yipingjia_blue, "已评价", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
            }
            tvKuaidiNum.setText("快递单号：" + bean.getExpresscode());
            tvKuaidiGongsi.setText("承运公司：" + bean.getExpressname());
            try {
                long paytime = Long.parseLong(bean.getPaytime());
                tvFukuanTime.setText("付款时间：" + DateUtil.getTimeDetail(paytime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                long sendtime = Long.parseLong(bean.getSendtime());
                tvFahuoTime.setText("发货时间：" + DateUtil.getTimeDetail(sendtime));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The delete listener is attached only in this branch, so the left button acts only
            // for orders in state "2".
            tvLeft.setOnClickListener(v -> new QMUIDialog.MessageDialogBuilder(MyStoreOrderDetailsActivity.this)
                    .setMessage("确定删除订单？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();

                            // type is sent as "2", and the single order id is sent as the value of
                            // orderids.
                            HashMap<String, String> maps = new HashMap<>();
                            maps.put("token", getToken());
                            maps.put("orderids", orderId + "");
                            maps.put("type", "2");

                            QMUITipDialog tipDialog = AccountHelper.loading(MyStoreOrderDetailsActivity.this);

                            Api.getDataService().deleteOrder(maps)
                                    .compose(BaseLife.getObservableScheduler())
                                    .subscribe(new BaseObserver<BaseBean>() {
                                        @Override
                                        public void onSuccess(BaseBean orderBeanBaseBean) {
                                            // Only a status of 1 dismisses the loading dialog,
                                            // tells order list 4 to reload and closes this screen.
                                            if (orderBeanBaseBean.getStatus() == 1) {

                                                tipDialog.dismiss();
                                                MyStoreOrderFragment.refreshOrderList(4);
                                                toast("删除成功");
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String errorMsg) {
                                            tipDialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .show());
        }


        topBar.getIvRight().setOnClickListener(v -> {
            // The contact is stored before the chat opens. The chat id is the buyer's user id with
            // the prefix "hlcx", so user 57 becomes "hlcx57".
            HXUtils.saveContact(bean.getUserid(), bean.getUsernick(), bean.getCoverpic());
            startActivity(new Intent(MyStoreOrderDetailsActivity.this, ChatActivity.class)
                    .putExtra("hxid", "hlcx" + bean.getUserid())
                    .putExtra("ke_fu", "1")
            );
        });
        tvRights.setOnClickListener(v -> {
            Intent intent = new Intent(this, FahuoActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            // Raised after startActivity, so returning to this screen triggers a refetch in
            // onResume.
            isRefresh = true;
        });

        // Copies each goods line into a new list. getOrdercommodityList must be non-null, or the
        // loop's size call throws.
        beans = new ArrayList<>();
        for (int i = 0; i < bean.getOrdercommodityList().size(); i++) {
            beans.add(bean.getOrdercommodityList().get(i));
        }
        initAdapterData(beans);
    }

    /**
     * Packs the order id and the bean. The bean travels as a Serializable extra and is read back
     * with getSerializableExtra in initView.
     */
    public static void start(Context context, int orderid, OrderBean bean) {
        Intent intent = new Intent(context, MyStoreOrderDetailsActivity.class);
        intent.putExtra("orderId", orderid);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before fetching, so one return from the ship screen causes exactly
        // one refetch.
        if (isRefresh) {
            isRefresh = false;
            selectOneOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag so a later instance does not refetch on its first resume.
        isRefresh = false;
    }

    /**
     * Refetches this order by id. On status 1 it redraws the whole screen through setData.
     */
    private void selectOneOrder() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderid", orderId + "");

        QMUITipDialog tipDialog = AccountHelper.loading(this);

        Api.getDataService().getOrderInfo(maps)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<OrderBean>>() {
                    @Override
                    public void onSuccess(BaseBean<OrderBean> data) {
                        if (data.getStatus() == 1) {
                            tipDialog.dismiss();

                            setData(data.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        tipDialog.dismiss();
                    }
                });

    }

    private void initAdapterData(List<OrderBean.OrdercommodityListEntity> beans) {
        // Each setData call creates a new adapter instead of updating the old adapter's data.
        adapter = new MyStoreOrderNumAdapter(R.layout.item_order, beans);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyStoreOrderDetailsActivity.this));
        mRecyclerView.setAdapter(adapter);

        // The click reads from the list passed in, which is the list held in the beans field at
        // call time. It opens the goods screen by commodity id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(MyStoreOrderDetailsActivity.this, GoodsDetailsActivity.class)
                    .putExtra("commodityid", beans.get(position).getCommodityid()));
        });
    }

    /**
     * Each visibility argument is a View constant applied as is, in this order: courier number,
     * courier company, payment time, ship time, ship button, delete button. The order number and
     * creation time are always made visible.
     */
    private void setView(int res,
                         String typeName,
                         int isKuaidiNum,
                         int isKuaidiGongsi,
                         int isFuKuanTime,
                         int isFaHuoTime,
                         int isFahuoButtom,
                         int isleftButtom) {
        ivType.setImageResource(res);
        tvTopType.setText(typeName);
        tvDingdanNum.setVisibility(View.VISIBLE);
        tvChuangjianTime.setVisibility(View.VISIBLE);

        tvKuaidiNum.setVisibility(isKuaidiNum);
        tvKuaidiGongsi.setVisibility(isKuaidiGongsi);
        tvFukuanTime.setVisibility(isFuKuanTime);
        tvFahuoTime.setVisibility(isFaHuoTime);

        tvRights.setVisibility(isFahuoButtom);
        tvLeft.setVisibility(isleftButtom);
    }

    /**
     * Binds each goods line into item_order. The type label in that layout is always hidden here.
     */
    public class MyStoreOrderNumAdapter extends BaseQuickAdapter<OrderBean.OrdercommodityListEntity, BaseViewHolder> {
        public MyStoreOrderNumAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean.OrdercommodityListEntity item) {
            TextView tvGoodsName = helper.getView(R.id.tv_name);
            tvGoodsName.setText(item.getCommodityname());
            TextView tvDesc = helper.getView(R.id.tv_desc);
            // The description is the colour name, two spaces, then the quantity with a 件 suffix,
            // for example red  2件.
            tvDesc.setText(item.getColourname() + "  " + item.getBuynum() + "件");
            TextView tvMoney = helper.getView(R.id.tv_money);
            // The price is shown as its plain string value, without the currency sign or the
            // doubleToString formatting used for the totals.
            tvMoney.setText(item.getCommodityprice() + "");
            ImageView imageView = helper.getView(R.id.iv_pic);
            ImageLoader.loadImage(imageView, item.getCommoditypicture(), R.mipmap.moren);
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
        }
    }
}
