/*
 * Lets the user add a goods item or, when started with type 1, edit one passed in the Intent.
 * Category and colour/stock choices come back from other screens through activity results, and
 * images come from ImagePicker. The cover is uploaded as soon as it is picked, while the display
 * images wait until submit. On submit, setHeadImg uploads any images that are still local, joins
 * all URLs into a comma-terminated string and calls addGoods. addGoods waits, checking again every
 * 500 ms, while the cover upload is pending (the FLAG_COVER bit in flag), then validates the form
 * and posts it.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handongkeji.utils.DisplayUtil;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.GoodsManagerBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.dialog.PhotoDialog;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.views.EnterLayout;
import com.velvitor.app.views.UploadImgView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddGoodsManagerActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.el_classification)
    EnterLayout elClassification;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_freight)
    EditText etFreight;
    @BindView(R.id.el_color)
    EnterLayout elColor;
    @BindView(R.id.iv_goods)
    RoundImageView ivGoods;
    @BindView(R.id.iv_paigoods)
    ImageView ivPaigoods;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.rv_goods)
    RelativeLayout rvGoods;
    @BindView(R.id.et_cangpincanshu)
    EditText etCangpincanshu;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    /**
     * Request codes for the category screen and the colour screen. The picker uses 1 and
     * FLAG_COVER (2) as its own request codes.
     */
    private static final int REQUEST_CODE_COMMODITYPE = 100;
    private static final int REQUEST_CODE_COMMODICOLOR = 101;
    @BindView(R.id.lv_xiangce)
    UploadImgView lvXiangce;
    private UrlModel urlModel;
    /**
     * 1 means edit mode; any other value, including the default 0, means add mode.
     */
    private int type;
    private String commodityid;
    private GoodsManagerBean.DataEntity data;

    private String commoditytypeid = "";
    private String commoditytypeName = "";

    /**
     * Comma-terminated id list, e.g. "3,7,". It is built in edit mode or returned by the colour
     * screen, and checkParams rejects it when empty.
     */
    private String colourstockids = "";
    private String colourstocknames = "";

    private QMUITipDialog tipDialog;
    /**
     * URL of the uploaded cover. It is set to null while a new cover upload is in flight, so an
     * empty value with FLAG_COVER set means the upload is still pending.
     */
    private String goodspic;
    /**
     * Display-image URLs, each followed by a comma. Submit sends this as picstrs, and checkParams
     * rejects it when empty.
     */
    private String zhanshipic = "";
    /**
     * 1 routes the next picker result to the cover, 2 to the display-image list.
     */
    private int picType;
    /**
     * Static list of display images, mixing local paths and URLs. initView replaces it in both
     * modes so entries from an earlier screen are not carried over.
     */
    public static List<String> pics = new ArrayList<>();
    private static final int FLAG_COVER = 2;
    /**
     * Bit FLAG_COVER is set while a cover upload has not yet succeeded or failed.
     */
    private int flag = 0x00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_manager);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that may still be showing so its window is not leaked past
        // the activity.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_COMMODITYPE) {
            // The category is only replaced on RESULT_OK, so backing out keeps the previous
            // choice.
            if (resultCode == RESULT_OK) {
                Bundle intent = data.getExtras();
                commoditytypeid = intent.getString("commoditytypeid");
                commoditytypeName = intent.getString("commoditytypeName");
                elClassification.setContent(commoditytypeName);
            }
        } else if (requestCode == REQUEST_CODE_COMMODICOLOR) {
            // getExtras throws when the colour screen returns no Intent. The catch swallows that
            // and keeps the previous colour selection.
            try {
                Bundle intent = data.getExtras();
                colourstockids = intent.getString("colourstockids");
                colourstocknames = intent.getString("colourstocknames");
                elColor.setContent(colourstocknames);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 1 && data != null) {
            // Request codes 1 (camera) and 2 (gallery) are handled the same way. picType, not the
            // request code, decides whether the image becomes the cover or a display image.
            List<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (picType == 1) {
                selectImageAndUpload(list, ivGoods, ivPaigoods, tvGoods);
            } else if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String mPath = list.get(i).path;
                    // Each path goes into both pics and the view, so the list submitted matches
                    // what is shown.
                    pics.add(mPath);
                    lvXiangce.addImagePath(mPath);
                }
            }

        } else if (requestCode == FLAG_COVER && data != null) {
            List<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (picType == 1) {
                selectImageAndUpload(list, ivGoods, ivPaigoods, tvGoods);
            } else if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String mPath = list.get(i).path;
                    pics.add(mPath);
                    lvXiangce.addImagePath(mPath);
                }
            }
        }
    }

    private void initView() {
        urlModel = new UrlModel(this);
        Intent intent = getIntent();
        lvXiangce.setFocusable(false);
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            // Edit mode fills a fresh list with the item's existing picture URLs.
            pics = new ArrayList<>();
            data = (GoodsManagerBean.DataEntity) intent.getSerializableExtra("data");
            commodityid = data.getCommodityid() + "";
            etName.setText(data.getCommodityname() + "");
            commoditytypeid = data.getCommoditytypeid() + "";
            elClassification.setContent(commoditytypeid);
            etMoney.setText(data.getCommodityprice() + "");
            etFreight.setText(data.getPostageprice() + "");
            // Builds comma-terminated lists. For example, colours red (id 3) and blue (id 7) give
            // the names "red,blue," and the ids "3,7,".
            for (int i = 0; i < data.getColourstockList().size(); i++) {
                colourstocknames += data.getColourstockList().get(i).getColourname() + ",";
                colourstockids += data.getColourstockList().get(i).getColourstockid() + ",";
            }
            elColor.setContent(colourstocknames);
            // The existing cover URL is kept as is and flag stays 0, so no upload happens unless
            // the user picks a new cover.
            goodspic = data.getCommoditypicture();
            ImageLoader.loadImage(ivGoods, goodspic, R.mipmap.moren);
            // Hides the placeholder icon and hint once a cover image is shown.
            tvGoods.setVisibility(View.GONE);
            ivPaigoods.setVisibility(View.GONE);
            for (int i = 0; i < data.getCommoditypicList().size(); i++) {
                String bitmap = data.getCommoditypicList().get(i).getPicurl();
                // Existing URLs are added to pics so setHeadImg can skip uploading them again.
                lvXiangce.addImagePath(bitmap);
                pics.add(bitmap);
            }
            Log.i("添加图片", "" + pics.toString());
            etCangpincanshu.setText(data.getCommoditydesc() + "");

        } else {
            //添加商品的时候清除上次存的值
            GoodsFenleiActivity.positions = -1;
            pics = new ArrayList<>();
        }
        initHorizontallListViewData();
        topBar.getIvFinish().setOnClickListener(v -> {
            // Closing with the back icon sets the shared refresh flag to false, while a successful
            // save sets it to true.
            GoodsManagerStoreActivity.isRefresh = false;
            finish();
        });
    }

    private void initHorizontallListViewData() {
        lvXiangce.setMaxImageCount(9);
        lvXiangce.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the album routes the picker result into the display-image branch.
            picType = 2;
            // The photo dialog opens only when checkPosition accepts the tapped position.
            if (lvXiangce.checkPosition(position)) {
                PhotoDialog.photo(this, new PhotoDialog.Callback() {
                    @Override
                    public void takePicture() {
                        selectPicture(true, 1);
                    }

                    @Override
                    public void pickPicture() {
                        selectPicture(false, 2);
                    }
                });
            }

        });
    }

    /**
     * Uses only the first picked image. It shows that image locally at once and uploads it in the
     * background. goodspic is cleared and FLAG_COVER is set before the upload, so a submit made in
     * the meantime waits. An empty or null list changes nothing.
     */
    private void selectImageAndUpload(List<ImageItem> list, ImageView ivPic, ImageView ivGone, TextView tvGone) {
        if (list != null && list.size() > 0) {
            ivGone.setVisibility(View.GONE);
            tvGone.setVisibility(View.GONE);
            List<String> strings = new ArrayList<>();
            strings.add(list.get(0).path);
            goodspic = null;
            flag = flag | FLAG_COVER;
            urlModel.uploadImage(strings, new DataCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> strings) {
                    String img = strings.get(0).toString().trim();
                    // On success the URL is stored while the bit stays set. addGoods then sees a
                    // non-empty goodspic and goes ahead.
                    goodspic = img;
                }

                @Override
                public void onFiled(int code, String message) {
                    // On failure the bit is cleared so addGoods stops waiting. goodspic stays
                    // empty, so checkParams then asks for a cover.
                    flag = flag & ~FLAG_COVER;
                    toast("上传封面图失败,请重新选择图片上传");
                }
            });
            // The preview comes from the local path, without waiting for the upload.
            ImageLoader.loadImage(ivPic, list.get(0).path, R.mipmap.moren);
        }
    }

    @OnClick({R.id.el_classification, R.id.el_color, R.id.rv_goods, R.id.tv_btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.el_classification:
                startActivityForResult(new Intent(this, GoodsFenleiActivity.class), REQUEST_CODE_COMMODITYPE);
                break;
            case R.id.el_color:
                // In edit mode the colour screen is started without a result, so colourstockids
                // keeps the ids built in initView. In add mode the ids come back through
                // onActivityResult.
                if (type == 1) {//编辑商品
                    startActivity(new Intent(this, GoodsColorManagerActivity.class).putExtra("commodityid", commodityid));
                } else {
                    startActivityForResult(new Intent(this, AddGoodsColorManagerActivity.class), REQUEST_CODE_COMMODICOLOR);
                }


                break;
            case R.id.rv_goods:
                // Sends the picker result to selectImageAndUpload.
                picType = 1;
                PhotoDialog.photo(this, new PhotoDialog.Callback() {
                    @Override
                    public void takePicture() {
                        selectPicture(true, 1);
                    }

                    @Override
                    public void pickPicture() {
                        // Gallery picks for the cover use request code 2, which is the same code
                        // the album uses for gallery picks.
                        selectPicture(false, FLAG_COVER);
                    }
                });
                break;
            case R.id.tv_btn_sure:
                Log.i("提交图片", "" + pics.toString());
                setHeadImg(pics);
                break;
        }
    }

    private void selectPicture(boolean isTake, int requestCode) {
        // Settings on the shared picker singleton stay in place for later users of it. This sets
        // single selection with cropping and passes isTake in the TAKE extra.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(false);   //单选
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        // Both focus sides equal the window width, so the crop box is square.
        imagePicker.setFocusHeight(DisplayUtil.getWindowWidth(this));
        imagePicker.setFocusWidth(DisplayUtil.getWindowWidth(this));
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", isTake);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows a loading dialog that every path must dismiss. Upload failures dismiss it here, and
     * addGoods dismisses it on validation failure and after the post.
     */
    private void setHeadImg(List<String> strings) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在保存...")
                .create();
        tipDialog.show();
        if (type == 1) {//编辑商品
            String imgAll = "";
            List<String> upLoad = new ArrayList<>();
            for (int i = 0; i < strings.size(); i++) {
                if (strings.get(i).indexOf("http://") != -1) {//已经有图片了
                    imgAll = imgAll + strings.get(i) + ",";
                    Log.i("不上传图片", strings.get(i));
                } else {//没有上传过
                    upLoad.add(strings.get(i));
                    Log.i("上传图片", strings.get(i));
                }
            }
            if (upLoad.size() > 0) {
                // Copied into an effectively final local so the anonymous callback can capture it.
                String finalImgAll = imgAll;
                urlModel.uploadImage(upLoad, new DataCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> strings) {
                        Log.i("imgType:", ": 店铺");
                        zhanshipic = finalImgAll;//已上传过的图片链接
                        for (int i = 0; i < strings.size(); i++) {
                            zhanshipic += strings.get(i) + ",";
                        }
                        addGoods(zhanshipic);
                    }

                    @Override
                    public void onFiled(int code, String message) {
                        // On upload failure only the dialog is closed; no message is shown.
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                    }
                });
            } else {
                // Nothing is local, so the existing URLs are submitted as they are.
                zhanshipic = imgAll;
                addGoods(imgAll);
            }
        } else {//添加
            urlModel.uploadImage(strings, new DataCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> strings) {
                    // Reset before appending so a repeated submit does not duplicate URLs.
                    zhanshipic = "";
                    for (int i = 0; i < strings.size(); i++) {
                        zhanshipic += strings.get(i) + ",";
                    }
                    addGoods(zhanshipic);
                }

                @Override
                public void onFiled(int code, String message) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
            });
        }

    }

    /**
     * The parameter shadows the field. Each caller sets the field to the same string first, so
     * checkParams and picstrs agree. While a cover upload is pending, this method re-posts itself
     * on ivGoods every 500 ms until the callback sets goodspic or clears the bit.
     */
    private void addGoods(String zhanshipic) {
        if (TextUtils.isEmpty(goodspic) && (flag & FLAG_COVER) == FLAG_COVER) {
            ivGoods.postDelayed(() -> addGoods(zhanshipic), 500);
        } else {
            if (!checkParams()) {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
            } else {
                String url, commodityname, commodityprice,
                        commoditydesc, postageprice;
                commodityname = etName.getText().toString();
                commodityprice = etMoney.getText().toString();
                postageprice = etFreight.getText().toString();
                commoditydesc = etCangpincanshu.getText().toString();
                HashMap<String, String> maps = new HashMap<>();
                maps.put("token", getToken());
                // Edit mode sends commodityid to the edit URL; add mode sends the shop id to the
                // add URL.
                if (type == 1) {//编辑
                    maps.put("commodityid", commodityid);
                    url = UrlConfig.URL_GOODS_EDIT;
                } else {
                    maps.put("shopid", AccountHelper.getShopId(AddGoodsManagerActivity.this));
                    url = UrlConfig.URL_GOODS_ADD;
                }
                maps.put("commodityname", commodityname);
                maps.put("commoditytypeid", commoditytypeid);
                maps.put("commodityprice", commodityprice);
                maps.put("postageprice", postageprice);
                // Holds the existing cover URL in edit mode or the newly uploaded one.
                maps.put("commoditypicture", goodspic);
                maps.put("commoditydesc", commoditydesc);
                maps.put("picstrs", zhanshipic);
                maps.put("colourstockids", colourstockids);//颜色分类id
                urlModel.asyncPost(maps, url, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
                    @Override
                    public void onSuccess(NoHaveDataBean addressBean) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        if (type == 1) {
                            toast("编辑商品成功");
                        } else {
                            toast("添加商品成功");
                        }
                        GoodsManagerStoreActivity.isRefresh = true;//刷新商品管理
                        AddGoodsManagerActivity.this.finish();
                    }

                    @Override
                    public void onFiled(int code, String message) {
                        // On failure the server message is shown and the screen stays open for
                        // another try.
                        toast(message);

                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Checks the fields in a fixed order, shows a toast for only the first problem found, and
     * returns true only when all checks pass. addGoods calls it only when goodspic is set or the
     * bit is clear, so the cover check here fails exactly when goodspic is empty.
     */
    private boolean checkParams() {
        boolean is = false;
        if (etName.getText().toString().equals("")) {
            toast("请输入商品名称");
        } else if (etMoney.getText().toString().equals("")) {
            toast("请输入商品价格");
        } else if (TextUtils.isEmpty(colourstockids)) {
            toast("请设置颜色分类和库存");
        } else if (etFreight.getText().toString().equals("")) {
            toast("请输入邮费");
        } else if (etCangpincanshu.getText().toString().equals("")) {
            toast("请输入商品描述");
        } else if (commoditytypeid.equals("")) {
            toast("请选择商品分类");
        } else if (TextUtils.isEmpty(goodspic) && (flag & FLAG_COVER) != FLAG_COVER) {
            toast("请选择商品封面图");
        } else if (zhanshipic.equals("")) {
            toast("请选择商品展示图");
        } else {
            is = true;
        }
        return is;
    }
}
