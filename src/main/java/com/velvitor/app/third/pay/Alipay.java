/*
 * Builds an order string from the caller's values, hands it to the Alipay SDK on an IO thread, and
 * turns the returned status into a toast on the main thread.
 */
package com.velvitor.app.third.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.velvitor.app.utils.ToastUtil;
import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 支付宝支付：用订单信息调起支付宝，按返回的 resultStatus 提示（9000 成功，6001 用户取消）
 */
public class Alipay {

    /**
     * Compared against the resultStatus entry of the map the SDK returns.
     */
    private static final String PAY_SUCCESS = "9000";
    private static final String PAY_CANCEL = "6001";

    private Activity activity;

    public Alipay(Activity activity) {
        this.activity = activity;
    }

    public void getOrderInfo(String systradeno, String price, String orderid, String ordername,
                             String commodityMessage, String intotype) {
        // An empty or null ordername falls back to the trade number as subject, a null
        // commodityMessage becomes an empty body, and orderid and intotype are joined by a comma,
        // e.g. "12" and "0" give "12,0".
        final String orderInfo = "out_trade_no=" + systradeno
                + "&total_amount=" + price
                + "&subject=" + (TextUtils.isEmpty(ordername) ? systradeno : ordername)
                + "&body=" + (commodityMessage == null ? "" : commodityMessage)
                + "&passback_params=" + orderid + "," + intotype;
        // 支付宝的支付接口会阻塞，放到子线程
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResult, throwable -> ToastUtil.showShortToast("支付失败"));
    }

    /**
     * A missing resultStatus, or any code other than the two constants, shows the failure toast,
     * the same one shown when the SDK call throws.
     */
    private void onResult(Map<String, String> result) {
        String status = result.get("resultStatus");
        if (PAY_SUCCESS.equals(status)) {
            ToastUtil.showShortToast("支付成功");
        } else if (PAY_CANCEL.equals(status)) {
            ToastUtil.showShortToast("支付已取消");
        } else {
            ToastUtil.showShortToast("支付失败");
        }
    }
}
