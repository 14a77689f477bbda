/*
 * Bottom-sheet picker for a goods color and a quantity. The constructor stores the color list,
 * price and cover image URL. initView then fills a single-select TagFlowLayout with color names,
 * preselects colorPosition and reads the starting quantity from tvNum. Tag taps update colorText,
 * colorId and colorPosition, and the minus and plus controls change countNum. Confirming passes
 * all four values to the listener set through setReturnListener and then dismisses the dialog.
 */
package com.velvitor.app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handongkeji.impactlib.dialog.XDialog;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.bean.GoodsDetailsBean;
import com.velvitor.app.utils.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 选择颜色尺寸dialog .
 */
public class SizeAndColorDialog extends XDialog {
    @BindView(R.id.iv_big_img)
    RoundImageView ivBigImg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.re_jian)
    RelativeLayout reJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.re_jia)
    RelativeLayout reJia;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private Context context;
    @BindView(R.id.tv_close)
    ImageView tvClose;
    private Unbinder unbinder;
    @BindView(R.id.flow_color)
    TagFlowLayout flowColor;
    private returnColorAndSizeListener colorAndSizeListener;

    private List<GoodsDetailsBean.DataEntity.ColourstockListEntity> mDataBean;
    private String colorText;
    private String colorId;
    private String sellingprice;
    private String covermapurl;
    private int colorPosition;
    private int countNum;

    public SizeAndColorDialog(Context context, List<GoodsDetailsBean.DataEntity.ColourstockListEntity> dataBean, String sellingprice, String covermapurl, int colorPosition) {
        super(context, R.layout.dialog_size_color);
        // Binding must happen before initView, which reads and fills the bound views.
        unbinder = ButterKnife.bind(this);
        this.context = context;
        mDataBean = dataBean;
        this.sellingprice = sellingprice;
        this.covermapurl = covermapurl;
        this.colorPosition = colorPosition;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.AnimBottom);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        initView();
    }

    private void initView() {
        // With a null or empty list nothing is filled in, countNum stays 0 and colorText stays
        // null, so confirming would report "0" and a null color.
        if (mDataBean != null && mDataBean.size() > 0) {

            List<GoodsDetailsBean.DataEntity.ColourstockListEntity> formatList = mDataBean;
            tvPrice.setText(sellingprice);

            ImageLoader.loadImage(ivBigImg, covermapurl, R.mipmap.default_image);

            //颜色
            flowColor.setMaxSelectCount(1);
            final LayoutInflater inflater = LayoutInflater.from(context);
            flowColor.setAdapter(new TagAdapter<GoodsDetailsBean.DataEntity.ColourstockListEntity>(formatList) {
                @Override
                @SuppressLint("ResourceAsColor")
                public View getView(FlowLayout parent, int position, GoodsDetailsBean.DataEntity.ColourstockListEntity bean) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_good_choose_color, flowColor, false);
                    if (bean != null) {
                        tv.setText(bean.getColourname());
                    }
                    return tv;
                }
            });

            // colorPosition must be a valid index into the list, or get throws; the default color
            // values come from it before any tap.
            colorText = mDataBean.get(colorPosition).getColourname();
            colorId = mDataBean.get(colorPosition).getColourstockid() + "";
            flowColor.setOnTagClickListener((view, position, parent) -> {
                // Reads the name from the tag's tv_search_name view, so the tag view must contain
                // a view with that id; colorId, by contrast, is taken from the list entry at the
                // tapped position.
                TextView textView = (TextView) view.findViewById(R.id.tv_search_name);
                colorText = textView.getText().toString();
                colorId = mDataBean.get(position).getColourstockid() + "";

                colorPosition = position;
                return true;
            });
            // Preselects the tag at colorPosition so the highlighted tag matches the default
            // values stored above.
            flowColor.getAdapter().setSelectedList(colorPosition);
            // The starting quantity is whatever integer the layout puts in tvNum; non-numeric text
            // there makes parseInt throw.
            countNum = Integer.parseInt(tvNum.getText().toString().trim());
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick({R.id.tv_sure, R.id.re_jian, R.id.re_jia, R.id.tv_close,R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // colorAndSizeListener must be set before confirming. The quantity is sent as
                // text, so a countNum of 3 becomes "3".
                colorAndSizeListener.retrun(colorText, colorId, countNum + "", colorPosition);
                dismiss();
                break;
            case R.id.re_jian:
                // Keeps the quantity at 1 or more: from 3 a tap gives 2, while from 1 it shows a
                // toast and leaves 1. The plus branch applies no upper bound.
                if (countNum <= 1) {
                    toast("不可再减少");
                    break;
                }
                countNum = countNum - 1;
                tvNum.setText(countNum + "");
                break;
            case R.id.re_jia:
                countNum = countNum + 1;
                tvNum.setText(countNum + "");
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinds after closing, so the bound views must not be used once dismiss has run.
        unbinder.unbind();
    }

    public void setReturnListener(returnColorAndSizeListener returnListener) {
        colorAndSizeListener = returnListener;
    }

    public interface returnColorAndSizeListener {
        void retrun(String colorName, String colorId, String counts, int position);
    }
}
