/*
 * Bottom-sheet dialog that shows an amount and lets the user pick one of three payment rows before
 * confirming. Each row tap stores a code in orderpaytype and swaps the three arrow icons so only
 * the tapped row shows the selected image. The confirm button passes that code, with the order
 * data given to the constructor, to PayRepository.PayGoodsOrder and then closes the dialog.
 * Backing out of the dialog also finishes the hosting activity.
 */
package com.velvitor.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handongkeji.impactlib.dialog.XDialog;
import com.velvitor.app.R;
import com.velvitor.app.third.pay.PayRepository;

public class PayDialog extends XDialog {

    @BindView(R.id.iv_arrow_weixin)
    ImageView ivArrowWeixin;
    @BindView(R.id.iv_arrow_zhifubao)
    ImageView ivArrowZhifubao;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;

    private Context context;
    private String payMoney;
    /**
     * Starts as the code that the ll_weixin row sets, so confirming without tapping any row sends
     * that code.
     */
    private String orderpaytype = "101";
    private String systradeno;
    private String orderid;
    private String intotype;
    private int type;
    private Unbinder unbinder;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.iv_arrow_yue)
    ImageView ivArrowYue;

    public PayDialog(Context context, String payMoney, String systradeno, String orderid, String intotype, int type) {
        super(context, R.layout.dialog_pay);
        // Binding has to come before any use of the bound views, such as tvMoney below; those
        // fields are null until then.
        unbinder = ButterKnife.bind(this);

        this.context = context;
        this.payMoney = payMoney;
        this.systradeno = systradeno;
        this.orderid = orderid;
        this.intotype = intotype;
        this.type = type;
        // Anchors the window to the bottom edge at full width and content height, and sets the
        // AnimBottom window animation.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.AnimBottom);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvMoney.setText(payMoney);
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick({R.id.tv_btn_sure, R.id.ll_weixin, R.id.ll_zhifubao, R.id.ll_yue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_sure:
                // Sends whichever orderpaytype is current; the dialog is dismissed as soon as this
                // call returns and does not wait for its outcome.
                PayRepository.PayGoodsOrder(context, orderid, systradeno, orderpaytype, payMoney,intotype,type);
                dismiss();
                break;
            case R.id.ll_weixin:
                // Each row case sets its own code and resets the other two arrows, so exactly one
                // row stays marked. For example, tapping ll_yue after ll_weixin leaves
                // orderpaytype as "103" with only ivArrowYue selected.
                orderpaytype = "101";
                ivArrowWeixin.setImageResource(R.mipmap.xuanzhong_yuan);
                ivArrowZhifubao.setImageResource(R.mipmap.weixuanzhong_yuan);
                ivArrowYue.setImageResource(R.mipmap.weixuanzhong_yuan);
                break;
            case R.id.ll_zhifubao:
                orderpaytype = "102";
                ivArrowZhifubao.setImageResource(R.mipmap.xuanzhong_yuan);
                ivArrowWeixin.setImageResource(R.mipmap.weixuanzhong_yuan);
                ivArrowYue.setImageResource(R.mipmap.weixuanzhong_yuan);
                break;
            case R.id.ll_yue:
                orderpaytype = "103";
                ivArrowZhifubao.setImageResource(R.mipmap.weixuanzhong_yuan);
                ivArrowWeixin.setImageResource(R.mipmap.weixuanzhong_yuan);
                ivArrowYue.setImageResource(R.mipmap.xuanzhong_yuan);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Views are unbound once the dialog has closed, so the bound fields must not be used after
        // dismiss has run.
        unbinder.unbind();
    }

    /**
     * 后退关闭
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cast requires mContext to be an Activity. Posting to a Handler on the current thread
        // makes finish run after the back press has been handled.
        new Handler().post(() -> ((Activity) mContext).finish());
    }
}
