/*
 * Paged list of the shop's goods, with a delete mode for removing several at once.
 * PagingLoadHelper calls onRequest with a page number and page size; onRequest posts them with the
 * token and shop id and passes the rows back through helper.onComplete. The top bar icon opens a
 * two-entry popup. One entry adds goods; the other enters delete mode, which shows the delete bar
 * and switches the adapter to selectable rows. Selected commodity ids collect in ids, from single
 * checks or select-all, and the delete button sends them comma-joined. The static isRefresh lets a
 * reload be requested for the next resume.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velvitor.app.R;
import com.velvitor.app.adapter.GoodsManagerAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.GoodsManagerBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.PageLoadDeletate;
import com.nevermore.oceans.pagingload.IRequest;
import com.nevermore.oceans.pagingload.PagingLoadHelper;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsManagerStoreActivity extends BaseActivity implements IRequest {

    /**
     * When this is true at onResume, a pull-down refresh runs and the flag is cleared; onDestroy
     * also resets it.
     */
    public static boolean isRefresh = false;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.select_all)
    ImageView selectAll;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private UrlModel urlModel;
    private GoodsManagerAdapter adapter;
    private PagingLoadHelper helper;
    /**
     * Commodity ids selected in delete mode; select-all refills it from the loaded rows, and
     * single checks add or remove one id.
     */
    private List<Integer> ids = new ArrayList<>();
    /**
     * Whether select-all is on. The select_all icon toggles it, and both entering delete mode and
     * a successful deletion reset it.
     */
    private boolean isChoose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager_store);
        ButterKnife.bind(this);
        urlModel = new UrlModel(this);
        // The top bar listeners set up here use adapter only when clicked, and by then
        // initListAdapter has created it.
        initView();
        initListAdapter();
    }

    /**
     * idss is a comma-terminated id list such as "12,15,". On success the selection is reset,
     * delete mode is left and the list refreshes so deleted goods disappear.
     */
    public void delGoods(String idss) {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("token", getToken());
        map1.put("ids", idss);
        urlModel.asyncPost(map1, UrlConfig.URL_GOODS_DEL, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean noHaveDataBean) {
                toast("删除成功");
                ids.clear();
                isChoose = false;
                selectAll.setImageResource(R.mipmap.weixuanzhong_yuan);
                // Type 0 switches the adapter back to its normal rows, hiding the checkboxes.
                adapter.getType(0);
                adapter.notifyDataSetChanged();
                topBar.setRightText("");
                topBar.getIvRight().setVisibility(View.VISIBLE);
                llDel.setVisibility(View.GONE);
                helper.onPulldown();
            }

            @Override
            public void onFiled(int resultStatus, String errorMsg) {
                ToastUtils.showShort("删除失败，请重试");
            }
        });
    }

    @OnClick({R.id.select_all, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                // Select-all marks every row through setAllDel(1) and fills ids with the id of
                // each row loaded so far; rows on pages not yet loaded are not included.
                if (!isChoose) {
                    selectAll.setImageResource(R.mipmap.selected1);
                    adapter.setAllDel(1);
                    isChoose = true;
                    List<GoodsManagerBean.DataEntity> list = adapter.getData();
                    ids.clear();
                    for (int i = 0; i < list.size(); i++) {
                        ids.add(list.get(i).getCommodityid());
                    }
                } else {
                    selectAll.setImageResource(R.mipmap.weixuanzhong_yuan);
                    adapter.setAllDel(0);
                    isChoose = false;
                    // Deselecting replaces ids with a new empty list.
                    ids = null;
                    ids = new ArrayList<>();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                // With nothing selected, idss is "" and the request is still sent.
                String idss = "";
                for (int i = 0; i < ids.size(); i++) {
                    idss += ids.get(i) + ",";
                }
                delGoods(idss);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // helper is created during onCreate, so it exists by the first onResume.
        if(isRefresh) {
            helper.onPulldown();
            isRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRefresh = false;
    }

    private void initListAdapter() {
        adapter = new GoodsManagerAdapter(R.layout.adapter_goods_manager);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Child clicks: the edit button opens AddGoodsManagerActivity in type 1 with the row's
        // bean, and the select_one icon toggles that row's check.
        adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            ImageView viewById = view.findViewById(R.id.select_one);
            switch (view.getId()) {
                case R.id.tv_bianji:
                    startActivity(new Intent(this, AddGoodsManagerActivity.class)
                            .putExtra("type", 1)
                            .putExtra("data", (Serializable) adapter.getData().get(position)));
                    break;
                case R.id.select_one:
                    int commodityid = ((GoodsManagerBean.DataEntity) adapter.getData().get(position)).getCommodityid();
                    if (viewById.isSelected()) {
                        viewById.setImageResource(R.mipmap.weixuanzhong_yuan);
                        viewById.setSelected(false);
                        // Every occurrence of the id is removed, and i steps back after each
                        // removal so the element that shifted into slot i is checked too. For
                        // example, with [5,9,5] and id 5, the loop yields [9].
                        for (int i = 0; i < ids.size(); i++) {
                            // Comparing an Integer with an int unboxes it, so values are compared
                            // rather than references.
                            if (ids.get(i) == commodityid) {
                                ids.remove(i);
                                i--;
                            }
                        }
                    } else {
                        viewById.setImageResource(R.mipmap.selected1);
                        view.setSelected(true);
                        ids.add(commodityid);
                    }

                    // The select-all icon shows as checked only when the number of selected ids
                    // equals the number of loaded rows; isChoose is not changed here.
                    if (ids.size() == adapter.getData().size()) {
                        selectAll.setImageResource(R.mipmap.selected1);
                    } else {
                        selectAll.setImageResource(R.mipmap.weixuanzhong_yuan);
                    }
                    break;

            }
        }));

        // The delegate ties together the swipe layout, the recycler and the adapter. Pull-up
        // paging is enabled, and start triggers the first onRequest.
        PageLoadDeletate delegate = new PageLoadDeletate(swipeRefreshLayout, mRecyclerView, adapter);
        helper = new PagingLoadHelper(delegate, this);
        delegate.setPullupEnable(true);
        helper.start();

    }

    @Override
    public void onRequest(int currentPage, int pageSize) {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("token", getToken());
        map1.put("currentPage", currentPage + "");
        map1.put("pageSize", pageSize + "");
        map1.put("shopid", AccountHelper.getShopId(this));
        urlModel.asyncPost(map1, UrlConfig.URL_GOODS_LIST, GoodsManagerBean.class, new DataCallback<GoodsManagerBean>() {
            @Override
            public void onSuccess(GoodsManagerBean addressBean) {
                List<GoodsManagerBean.DataEntity> data = addressBean.getData();
                helper.onComplete(data);
            }

            @Override
            public void onFiled(int resultStatus, String errorMsg) {
                // A failure only shows a "load failed, please retry" toast.
                ToastUtils.showShort("加载失败，请重试");
            }
        });
    }


    private void initView() {

        topBar.getIvRight().setOnClickListener(v -> {

            // Popup rows come from getData, whose keys "icon" and "title" map to the two views of
            // item_popup.
            SimpleAdapter adapter1 = new SimpleAdapter(GoodsManagerStoreActivity.this, getData(),
                    R.layout.item_popup, new String[]{"icon", "title"}, new int[]{R.id.icon, R.id.title});

            QMUIListPopup mListPopup = new QMUIListPopup(this, 2, adapter1);


            mListPopup.create(QMUIDisplayHelper.dp2px(this, 140), QMUIDisplayHelper.dp2px(this, 100), (adapterView, view, i, l) -> {

                // Index 0 is the add-goods entry. Any other index enters delete mode: it shows the
                // delete bar, switches the adapter to selectable rows, clears all marks, and swaps
                // the menu icon for a "完成" (done) text button.
                if (i == 0) {
                    goActivity(AddGoodsManagerActivity.class);
                } else {
                    llDel.setVisibility(View.VISIBLE);
                    adapter.getType(1);
                    adapter.setAllDel(0);
                    isChoose = false;
                    selectAll.setImageResource(R.mipmap.weixuanzhong_yuan);
                    adapter.notifyDataSetChanged();
                    topBar.setRightText("完成");
                    topBar.getIvRight().setVisibility(View.GONE);

                }
                mListPopup.dismiss();
            });

            mListPopup.setPopupLeftRightMinMargin(QMUIDisplayHelper.dp2px(this, -14));
            mListPopup.generateLayoutParam(QMUIDisplayHelper.dp2px(this, 140), QMUIDisplayHelper.dp2px(this, 0));
            mListPopup.setAnimStyle(3);
            mListPopup.setPreferredDirection(0);
            mListPopup.show(topBar.getIvRight());

        });

        // The done button leaves delete mode, restoring the menu icon and hiding the delete bar.
        topBar.getTvRight().setOnClickListener(v -> {
            topBar.setRightText("");
            topBar.getIvRight().setVisibility(View.VISIBLE);
            llDel.setVisibility(View.GONE);
            adapter.getType(0);//隐藏
            adapter.notifyDataSetChanged();
        });
    }


    /**
     * Order matters: the entry at index 0 is add and the entry at index 1 is delete, matching the
     * checks in the popup's click handler.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> lists = new ArrayList<>();

        Map<String, Object> map1 = new HashMap<>();
        map1.put("icon", R.mipmap.tianjiashangpin);
        map1.put("title", "添加商品");
        lists.add(map1);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("icon", R.mipmap.shanchushangpin);
        map2.put("title", "删除商品");
        lists.add(map2);
        return lists;
    }


}
