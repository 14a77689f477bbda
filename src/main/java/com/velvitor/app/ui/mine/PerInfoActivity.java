/*
 * Shows and edits the signed-in user's profile: the avatar, nickname, sex and signature. Stored
 * values come from AccountHelper. initView fills the avatar and sex once at creation, while
 * onResume re-reads the nickname and signature every time the screen returns. An avatar change
 * runs from the picker to onActivityResult, then selectImageAndUpload, then setHeadImg, which
 * uploads the file and posts the returned path; a sex change posts directly through
 * saveUserInfoSex. In both cases the field and AccountHelper are updated only after the server
 * accepts the change, and the old display is restored if it fails.
 */
package com.velvitor.app.ui.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.views.EnterLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PerInfoActivity extends BaseActivity {

    @BindView(R.id.el_headPic)
    EnterLayout elHeadPic;
    @BindView(R.id.el_name)
    EnterLayout elName;
    @BindView(R.id.el_sex)
    EnterLayout elSex;
    @BindView(R.id.el_per_signature)
    EnterLayout elPerSignature;
    @BindView(R.id.top_bar)
    TopBar topBar;
    /**
     * Created in onCreate before any click can arrive; shared by the sex post and both steps of
     * the avatar upload.
     */
    private UrlModel urlModel;

    /**
     * Last values confirmed by the server. The failure callbacks restore the display from these,
     * so they must only change inside onSuccess.
     */
    private String headPicPath = "";
    private String userNick = "";
    /**
     * Sex code: the dialog maps its first item to 1 and its second to 2. It stays 0 until
     * AccountHelper supplies a value.
     */
    private int userSex = 0;
    private String userGeqian = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_info);
        ButterKnife.bind(this);
        // Runtime permission prompt on API 23 and above; the screen does not wait for the answer
        // before going on.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        }
        urlModel = new UrlModel(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a nickname or signature saved in UpdateNameActivity shows up
        // on return without further wiring.
        userNick = AccountHelper.getUserNick(this);
        elName.setContent(userNick);
        userGeqian = AccountHelper.getGeQian(this);
        // Only null falls back to the fixed default signature; an empty string is shown as it is.
        if (userGeqian == null) {
            elPerSignature.setContent("互连出行、你我同行");
        } else {
            elPerSignature.setContent(userGeqian);
        }
    }

    /**
     * Avatar and sex are read once here rather than on resume, because this screen updates them
     * itself.
     */
    private void initView() {
        elHeadPic.getIvIcon().setVisibility(View.VISIBLE);
        headPicPath = AccountHelper.getHeadPicPath(this);
        ImageLoader.loadImage(elHeadPic.getIvIcon(), headPicPath);
        userSex = AccountHelper.getSex(this);
        HelperUtils.setGenderText(userSex, elSex.getContent1());
    }

    @OnClick({R.id.el_headPic, R.id.el_name, R.id.el_sex, R.id.el_per_signature})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.el_headPic:
                // Item 0 opens the camera with request code 1; any other item opens the gallery
                // with request code 2 and a single selection. Both crop with a 1:1 ratio and
                // free-style cropping, and both results come back through onActivityResult.
                String[] itempic = {"拍照", "相册"};
                new QMUIDialog.CheckableDialogBuilder(PerInfoActivity.this)
                    .addItems(itempic, (dialog, which) -> {
                        //选择相机
                        if (which == 0) {
                            PictureSelector.create(PerInfoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .enableCrop(true)
                                .withAspectRatio(1, 1)
                                .freeStyleCropEnabled(true)
                                .forResult(1);
                        } else {
                            PictureSelector.create(PerInfoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(true)
                                .withAspectRatio(1, 1)
                                .freeStyleCropEnabled(true)
                                .maxSelectNum(1)
                                .isCamera(true)
                                .forResult(2);
                        }
                        dialog.dismiss();
                    })
                    .show();

                break;
            case R.id.el_name:
                // Sends the current nickname with type 1. The signature row below starts the same
                // activity without the type extra.
                startActivity(new Intent(this, UpdateNameActivity.class).putExtra("name", elName.getContent().toString().trim()).putExtra("type", 1));
                break;
            case R.id.el_sex:
                // The label is set before the request. For example, with a stored code of 2,
                // picking the first item shows the first label and calls saveUserInfoSex(1);
                // picking the second item sends nothing.
                String[] items = {"男", "女"};
                new QMUIDialog.CheckableDialogBuilder(PerInfoActivity.this)
                    .addItems(items, (dialog, which) -> {
                        // The label changes at once. A request goes out only when the choice
                        // differs from the stored code.
                        if (which == 0) {
                            elSex.setContent("男");
                            if (userSex != 1) {
                                saveUserInfoSex(1);
                            }
                        } else {
                            elSex.setContent("女");
                            if (userSex != 2) {
                                saveUserInfoSex(2);
                            }
                        }
                        dialog.dismiss();
                    })
                    .show();
                break;
            case R.id.el_per_signature:
                startActivity(new Intent(this, UpdateNameActivity.class).putExtra("name", elPerSignature.getContent().toString().trim()));
                break;
        }
    }

    /**
     * Posts the token and the code as a string (2 becomes "2"). On failure the label is rebuilt
     * from the unchanged userSex, which undoes the label the dialog set before the request.
     */
    private void saveUserInfoSex(int sex) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("userSex", sex + "");
        // The loading dialog is shown before the post and dismissed in both callbacks.
        QMUITipDialog loading = AccountHelper.loading(this);

        urlModel.asyncPost(maps, UrlConfig.USER_CHANGE_USERINFO, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean registerBean) {
                loading.dismiss();
                userSex = sex;
                AccountHelper.setUserSex(PerInfoActivity.this, sex);
            }

            @Override
            public void onFiled(int status, String message) {
                loading.dismiss();
                HelperUtils.setGenderText(userSex, elSex.getContent1());
                toast(message);
            }
        });
    }

    /**
     * Request codes 1 and 2 are handled alike. A null data intent, for example when the picker is
     * closed, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                case 0x2:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    selectImageAndUpload(localMedia);
                    break;

            }
        }
    }

    /**
     * Uses only the first item and its cropped path, since cropping is enabled for both sources. A
     * null or empty list does nothing.
     */
    private void selectImageAndUpload(List<LocalMedia> list) {
        if (list != null && list.size() > 0) {
            String path = list.get(0).getCutPath();
            List<String> strings = new ArrayList<>();
            strings.add(path);
            // Shows the local file at once with a fallback image, so the new avatar appears before
            // the upload finishes.
            ImageLoader.loadImage(elHeadPic.getIvIcon(), "file:///" + path, R.mipmap.baibiantouxiang);
            setHeadImg(strings);
        }
    }

    /**
     * Works in two steps. uploadImage returns the server paths, and the first one is posted as
     * userPic. The single loading dialog covers both requests and is dismissed in whichever
     * callback ends the chain. On a failure at either step, the avatar is reloaded from the old
     * headPicPath to undo the local preview.
     */
    private void setHeadImg(List<String> strings) {
        QMUITipDialog loading = AccountHelper.loading(this);
        urlModel.uploadImage(strings, new DataCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                String newPath = strings.get(0);

                HashMap<String, String> maps = new HashMap<>();
                maps.put("token", getToken());
                maps.put("userPic", newPath + "");

                urlModel.asyncPost(maps, UrlConfig.USER_CHANGE_USERINFO, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
                    @Override
                    public void onSuccess(NoHaveDataBean registerBean) {
                        loading.dismiss();
                        // The new path is kept only after the profile post succeeds, so a later
                        // rollback uses it.
                        headPicPath = newPath;
                        AccountHelper.setUserHeadImagePath(PerInfoActivity.this, headPicPath);
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        loading.dismiss();
                        ImageLoader.loadImage(elHeadPic.getIvIcon(), headPicPath);
                        toast(message);
                    }
                });
            }

            @Override
            public void onFiled(int status, String message) {
                loading.dismiss();
                ImageLoader.loadImage(elHeadPic.getIvIcon(), headPicPath);
                toast(message);
            }
        });
    }
}
