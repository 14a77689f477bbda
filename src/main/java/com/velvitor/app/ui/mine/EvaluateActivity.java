/*
 * Collects a rating, text and photos for every item of an order and submits them as one
 * evaluation. The order arrives as an OrderBean extra, and initView sizes parallel arrays for
 * star, text, image list, item id and uploaded image string to its item list, so index i always
 * describes item i. EvaluateAdapter writes each row's input into those arrays as the user edits.
 * Tapping submit uploads each item's images separately. Once every slot holds a result, setMap
 * builds the per-item entities and posts them as a JSON string together with the order id.
 */
package com.velvitor.app.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.EvaluateParmJsonBean;
import com.velvitor.app.bean.OrderBean;
import com.velvitor.app.ui.mine.fragment.MyOrderFragment;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.views.GridImageView;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 订单评价
 */
public class EvaluateActivity extends BaseActivity {
    private static final String TAG = "EvaluateActivity===";
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;

    private int orderid;
    private OrderBean datas;
    /**
     * Per-item rating: 0, 1 or 2 for the buttons rb_good, rb_zhong and rb_poor. A new int array
     * starts at 0, so every item begins on rb_good.
     */
    private int evaluateStar[];  // 评价星级

    /**
     * Per-item text, null until the user types in that row.
     */
    private String evaluatecontent[]; // 评价内容
    private String[] ordercommodityid;
    List<EvaluateParmJsonBean.DataEntity> evdatas = new ArrayList<>();
    EvaluateParmJsonBean.DataEntity evdata = null;
    private EvaluateAdapter adapter;
    private UrlModel urlModel;
    /**
     * Per-item image list taken from that row's GridImageView when the row is bound.
     */
    private List<String> images[];
    /**
     * Per-item comma-joined URLs returned by the upload; null means that item's upload has not
     * answered yet.
     */
    private String[] uploadImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        urlModel = new UrlModel(this);
        Intent intent = getIntent();
        orderid = intent.getIntExtra("orderid", 0);
        datas = (OrderBean) intent.getSerializableExtra("datas");
        // All five arrays take the item count as their length, and both the adapter and setMap
        // index them by the same position.
        evaluateStar = new int[datas.getOrdercommodityList().size()];
        evaluatecontent = new String[datas.getOrdercommodityList().size()];
        images = new List[datas.getOrdercommodityList().size()];

        ordercommodityid = new String[datas.getOrdercommodityList().size()];  // 商品ID
        uploadImages = new String[datas.getOrdercommodityList().size()];
        adapter = new EvaluateAdapter(R.layout.adapter_evaluate, datas.getOrdercommodityList());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        for (int i = 0; i < datas.getOrdercommodityList().size(); i++) {
            // Item ids stored as strings for the request JSON.
            ordercommodityid[i] = datas.getOrdercommodityList().get(i).getOrdercommodityid() + "";
        }

        tvTijiao.setOnClickListener((v) -> {
            QMUITipDialog tipDialog = AccountHelper.loading(this);
            // Reset on every tap so results from an earlier attempt cannot complete this one.
            uploadImages = new String[datas.getOrdercommodityList().size()];
            for (int i = 0; i < datas.getOrdercommodityList().size(); i++) {
                int finalI = i;
                // finalI fixes the index for the callback, so each answer lands in its own item's
                // slot whatever order the uploads finish in.
                urlModel.uploadImage(images[i], new DataCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        String imagesi = "";
                        for (int j = 0; j < list.size(); j++) {
                            // Each URL gets a trailing comma; for example ["a.jpg","b.jpg"]
                            // becomes "a.jpg,b.jpg,". An empty list gives "", which still counts
                            // as done.
                            imagesi += list.get(j) + ",";
                        }
                        uploadImages[finalI] = imagesi;
                        // 各件商品的图片分头上传，全部传完才提交
                        if (!Arrays.asList(uploadImages).contains(null)) {
                            setMap(tipDialog);
                        }

                    }

                    @Override
                    public void onFiled(int status, String message) {
                        // A failed upload closes the loading dialog and leaves its slot null, so
                        // setMap is not reached for this tap.
                        tipDialog.dismiss();
                    }
                });


            }

        });

    }

    /**
     * Called only when no upload slot is null. evdatas is cleared first so that a repeated submit
     * does not send items twice, and each rating is sent as text.
     */
    private void setMap(QMUITipDialog tipDialog) {
        evdatas.clear();
        for (int i = 0; i < datas.getOrdercommodityList().size(); i++) {
            evdata = new EvaluateParmJsonBean.DataEntity();
            evdata.setEvaluatecontent(evaluatecontent[i]);  // 评价内容
            evdata.setEvaluatestar(evaluateStar[i] + "");   // 评价星级
            evdata.setOrdercommodityid(ordercommodityid[i] + ""); // 商品ID
            evdata.setPicstrs(uploadImages[i]); // 评价图片
            evdatas.add(evdata);
        }
        EvaluateParmJsonBean evaluateParmJsonBean = new EvaluateParmJsonBean(evdatas);
        Log.i(TAG, " " + evaluateParmJsonBean.toString());
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        maps.put("orderid", orderid + "");
        maps.put("parmJson", evaluateParmJsonBean.toString());
        Api.getDataService().evaluateOrder(maps).compose(BaseLife.getObservableScheduler()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean listBaseBean) {
                tipDialog.dismiss();
                // Only a status of 1 counts as success; any other status closes the dialog and
                // leaves the screen open with no message.
                if (listBaseBean.getStatus() == 1) {
                    tipDialog.dismiss();
                    toast("评价成功");
                    // Asks MyOrderFragment to reload lists 5 and 3 and flags the order details
                    // screen to reload, then closes.
                    MyOrderFragment.refreshOrderList(5);
                    MyOrderFragment.refreshOrderList(3);
                    MyOrderDetailsActivity.isRefresh = true;
                    finish();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                tipDialog.dismiss();
                toast(errorMsg);
            }
        });
    }


    public class EvaluateAdapter extends BaseQuickAdapter<OrderBean.OrdercommodityListEntity, BaseViewHolder> {

        public EvaluateAdapter(int layoutResId, @Nullable List<OrderBean.OrdercommodityListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean.OrdercommodityListEntity item) {
            // Read once per bind; the click listeners and the watcher below write into the arrays
            // at this index.
            final int layoutPosition = helper.getLayoutPosition();
            RadioButton rbGoods = helper.getView(R.id.rb_good);
            RadioButton rbZhong = helper.getView(R.id.rb_zhong);
            RadioButton rbPoor = helper.getView(R.id.rb_poor);
            GridImageView gridImageView = helper.getView(R.id.gridImageView);
            // Selection state comes from the array rather than from the reused view, so a recycled
            // row shows its own item's rating.
            rbGoods.setSelected(evaluateStar[layoutPosition] == 0);
            rbZhong.setSelected(evaluateStar[layoutPosition] == 1);
            rbPoor.setSelected(evaluateStar[layoutPosition] == 2);
            rbGoods.setOnClickListener((v) -> {
                evaluateStar[layoutPosition] = 0;
                rbGoods.setSelected(true);
                rbZhong.setSelected(false);
                rbPoor.setSelected(false);

            });
            rbZhong.setOnClickListener((v) -> {
                evaluateStar[layoutPosition] = 1;
                rbGoods.setSelected(false);
                rbZhong.setSelected(true);
                rbPoor.setSelected(false);
            });
            rbPoor.setOnClickListener((v) -> {
                evaluateStar[layoutPosition] = 2;
                rbGoods.setSelected(false);
                rbZhong.setSelected(false);
                rbPoor.setSelected(true);
            });
            EditText etContent = helper.getView(R.id.et_content);
            TextView tvTextCount = helper.getView(R.id.tv_textCount);
            // The watcher stored on the view by an earlier bind is removed before setText;
            // otherwise setting this row's text would fire it and write the text into that earlier
            // row's slot.
            Object oldWatcher = etContent.getTag(R.id.et_content);
            if (oldWatcher instanceof TextWatcher) {
                etContent.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            etContent.setText(evaluatecontent[layoutPosition]);
            // The counter starts at the length of the restored text.
            tvTextCount.setText(etContent.getText().length() + "");
            etContent.setSelection(etContent.getText().length());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int number = s.length();
                    tvTextCount.setText(number + "");
                    evaluatecontent[layoutPosition] = etContent.getText().toString();
                }
            };
            etContent.addTextChangedListener(watcher);
            // Stored on the view under its own id so the next bind can find it and remove it.
            etContent.setTag(R.id.et_content, watcher);
            // A slot is filled only once its row has been bound, and the upload loop reads the
            // slot for every item.
            images[layoutPosition] = gridImageView.getImages();


        }
    }

    /**
     * Starts the screen with the order id and the OrderBean; initView reads the bean back with
     * getSerializableExtra.
     */
    public static void start(Context activity, int id, OrderBean datas) {
        Intent intent = new Intent(activity, EvaluateActivity.class);
        intent.putExtra("orderid", id);
        intent.putExtra("datas", datas);
        activity.startActivity(intent);
    }
}
