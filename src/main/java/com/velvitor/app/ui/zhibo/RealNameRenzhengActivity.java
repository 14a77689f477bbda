/*
 * Collects a user's real name, phone, ID number and front and back ID photos, checks them, and
 * submits them to the server as a real-name verification request. Each photo area opens a
 * camera-or-album choice; the picked image is previewed at once and uploaded, and the string the
 * upload returns is stored in one of two fields. check reads the form and refuses to continue
 * while either stored string is empty, so submission waits until both uploads have returned. On
 * success a dialog confirms the submission and closes the screen once the user acknowledges it.
 */
package com.velvitor.app.ui.zhibo;

import android.content.DialogInterface;
import android.os.Bundle;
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

import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.ImagePickerUtil;
import com.velvitor.app.utils.RegexUtils;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.utils.UpLoadImageUtil;
import com.velvitor.app.views.EnterLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameRenzhengActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.el_realName)
    EnterLayout elRealName;
    @BindView(R.id.el_phone)
    EditText elPhone;
    @BindView(R.id.el_idNum)
    EditText elIdNum;
    @BindView(R.id.iv_zhengmian)
    ImageView ivZhengmian;
    @BindView(R.id.iv_paizhengmian)
    ImageView ivPaizhengmian;
    @BindView(R.id.tv_zhengmian)
    TextView tvZhengmian;
    @BindView(R.id.rv_zhengmian)
    RelativeLayout rvZhengmian;
    @BindView(R.id.iv_fanmian)
    ImageView ivFanmian;
    @BindView(R.id.iv_paifanmian)
    ImageView ivPaifanmian;
    @BindView(R.id.tv_fanmian)
    TextView tvFanmian;
    @BindView(R.id.rv_fanmian)
    RelativeLayout rvFanmian;
    @BindView(R.id.ll_insertPhoto)
    LinearLayout llInsertPhoto;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;

    /**
     * Both photo fields stay empty until their upload callback sets them, and check treats empty
     * as not uploaded.
     */
    private String userIdcardfrontpic = "";//身份证正面
    private String userIdcardconpic = "";//身份证反面
    /**
     * token through idNumber are filled by check from the app and the form, then read by submit.
     */
    private String token = "";
    private String username = "";
    private String phone = "";
    private String idNumber = "";//身份证号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_renzheng);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Seeds the name field with a single space; check trims it, so an untouched field still
        // fails the name check.
        elRealName.setEtContent(" ");
        elRealName.setFocusable(true);
        elRealName.setFocusableInTouchMode(true);
    }

    @OnClick({R.id.tv_btn_sure, R.id.rv_fanmian, R.id.rv_zhengmian})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_sure:
                // submit runs only when check passes, so the fields it sends hold the values just
                // validated.
                if (check()) {
                    submit();
                }
                break;
            case R.id.rv_zhengmian:
                // Passing 1 marks the front side; the back side uses 2.
                photo(ivZhengmian, ivPaizhengmian, tvZhengmian, 1);
                break;
            case R.id.rv_fanmian:
                photo(ivFanmian, ivPaifanmian, tvFanmian, 2);
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast. For example, a
     * valid form with no back photo yet shows only the back-photo message. It returns true only
     * when every check passes.
     */
    private boolean check() {
        token = MyApp.getInstance().getToken();
        username = elRealName.getEtContent1().getText().toString().trim();
        phone = elPhone.getText().toString().trim();
        // Unlike name and phone, the ID number is taken as typed, without trim.
        idNumber = elIdNum.getText().toString();
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showShortToast("您还没有登录，请登录");
        } else if (TextUtils.isEmpty(username)) {
            ToastUtil.showShortToast("请填写真实姓名");
        } else if (!RegexUtils.checkPhone(phone)) {
            ToastUtil.showShortToast("请填写正确的电话号码");
        } else if (!RegexUtils.checkCard(idNumber)) {
            ToastUtil.showShortToast("请填写正确的身份证号");
        } else if (TextUtils.isEmpty(userIdcardfrontpic)) {
            ToastUtil.showShortToast("请上传身份证正面");
        } else if (TextUtils.isEmpty(userIdcardconpic)) {
            ToastUtil.showShortToast("请上传身份证反面");
        } else return true;
        return false;
    }

    private void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("username", username);
        params.put("userphone", phone);
        params.put("usercode", idNumber);//身份证号
        params.put("codebefore", userIdcardfrontpic);
        params.put("codeafter", userIdcardconpic);
        Api.getDataService().submitRealName(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(RealNameRenzhengActivity.this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> stringBaseBean) {
                        new QMUIDialog.MessageDialogBuilder(RealNameRenzhengActivity.this.getActivity()).setMessage("认证已提交，审核通过后就可以直播啦~")
                                .addAction("知道了", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        // The screen closes only after the user taps the dialog's
                                        // action.
                                        RealNameRenzhengActivity.this.finish();
                                    }
                                }).show();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Shows the server's message and leaves the form as it is, so the user can
                        // submit again.
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    private void photo(ImageView ivPic, ImageView ivGone, TextView tvGone, int type) {

        // Index 0 starts the camera; any other index opens the album.
        String[] itempic = {"拍照", "相册"};
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        builder.addItems(itempic, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takePhoto(1, new ImagePickerUtil.OnImageCallback() {
                        @Override
                        public void callBack(List<ImageItem> list) {
                            // A null or empty result leaves the preview and the stored value
                            // unchanged.
                            if (list != null && list.size() > 0) {
                                ivGone.setVisibility(View.GONE);
                                tvGone.setVisibility(View.GONE);
                                ImageLoader.loadImage(ivPic, list.get(0).path, R.mipmap.moren_fang);
                                // The preview shows the local file immediately, while the stored
                                // value changes only when this callback returns. A type other than
                                // 1 writes the back field.
                                UpLoadImageUtil.uploadImage(list.get(0).path, (tag, s) -> {
                                    Log.i("上传图片返回", "" + s);
                                    if (type == 1) {
                                        userIdcardfrontpic = s;
                                        Log.i("上传图片返回", userIdcardfrontpic + "正面");
                                    } else {
                                        userIdcardconpic = s;
                                        Log.i("上传图片返回", userIdcardconpic + "反面");
                                    }

                                });
                            }

                        }
                    });

                } else {
                    pickSingleSquareImage(2, new ImagePickerUtil.OnImageCallback() {
                        @Override
                        public void callBack(List<ImageItem> list) {
                            if (list != null && list.size() > 0) {
                                ivGone.setVisibility(View.GONE);
                                tvGone.setVisibility(View.GONE);
                                ImageLoader.loadImage(ivPic, list.get(0).path, R.mipmap.moren_fang);
                                UpLoadImageUtil.uploadImage(list.get(0).path, (tag, s) -> {
                                    Log.i("上传图片返回", "" + s);
                                    if (type == 1) {
                                        userIdcardfrontpic = s;
                                        Log.i("上传图片返回", userIdcardfrontpic + "正面");
                                    } else {
                                        userIdcardconpic = s;
                                        Log.i("上传图片返回", userIdcardconpic + "反面");
                                    }

                                });
                            }
                        }
                    });
                }
                // Dismisses the chooser right after starting the picker; the image callbacks run
                // later.
                dialog.dismiss();


            }
        }).show();

    }

}
