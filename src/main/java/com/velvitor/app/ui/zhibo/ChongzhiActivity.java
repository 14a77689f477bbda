/*
 * Checkout screen for paying for a gift order. Intent extras supply the amount, the user's
 * balance, the gift id and count, and a type string. zhifutype holds the chosen payment method as
 * a code: 101 for the ll_weixin row, 102 for ll_zhifubao and 103 for ll_yue, the balance row. The
 * three arrow icons' selected states mirror that choice. The balance code is set only when
 * useraccount covers the amount. beginPay submits the order with the current live room number, and
 * the screen closes when a "paySuccess" bus event arrives.
 */
package com.velvitor.app.ui.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.constants.Sys;
import com.velvitor.app.third.pay.PayRepository;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.MoneyUtil;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.zhibo.utils.qcloud.model.CurLiveInfo;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;

public class ChongzhiActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.iv_arrow_zhifubao)
    ImageView ivArrowZhifubao;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.iv_arrow_weixin)
    ImageView ivArrowWeixin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_jinbi)
    TextView tvJinbi;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.iv_arrow_yue)
    ImageView ivArrowYue;
    /**
     * The initial value is always overwritten in onCreate. 101 remains only when the balance falls
     * short.
     */
    private  int zhifutype=101;
    private  double inputTotalMoneyd;
    private String inputTotalMoney;
    private double useraccount;
    private int giftnum;
    private int giftid;
    private String paramsType;
    /**
     * Holds the live instance from onCreate until onDestroy and is null after that, so any reader
     * must check for null.
     */
    public static ChongzhiActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        ButterKnife.bind(this);

        instance = this;

        Intent intent = getIntent();
         // Missing extras default to 0. If both the amount and the balance are absent, 0 >= 0
         // makes balance the preselected method.
         inputTotalMoneyd = intent.getDoubleExtra("inputTotalMoney", 0);
         // The amount is shown as it is compared and charged, so useraccount must come in the same unit.
         inputTotalMoney= HelperUtils.doubleToString(inputTotalMoneyd);
         useraccount = intent.getDoubleExtra("useraccount", 0);
         giftnum = intent.getIntExtra("giftnum", 0);
         giftid = intent.getIntExtra("giftid", 0);
        paramsType = intent.getStringExtra("paramsType");
         tv_pay_money.setText(inputTotalMoney);
         tvJinbi.setText(MoneyUtil.getLiveMoney(useraccount));

        // Example: an amount of 50 with a balance of 80 selects balance (103). A balance of 30
        // selects the ll_weixin code (101).
        if (useraccount>=inputTotalMoneyd){
            zhifutype=103;
            //计算余额是否足够
            ivArrowZhifubao.setSelected(false);
            ivArrowWeixin.setSelected(false);
            ivArrowYue.setSelected(true);
        }else {
            zhifutype=101;
            //计算余额是否足够
            ivArrowWeixin.setSelected(true);
            ivArrowZhifubao.setSelected(false);
            ivArrowYue.setSelected(false);
        }


    }

    @OnClick({R.id.tv_btn_sure, R.id.ll_weixin, R.id.ll_zhifubao,R.id.ll_yue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_sure:
                beginPay();
                break;
            case R.id.ll_weixin:
                // Each row sets zhifutype and selects only its own arrow, so exactly one icon is
                // shown as selected.
                zhifutype=101;
                ivArrowWeixin.setSelected(true);
                ivArrowZhifubao.setSelected(false);
                ivArrowYue.setSelected(false);

                break;
            case R.id.ll_zhifubao:
                zhifutype=102;
                ivArrowZhifubao.setSelected(true);
                ivArrowWeixin.setSelected(false);
                ivArrowYue.setSelected(false);

                break;
            case R.id.ll_yue:

                // This is the same check as in onCreate. When the balance falls short, zhifutype
                // and the icons keep their previous choice and only a toast appears.
                if (useraccount>=inputTotalMoneyd){
                    zhifutype=103;
                    //计算余额是否足够
                    ivArrowZhifubao.setSelected(false);
                    ivArrowWeixin.setSelected(false);
                    ivArrowYue.setSelected(true);
                }else{
                    ToastUtil.showShortToast("余额不足，请选择其他方式支付...");
                }

                break;
        }
    }

    @Override
    protected boolean registerBus() {
        return true;
    }
    private void beginPay(){
        // id is the room number from CurLiveInfo at submit time, not an extra. paramsType is
        // passed as received and may be null when the extra was absent.
        HashMap<String, String> params = Params.newParams()
                .put("orderpaytype", zhifutype+"")
                .put("id", String.valueOf(CurLiveInfo.getRoomNum()))

                .put("giftid", String.valueOf(giftid))
                .put("giftnum", String.valueOf(giftnum))
                .put("type", paramsType )
                .getParams();
        // This dialog is dismissed only in the callback handed to payPresentOrder, so it stays on
        // screen until that callback runs.
        QMUITipDialog loading = AccountHelper.loading(this, "正在下单...");

        if (zhifutype == 103) {
            PayRepository.payPresentOrder(this, params, o -> loading.dismiss());
        }else {
            PayRepository.payPresentOrder(this, params, o -> loading.dismiss());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Subscribe(
            tags = {
                    @Tag("paySuccess")
            },
            thread = EventThread.MAIN_THREAD)
    public void paySuccess(String type) {
        // Sets the static Sys.isPay flag and then closes this screen. It runs on the main thread
        // per the annotation, and the type payload is not read.
        Sys.isPay = true;
        finish();

    }
}
