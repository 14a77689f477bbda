/*
 * Lets a user fill in or edit a shop application with store name, real name, ID number, phone, a
 * map-picked address with coordinates, a detailed address, a description and three photos (ID
 * front, ID back, storefront). On creation the form is filled from a locally saved draft when the
 * user state is "0", and from the server's store record otherwise; the title and button text
 * differ when the state is "2". A photo tap records its slot in picType, the picker result is
 * routed back by that value, and each image is uploaded at once so the fields hold uploaded paths
 * rather than local files. Submitting validates every field in order, posts the form, then clears
 * the draft and sets the user state to "1". While the state is "0", each stop saves the current
 * form as a draft.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handongkeji.utils.FileUtil;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.bean.SelectStoreBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.dialog.PhotoDialog;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CheckUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.Params;
import com.velvitor.app.views.EnterLayout;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.bean.ImageItem;
import com.nevermore.oceans.widget.TopBar;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 申请入驻或修改店铺
 */

public class InAndUpStoreActivity extends BaseActivity {
    @BindView(R.id.el_address)
    EnterLayout elAddress;
    @BindView(R.id.et_dec)
    EditText etDec;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.et_storeName)
    EditText etStoreName;
    @BindView(R.id.et_realName)
    EditText etRealName;
    @BindView(R.id.et_idNum)
    EditText etIdNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_paizhengmian)
    ImageView ivPaizhengmian;
    @BindView(R.id.tv_zhengmian)
    TextView tvZhengmian;
    @BindView(R.id.iv_zhengmian)
    ImageView ivZhengmian;
    @BindView(R.id.rv_zhengmian)
    RelativeLayout rvZhengmian;
    @BindView(R.id.iv_paifanmian)
    ImageView ivPaifanmian;
    @BindView(R.id.tv_fanmian)
    TextView tvFanmian;
    @BindView(R.id.iv_fanmian)
    ImageView ivFanmian;
    @BindView(R.id.rv_fanmian)
    RelativeLayout rvFanmian;
    @BindView(R.id.iv_paidianpu)
    ImageView ivPaidianpu;
    @BindView(R.id.tv_dianpu)
    TextView tvDianpu;
    @BindView(R.id.iv_dianpu)
    ImageView ivDianpu;
    @BindView(R.id.rv_dianpu)
    RelativeLayout rvDianpu;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.ll_insert)
    LinearLayout llInsert;
    @BindView(R.id.ll_insertPhoto)
    LinearLayout llInsertPhoto;
    @BindView(R.id.et_dianpu_address)
    EditText etDianpuAddress;
    /**
     * Created in initView and used for both the photo uploads and the final post, so initView must
     * run before any click is handled.
     */
    private UrlModel urlModel;

    /**
     * Uploaded path of the ID front photo. It is set only by a successful upload or by prefilling.
     * An empty string means the slot is unfilled and blocks saveStore, and a failed upload resets
     * it to empty.
     */
    private String userIdcardfrontpic = "";
    private String userIdcardconpic = "";
    private String storepic = "";
    /**
     * Set in onClick when a photo slot opens the picker, and read in onActivityResult to pick the
     * slot the image fills: 1 is ID front, 2 is ID back, 3 is storefront. Only the most recent tap
     * counts.
     */
    private int picType = 1;//记录上传的图片是那张
    /**
     * Coordinates come only from the address picker result or from prefilled data. saveStore sends
     * them without checking them.
     */
    private String shoplng;
    private String shoplat;
    /**
     * Last loaded store record or draft. Outside state "0", saveStore needs it for the shopid. In
     * state "0", onStop replaces it with a fresh draft built from the form.
     */
    private SelectStoreBean.DataEntity data;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_and_up_store);
        // Binding must happen before initView, which reads and changes the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only in state "0" is the form kept as a draft. Every stop overwrites the stored draft
        // with the current field values, including a stop caused by opening the address picker.
        if ("0".equals(AccountHelper.getUserState(this))){
            String storename = etStoreName.getText().toString().trim();
            String realname = etRealName.getText().toString().trim();
            String idnum = etIdNum.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String eladress = elAddress.getTvSubject().getText().toString().trim();
            // Left untrimmed, matching what saveStore checks and sends for the detailed address.
            String adressDetails = etDianpuAddress.getText().toString();

            String desc = etDec.getText().toString().trim();
            data = new SelectStoreBean.DataEntity();
            data.setShopname(storename);
            data.setUsername(realname);
            data.setUsercode(idnum);
            data.setUserphone(phone);
            data.setCodebefore(userIdcardfrontpic);
            data.setCodeafter(userIdcardconpic);
            data.setShoplng(shoplng);
            data.setShoplat(shoplat);
            data.setShopaddr(eladress);
            data.setAddress(adressDetails);
            data.setCoverpic(storepic);
            data.setShopdetail(desc);
            // The write runs on the RxJava io scheduler to keep disk work off the main thread. The
            // lambda reads the data field when it runs, not when it is scheduled.
            Schedulers.io().scheduleDirect(() -> FileUtil.writeObject(SelectStoreBean.DataEntity.class,data));

        }
    }

    private void initView() {
        urlModel = new UrlModel(this);

        // setFilters replaces any filters set in the layout, so this is the only filter on the
        // real-name field.
        InputFilter chinesesFilter = CheckUtils.isHaveChines();
        etRealName.setFilters(new InputFilter[]{chinesesFilter});

        // Puts the cursor in the store name first. selectStore later moves it to the end of any
        // prefilled text.
        etStoreName.setFocusable(true);
        etStoreName.setFocusableInTouchMode(true);
        etStoreName.requestFocus();

        // Three cases by user state. "2" shows the settings title and loads the store. "0" shows
        // the apply title and fills the form from the draft if one exists. Any other state shows
        // the apply title but still loads the server record.
        if (!AccountHelper.getUserState(this).equals("2")) {
            topBar.setCenterText("申请店铺");
            tvBtnSure.setText("提交");
            if(AccountHelper.getUserState(this).equals("0")){
                data = FileUtil.readObject(SelectStoreBean.DataEntity.class);
                if(data!=null){
                    selectStore(data);
                }
            }else{
                loadStoreInfo();
            }
        } else {
            topBar.setCenterText("店铺设置");
            tvBtnSure.setText("修改并提交");
            loadStoreInfo();
        }
    }

    //获取店铺详情
    private void loadStoreInfo() {

        // The loading dialog is dismissed in both callbacks, so it never outlives the request.
        QMUITipDialog dialog = AccountHelper.loading(this);
        Api.getDataService().myStoreInfo(Params.newParams().getParams()).compose(BaseLife.getObservableScheduler())
                .compose(bindToLifecycle()).subscribe(new BaseObserver<SelectStoreBean>() {
            @Override
            public void onSuccess(SelectStoreBean bean) {
                // The record is kept so saveStore can send its shopid. The id is also stored
                // through AccountHelper as a string, so 17 is stored as "17".
                data = bean.getData();//保存店铺信息方便以后可以改店铺
                AccountHelper.setShopId(getApplicationContext(),""+data.getShopid());
                selectStore(data);
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String error) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Copies a store record into the form. For each photo, a non-empty path is shown in its
     * preview with the camera icon and hint hidden, while an empty path leaves the placeholder
     * visible. Photo fields are overwritten even when empty. Coordinates are restored as well,
     * because saveStore sends them alongside the address text.
     */
    private void selectStore(SelectStoreBean.DataEntity bean) {
        etStoreName.setText(bean.getShopname());
        etStoreName.setSelection(etStoreName.getText().toString().length());
        etRealName.setText(bean.getUsername());
        etIdNum.setText(bean.getUsercode());
        etPhone.setText(bean.getUserphone());

        userIdcardfrontpic = bean.getCodebefore();
        if (!TextUtils.isEmpty(userIdcardfrontpic)) {
            ImageLoader.loadImage(ivZhengmian, userIdcardfrontpic, R.mipmap.moren);
            ivPaizhengmian.setVisibility(View.GONE);
            tvZhengmian.setVisibility(View.GONE);
        }
        userIdcardconpic = bean.getCodeafter();
        if (!TextUtils.isEmpty(userIdcardconpic)) {
            ImageLoader.loadImage(ivFanmian, userIdcardconpic, R.mipmap.moren);
            ivPaifanmian.setVisibility(View.GONE);
            tvFanmian.setVisibility(View.GONE);
        }
        // saveStore rejects this text when it is empty or equals the prompt "请选择地址", so restoring
        // either of those leaves the address unset.
        elAddress.setTvSubject(bean.getShopaddr());

        etDianpuAddress.setText(bean.getAddress());

        storepic = bean.getCoverpic();
        if (!TextUtils.isEmpty(storepic)) {
            ImageLoader.loadImage(ivDianpu, storepic, R.mipmap.moren);
            ivPaidianpu.setVisibility(View.GONE);
            tvDianpu.setVisibility(View.GONE);
        }

        etDec.setText(bean.getShopdetail().toString());
        shoplng = bean.getShoplng();
        shoplat = bean.getShoplat();
    }

    //提交店铺信息
    private void saveStore() {

        // Checks run in a fixed order: the three photos, then store name, real name, ID number,
        // phone, address, detailed address and description. Only the first missing item is
        // reported by toast, and nothing is sent until all pass. Every field except the detailed
        // address is trimmed first, so whitespace alone counts as filled only there.
        if (TextUtils.isEmpty(userIdcardfrontpic)) {
            toast("请选择身份证人像页");
        } else if (TextUtils.isEmpty(userIdcardconpic)) {
            toast("请选择身份证国徽页");
        } else if (TextUtils.isEmpty(storepic)) {
            toast("请选择商铺照片");
        } else {

            String storename = etStoreName.getText().toString().trim();
            if (TextUtils.isEmpty(storename)) {
                toast("店铺名称不能为空");
            } else {


                String realname = etRealName.getText().toString().trim();
                if (TextUtils.isEmpty(realname)) {
                    toast("真实姓名不能为空");
                } else {


                    String idnum = etIdNum.getText().toString().trim();
                    if (TextUtils.isEmpty(idnum)) {
                        toast("身份证号码不能为空");
                    } else {


                        String phone = etPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            toast("联系方式不能为空");
                        } else {

                            String eladress = elAddress.getTvSubject().getText().toString().trim();
                            if (TextUtils.isEmpty(eladress)) {
                                toast("请选择地址");
                            } else if (eladress.equals("请选择地址")) {
                                toast("请选择地址");
                            } else {


                                String adressDetails = etDianpuAddress.getText().toString();
                                if (TextUtils.isEmpty(adressDetails)) {
                                    toast("店铺地址不能为空");
                                } else {

                                    String desc = etDec.getText().toString().trim();
                                    if (TextUtils.isEmpty(desc)) {
                                        toast("店铺简介不能为空");
                                    } else {
                                        HashMap<String, String> maps = new HashMap<>();
                                        // The token travels with the posted form but is skipped
                                        // when the log line is built below.
                                        maps.put("token", getToken());
                                        String userState = AccountHelper.getUserState(this);
                                        // Outside state "0" the request edits an existing shop and
                                        // must carry its shopid. If the record never loaded, the
                                        // user is told, a reload starts and this submit is
                                        // abandoned, so the user must tap again once it arrives.
                                        if(!userState.equals("0")){
                                            if (data == null) {
                                                toast("店铺信息获取失败，请稍后重试");
                                                loadStoreInfo();
                                                return;
                                            }
                                            maps.put("shopid", ""+data.getShopid());
                                        }

                                        maps.put("shopname", storename);
                                        maps.put("username", realname);
                                        maps.put("usercode", idnum);
                                        maps.put("userphone", phone);
                                        maps.put("codebefore", userIdcardfrontpic);
                                        maps.put("codeafter", userIdcardconpic);
                                        maps.put("shoplng", shoplng);
                                        maps.put("shoplat", shoplat);
                                        maps.put("shopaddr", eladress);
                                        maps.put("address", adressDetails);
                                        maps.put("coverpic", storepic);
                                        maps.put("shopdetail", desc);
                                        // Builds a log line of the endpoint followed by parameter
                                        // names only, joined by "&" in the HashMap's iteration
                                        // order, such as endpoint?shopname&username&…. Values are
                                        // never appended and the token key is skipped.
                                        StringBuilder sb = new StringBuilder(UrlConfig.URL_MALL_SAVE);
                                        sb.append("?");
                                        Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();
                                        while (iterator.hasNext()) {
                                            Map.Entry<String, String> next = iterator.next();
                                            // the token is kept out of the log
                                            if ("token".equals(next.getKey())) {
                                                continue;
                                            }
                                            sb.append(next.getKey());
                                            sb.append("&");
                                        }
                                        // Drops the trailing "&". The map always holds the twelve
                                        // shop keys besides the token, so there is always one to
                                        // remove.
                                        sb.deleteCharAt(sb.length() - 1);

                                        Logger.v(sb.toString());


                                        // The post sends the full map, token included, to the same
                                        // endpoint used in the log line.
                                        urlModel.asyncPost(maps, UrlConfig.URL_MALL_SAVE, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
                                            @Override
                                            public void onSuccess(NoHaveDataBean data) {
                                                // On success, other listeners get the
                                                // "updateShopState" event, the draft is erased by
                                                // writing null, and the local state becomes "1".
                                                // From then on initView loads the server record
                                                // instead of a draft.
                                                RxBus.get().post("updateShopState","");
                                                FileUtil.writeObject(SelectStoreBean.DataEntity.class,null);
                                                AccountHelper.setUserState(InAndUpStoreActivity.this,"1");//未审核
                                                // userState was read before the state was set to
                                                // "1", so the message still tells an application
                                                // apart from an edit.
                                                String s = userState.equals("0") ? "店铺申请信息提交成功，请耐心等待平台审核" : "店铺修改信息提交成功，请耐心等待平台审核";
                                                // Cancel only closes the dialog and keeps the screen
                                                // open. Confirm also finishes the activity.
                                                new QMUIDialog.MessageDialogBuilder(InAndUpStoreActivity.this)
                                                        .setMessage(s)
                                                        .addAction("取消",
                                                                new QMUIDialogAction.ActionListener() {
                                                                    @Override
                                                                    public void onClick(QMUIDialog dialog, int index) {
                                                                        dialog.dismiss();
                                                                    }
                                                                })
                                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                            @Override
                                                            public void onClick(QMUIDialog dialog, int index) {
                                                                dialog.dismiss();
                                                                finish();

                                                            }
                                                        }).show();

                                            }

                                            @Override
                                            public void onFiled(int status, String msg) {
                                                // Shows the server message, or a default when it is
                                                // empty. The form, draft and user state are left
                                                // unchanged, so the user can retry.
                                                toast(TextUtils.isEmpty(msg) ? "提交失败，请重试" : msg);
                                            }
                                        });


                                    }


                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Photo slots open PhotoDialog and record their slot in picType. The address row starts
     * ChooseDingweiActivity with request code 0, and onActivityResult reads its result.
     */
    @OnClick({R.id.tv_btn_sure, R.id.rv_zhengmian, R.id.rv_fanmian, R.id.el_address, R.id.rv_dianpu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_sure:
                saveStore();
                break;
            case R.id.rv_zhengmian:
                PhotoDialog.photo(InAndUpStoreActivity.this);
                // Assigning picType after opening the dialog is enough, because the chosen image
                // only comes back later through onActivityResult.
                picType = 1;
                break;
            case R.id.rv_fanmian:
                PhotoDialog.photo(InAndUpStoreActivity.this);
                picType = 2;
                break;
            case R.id.el_address:
                Intent intent = new Intent(this, ChooseDingweiActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.rv_dianpu:
                PhotoDialog.photo(InAndUpStoreActivity.this);
                picType = 3;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored entirely, leaving the form as it was.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    switch (resultCode) {
                        // Only a RESULT_OK address result updates the form. It supplies the
                        // display text plus the "lat" and "lng" extras used on submit.
                        case RESULT_OK:
                            Bundle bundle = data.getExtras();
                            String address = bundle.getString("address");
                            elAddress.setTvSubject(address);

                            shoplat = bundle.getString("lat");
                            shoplng = bundle.getString("lng");
                            break;
                    }
                    break;
                // Request codes 1 and 2 both return images under "extra_result_items" and are
                // handled identically, with no result-code check. picType decides which slot gets
                // the image.
                case 1:

                    ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                    if (picType == 1) {
                        selectImageAndUpload(list, ivZhengmian, ivPaizhengmian, tvZhengmian, 1);
                    } else if (picType == 2) {
                        selectImageAndUpload(list, ivFanmian, ivPaifanmian, tvFanmian, 2);
                    } else if (picType == 3) {
                        selectImageAndUpload(list, ivDianpu, ivPaidianpu, tvDianpu, 3);
                    }
                    break;

                case 2:
                    ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (picType == 1) {
                        selectImageAndUpload(imageList, ivZhengmian, ivPaizhengmian, tvZhengmian, 1);
                    } else if (picType == 2) {
                        selectImageAndUpload(imageList, ivFanmian, ivPaifanmian, tvFanmian, 2);
                    } else if (picType == 3) {
                        selectImageAndUpload(imageList, ivDianpu, ivPaidianpu, tvDianpu, 3);
                    }
                    break;
            }
        }
    }

    /**
     * Uses only the first selected image, and a null or empty list changes nothing. The preview
     * shows the local file at once and hides the slot's icon and hint. The slot's field keeps its
     * previous value until the upload finishes. The parameter names are reused for all three
     * slots.
     */
    private void selectImageAndUpload(List<ImageItem> list, ImageView ivZhengmian, ImageView ivPaizhengmian,
                                      TextView tvZhengmian, int type) {
        if (list != null && list.size() > 0) {//1.判断数据(保证当前至少有一张图)

            ivPaizhengmian.setVisibility(View.GONE);
            tvZhengmian.setVisibility(View.GONE);

            List<String> imgPaths = new ArrayList<>();
            // A single path is uploaded, which matches setHeadImg reading only the first returned
            // path.
            imgPaths.add(list.get(0).path);


            setHeadImg(imgPaths, type);

            ImageLoader.loadImage(ivZhengmian, list.get(0).path, R.mipmap.moren);//3.加载图片

        }
    }

    /**
     * Uploads the image and stores the first returned path in the slot chosen by type, using the
     * same 1/2/3 numbering as picType. The slot is passed in rather than read from picType, so a
     * later tap on another slot cannot redirect this result.
     */
    private void setHeadImg(List<String> imgPaths, int type) {

        urlModel.uploadImage(imgPaths, new DataCallback<List<String>>() {

            @Override
            public void onSuccess(List<String> data) {

                // Trimmed before storing, so the field holds exactly what saveStore checks and
                // posts.
                String img = data.get(0).toString().trim();

                if (type == 1) {
                    userIdcardfrontpic = img;
                    Log.i("imgType:", ": 身份证正面");
                } else if (type == 2) {
                    userIdcardconpic = img;
                    Log.i("imgType:", ": 身份证反面");
                } else if (type == 3) {
                    storepic = img;
                    Log.i("imgType:", ": 店铺");
                }

            }

            @Override
            public void onFiled(int code, String msg) {
                // Clearing the slot makes saveStore ask for that photo again, even though the
                // preview still shows the locally chosen image.
                if (type == 1) {
                    userIdcardfrontpic = "";
                } else if (type == 2) {
                    userIdcardconpic = "";
                } else if (type == 3) {
                    storepic = "";
                }
                toast(TextUtils.isEmpty(msg) ? "图片上传失败，请重新选择" : msg);
            }
        });

    }

}
