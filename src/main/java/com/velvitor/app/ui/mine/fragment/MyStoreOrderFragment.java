/*
 * Lists the store's sold orders for one order status in pages of ten, lets the user ship or delete
 * single orders, and offers a multi-select delete mode toggled by a title-bar text button. refresh
 * resets the page to 1, setHashMap builds the query, and requestData fetches it and hands the
 * result to the Navigator, which was built around the adapter, the swipe layout and the beans
 * list. The ids list is shared state: row checkboxes, the select-all button and convert all read
 * or write it, and the delete button sends it. Each fragment registers with SuperObservableManager
 * in onCreateView and unregisters in onDestroyView, so refreshOrderList reaches every live
 * instance and only those whose status matches reload.
 */
package com.velvitor.app.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velvitor.app.base.Navigator;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.OrderBean;
import com.velvitor.app.interfaces.OrderTypeChange;
import com.velvitor.app.ui.mine.FahuoActivity;
import com.velvitor.app.ui.mine.MyStoreOrderDetailsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ImageLoader;
import com.nevermore.oceans.ob.SuperObservableManager;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyStoreOrderFragment extends BaseFragment implements OrderTypeChange {
    Unbinder unbinder;
    private Navigator navigator;
    private UrlModel urlModel;
    private MyStoreOrderAdapter adapter;
    /**
     * Order status this list shows; it is sent as orderstatus in every list request and compared
     * against typeChange broadcasts. The inner adapter has its own, separate field named type.
     */
    private int type = 0;
    /**
     * Orders that list positions index into; refresh points it at the adapter's own list, and a
     * first-page response replaces it with the new page.
     */
    List<OrderBean> beans = new ArrayList<>();
    /**
     * Next page to request; refresh sets it to 1, and it advances only after a successful,
     * non-null page.
     */
    private int currentPage = 1;
    /**
     * Grows by ten for each loaded page starting from 0 and is never reset here, so it is never
     * negative.
     */
    private int mCurrentPaperNumber = 0;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.select_all)
    ImageView selectAll;
    /**
     * Whether select-all is on; only the select-all button, entering edit mode and a batch delete
     * change it.
     */
    private boolean isChoose = false;
    /**
     * Order ids chosen for deletion; convert reads it to draw each checkbox, so it must be updated
     * before notifyDataSetChanged.
     */
    private List<Integer> ids = new ArrayList<>();
    /**
     * Holds the goods adapter made by the most recent convert call; every order row gets its own
     * instance.
     */
    private MyStoreOrderNumAdapter adapter1;
    /**
     * Written by the outer adapter's convert for each order and copied into its nested goods adapter.
     */
    private String issend, isevaluate;
    /**
     * Title-bar button that toggles edit mode; given by the two-argument constructor or looked up
     * from the activity's TopBar in onCreateView.
     */
    private TextView tvRight;

    public MyStoreOrderFragment() {
    }

    /**
     * Keeps the status in the arguments so the empty-constructor path in onCreateView can restore
     * it after recreation; the TextView is kept only in the field and is looked up again there.
     */
    @SuppressLint("ValidFragment")
    public MyStoreOrderFragment(int type, TextView tvRight) {
        this.type = type;
        this.tvRight = tvRight;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_store_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (tvRight == null) {
            // 系统重建时由空构造创建：状态取自参数，编辑按钮取自所在界面的标题栏
            type = getArguments().getInt("type");
            tvRight = ((TopBar) getActivity().findViewById(R.id.top_bar)).getTvRight();
        }
        // Registration lets refreshOrderList reach this fragment; onDestroyView undoes it.
        SuperObservableManager.registerObserver(OrderTypeChange.class, this);
        urlModel = new UrlModel((Activity) getContext());
        // The adapter must exist before initViewList attaches it and its listeners;
        // initListAdapter also starts the first load, which needs the views bound above.
        initListAdapter();
        initViewList();
        return view;
    }

    /**
     * 适配器
     */
    private void initListAdapter() {
        // The adapter and the Navigator start out sharing the same beans list object.
        adapter = new MyStoreOrderAdapter(R.layout.adapter_mystoreorder, beans);
        navigator = new Navigator<OrderBean>(swipeRefreshLayout, adapter, beans, mRecyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests currentPage, which the last successful response already advanced, so
                // the next page is fetched.
                setHashMap();
            }
        }, mRecyclerView);

        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // Loads page 1 as soon as the adapter and Navigator exist.
        refresh();
        tvRight.setOnClickListener(v -> {
            // The button's own text is the mode flag: "编辑" means browse mode, so clicking enters
            // edit mode; any other text means edit mode is on and clicking leaves it.
            if (tvRight.getText().toString().trim().equals("编辑")) {
                tvRight.setText("完成");
                llDel.setVisibility(View.VISIBLE);
                adapter.getType(1);
                // Entering edit mode always starts with nothing selected; leaving it keeps ids
                // until the next entry.
                ids.clear();
                adapter.setAllDel(0);
                isChoose = false;
                selectAll.setImageResource(R.mipmap.weixuanzhong_yuan);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            } else {
                tvRight.setText("编辑");
                adapter.getType(0);
                llDel.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
        selectAll.setOnClickListener(v -> {
            // Select-all covers only the orders loaded so far: with two pages of ten loaded it
            // puts 20 ids in the list.
            if (!isChoose) {
                selectAll.setImageResource(R.mipmap.selected1);
                adapter.setAllDel(1);
                isChoose = true;
                ids.clear();
                for (int i = 0; i < beans.size(); i++) {
                    ids.add(beans.get(i).getOrderid());
                }
            } else {
                selectAll.setImageResource(R.mipmap.weixuanzhong_yuan);
                adapter.setAllDel(0);
                isChoose = false;
                ids = null;
                ids = new ArrayList<>();
            }
            adapter.notifyDataSetChanged();
            Log.i("全选shujujiance", " " + ids);
        });
        tvDel.setOnClickListener(v -> {
            // Joins the ids with a trailing comma, so [5, 9] becomes "5,9,"; with nothing selected
            // the string is empty and is still sent once confirmed.
            String idsS = "";
            for (int i = 0; i < ids.size(); i++) {
                idsS += ids.get(i) + ",";
            }
            // Mode 1 marks a batch delete, so the position argument is not used.
            deletedialog("" + idsS, 0, 1);
        });
    }

    /**
     * 监听
     */
    private void initViewList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // Tapping a row opens the order's details, passing both its id and the bean.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int orderid = beans.get(position).getOrderid();
            MyStoreOrderDetailsActivity.start(getContext(), orderid, beans.get(position));
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // For the select_one case the clicked view is the checkbox itself, so this lookup
            // returns it; the two button cases don't use the result.
            ImageView viewById = view.findViewById(R.id.select_one);
            int orderid = beans.get(position).getOrderid();
            switch (view.getId()) {
                // Deletes just this order; mode 0 lets a successful delete remove the row at this
                // position without reloading.
                case R.id.tv_left:
                    deletedialog("" + orderid, position, 0);
                    break;
                case R.id.tv_right:
                    // Opens the shipping screen for this order, keyed by orderId.
                    Intent intent1 = new Intent(getContext(), FahuoActivity.class);
                    intent1.putExtra("orderId", orderid);
                    startActivity(intent1);
                    break;
                case R.id.select_one:
                    if (viewById.isSelected()) {
                        viewById.setImageResource(R.mipmap.weixuanzhong_yuan);
                        viewById.setSelected(false);
                        for (int i = 0; i < ids.size(); i++) {
                            // ids holds Integer objects and orderid is an int, so the comparison
                            // unboxes and tests by value.
                            if (ids.get(i) == orderid) {
                                // Steps back so the entry that moves into slot i is checked too.
                                ids.remove(i--);
                            }
                        }
                    } else {
                        viewById.setImageResource(R.mipmap.selected1);
                        view.setSelected(true);
                        ids.add(orderid);
                    }
                    // The select-all icon shows whether every loaded order is chosen: 10 of 10
                    // shows it checked, 9 of 10 unchecked.
                    if (ids.size() == beans.size()) {
                        selectAll.setImageResource(R.mipmap.selected1);
                    } else {
                        selectAll.setImageResource(R.mipmap.weixuanzhong_yuan);
                    }
                    Log.i("shujujiance", " " + ids);
                    break;
            }

        });
    }

    /**
     * 删除订单
     */
    private void deletedialog(String orderid, int position, int type) {
        // The type parameter hides the fragment's status field here: 0 means the one order at
        // position, 1 means the current selection.
        new QMUIDialog.MessageDialogBuilder(context)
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
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("token", getToken());
                        maps.put("orderids", "" + orderid);
                        maps.put("type", "2");
                        // The loading dialog is dismissed in both the success and the error
                        // callback.
                        QMUITipDialog tipDialog = AccountHelper.loading(getContext());
                        Api.getDataService().deleteOrder(maps)
                                .compose(BaseLife.getObservableScheduler())
                                .subscribe(new BaseObserver<BaseBean>() {
                                    @Override
                                    public void onSuccess(BaseBean orderBeanBaseBean) {
                                        tipDialog.dismiss();
                                        if (orderBeanBaseBean.getStatus() == 1) {
                                            toast("删除成功");
                                            // A single delete removes the row locally; a batch
                                            // delete clears the selection state and reloads from
                                            // page 1.
                                            if (type == 0) {
                                                adapter.remove(position);
                                            } else {
                                                ids.clear();
                                                isChoose = false;
                                                selectAll.setImageResource(R.mipmap.weixuanzhong_yuan);
                                                adapter.setAllDel(0);
                                                refresh();
                                            }
                                        } else {
                                            toast("删除失败");
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String errorMsg) {
                                        tipDialog.dismiss();
                                        toast(errorMsg);
                                    }
                                });
                    }
                }).show();
    }

    private void refresh() {
        // Re-points beans at the adapter's list before the first-page request.
        beans = adapter.getData();
        currentPage = 1;
        // Shows the spinner also when refresh is called from code rather than by a swipe.
        swipeRefreshLayout.setRefreshing(true);
        setHashMap();
    }

    /**
     * Builds the list query from the current status and page; the page size of 10 is the same step
     * added to mCurrentPaperNumber.
     */
    private void setHashMap() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderstatus", "" + type);
        maps.put("buytype", "2");
        maps.put("currentPage", "" + currentPage);
        maps.put("pageSize", "10");

        requestData(maps);
    }

    private void requestData(HashMap<String, String> maps) {
        Api.getDataService().getOrderList(maps)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<OrderBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<OrderBean>> data) {
                        // On any status other than 1 nothing is updated and currentPage stays the
                        // same.
                        if (data.getStatus() == 1) {
                            List<OrderBean> data1 = data.getData();
                            // A null page goes to loadMoreComplete even when it was page 1, and
                            // neither counter advances.
                            if (data1 == null) {
                                navigator.loadMoreComplete(data1, false);
                            } else {
                                // Page 1 replaces the list and later pages append; after page 1
                                // succeeds currentPage is 2, so the next load-more asks for page
                                // 2.
                                if (currentPage == 1) {
                                    navigator.refreshComplete(data1);
                                    beans = data1;
                                } else {
                                    // mCurrentPaperNumber starts at 0 and only grows, so the flag
                                    // passed here is false.
                                    navigator.loadMoreComplete(data1, mCurrentPaperNumber >= 0 ? false : true);
                                }
                                currentPage++;
                                mCurrentPaperNumber += 10;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // The failed page number goes to the Navigator; currentPage is unchanged,
                        // so a retry asks for the same page.
                        navigator.loadFailed(currentPage);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the registration in onCreateView so a destroyed view no longer receives
        // refresh broadcasts.
        SuperObservableManager.unregisterObserver(OrderTypeChange.class, this);
    }

    /**
     * Can be called from anywhere to reload every registered fragment whose status equals type;
     * the others ignore it.
     */
    public static void refreshOrderList(int type) {
        SuperObservableManager.notify(OrderTypeChange.class, orderTypeChange -> orderTypeChange.typeChange(type));
    }


    /**
     * 刷新订单列表
     */
    @Override
    public void typeChange(int types) {
        if (types == type) {
            refresh();
        }
    }


    /**
     * 订单列表适配器
     */
    public class MyStoreOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
        /**
         * 1 shows the row checkboxes and 0 hides them; set through getType.
         */
        private int type = 0;
        /**
         * Stored by setAllDel; convert draws checkboxes from ids, not from this value.
         */
        private int deltype = 0;

        public MyStoreOrderAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean item) {
            ImageView chooseDel = helper.getView(R.id.select_one);
            if (this.type == 1) {
                chooseDel.setVisibility(View.VISIBLE);
            } else {
                chooseDel.setVisibility(View.GONE);
            }
            // Each rebind sets the checked state from the selected ids.
            if (ids.contains(item.getOrderid())) {
                chooseDel.setSelected(true);
            } else {
                chooseDel.setSelected(false);
            }
            // The icon follows the state just set: selected1 for checked, weixuanzhong_yuan for
            // unchecked.
            if (chooseDel.isSelected()) {
                chooseDel.setImageResource(R.mipmap.selected1);
                chooseDel.setSelected(true);
            } else {
                chooseDel.setImageResource(R.mipmap.weixuanzhong_yuan);
                chooseDel.setSelected(false);
            }

            // These fragment fields are overwritten on each bind, so they hold only the most
            // recently bound order's values; both must be non-null, since equals is called on
            // them.
            issend = item.getIssend();
            isevaluate = item.getIsevaluate();
            // Holders are reused, so all three views are made visible first and then hidden
            // according to the status.
            helper.getView(R.id.rl_v1).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_left).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
            // issend 0 shows only the right button, labelled 发货 (ship); 1 hides the action row; 2
            // with isevaluate 0 hides the row; 2 with isevaluate 1 shows only the left button,
            // labelled 删除订单 (delete order).
            if (issend.equals("0")) {
                helper.setText(R.id.tv_right, "发货")
                        .getView(R.id.tv_left).setVisibility(View.GONE);
            } else if (issend.equals("1")) {
                helper.getView(R.id.rl_v1).setVisibility(View.GONE);
            } else if (issend.equals("2")) {
                if (isevaluate.equals("0")) {
                    helper.getView(R.id.rl_v1).setVisibility(View.GONE);
                } else if (isevaluate.equals("1")) {
                    helper.setText(R.id.tv_left, "删除订单")
                            .getView(R.id.tv_right).setVisibility(View.GONE);
                }
            }
            // Clicks on these views go to the fragment's item child listener with this row's
            // position.
            helper.addOnClickListener(R.id.tv_left)
                    .addOnClickListener(R.id.tv_right)
                    .addOnClickListener(R.id.select_one);
            // Each bind gives the nested goods list a new layout manager and a new adapter.
            RecyclerView recyclerView = helper.getView(R.id.mNumRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(MyStoreOrderFragment.this.getContext()));
            List<OrderBean.OrdercommodityListEntity> ordercommodityList = item.getOrdercommodityList();
            adapter1 = new MyStoreOrderNumAdapter(R.layout.item_order, ordercommodityList);
            adapter1.issend = issend;
            adapter1.isevaluate = isevaluate;
            adapter1.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
            int orderid = item.getOrderid();
            // Tapping a goods line opens the parent order's details, using the order id and bean
            // captured for this row.
            adapter1.setOnItemClickListener((adapter, view, position) -> {
                MyStoreOrderDetailsActivity.start(MyStoreOrderFragment.this.getContext(), orderid, item);
            });
            recyclerView.setAdapter(adapter1);

        }

        /**
         * Sets the mode read by convert; callers must notify the adapter afterwards for the rows
         * to change.
         */
        public void getType(int type) {
            this.type = type;
        }

        public void setAllDel(int deltype) {
            this.deltype = deltype;
        }

    }

    /**
     * Lists one order's goods; convert reads issend and isevaluate, so they must be set after
     * construction and before the list is attached.
     */
    public class MyStoreOrderNumAdapter extends BaseQuickAdapter<OrderBean.OrdercommodityListEntity, BaseViewHolder> {
        private String issend, isevaluate;

        public MyStoreOrderNumAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean.OrdercommodityListEntity item) {
            TextView tvGoodsName = helper.getView(R.id.tv_name);
            tvGoodsName.setText(item.getCommodityname());
            TextView tvDesc = helper.getView(R.id.tv_desc);
            // Shows colour and count, so colour red with 2 bought reads "red  2件".
            tvDesc.setText(item.getColourname() + "  " + item.getBuynum() + "件");
            TextView tvMoney = helper.getView(R.id.tv_money);
            tvMoney.setText(HelperUtils.doubleToString(item.getCommodityprice()));
            ImageView ivPic = helper.getView(R.id.iv_pic);
            ImageLoader.loadImage(ivPic, item.getCommoditypicture(), R.mipmap.moren);
            // The status label uses the issend and isevaluate copied from this adapter's order, not
            // fields of this goods item.
            if (issend.equals("0")) {
                // 0 shows 待发货 (awaiting shipment) and 1 shows 已发货 (shipped); 2 shows 待评价 or 已评价
                // (awaiting review or reviewed) by isevaluate; any other value leaves the label
                // from the previous binding.
                helper.setText(R.id.tv_type, "待发货");
            } else if (issend.equals("1")) {
                helper.setText(R.id.tv_type, "已发货");
            } else if (issend.equals("2")) {
                if(isevaluate.equals("0")){
                    helper.setText(R.id.tv_type, "待评价");
                }else if (isevaluate.equals("1")) {
                    helper.setText(R.id.tv_type, "已评价");
                }
            }
        }
    }
}
