/*
 * Shows one tab of the user's order list as a paged, pull-to-refresh list in which each row holds
 * a nested list of the order's products and up to two action buttons. Paging runs through
 * PagingLoadHelper, whose request callback calls requestData and feeds each page back with
 * onComplete. Button labels set in MyOrderAdapter.convert decide which action a tap runs: a
 * confirm dialog leads to delete, confirm receipt or cancel, while pay opens PayDialog. After an
 * action, refreshOrderList broadcasts a tab type, and every registered fragment showing that type
 * reloads. The status fields are shared scratch state: MyOrderAdapter.convert writes them just
 * before each MyOrderNumAdapter is built and copies them.
 */
package com.velvitor.app.ui.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.Navigator;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.bean.OrderBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.dialog.PayDialog;
import com.velvitor.app.interfaces.OrderTypeChange;
import com.velvitor.app.ui.mine.EvaluateActivity;
import com.velvitor.app.ui.mine.MyOrderDetailsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.PageLoadDeletate;
import com.nevermore.oceans.ob.SuperObservableManager;
import com.nevermore.oceans.pagingload.IRequest;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements OrderTypeChange {

    /**
     * Indexed by type to build the empty-list text, so type must lie in 0..5; types 4 and 5 give
     * an empty word.
     */
    private static final String[] statsDesc = new String[]{"待支付", "待发货", "待收货", "待评价", "", ""};

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;

    private MyOrderAdapter adapter;
    /**
     * Tab type from the arguments; 5 is the default and is also the only value for which
     * requestData sends no status filter.
     */
    private int type = 5;
    private PagingLoadHelper helper;
    private MyOrderNumAdapter adapter1;
    /**
     * These four fields hold the status of the order bound most recently by
     * MyOrderAdapter.convert, so they are only meaningful at the moment a MyOrderNumAdapter is
     * constructed.
     */
    private String issend;
    private String isevaluate;
    private UrlModel urlModel;
    private QMUITipDialog tipDialog;
    private Navigator navigator;
    private int orderstatus;
    private int isCancel;

    /**
     * Keeps the tab type in the arguments Bundle, which initListAdapter reads.
     */
    public static MyOrderFragment newInstans(int type) {
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        // Binding must come first because initListAdapter uses mRecyclerView and
        // swipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        // Registration lets refreshOrderList reach this fragment; onDestroyView removes it again,
        // so only fragments with a live view reload.
        SuperObservableManager.registerObserver(OrderTypeChange.class, this);
        // The cast assumes the fragment is attached to an Activity.
        urlModel = new UrlModel((Activity) getContext());
        initListAdapter();
        initViewList();
        return view;
    }

    private void initListAdapter() {
        type = getArguments().getInt("type", 5);
        adapter = new MyOrderAdapter(R.layout.adapter_myorder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        PageLoadDeletate deletate = new PageLoadDeletate(swipeRefreshLayout, mRecyclerView, adapter);
        TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.poi_list_empty_view, mRecyclerView, false);
        // For example, type 0 puts statsDesc[0] into the text, while type 5 leaves the word out.
        emptyView.setText("你还没有" + statsDesc[type] + "订单");
        deletate.setEmptyView(emptyView);
        // Paging asks for each page through this callback, and requestData hands the result back
        // to helper.onComplete.
        helper = new PagingLoadHelper(deletate, new IRequest() {
            @Override
            public void onRequest(int currentPage, int pageSize) {
                requestData(currentPage, pageSize);
            }
        });
        // Starts the first page load right away, before the view is returned.
        helper.start();
    }

    private void initViewList() {
        // Tapping the row body opens the order details with both the id and the whole OrderBean.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            int orderid = adapter.getData().get(position).getOrderid();
            MyOrderDetailsActivity.start(getContext(), orderid, adapter.getData().get(position));
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // findViewById also matches the view itself, so only the tapped button resolves and
            // the other may be null; each switch case reads only the button that was tapped.
            TextView tvLeft = view.findViewById(R.id.tv_left);
            TextView tvRight = view.findViewById(R.id.tv_right);
            String systradeno = adapter.getData().get(position).getSystradeno();
            int orderid = adapter.getData().get(position).getOrderid();
            // The amount to pay is goods plus postage, e.g. 99.0 + 10.0 gives the string for 109.0
            // as formatted by doubleToString.
            String payMoney = HelperUtils.doubleToString(adapter.getData().get(position).getTotalcommodity() + adapter.getData().get(position).getTotalpostage());
            switch (view.getId()) {
                case R.id.tv_left:
                    String tvLefts = tvLeft.getText().toString().trim();
                    // Actions are chosen by the label text convert wrote, so these literals must
                    // match the ones set there exactly.
                    if (tvLefts.equals("取消订单")) {
                        dialog("确定取消订单？", orderid, position, 3);
                    } else if (tvLefts.equals("去评价")) {
                        EvaluateActivity.start(getContext(), orderid, adapter.getData().get(position));
                    }
                    break;
                case R.id.tv_right:
                    String tvRights = tvRight.getText().toString().trim();
                    // Pay goes straight to PayDialog with no confirmation step; the other actions
                    // go through dialog with codes 3, 2 and 1.
                    if (tvRights.equals("付款")) {
                        PayDialog payDialog = new PayDialog(getContext(), payMoney, systradeno, orderid + "", "1", 0);
                        payDialog.show();
                    } else if (tvRights.equals("确认收货")) {
                        dialog("确认收货？", orderid, position, 2);
                    } else if (tvRights.equals("删除订单")) {
                        dialog("确定删除订单？", orderid, position, 1);
                    }
                    break;
            }
        });
    }

    private void requestData(int currentPage, int pageSize) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        // Types 0 to 4 filter by status; type 5 sends a differently named key with an empty value
        // instead of the orderstatus key.
        if (type < 5) {
            maps.put("orderstatus", type + "");
        } else {
            maps.put("ordersstatus", "");
        }
        maps.put("buytype", "1");
        maps.put("currentPage", currentPage + "");
        maps.put("pageSize", "" + pageSize);
        // The response is switched onto the scheduler from BaseLife before the callbacks run; on
        // error only a toast is shown and the helper gets no page.
        Api.getDataService().getOrderList(maps).compose(BaseLife.getObservableScheduler()).subscribe(new BaseObserver<BaseBean<List<OrderBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<OrderBean>> data) {
                helper.onComplete(data.getData());
            }

            @Override
            public void onError(int code, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    // type: 1 = delete, 2 = confirm receipt, 3 = cancel
    private void dialog(String title, int orderid, int position, int type) {
        // The first action just closes the dialog; the second runs the operation picked by type.
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(title)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The dialog closes before the network call, and each call then shows its
                        // own loading dialog.
                        dialog.dismiss();
                        if (type == 1) {
                            deleteOrder(orderid, position);
                        } else if (type == 2) {
                            takeOrder(orderid);
                        } else if (type == 3) {
                            cancaleOrder(orderid + "");
                        }
                    }
                })
                .show();
    }

    /**
     * Sends a single id in orderids with type 1 and removes the row locally rather than reloading
     * the list.
     */
    private void deleteOrder(int orderid, int position) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderids", orderid + "");
        maps.put("type", "1");
        tipDialog = AccountHelper.loading(getContext());
        Api.getDataService().deleteOrder(maps).compose(BaseLife.getObservableScheduler()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The loading dialog is dismissed and the row removed only when the server status
                // is 1.
                if (baseBean.getStatus() == 1) {
                    tipDialog.dismiss();
                    toast("删除成功");
                    // Uses the position captured when the button was tapped, so the row must still
                    // be at that index.
                    adapter.remove(position);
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
     * Confirms receipt through UrlModel rather than the Retrofit-style Api used by the list and
     * delete calls.
     */
    private void takeOrder(int orderid) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderid", orderid + "");
        tipDialog = AccountHelper.loading(getContext());
        urlModel.asyncPost(maps, UrlConfig.URL_ORDER_TAKE, OrderBean.class, new DataCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                tipDialog.dismiss();
                toast("订单已收货");
                // Reloads the all-orders tab and tabs 2 and 3 by broadcast; this fragment also
                // reloads if its own type is one of them.
                refreshOrderList(5);
                refreshOrderList(2);
                refreshOrderList(3);
            }

            @Override
            public void onFiled(int status, String message) {
                tipDialog.dismiss();
                toast(message);
            }
        });
    }

    /**
     * Cancels the order, then reloads the all-orders tab (5) and tab 0.
     */
    private void cancaleOrder(String orderid) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderid", orderid + "");
        tipDialog = AccountHelper.loading(getContext());
        urlModel.asyncPost(maps, UrlConfig.URL_ORDER_CANCEL, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean data) {
                tipDialog.dismiss();
                toast("订单取消成功");
                // Both branches refresh the same two types and only change which goes first: the
                // current tab's type when it is 5, otherwise tab 0.
                if (type == 5) {
                    refreshOrderList(5);
                    refreshOrderList(0);
                } else {
                    refreshOrderList(0);
                    refreshOrderList(5);
                }
            }

            @Override
            public void onFiled(int status, String message) {
                tipDialog.dismiss();
                toast(message);
            }
        });
    }

    /**
     * Static so any code can call it; it reaches only fragments currently registered as
     * OrderTypeChange observers.
     */
    public static void refreshOrderList(int type) {
        SuperObservableManager.notify(OrderTypeChange.class, orderTypeChange -> orderTypeChange.typeChange(type));
    }

    @Override
    public void typeChange(int types) {
        // Only a matching tab reloads, by calling helper.start() again as at creation.
        if (types == type) {
            helper.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering here pair with the binding and registration in onCreateView.
        unbinder.unbind();
        SuperObservableManager.unregisterObserver(OrderTypeChange.class, this);
    }

    /**
     * Lists the products of one order and shows a status label on each one, derived from a copy of
     * the parent order's state.
     */
    public class MyOrderNumAdapter extends BaseQuickAdapter<OrderBean.OrdercommodityListEntity, BaseViewHolder> {
        /**
         * Field initializers run at construction, so each instance keeps the outer fields as they
         * stood when it was created, which is just after convert stored the parent order's status.
         */
        private final int orderstatus = MyOrderFragment.this.orderstatus;
        private final String issend = MyOrderFragment.this.issend;
        private final String isevaluate = MyOrderFragment.this.isevaluate;
        private final int isCancel = MyOrderFragment.this.isCancel;

        public MyOrderNumAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean.OrdercommodityListEntity item) {
            TextView tvGoodsName = helper.getView(R.id.tv_name);
            tvGoodsName.setText(item.getCommodityname());
            TextView tvDesc = helper.getView(R.id.tv_desc);
            tvDesc.setText(item.getColourname() + "  " + item.getBuynum() + "件");
            TextView tvMoney = helper.getView(R.id.tv_money);
            tvMoney.setText(HelperUtils.doubleToString(item.getCommodityprice()));
            ImageView imageView = helper.getView(R.id.iv_pic);
            ImageLoader.loadImage(imageView, item.getCommoditypicture(), R.mipmap.moren);
            // A cancelled order takes priority over every other status.
            if (isCancel == 1) {
                helper.setText(R.id.tv_type, "已取消");
            } else {
                // Status 1 is read through issend and then isevaluate; for example issend "2" with
                // isevaluate "0" gives the awaiting-review label, and any status other than 1
                // gives the awaiting-payment label.
                if (orderstatus == 1) {
                    if (issend.equals("0")) {
                        helper.setText(R.id.tv_type, "待发货");
                    } else if (issend.equals("1")) {
                        helper.setText(R.id.tv_type, "待收货");
                    } else if (issend.equals("2")) {
                        if (isevaluate.equals("0")) {
                            helper.setText(R.id.tv_type, "待评价");
                        } else if (isevaluate.equals("1")) {
                            helper.setText(R.id.tv_type, "已评价");
                        }
                    }
                } else {
                    helper.setText(R.id.tv_type, "待付款");
                }
            }
        }
    }

    /**
     * Binds one order row: decides which action buttons show and with what labels, and builds the
     * nested product list.
     */
    public class MyOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

        public MyOrderAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean item) {
            // These assignments must come before new MyOrderNumAdapter below, which copies them.
            orderstatus = item.getOrderstatus();
            issend = item.getIssend();
            isevaluate = item.getIsevaluate();
            isCancel = item.getIscancel();
            // Rows are recycled and the issend "0" branch hides this container, so it is made
            // visible again first on every bind.
            helper.getView(R.id.rl_v1).setVisibility(View.VISIBLE);
            // A cancelled order offers only delete; the left button is hidden.
            if(isCancel == 1) {
                helper.setText(R.id.tv_right, "删除订单").getView(R.id.tv_right).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_left).setVisibility(View.GONE);
            } else {
                // Example: orderstatus 1 with issend "1" hides the left button and sets the right
                // one to confirm receipt; any orderstatus other than 1 shows cancel on the left
                // and pay on the right.
                if (orderstatus == 1) {
                    if (issend.equals("0")) {
                        helper.getView(R.id.rl_v1).setVisibility(View.GONE);
                    } else if (issend.equals("1")) {
                        helper.getView(R.id.tv_left).setVisibility(View.GONE);
                        helper.setText(R.id.tv_right, "确认收货").getView(R.id.tv_right).setVisibility(View.VISIBLE);

                    } else if (issend.equals("2")) {
                        if (isevaluate.equals("0")) {
                            helper.setText(R.id.tv_right, "删除订单").getView(R.id.tv_right).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_left, "去评价").getView(R.id.tv_left).setVisibility(View.VISIBLE);
                        } else if (isevaluate.equals("1")) {
                            helper.setText(R.id.tv_right, "删除订单").getView(R.id.tv_right).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_left).setVisibility(View.GONE);

                        }
                    }
                } else {
                    helper.setText(R.id.tv_left, "取消订单").getView(R.id.tv_left).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_right, "付款").getView(R.id.tv_right).setVisibility(View.VISIBLE);
                }
            }
            // Child clicks on both buttons go to the listener set in initViewList.
            helper.addOnClickListener(R.id.tv_left).addOnClickListener(R.id.tv_right);
            RecyclerView recyclerView = helper.getView(R.id.mNumRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            List<OrderBean.OrdercommodityListEntity> ordercommodityList = item.getOrdercommodityList();
            // A new product adapter is created on every bind and also stored in adapter1, which
            // ends up holding the adapter of whichever row was bound last.
            adapter1 = new MyOrderNumAdapter(R.layout.item_order, ordercommodityList);
            adapter1.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
            int orderid = item.getOrderid();
            // The order id and item are captured per bind, so tapping any product opens the
            // details of its own parent order.
            adapter1.setOnItemClickListener((adapter2, view, position) -> {
                MyOrderDetailsActivity.start(getContext(), orderid, item);
            });
            recyclerView.setAdapter(adapter1);
        }
    }

}
