/*
 * Shows one order's details, fetching it from the server by the order id in the launching intent
 * and rendering the response. The no-argument selectOneOrder loads the order, and setData fills
 * the labels. setData then picks a status layout from the cancel flag, order status, shipping flag
 * and evaluation flag, applies it through setView, and attaches the matching button actions.
 * Cancel and confirm-receipt post to the server and then call selectOneOrder(int), which
 * re-renders and shows a toast. Delete closes the screen instead. Order-list observers are
 * notified through refreshOrdList after confirm-receipt and delete, and the static isRefresh flag
 * lets another screen request a reload on the next resume.
 */
package com.velvitor.app.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.ContactDetailBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.bean.OrderBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.dialog.PayDialog;
import com.velvitor.app.interfaces.OrderTypeChange;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.Params;
import com.velvitor.app.views.EnterLayout;
import com.nevermore.oceans.ob.SuperObservableManager;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.cl_address)
    RelativeLayout clAddress;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.enter_allmoney)
    EnterLayout enterAllmoney;
    @BindView(R.id.enter_yunfei)
    EnterLayout enterYunfei;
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
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_rights)
    TextView tvRights;
    @BindView(R.id.tv_fahuo)
    TextView tvFahuo;
    @BindView(R.id.tv_bottom_money)
    TextView tvBottomMoney;
    @BindView(R.id.et_liuyan)
    TextView tvLiuyan;
    /**
     * Rebuilt on every setData call, so each refresh replaces the list adapter and its click
     * listener.
     */
    private MyStoreOrderNumAdapter adapter;
    /**
     * Held as text because setData builds it by concatenating the int shipping flag with "", then
     * compares it against "0", "1" and "2".
     */
    private String issend;
    private String isevaluate;
    private int orderId;
    /**
     * Only the value 1 takes the paid branch; any other value renders the awaiting-payment layout.
     */
    private int orderstatus;
    /**
     * A value of 1 wins over every other flag, because setData checks it before the order status.
     */
    private int isCancel;
    private UrlModel urlModel;


    /**
     * initView reads back only orderId, so what is shown always comes from the fresh server
     * response rather than the passed bean.
     */
    public static void start(Context context, int orderid, OrderBean bean) {
        Intent starter = new Intent(context, MyOrderDetailsActivity.class);
        starter.putExtra("orderId", orderid);
        starter.putExtra("bean", bean);
        context.startActivity(starter);
    }

    //静态方法刷新
    public static void refreshOrdList(final int type) {
        // Sends the type code to every registered OrderTypeChange observer; what each code
        // refreshes is decided by those observers.
        SuperObservableManager.notify(OrderTypeChange.class, orderTypeChange -> orderTypeChange.typeChange(type));
    }

    /**
     * Static so another screen can set it while this one is in the background; onResume consumes
     * it once.
     */
    public static boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
        ButterKnife.bind(this);
        // Points at the live instance until onDestroy clears it, so code elsewhere can reach the
        // open details screen.
        test_a = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            // Cleared before fetching so that later resumes without a new request do not reload
            // again.
            isRefresh = false;
            //刷新
            selectOneOrder();
        }
    }

    public static MyOrderDetailsActivity test_a = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        test_a = null;
        // Reset here so a leftover true cannot make the next instance fetch twice: once from
        // initView and again in its first onResume.
        isRefresh = false;
    }

    private void initView() {
        urlModel = new UrlModel(this);
        Intent intent = getIntent();
        // A missing extra yields 0, and the request is then sent with orderid "0".
        orderId = intent.getIntExtra("orderId", 0);
        selectOneOrder();
    }

    private void setData(final OrderBean bean) {
        // A zero seller id hides the top-bar icon that opens the chat with the seller.
        if (bean.getBossuserid() == 0) {
            topBar.setRighIconVisible(false);
        } else {
            topBar.setRighIconVisible(true);
        }
        issend = bean.getIssend() + "";
        isevaluate = bean.getIsevaluate();
        orderstatus = bean.getOrderstatus();
        isCancel = bean.getIscancel();
        tvAddressName.setText(bean.getShippingname() + "");
        tvAddressPhone.setText(bean.getShippingphone() + "");
        tvAddress.setText(bean.getShippingaddr() + "");
        enterAllmoney.setContent("¥" + HelperUtils.doubleToString(bean.getTotalcommodity()));
        enterYunfei.setContent("¥" + HelperUtils.doubleToString(bean.getTotalpostage()));
        // The bottom total is goods plus postage, e.g. 99.5 + 10.0 = 109.5, formatted without the
        // ¥ prefix used by the two rows above; the pay dialog later reads this text as the amount.
        tvBottomMoney.setText(HelperUtils.doubleToString(bean.getTotalcommodity() + bean.getTotalpostage()));
        tvDingdanNum.setText("订单编号：" + bean.getSystradeno());
        tvChuangjianTime.setText("创建时间：" + DateUtil.getTimeDetail(bean.getOrdercreatetime()));
        tvLiuyan.setText(TextUtils.isEmpty(bean.getOrdermsg()) ? "" : bean.getOrdermsg());

        // Cancelled orders offer only deletion, through the right-hand button; every other text
        // view in the action bar is hidden.
        if (isCancel == 1) {
            //已取消
            setView(R.mipmap.yiquxiao_blue, "已取消", View.GONE, View.GONE, View.GONE, View.GONE,
                    View.GONE, View.VISIBLE, View.GONE, "", "删除订单", "");
            tvRights.setOnClickListener(v -> {
                showDialog("确定删除订单？", orderId + "", 1);
            });

        } else {
            // Within a paid order the shipping flag selects the stage: "0" not yet shipped, "1"
            // shipped, "2" received.
            if (orderstatus == 1) {
                if (issend.equals("0")) {
                    //待发货
                    setView(R.mipmap.daifahuo_blue, "待发货", View.GONE, View.GONE, View.VISIBLE, View.GONE,
                            View.GONE, View.GONE, View.GONE, "", "", "");
                    try {
                        // The payment time arrives as a string of epoch milliseconds; a null or
                        // non-numeric value is caught, and the label keeps whatever text it had.
                        long paytime = Long.parseLong(bean.getPaytime());
                        tvFukuanTime.setText("付款时间：" + DateUtil.getTimeDetail(paytime));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (issend.equals("1")) {
                    //待收货
                    setView(R.mipmap.daishouhuo_blue, "待收货", View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, "", "", "确认收货");
                    // The express number and carrier are only filled once the order has shipped,
                    // matching the visibility set just above.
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
                    // Confirm receipt posts to the take endpoint. On success selectOneOrder(1)
                    // re-fetches, shows the received toast and notifies list types 5, 2 and 3.
                    tvFahuo.setOnClickListener(v -> {
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("token", getToken());
                        maps.put("orderid", orderId + "");
                        QMUITipDialog tipDialog = AccountHelper.loading(this);
                        urlModel.asyncPost(maps, UrlConfig.URL_ORDER_TAKE, OrderBean.class, new DataCallback<OrderBean>() {
                            @Override
                            public void onSuccess(OrderBean data) {
                                tipDialog.dismiss();
                                selectOneOrder(1);
                            }

                            @Override
                            public void onFiled(int status, String message) {
                                tipDialog.dismiss();
                                toast(message);
                            }
                        });
                    });
                } else if (issend.equals("2")) {
                    //已收货
                    if (isevaluate.equals("0")) {
                        //待评价
                        setView(R.mipmap.dipingjia_blue, "待评价", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, View.VISIBLE, View.GONE, "删除订单", "去评价", "");
                        tvLeft.setOnClickListener(v -> {
                            showDialog("确定删除订单？", orderId + "", 1);
                        });
                        tvRights.setOnClickListener(v -> {
                            // The evaluation screen gets the same bean that was just rendered,
                            // along with the order id.
                            EvaluateActivity.start(this, orderId,bean);
                        });
                    } else if (isevaluate.equals("1")) {
                        //已评价
                        setView(R.mipmap.yipingjia_blue, "已评价", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                                View.VISIBLE, View.GONE, View.GONE, "删除订单", "", "");
                        tvLeft.setOnClickListener(v -> {
                            showDialog("确定删除订单？", orderId + "", 1);
                        });
                    }
                    // Runs for both evaluation states, since both show express details and both
                    // timestamps.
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
                }
            } else {
                //待付款
                setView(R.mipmap.daifukuan_blue, "待付款", View.GONE, View.GONE, View.GONE, View.GONE,
                        View.VISIBLE, View.GONE, View.VISIBLE, "取消订单", "", "付款");
                tvLeft.setOnClickListener(v -> {
                    showDialog("确定取消订单？", orderId + "", 2);
                });
                tvFahuo.setOnClickListener(v -> {

                    // The amount passed is the displayed bottom total text, trimmed; the order is
                    // identified by both its trade number and its id.
                    PayDialog payDialog = new PayDialog(this, tvBottomMoney.getText().toString().trim(), bean.getSystradeno(), orderId + "", "1", 1);
                    payDialog.show();
                });
            }
        }
        // Set on every render, so it always captures the latest bean's seller id.
        topBar.getIvRight().setOnClickListener(v -> {
            // Disabled until the contact request finishes, so repeated taps cannot open several
            // chats; both callbacks re-enable it.
            v.setEnabled(false);
            long bossuserid = bean.getBossuserid();
            Params params = Params.newParams()
                    .put("goalid", bossuserid+"");
            Api.getDataService().getContactInfo(params.getParams())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<BaseBean<ContactDetailBean>>() {
                        @Override
                        public void onSuccess(BaseBean<ContactDetailBean> baseBean) {
                            v.setEnabled(true);
                            ContactDetailBean data = baseBean.getData();
                            // The seller's nickname and picture are stored before the chat opens,
                            // keyed by the seller id.
                            HXUtils.saveContact(bossuserid, data.getUsernick(), data.getUserpic());
                            // The chat id is the seller id with a fixed prefix, and "ke_fu" is
                            // passed as "1".
                            startActivity(new Intent(MyOrderDetailsActivity.this, ChatActivity.class).putExtra("hxid", "hlcx" + bossuserid).putExtra("ke_fu", "1"));
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            v.setEnabled(true);
                        }
                    });
        });
        // Copies the order's items into a new list, which both the adapter and the item-click
        // lambda use, so positions match.
        ArrayList<OrderBean.OrdercommodityListEntity> beans = new ArrayList<>();
        for (int i = 0; i < bean.getOrdercommodityList().size(); i++) {
            beans.add(bean.getOrdercommodityList().get(i));
        }
        initAdapterData(beans);
    }


    private void initAdapterData(final List<OrderBean.OrdercommodityListEntity> beans) {

        adapter = new MyStoreOrderNumAdapter(R.layout.item_order, beans);
        adapter.openLoadAnimation(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Tapping a row opens the goods details for that item's commodity id, looked up by adapter
        // position.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(MyOrderDetailsActivity.this, GoodsDetailsActivity.class).putExtra("commodityid", beans.get(position).getCommodityid())));

    }

    /**
     * Renders one ordered item per row: name, colour with quantity, unit price and picture. The
     * tv_type label in the shared row layout is always hidden.
     */
    public class MyStoreOrderNumAdapter extends BaseQuickAdapter<OrderBean.OrdercommodityListEntity, BaseViewHolder> {

        public MyStoreOrderNumAdapter(int layoutResId, @Nullable List<OrderBean.OrdercommodityListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean.OrdercommodityListEntity item) {
            TextView tvGoodsName = helper.getView(R.id.tv_name);
            tvGoodsName.setText(item.getCommodityname());

            TextView tvDesc = helper.getView(R.id.tv_desc);
            tvDesc.setText(item.getColourname() + "  " + item.getBuynum() + "件");

            TextView tvMoney = helper.getView(R.id.tv_money);
            tvMoney.setText(item.getCommodityprice() + "");

            ImageView imageView = helper.getView(R.id.iv_pic);
            // The moren image is passed as the placeholder for the picture load.
            ImageLoader.loadImage(imageView, item.getCommoditypicture(), R.mipmap.moren);

            helper.getView(R.id.tv_type).setVisibility(View.GONE);
        }
    }

    /**
     * Arguments come in this order: status icon, status label, express number, carrier, payment
     * time, shipping time, left button, right button, bottom button, then the three button texts.
     * Order number and creation time are always shown.
     */
    private void setView(int res, String orderType, int isKuaidiNum, int isKuaidiGongsi, int isFuKuanTime,
                         int isFaHuoTime, int isQuxiaoLeft, int isPingJiaZhong, int isFahuoYou,
                         String left, String right, String fahuo) {
        ivType.setImageResource(res);
        tvType.setText(orderType);
        tvDingdanNum.setVisibility(View.VISIBLE);
        tvChuangjianTime.setVisibility(View.VISIBLE);
        tvKuaidiNum.setVisibility(isKuaidiNum);
        tvKuaidiGongsi.setVisibility(isKuaidiGongsi);
        tvFukuanTime.setVisibility(isFuKuanTime);
        tvFahuoTime.setVisibility(isFaHuoTime);
        tvLeft.setVisibility(isQuxiaoLeft);
        tvLeft.setText(left);
        tvRights.setVisibility(isPingJiaZhong);
        tvRights.setText(right);
        tvFahuo.setVisibility(isFahuoYou);
        tvFahuo.setText(fahuo);
    }

    /**
     * The confirming action runs deleteOrder for type 1 and cancaleOrder for type 2; any other
     * type only closes the dialog.
     */
    private void showDialog(String title, String orderid, int type) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(title)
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
                        if (type == 1) {
                            deleteOrder(orderid);
                        } else if (type == 2) {
                            cancaleOrder(orderid);
                        }
                    }
                })
                .show();
    }

    /**
     * Re-fetches after a state-changing action. Type 1 follows confirm receipt and type 2 follows
     * cancellation; each picks its toast before the order is re-rendered.
     */
    private void selectOneOrder(int type) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderid", orderId + "");
        QMUITipDialog tipDialog = AccountHelper.loading(this);
        Api.getDataService().getOrderInfo(maps)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<OrderBean>>() {
                    @Override
                    public void onSuccess(BaseBean<OrderBean> data) {
                        // Only status 1 dismisses the loading dialog and renders; other statuses
                        // leave the screen as it was.
                        if (data.getStatus() == 1) {
                            tipDialog.dismiss();
                            if (type == 1) {
                                toast("订单已收货");
                                refreshOrdList(5);
                                refreshOrdList(2);
                                refreshOrdList(3);
                            } else if (type == 2) {
                                toast("订单取消成功");
                            }
                            setData(data.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        tipDialog.dismiss();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Sends the id under the "orderids" key with type "1"; on success the list observers for type
     * 5 are told, and the screen closes because the order is gone.
     */
    private void deleteOrder(String orderid) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderids", orderid + "");
        maps.put("type", "1");
        QMUITipDialog tipDialog = AccountHelper.loading(this);
        Api.getDataService().deleteOrder(maps)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean orderBeanBaseBean) {
                        if (orderBeanBaseBean.getStatus() == 1) {
                            tipDialog.dismiss();
                            toast("删除成功");
                            refreshOrdList(5);
                            finish();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        tipDialog.dismiss();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * On success the order is re-fetched with type 2, so the cancelled layout is drawn from the
     * server's own state.
     */
    private void cancaleOrder(String orderid) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderid", orderid + "");
        QMUITipDialog tipDialog = AccountHelper.loading(this);
        urlModel.asyncPost(maps, UrlConfig.URL_ORDER_CANCEL, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean data) {
                tipDialog.dismiss();
                selectOneOrder(2);
            }

            @Override
            public void onFiled(int status, String message) {
                tipDialog.dismiss();
                toast(message);
            }
        });
    }

    /**
     * Used for the first load from initView and for reloads from onResume; unlike the action
     * follow-ups it shows no toast and notifies no observers.
     */
    private void selectOneOrder() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderid", orderId + "");
        QMUITipDialog tipDialog = AccountHelper.loading(this);
        Api.getDataService().getOrderInfo(maps)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindToLifecycle())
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
                        toast(errorMsg);
                    }
                });
    }
}
