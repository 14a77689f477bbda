/*
 * Lists the color entries of one commodity, lets the user add, edit or delete them, and returns
 * the remaining ids and names to the caller on save. requestColorList posts the token and the
 * commodity id, then rebuilds three parallel lists: beans for the adapter, plus colourstockids and
 * colourstocknames. They must stay index-aligned, because deletion, editing and the saved result
 * all reach them by row position. Add and edit both open AddGoodsColorActivity under request code
 * 100. Its result either appends one entry locally or triggers a full reload. Saving joins ids and
 * names into comma-terminated strings on the launching intent.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.adapter.GoodsColorManagerAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.ColorListBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.nevermore.oceans.widget.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsColorManagerActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    GoodsColorManagerAdapter adapter;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;

    /**
     * Backing list for the adapter. Each reload replaces it with a new list, so setNewData must be
     * called again to point the adapter at it.
     */
    private List<ColorListBean.DataEntity> beans = new ArrayList<>();
    private String commodityid;
    private UrlModel urlModel;
    /**
     * Parallel to beans and colourstocknames: entry i of all three describes the same row, so
     * every add or remove touches all three at the same index.
     */
    private List<String> colourstockids = new ArrayList<>();
    private List<String> colourstocknames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_goods_color_manager);
        ButterKnife.bind(this);
        topBar.setRightText("保存");
        // Save writes into the intent that started this screen and hands it back. For example, ids
        // ["3","7"] become "3,7," with a trailing comma, and an empty list gives "".
        topBar.getTvRight().setOnClickListener(v -> {
            Intent intent = getIntent();

            String colourstockids1 = "";
            String colourstocknames1 = "";
            for (int i = 0; i < colourstockids.size(); i++) {
                colourstockids1 += colourstockids.get(i) + ",";
                colourstocknames1 += colourstocknames.get(i) + ",";
            }
            intent.putExtra("colourstockids", colourstockids1);
            intent.putExtra("colourstocknames", colourstocknames1);
            setResult(RESULT_OK, intent);

            finish();
        });
        topBar.getIvFinish().setOnClickListener(v -> {
            finish();
        });
        tvBtnSure.setOnClickListener(v -> {
            // The add screen gets the commodity id as an int extra, while this screen receives it
            // as a string; a missing or non-numeric value makes parseInt throw here.
            int comid = Integer.parseInt(commodityid);
            // Type 1 opens the add screen in add mode; its reply arrives in onActivityResult with
            // request code 100.
            startActivityForResult(new Intent(this, AddGoodsColorActivity.class)
                    .putExtra("commodityid", comid).putExtra("type", 1), 100);
        });
        initListAdapter();
        initView();
    }

    private void initListAdapter() {
        // This must run before requestColorList, which sends commodityid.
        commodityid = getIntent().getStringExtra("commodityid");
        urlModel = new UrlModel(this);
        adapter = new GoodsColorManagerAdapter(R.layout.adapter_goods_color_manager, beans);
        requestColorList();
    }

    private void requestColorList() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("token", getToken());
        map1.put("commodityid", commodityid);
        urlModel.asyncPost(map1, UrlConfig.URL_GOODS_COLOR_LIST, ColorListBean.class, new DataCallback<ColorListBean>() {
            @Override
            public void onSuccess(ColorListBean colorListBean) {
                List<ColorListBean.DataEntity> data = colorListBean.getData();

                // Fresh lists replace the old ones, so the three stay aligned with this response
                // alone; an empty response leaves all three empty and the list shows nothing.
                beans = new ArrayList<>();
                colourstockids = new ArrayList<>();
                colourstocknames = new ArrayList<>();
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        colourstockids.add(data.get(i).getColourstockid() + "");
                        colourstocknames.add(data.get(i).getColourname() + "");
                        beans.add(data.get(i));
                    }
                }
                adapter.setNewData(beans);
                // The whole list arrives in one response, so load-more is switched off.
                adapter.setEnableLoadMore(false);
            }

            @Override
            public void onFiled(int resultStatus, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The adapter position indexes both beans and colourstockids, which relies on the lists
        // staying aligned.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_bianji:
                    // Type 2 opens the same screen in edit mode, passing the row's id and its
                    // bean; the reply also uses request code 100.
                    startActivityForResult(new Intent(this, AddGoodsColorActivity.class).putExtra("type", 2)
                            .putExtra("colourstockid", beans.get(position).getColourstockid()).putExtra("data", beans.get(position)), 100);
                    break;
                case R.id.tv_shanchu:
                    String sid = colourstockids.get(position);
                    delete(sid);
                    break;
            }
        });
    }

    private void delete(String sid) {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("token", getToken());
        map1.put("colourstockid", sid);
        urlModel.asyncPost(map1, UrlConfig.URL_GOODS_COLOR_DEL, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean colorListBean) {
                // The index is looked up by id when the reply arrives, not taken from the tapped
                // position. If a reload has meanwhile dropped the id, index is -1 and nothing
                // changes.
                int index = colourstockids.indexOf(sid);
                if (index >= 0) {
                    // Removing the same index from the adapter and from both string lists keeps
                    // the three aligned.
                    adapter.remove(index);
                    colourstockids.remove(index);
                    colourstocknames.remove(index);
                }
            }

            @Override
            public void onFiled(int resultStatus, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit share code 100, and resultCode is not checked. If the child returns no
        // intent, the null access is caught below and nothing changes.
        if (requestCode == 100) {
            try {
                Bundle bundle = data.getExtras();
                // A type of "0" from the child appends one entry locally. Any other value reloads
                // the whole list from the server.
                if (bundle.getString("type").equals("0")) {
                    // All three lists gain the new entry together, keeping their indices aligned.
                    colourstockids.add(bundle.getString("colourstockid") + "");
                    colourstocknames.add(bundle.getString("colourname"));
                    ColorListBean.DataEntity data1 = (ColorListBean.DataEntity) bundle.getSerializable("data");
                    beans.add(data1);
                    adapter.setNewData(beans);
                    adapter.notifyDataSetChanged();
                } else {
                    requestColorList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
