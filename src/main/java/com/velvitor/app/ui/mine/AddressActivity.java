/*
 * Shows the user's shipping addresses loaded from the server and lets them delete one, make one
 * the default, edit one or add a new one. Started with type 1, it also works as a picker: tapping
 * a row returns that address to the caller and closes the screen. The shared field beans holds the
 * list, and the row click handlers read it by position. onResume reloads the list whenever the
 * static isRefresh flag is true, and onDestroy sets that flag back to true.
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
import com.velvitor.app.adapter.AddressAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.AddressBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressActivity extends BaseActivity{

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;

    private AddressAdapter adapter;
    private List<AddressBean.DataEntity> beans = new ArrayList<>();
    private UrlModel urlModel;
    public static boolean isRefresh = true;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initListAdapter();
        initViewList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            QMUITipDialog tipDialog = AccountHelper.loading(this);
            requestData(tipDialog);
        }
    }

    private void initListAdapter() {
        // A missing extra gives 0, which shows the management title. Any other value shows the
        // choose title, but only exactly 1 adds the row-tap picker below.
        type = getIntent().getIntExtra("type",0);
        if (type == 0){
            topBar.setCenterText("收货地址");
        } else {
            topBar.setCenterText("选择地址");
        }
        urlModel = new UrlModel(this);
        adapter = new AddressAdapter(R.layout.adapter_address, beans);
    }

    private void initViewList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The id is read when the row is tapped, so the delete confirmation later uses the id
            // and position from that moment.
            final int shoppingaddrid = beans.get(position).getShoppingaddrid();
            AddressBean.DataEntity dataEntity = beans.get(position);
            switch (view.getId()) {
                case R.id.tv_shanchu:
                    new QMUIDialog.MessageDialogBuilder(getActivity())
                            .setMessage("确定删除地址？")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction(0, "确定", 2,
                                    (dialog, index) -> {
                                        dialog.dismiss();
                                        // Runs only after the user confirms; cancelling just
                                        // closes the dialog.
                                        deleteData(shoppingaddrid, position);
                                    })
                            .show();
                    break;
                case R.id.ll_moren:
                    // Success reloads the whole list instead of updating a single row.
                    setDefault(shoppingaddrid);
                    break;
                case R.id.tv_bianji:
                    // The entity goes in as an intent extra, so DataEntity must stay Serializable
                    // or Parcelable for this call to compile.
                    startActivity(new Intent(this,CreateEditAddressActivity.class).
                            putExtra("type",1).
                            putExtra("data",dataEntity));
                    break;
            }

        });
        // 选择模式下点击条目，把所选地址返回给调用方
        if (type == 1){
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                AddressBean.DataEntity dataEntity = beans.get(position);
                addressname = dataEntity.getShoppingname();
                // City and district are joined by a space, but district and detail are not: city
                // "A", district "B", detail "C" gives "A BC".
                addressaddr = dataEntity.getCityname()+" "+dataEntity.getDistrictname()+dataEntity.getShoppingdetail();
                addressphone = dataEntity.getShoppingphone();
                addressid = dataEntity.getShoppingaddrid()+"";
                Intent intent = new Intent();
                intent.putExtra("addressname",addressname);
                intent.putExtra("addressaddr",addressaddr);
                intent.putExtra("addressphone",addressphone);
                intent.putExtra("addressid",addressid);
                // The caller reads these four string extras only when the result is RESULT_OK.
                setResult(RESULT_OK,intent);
                AddressActivity.this.finish();
            });
        }
        tvBtnSure.setOnClickListener(v -> {
            goActivity(CreateEditAddressActivity.class);
        });
    }

    /**
     * These hold the last picked address and are written only by the picker row click.
     */
    private String addressname = "";
    private String addressaddr = "";
    private String addressphone = "";
    private String addressid = "";

    /**
     * The caller creates the loading dialog, and both callbacks dismiss it. On success the field
     * beans is replaced, so the row click handlers index the same list the adapter now shows.
     */
    public void requestData(final QMUITipDialog tipDialog) {
        HashMap<String, String> maps1 = new HashMap<>();
        maps1.put("token", getToken());
        urlModel.asyncPost(maps1, UrlConfig.URL_ADDRESS_SELECT_LIST,
                AddressBean.class, new DataCallback<AddressBean>() {
                    @Override
                    public void onSuccess(AddressBean addressBean) {
                        tipDialog.dismiss();
                        beans = addressBean.getData();
                        adapter.setNewData(beans);
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        tipDialog.dismiss();
                    }
                });
    }

    public void deleteData(int shippingaddrid, final int position) {
        final QMUITipDialog tipDialog = AccountHelper.loading(this);
        HashMap<String, String> maps1 = new HashMap<>();
        maps1.put("token", getToken());
        // Only one id is sent, as a string, under the key ids.
        maps1.put("ids", shippingaddrid + "");
        urlModel.asyncPost(maps1, UrlConfig.URL_ADDRESS_DELETE,
                AddressBean.class, new DataCallback<AddressBean>() {
                    @Override
                    public void onSuccess(AddressBean addressBean) {
                        tipDialog.dismiss();
                        // Removes the row at the position captured when it was tapped. On failure
                        // the list stays as it was.
                        adapter.remove(position);
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        tipDialog.dismiss();
                    }
                });
    }

    public void setDefault(int shoppingaddrid) {
        final QMUITipDialog tipDialog = AccountHelper.loading(this);
        HashMap<String, String> maps1 = new HashMap<>();
        maps1.put("token", getToken());
        maps1.put("shoppingaddrid", shoppingaddrid + "");
        urlModel.asyncPost(maps1, UrlConfig.URL_ADDRESS_DEFAULT_SET,
                NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
                    @Override
                    public void onSuccess(NoHaveDataBean addressBean) {
                        // The dialog is not dismissed here; it is passed on to requestData, which
                        // dismisses it once the reloaded list arrives.
                        requestData(tipDialog);
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        tipDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRefresh = true;
    }
}
