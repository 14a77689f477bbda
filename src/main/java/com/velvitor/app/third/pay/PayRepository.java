/*
 * Starts payments for orders and gifts and routes each to a payment channel by the orderpaytype
 * code. ParOrder and payPresentOrder post the request map to the server, read the returned
 * PayEntity, and hand its system trade number, price and order id to WxPay, to Alipay or to the
 * balance dialog. PayGoodsOrder does the same routing for an order that already exists, with no
 * server request of its own. For that method the balance route first passes through setPayPwd.
 * yuePay opens PayInputDialog and, on success, closes a screen held in a static field of
 * XiaDanActivity or ChongzhiActivity, chosen by type.
 */
package com.velvitor.app.third.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.handongkeji.interfaces.ICallback;
import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.PayEntity;
import com.velvitor.app.dialog.PayInputDialog;
import com.velvitor.app.ui.shopping.XiaDanActivity;
import com.velvitor.app.ui.zhibo.ChongzhiActivity;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.ToastUtil;
import com.nevermore.oceans.uits.ToastUtils;

import java.util.Map;

public class PayRepository {
    /**
     * Values of orderpaytype compared in the switches below: this one routes to WxPay, the next to
     * Alipay and the third to the balance dialog through yuePay.
     */
    private static final String wxPay = "101";
    private static final String aliPay = "102";
    private static final String ye = "103";

    /**
     * Same as the three-argument form with no callback.
     */
    public static void ParOrder(final Context context, final Map<String, String> params) {
        ParOrder(context, params, null);
    }


    /**
     * The callback, when given, receives true once the server answers, on success and on error
     * alike, so it marks the end of the request rather than its outcome.
     */
    public static void ParOrder(final Context context, final Map<String, String> params,
                                final ICallback callback) {
        // Writes into the caller's map, so the map must accept put, and the caller keeps the token
        // entry afterwards.
        params.put("token", MyApp.getInstance().getToken());
        Api.getDataService().pay(params)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<PayEntity>>() {
                    @Override
                    public void onSuccess(BaseBean<PayEntity> payEntityBaseBean) {
                        Log.i("下单成功", "onSuccess: ");
                        PayEntity data = payEntityBaseBean.getData();
                        // Order id and price from the response are passed on as strings, and each
                        // channel receives the system trade number first.
                        long orderid = data.getOrderid();
                        String orderpaytype = params.get("orderpaytype");
                        String price = String.valueOf(data.getOrderprice());
                        String ordername;
                        // TextUtils.isEmpty is also true for null, so a missing name reaches
                        // Alipay as an empty string.
                        if (TextUtils.isEmpty(data.getOrdername())) {
                            ordername = "";
                        } else {
                            ordername = data.getOrdername();
                        }

                        String systemOrder = data.getSystradeno();
                        // Read from the request map, not from the response, so it is null when the
                        // caller did not put it.
                        String commodityMessage = params.get("commodityMessage");
                        // A code that matches none of the three cases starts no payment, yet the
                        // callback below still runs.
                        switch (orderpaytype) {
                            // Always passes type 0 and intotype "0", so a successful balance
                            // payment finishes ChongzhiActivity.instance; it opens the dialog
                            // directly, without the setPayPwd lookup that PayGoodsOrder makes.
                            case ye:
                                yuePay(context, systemOrder, 0, "0");
                                break;
                            case wxPay:
                                // The cast requires context to be an Activity; any other Context
                                // throws ClassCastException here.
                                WxPay wxPay = new WxPay((Activity) context);
                                wxPay.getOrderInfo(systemOrder, price, String.valueOf(orderid), "0");
                                break;
                            case aliPay:
                                Alipay alipay = new Alipay((Activity) context);
                                alipay.getOrderInfo(systemOrder, price, String.valueOf(orderid),
                                        ordername, commodityMessage, "0");
                                break;
                        }
                        if (callback != null) {
                            callback.call(true);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        if (callback != null) {
                            callback.call(true);
                        }
                        ToastUtils.show(context, errorMsg);
                    }
                });
    }

    /**
     * Same as the three-argument form with no callback.
     */
    public static void payPresentOrder(final Context context, final Map<String, String> params) {
        payPresentOrder(context, params, null);
    }

    /**
     * Sends params through sendPresent without adding the token entry that ParOrder puts; the
     * callback gets true on success and on error, as in ParOrder.
     */
    public static void payPresentOrder(final Context context, final Map<String, String> params,
                                       final ICallback callback) {
        Api.getDataService().sendPresent(params)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<PayEntity>>() {
                    @Override
                    public void onSuccess(BaseBean<PayEntity> payEntityBaseBean) {
                        PayEntity data = payEntityBaseBean.getData();
                        String systemOrder = data.getSystradeno();
                        int orderid = data.getOrderid();
                        String price = String.valueOf(data.getOrderprice());
                        String ordername;
                        if (TextUtils.isEmpty(data.getOrdername())) {
                            ordername = "";
                        } else {
                            ordername = data.getOrdername();
                        }
                        String commodityMessage = params.get("commodityMessage");
                        String orderpaytype = params.get("orderpaytype");
                        switch (orderpaytype) {
                            case wxPay:
                                WxPay wxPay = new WxPay((Activity) context);
                                wxPay.getOrderInfo(systemOrder, price, String.valueOf(orderid), "0");
                                break;
                            case aliPay:
                                Alipay alipay = new Alipay((Activity) context);
                                alipay.getOrderInfo(systemOrder, price, String.valueOf(orderid),
                                        ordername, commodityMessage, "0");
                                break;
                            case ye:
                                yuePay(context, systemOrder, 0, "0");
                                break;
                            // An unknown code throws IllegalStateException inside onSuccess, so in
                            // that case the callback after the switch is not reached.
                            default:
                                throw new IllegalStateException("no pay way");
                        }
                        if (callback != null) {
                            callback.call(true);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        if (callback != null) {
                            callback.call(true);
                        }
                        ToastUtils.show(context, errorMsg);
                    }
                });
    }

    /**
     * orderid is already a string here, and intotype and type are passed through unchanged to the
     * chosen channel or to the balance flow.
     */
    public static void PayGoodsOrder(Context context, String orderid, String systemOrder,
                                     String orderpaytype, String price, String intotype,
                                     int type) {

        switch (orderpaytype) {
            case ye:
                // A balance payment first asks the server whether a payment password is set.
                setPayPwd(context, systemOrder, intotype, type);
                break;
            case wxPay:
                WxPay wxPay = new WxPay((Activity) context);
                wxPay.getOrderInfo(systemOrder, price, String.valueOf(orderid), intotype);
                break;
            case aliPay:
                Alipay alipay = new Alipay((Activity) context);
                // No order name or product message is known here, so Alipay gets empty strings for
                // both.
                alipay.getOrderInfo(systemOrder, price, String.valueOf(orderid),
                        "", "", intotype);
                break;
        }
    }

    /**
     * Opens the balance dialog only when the server reports data equal to 1; any other value, and
     * any request error, shows a toast asking the user to set a payment password instead.
     */
    private static void setPayPwd(final Context context, final String systemOrder,
                                  final String intotype, final int type) {
        Api.getDataService().hasSetPaypwd(Params.newParams().getParams())
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseBean<Integer> baseBean) {
                        if (baseBean.getData() == 1) {
                            yuePay(context, systemOrder, type, intotype);
                        } else {
                            ToastUtil.showLongToast("请设置支付密码");
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showLongToast("请设置支付密码");
                    }
                });
    }

    /**
     * The dialog reports its outcome through InputFinishListener. On success, type 1 closes
     * XiaDanActivity.test_a, type 0 closes ChongzhiActivity.instance, and any other value closes
     * nothing.
     */
    public static void yuePay(final Context context, final String systemOrder,
                              final int type, final String intotype) {
        PayInputDialog payInputDialog = new PayInputDialog(context, systemOrder + "", intotype, type);
        payInputDialog.setInputFinishListener(new PayInputDialog.InputFinishListener() {
            @Override
            public void Success() {
                ToastUtil.showLongToast("支付成功");
                // The null checks skip finish whenever the static reference is unset.
                if (type == 1) {
                    if (XiaDanActivity.test_a != null) {
                        XiaDanActivity.test_a.finish();
                    }
                } else if (type == 0) {
                    if (ChongzhiActivity.instance != null) {
                        ChongzhiActivity.instance.finish();
                    }
                }
            }

            @Override
            public void Fail(String message) {
                // A failure shows the dialog's message as given and leaves every screen open.
                ToastUtil.showLongToast(message);
            }
        });
        payInputDialog.show();
    }

}
