/*
 * Store home screen that shows the store's picture and name, both passed in the intent extras
 * "ivstore" and "tvstore", and sends each tap to the matching screen. The store picture, the store
 * name and the store row all open InAndUpStoreActivity. The goods and order rows open their
 * management screens through goActivity, and the back icon closes the screen.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.views.EnterLayout;

public class MyStoreActivity extends BaseActivity {

    @BindView(R.id.iv_store)
    RoundImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.enter_store)
    EnterLayout enterStore;
    @BindView(R.id.enter_goods)
    EnterLayout enterGoods;
    @BindView(R.id.enter_order)
    EnterLayout enterOrder;

    /**
     * ButterKnife wires these ids when bind runs in onCreate; any id not listed here gets no click
     * handling.
     */
    @OnClick({R.id.iv_finish, R.id.iv_store, R.id.tv_store, R.id.enter_store, R.id.enter_goods, R.id.enter_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_store:
                startActivity(new Intent(MyStoreActivity.this, InAndUpStoreActivity.class));
                break;
            case R.id.tv_store:
                startActivity(new Intent(MyStoreActivity.this, InAndUpStoreActivity.class));
                break;
            case R.id.enter_store:
                startActivity(new Intent(MyStoreActivity.this, InAndUpStoreActivity.class));
                break;
            case R.id.enter_goods:
                goActivity(GoodsManagerStoreActivity.class);
                break;
            case R.id.enter_order:
                goActivity(MyStoreOrderActivity.class);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since the views it writes to are only assigned by that
        // call.
        selectStore();
    }

    private void selectStore() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("ivstore");
        // Displays qiujiu as the placeholder for the image load.
        ImageLoader.loadImage(ivStore,url,R.mipmap.qiujiu);
        // A missing extra passes null here, and TextView shows null as empty text.
        tvStore.setText(intent.getStringExtra("tvstore"));
    }

}
