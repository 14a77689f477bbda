/*
 * Form for adding or editing a colour with its stock count. The int extra type picks the mode.
 * Types 2 and 4 prefill from a serialized ColorListBean.DataEntity and post to the edit URL with
 * colourstockid; type 1 posts to the add URL with commodityid; type 3 posts to add without either
 * id. On success the response is copied into a ColorListBean.DataEntity and returned with
 * RESULT_OK.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.AddColorBean;
import com.velvitor.app.bean.ColorListBean;
import com.velvitor.app.constants.UrlConfig;
import com.nevermore.oceans.widget.TopBar;

import java.util.HashMap;

//添加商品颜色
public class AddGoodsColorActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_num)
    EditText tvNum;

    private UrlModel urlModel;

    //type=1 添加颜色库存，type=2 从颜色库存列表编辑、或者使用  type=3商品编辑使用的添加长按 编辑颜色 type=4
    private int type;

    //type=1 添加颜色库存
    private int commodityid;

    private int colourstockid;

    private ColorListBean.DataEntity dataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_color);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        urlModel = new UrlModel(this);
        Intent intent = getIntent();
        // Missing extras default to 0. Type 0 shows the add title, but saving sends nothing
        // because no branch below matches it.
        type = intent.getIntExtra("type", 0);
        commodityid = intent.getIntExtra("commodityid", 0);
        colourstockid = intent.getIntExtra("colourstockid", 0);
        // The non-short-circuit | on booleans gives the same result as || here.
        if (type == 2 | type == 4) {
            topBar.setCenterText("编辑");
            // Types 2 and 4 require the "data" extra; its name and stock fill the form.
            dataEntity = (ColorListBean.DataEntity) intent.getSerializableExtra("data");
            String colourname = dataEntity.getColourname();
            tvName.setText(colourname);
            // Places the cursor at the end of the prefilled name.
            tvName.setSelection(colourname.length());
            tvNum.setText(dataEntity.getStocknum() + "");
        } else {
            topBar.setCenterText("添加");
        }

        topBar.setRightText("保存");
        topBar.getTvRight().setOnClickListener((v) -> {//保存
            String tvname = tvName.getText().toString();
            String tvnum = tvNum.getText().toString();
            // Only an exactly empty string is rejected; whitespace-only input passes.
            if (tvname.equals("")) {
                toast("请输入颜色名称");
            } else if (tvnum.equals("")) {
                toast("请输入库存");
            } else {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("token", getToken());
                maps.put("colourname", tvname);
                maps.put("stocknum", tvnum);
                if (type == 1) {
                    maps.put("commodityid", commodityid + "");
                    requestAddEditData(UrlConfig.URL_GOODS_COLOR_ADD, maps, "0");
                } else if (type == 2) {
                    maps.put("colourstockid", colourstockid + "");
                    requestAddEditData(UrlConfig.URL_GOODS_COLOR_EDIT, maps, "1");
                } else if (type == 3) {
                    requestAddEditData(UrlConfig.URL_GOODS_COLOR_ADD, maps, "0");
                } else if (type == 4) {
                    maps.put("colourstockid", colourstockid + "");
                    requestAddEditData(UrlConfig.URL_GOODS_COLOR_EDIT, maps, "1");
                }


            }
        });
        topBar.getIvFinish().setOnClickListener((v) -> finish());
    }

    //添加或者修改
    private void requestAddEditData(String url, HashMap<String, String> maps, String types) {
        // types is "0" for add and "1" for edit, and is handed back to the caller.
        urlModel.asyncPost(maps, url, AddColorBean.class, new DataCallback<AddColorBean>() {
            @Override
            public void onSuccess(AddColorBean dataBean) {
                AddColorBean.DataEntity data = dataBean.getData();
                //这里需要转换数据类型
                ColorListBean.DataEntity datas = new ColorListBean.DataEntity();
                datas.setColourname(data.getColourname());
                datas.setColourstockid(data.getColourstockid());
                datas.setStocknum(data.getStocknum());
                // Reuses the launching intent, so the result keeps the original extras but the int
                // type is overwritten with the string types; the caller must read it as a string.
                Intent intent = getIntent();
                intent.putExtra("data", datas);
                intent.putExtra("colourname", data.getColourname() + "");
                intent.putExtra("colourstockid", data.getColourstockid() + "");
                intent.putExtra("type", types);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFiled(int status, String message) {
                toast(message);
            }
        });
    }


}
