/*
 * Shows the user's shopping cart as a flat list. The user can select entries, change quantities,
 * delete the selected entries, or pass them to XiaDanActivity for checkout. requestCarData()
 * flattens the server's grouped response into beans. Selection is kept in two parallel lists, ids
 * (cart ids) and xiadanbeans (the entries), which the row, select-all and delete handlers change
 * together at the same indices. The top bar's right label toggles between edit mode, where the
 * bottom button deletes, and normal mode, where the button shows the selected count beside the
 * total from setMoney(); quantity edits and deletions update the screen only after the server
 * succeeds, then post "tag_shopcarnum_update" on RxBus.
 */
package com.velvitor.app.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.adapter.MyShoopingCarAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.MyShoopingCarBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HelperUtils;
import com.hwangjr.rxbus.RxBus;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCarActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_allChoose)
    TextView tvAllChoose;
    @BindView(R.id.tv_jiesuan)
    TextView tvJiesuan;
    private MyShoopingCarAdapter adapter;
    private UrlModel urlModel;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;

    /**
     * Cart entries from every group in one list; the adapter gets this list, so row positions
     * index into it.
     */
    List<MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity> beans = new ArrayList<>();
    /**
     * The selected entries, in the same order as ids; this list is what checkout passes on as the
     * "data" extra.
     */
    List<MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity> xiadanbeans = new ArrayList<>();

    /**
     * Select-all toggle state; only tvAllChoose clicks change it.
     */
    private boolean isChoose = false;
    /**
     * The selected cart ids. setMoney sums over them and delete sends them.
     */
    private List<Integer> ids = new ArrayList<>();

    private QMUITipDialog tipDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        ButterKnife.bind(this);
        urlModel = new UrlModel(this);
        tvJiesuan.setText("结算");

        initListAdapter();

        // The mode is read from the label's own text: "编辑" (edit) showing means normal mode.
        // Leaving edit mode recomputes the count and total from the current ids.
        topBar.getTvRight().setOnClickListener(v -> {
            if (topBar.getTvRight().getText().toString().trim().equals("编辑")) {
                topBar.setRightText("完成");
                llMoney.setVisibility(View.GONE);
                tvJiesuan.setText("删除");
            } else {
                topBar.setRightText("编辑");
                llMoney.setVisibility(View.VISIBLE);
                tvJiesuan.setText("结算(" + ids.size() + ")");
                setMoney();
            }
        });

        tvJiesuan.setOnClickListener(v -> {
            // In delete mode the ids are joined with a trailing comma, e.g. ids [3, 7] become
            // "3,7,".
            if (tvJiesuan.getText().toString().trim().equals("删除")) {
                String idsS = "";
                for (int i = 0; i < ids.size(); i++) {
                    idsS += String.valueOf(ids.get(i)) + ",";
                }
                deleteShoppingCar(idsS, ids);
            } else if (xiadanbeans.size() > 0) {
                Intent intent = new Intent(this, XiaDanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) xiadanbeans);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                toast("请选择结算商品");
            }
        });

    }

    private void initListAdapter() {
        // The adapter starts with the initial beans list. requestCarData later swaps in a new list
        // through setNewData.
        adapter = new MyShoopingCarAdapter(R.layout.adapter_myshooping_car, beans);
        requestCarData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The quantity view is found through the clicked child's parent LinearLayout, so the
            // buttons and et_count_num must share that parent. The count is parsed from its
            // displayed text.
            LinearLayout layout = (LinearLayout) view.getParent();
            TextView etCount = layout.findViewById(R.id.et_count_num);
            int count = Integer.parseInt(etCount.getText().toString());
            int shoppingcarid = beans.get(position).getShoppingcarid();

            switch (view.getId()) {
                case R.id.iv_choose: //选择
                    ImageView viewById = view.findViewById(R.id.iv_choose);
                    // Deselecting removes the matching id and the entry at that same index;
                    // selecting appends to both lists, keeping them parallel.
                    if (viewById.isSelected()) {//取消选中
                        viewById.setImageResource(R.mipmap.weixuanzhong_yuan);
                        viewById.setSelected(false);
                        for (int i = 0; i < ids.size(); i++) {
                            if (ids.get(i) == shoppingcarid) {
                                ids.remove(i);
                                xiadanbeans.remove(i);
                            }
                        }
                    } else { //选中
                        viewById.setImageResource(R.mipmap.selected1);
                        view.setSelected(true);
                        ids.add(shoppingcarid);
                        xiadanbeans.add(beans.get(position));
                    }

                    // The select-all icon shows as checked only when the selection count equals
                    // the number of entries.
                    if (ids.size() == beans.size()) { // 全部选中
                        tvAllChoose.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.xuanzhong_yuan)
                                , null
                                , null
                                , null);
                    } else {
                        tvAllChoose.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.weixuanzhong_yuan)
                                , null
                                , null
                                , null);
                    }

                    // 编辑模式下不更新结算信息
                    if (!tvJiesuan.getText().toString().equals("删除")) {
                        // Example: with two entries selected, the button reads "结算(2)" and the
                        // total is recomputed.
                        if (ids.size() <= 0) {
                            tvJiesuan.setText("结算");
                            tvMoney.setText("0.00");
                        } else {
                            tvJiesuan.setText("结算(" + ids.size() + ")");
                            setMoney();
                        }
                    }
                    break;
                case R.id.iv_jian:
                    // Quantity cannot go below 1; trying shows a toast and sends nothing.
                    if (count == 1) {
                        toast("不可在减少");
                    } else {
                        count--;
                        // The new count goes to the server; the row and total change only in
                        // editCar's success callback.
                        editCar(shoppingcarid, count, etCount, position);
                    }
                    break;
                case R.id.iv_jia:
                    count++;
                    editCar(shoppingcarid, count, etCount, position);
                    break;
            }
        });

    }

    private void editCar(int shoppingcarid, int count, TextView etCount, int position) {
        tipDialog = AccountHelper.loading(this);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("shoppingcarid", "" + shoppingcarid);
        maps.put("num", "" + count);
        urlModel.asyncPost(maps, UrlConfig.URL_SHOPPINGCAR_EDIT_COUNT, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean data) {
                tipDialog.dismiss();
                // Updates the entry's quantity before setMoney so the total uses the new count.
                beans.get(position).setCommoditynum(count);
                etCount.setText("" + count);
                setMoney();
                // Tells other listeners that the number of cart items has changed.
                RxBus.get().post("tag_shopcarnum_update", "");
            }

            @Override
            public void onFiled(int status, String message) {
                tipDialog.dismiss();
            }
        });
    }

    private void deleteShoppingCar(String idsS, List<Integer> ids) {
        tipDialog = AccountHelper.loading(this);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("ids", idsS);
        urlModel.asyncPost(maps, UrlConfig.URL_SHOPPINGCAR_DEL, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean data) {
                tipDialog.dismiss();
                // 删掉的商品不再算作已选
                ids.clear();
                xiadanbeans.clear();
                // Reloads the cart from the server after the deletion succeeds.
                requestCarData();
                RxBus.get().post("tag_shopcarnum_update", "");

            }

            @Override
            public void onFiled(int status, String message) {
                tipDialog.dismiss();
                toast(message);

            }
        });
    }

    /**
     * For each selected id, finds the matching entry and adds quantity × (price + postage).
     * Example: price 10.0, postage 2.0 and quantity 3 add 36.0; postage is multiplied by the
     * quantity.
     */
    public void setMoney() {
        double money = 0;
        for (int i = 0; i < ids.size(); i++) {
            for (int j = 0; j < beans.size(); j++) {
                if (ids.get(i) == beans.get(j).getShoppingcarid()) {
                    double d = beans.get(j).getCommodityprice()+beans.get(j).getPostageprice();
                    money += beans.get(j).getCommoditynum() * d;
                }
            }
        }
        tvMoney.setText(HelperUtils.doubleToString(money));

    }
    @OnClick({R.id.tv_allChoose})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_allChoose:
                // Selecting all clears both lists before refilling them from beans, so repeated
                // toggles add no duplicates. The adapter gets 1 here and 0 when clearing, then
                // redraws every row.
                if (!isChoose) {
                    tvAllChoose.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.xuanzhong_yuan), null, null, null);
                    adapter.setAllDel(1);
                    isChoose = true;
                    ids.clear();
                    xiadanbeans.clear();
                    for (int i = 0; i < beans.size(); i++) {
                        ids.add(beans.get(i).getShoppingcarid());
                        xiadanbeans.add(beans.get(i));
                    }
                } else {
                    tvAllChoose.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.weixuanzhong_yuan), null, null, null);
                    adapter.setAllDel(0);
                    isChoose = false;
                    // Clearing replaces both lists with new empty ones instead of emptying the old
                    // ones.
                    ids = null;
                    ids = new ArrayList<>();
                    xiadanbeans = null;
                    xiadanbeans = new ArrayList<>();
                }
                adapter.notifyDataSetChanged();

                // Same count and total update as a row click, and it is also skipped in delete
                // mode.
                if (!tvJiesuan.getText().toString().trim().equals("删除")) {
                    if (ids.size() <= 0) {
                        tvJiesuan.setText("结算");
                        tvMoney.setText("0.00");
                    } else {
                        tvJiesuan.setText("结算(" + ids.size() + ")");
                        setMoney();
                    }
                }

                break;
        }
    }

    private void requestCarData() {
        // beans is replaced with a new list before the request, and the response fills this new
        // list.
        beans = new ArrayList<>();
        tipDialog = AccountHelper.loading(this);
        urlModel.asyncPost(getTokenHashMap(), UrlConfig.URL_SHOPPINGCAR_LIST, MyShoopingCarBean.class, new DataCallback<MyShoopingCarBean>() {
            @Override
            public void onSuccess(MyShoopingCarBean data) {
                tipDialog.dismiss();
                List<MyShoopingCarBean.DataEntity> data1 = data.getData();
                int count1 = 0;
                for (int i = 0; i < data1.size(); i++) {
                    int size = data1.get(i).getShoppingcarVoList().size();
                    count1 += size;
                    // The loop flattens each group's entries into beans. The labels below are
                    // reset once per entry, so an empty cart leaves the mode labels as they were.
                    for (int j = 0; j < data1.get(i).getShoppingcarVoList().size(); j++) {
                        MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity shoppingcarVoList = data1.get(i).getShoppingcarVoList().get(j);
                        beans.add(shoppingcarVoList);
                        topBar.setRightText("编辑");
                        llMoney.setVisibility(View.VISIBLE);
                        tvJiesuan.setText("结算(" + ids.size() + ")");
                    }
                }
                // The total shows 0.00 after every reload, whatever ids holds.
                adapter.setNewData(beans);
                tvMoney.setText("0.00");
            }

            @Override
            public void onFiled(int status, String message) {
                // On failure the dialog closes and the server message is shown, while beans stays
                // the new empty list.
                tipDialog.dismiss();
                toast(message);
            }
        });
    }

}
