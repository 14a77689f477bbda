/*
 * Lets the user build a list of goods colours and returns their ids and names to the caller as
 * strings with a comma after each entry. Adding (type 3) and editing (type 4) are handed to
 * AddGoodsColorActivity under request code 100. Its result either appends one returned entry or
 * reloads every current id from the server. Three lists stay parallel by index: beans feeds the
 * adapter, while colourstockids and colourstocknames hold what is sent back on save, so each add,
 * delete and reload updates all three together.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.adapter.GoodsColorManagerAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.ColorListBean;
import com.velvitor.app.constants.UrlConfig;
import com.nevermore.oceans.widget.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddGoodsColorManagerActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;

    /**
     * Created in initListAdapter, so requestColorList depends on onCreate having run first.
     */
    private UrlModel urlModel;
    GoodsColorManagerAdapter adapter;

    /**
     * Backing list for the adapter; index i here matches index i in both string lists.
     */
    private List<ColorListBean.DataEntity> beans = new ArrayList<>();
    //实际掉接口的id集合
    private List<String> colourstockids = new ArrayList<>();
    private List<String> colourstocknames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_color_manager);
        ButterKnife.bind(this);

        // Saving joins both lists with a comma after every entry and returns them with RESULT_OK.
        // For example, ids "5" and "8" give "5,8,", and an empty list gives "".
        topBar.setRightText("保存");
        topBar.getTvRight().setOnClickListener(v -> {
            Intent intent = getIntent();
            String colourstockidss = "", colourstocknamess = "";
            // Names are read at the same index as ids, so both lists must have equal length.
            for (int i = 0; i < colourstockids.size(); i++) {
                colourstockidss += colourstockids.get(i) + ',';
                colourstocknamess += colourstocknames.get(i) + ',';
            }
            intent.putExtra("colourstockids", colourstockidss);
            intent.putExtra("colourstocknames", colourstocknamess);
            setResult(RESULT_OK, intent);
            finish();
        });

        topBar.getIvFinish().setOnClickListener(v -> {
            finish();
        });

        // Opens the colour editor in add mode; its answer arrives in onActivityResult under code
        // 100.
        tvBtnSure.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, AddGoodsColorActivity.class)
                    .putExtra("type", 3), 100);
        });

        initListAdapter();
    }

    private void initListAdapter() {
        urlModel = new UrlModel(this);
        adapter = new GoodsColorManagerAdapter(R.layout.adapter_goods_color_manager, beans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        // For edit, the row's id and whole entity go to the editor in mode 4. For delete, the row
        // is dropped from the adapter and the same index from both string lists, keeping them
        // aligned.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_bianji:
                    this.startActivityForResult(new Intent(this, AddGoodsColorActivity.class)
                            .putExtra("type", 4).putExtra("colourstockid", beans.get(position).getColourstockid())
                            .putExtra("data", beans.get(position)), 100);
                    break;
                case R.id.tv_shanchu:
                    toast("删除");
                    adapter.remove(position);
                    colourstockids.remove(position);
                    colourstocknames.remove(position);
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the returned bundle alone decides what happens.
        if (requestCode == 100) {
            // Any exception, such as from a null data intent or a missing "type" extra, is printed
            // and the result is ignored.
            try {
                Bundle bundle = data.getExtras();
                // Type "0" appends the returned id, name and entity at the same position in all
                // three lists; any other type triggers a full reload.
                if (bundle.getString("type").equals("0")) {
                    colourstockids.add(bundle.getString("colourstockid") + "");
                    colourstocknames.add(bundle.getString("colourname"));
                    ColorListBean.DataEntity data2 = (ColorListBean.DataEntity) bundle.getSerializable("data");
                    beans.add(data2);
                    adapter.setNewData(beans);
                    adapter.notifyDataSetChanged();
                    Log.i("type======0", "添加到列表");
                } else {
                    requestColorList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the token and the current ids, joined with trailing commas as on save, then rebuilds
     * the three lists from the reply in server order.
     */
    private void requestColorList() {
        Log.i("type======1", "刷新列表");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        String colourstockidss = "";
        for (int i = 0; i < colourstockids.size(); i++) {
            colourstockidss += colourstockids.get(i) + ',';
        }
        map.put("ids", colourstockidss + "");
        urlModel.asyncPost(map, UrlConfig.URL_GOODS_COLOR_BYID,
                ColorListBean.class, new DataCallback<ColorListBean>() {
            @Override
            public void onSuccess(ColorListBean data) {
                List<ColorListBean.DataEntity> beanssssss = data.getData();
                // An empty reply leaves the existing lists untouched, but the adapter still
                // receives the current beans below.
                if (beanssssss.size() > 0) {
                    beans = new ArrayList<>();
                    colourstockids = new ArrayList<>();
                    colourstocknames = new ArrayList<>();
                    for (int i = 0; i < beanssssss.size(); i++) {
                        colourstockids.add(beanssssss.get(i).getColourstockid() + "");
                        colourstocknames.add(beanssssss.get(i).getColourname() + "");
                        beans.add(beanssssss.get(i));
                    }
                }
                adapter.setNewData(beans);
                adapter.setEnableLoadMore(false);
            }

            // A failed request is ignored and the list stays as it was.
            @Override
            public void onFiled(int status, String message) {
            }
        });
    }

}
