/*
 * Adds a new shipping address or edits an existing one, chosen by the int "type" extra, where 1
 * means edit. In edit mode initView reads the address entity from the "data" extra, and
 * selectAddressDetails copies its region names and ids into the six region fields and prefills the
 * form. In both modes the area dialog overwrites those fields when the user picks a region. Saving
 * checks the form, posts it to the save or update URL, and on success sets
 * AddressActivity.isRefresh to true before closing. onCreate also fetches the area data and caches
 * it through AccountHelper when no cached copy exists.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.wheel.OnSelectListener;
import com.github.wheel.bean.AreaBean;
import com.handongkeji.handler.RemoteDataHandler;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.AddressBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.dialog.AreaSelectDialog;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CheckUtils;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增地址/编辑地址
 */
public class CreateEditAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.ll_zone)
    LinearLayout llZone;
    @BindView(R.id.tv_btn_save)
    TextView tvBtnSave;
    /**
     * Region names and ids as sent to the server. The ids are kept as strings because they go
     * straight into the form map. In create mode they stay null until the area dialog reports a
     * choice.
     */
    private String mProvince, mCity, mDistrict, mProvinceId, mCityId, mDistrictId;
    private UrlModel urlModel;
    private int type;
    private AddressBean.DataEntity dataEntity;
    /**
     * Server id of the address being edited. It is only read when type is 1, where it is sent as
     * "shoppingaddrid".
     */
    private int shippingaddrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_edit_address);
        ButterKnife.bind(this);
        initView();
        getAddressmessage();
    }

    private void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        urlModel = new UrlModel(this);
        // Edit mode needs the "data" extra, because its entity is read right away to fill the id
        // and the form.
        if (type == 1) {
            topBar.setCenterText("编辑地址");
            dataEntity = (AddressBean.DataEntity) intent.getSerializableExtra("data");
            shippingaddrid = dataEntity.getShoppingaddrid();
            selectAddressDetails(dataEntity);
        }
        topBar.getIvFinish().setVisibility(View.VISIBLE);
        topBar.getIvFinish().setOnClickListener((v) -> {
            // Leaving without saving tells the address list not to reload.
            AddressActivity.isRefresh = false;
            finish();
        });
        llZone.setOnClickListener(this);
        tvBtnSave.setOnClickListener(this);
    }

    private void selectAddressDetails(AddressBean.DataEntity dataEntity) {
        mProvinceId = dataEntity.getProvinceid() + "";
        mProvince = dataEntity.getProvincename();
        mCityId = dataEntity.getCityid() + "";
        mCity = dataEntity.getCityname();
        mDistrictId = dataEntity.getDistrictid() + "";
        mDistrict = dataEntity.getDistrictname();
        String receiver = dataEntity.getShoppingname();
        String phonenumber = dataEntity.getShoppingphone();
        // The shown text is the three names joined with no separator, the same form the area
        // dialog writes; for example "A", "B" and "C" give "ABC".
        String addressname = mProvince + mCity + mDistrict;
        String addressdetail = dataEntity.getShoppingdetail();
        etName.setText(receiver);
        // Puts the cursor after the prefilled name so typing adds to it.
        etName.setSelection(receiver.length());
        etPhone.setText(phonenumber);
        tvAddress.setText(addressname);
        etDes.setText(addressdetail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zone:
                hideSoftKeyBoard();
                selectAddress();
                break;
            case R.id.tv_btn_save:
                saveAndUpdateAddress();
                break;
        }
    }

    /**
     * The checks run in form order and stop at the first failure with a toast, so at most one
     * message shows per tap; the phone must be non-empty and must pass CheckUtils.checkMobile.
     */
    private void saveAndUpdateAddress() {
        String etname = etName.getText().toString().trim();
        if (etname.isEmpty()) {
            toast("请输入收货人姓名");
            return;
        }
        String etphone = etPhone.getText().toString().trim();
        if (etphone.isEmpty()) {
            toast("请输入手机号");
            return;
        }
        if (!CheckUtils.checkMobile(etphone)) {
            toast("请输入正确的手机号码");
            return;
        }
        String tvaddress = tvAddress.getText().toString().trim();
        // The area text is only filled by the dialog or by the edit prefill, and both also set the
        // six region fields, so passing this check means the region values put below are set.
        if (tvaddress.isEmpty()) {
            toast("请选择所在地区");
            return;
        }
        String etdes = etDes.getText().toString().trim();
        if (etdes.isEmpty()) {
            toast("请输入详细地址");
            return;
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("shoppingname", etname);
        maps.put("shoppingphone", etphone);
        maps.put("provincename", mProvince);
        maps.put("provinceid", mProvinceId);
        maps.put("cityname", mCity);
        maps.put("cityid", mCityId);
        maps.put("districtname", mDistrict);
        maps.put("districtid", mDistrictId);
        maps.put("shoppingdetail", etdes);
        String url = UrlConfig.URL_ADDRESS_SAVE;
        // An update goes to a different URL and also carries the address id; every other key is
        // the same for both modes.
        if (type == 1) {
            url = UrlConfig.URL_ADDRESS_UPDATE;
            maps.put("shoppingaddrid", shippingaddrid + "");
        }
        // The loading dialog is dismissed in both callbacks; on failure nothing else happens, so
        // the form stays open for another try.
        QMUITipDialog loading = AccountHelper.loading(this);
        urlModel.asyncPost(maps, url, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean bean) {
                loading.dismiss();
                if (type == 1) {
                    toast("修改地址成功");
                } else {
                    toast("增加地址成功");
                }
                // Tells the address list to reload when it is shown again.
                AddressActivity.isRefresh = true;
                finish();
            }

            @Override
            public void onFiled(int status, String message) {
                loading.dismiss();
            }
        });
    }

    private void selectAddress() {
        AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
        areaSelectDialog.setSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(AreaBean province, AreaBean city, AreaBean district) {
                mProvince = (province.getAreaName());
                mProvinceId = province.getAreaId() + "";
                mCity = (city.getAreaName());
                mCityId = city.getAreaId() + "";
                mDistrict = (district.getAreaName());
                mDistrictId = district.getAreaId() + "";
                // Names are trimmed only for display; the stored fields keep the dialog's values
                // as they came.
                tvAddress.setText(mProvince.trim() + mCity.trim() + mDistrict.trim());
                Log.i("省市区", mProvince + mProvinceId + "========" + mCity + mCityId + "========" + mDistrict + mDistrictId + "========");
            }
        });
        areaSelectDialog.show();
    }

    /**
     * 本地没有地区数据时，获取并缓存
     */
    public void getAddressmessage() {
        // The request runs only when AccountHelper.getJson returns the literal text "null"; no
        // parameters are sent, a progress indicator is asked for, and the response JSON is saved
        // as-is for later reads.
        if (AccountHelper.getJson(this).equals("null")) {
            String url = UrlConfig.URL_ADDRESS_GET_AREA;
            Map<String, String> postParam = null;
            boolean useProgress = true;
            RemoteDataHandler.asyncPost(url, postParam, this, useProgress, (response) -> {
                String json = response.getJson();
                AccountHelper.saveJson(this, json);
            });
        }
    }
}
