/*
 * Pays with WeChat in two steps: it asks the app server for prepay parameters for the given order,
 * then copies them into a PayReq and sends it through the WeChat SDK. Server errors and a refused
 * hand-off each end in a toast; this class shows nothing once the request is handed over.
 */
package com.velvitor.app.third.pay;

import android.app.Activity;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.third.pay.alipay.wxEntity;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：向服务器下预支付单（wxpay/auth/placeOrder），再把参数交给微信
 */
public class WxPay {

    private Activity activity;

    public WxPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param intotype "0" 刚生成的订单（下单、充值、礼物），"1" 订单列表里已有的订单
     */
    public void getOrderInfo(String systradeno, String price, String orderid, String intotype) {
        Params params = Params.newParams()
                .put("systradeno", systradeno)
                .put("orderprice", price)
                .put("orderid", orderid)
                .put("intotype", intotype);
        // WxPay is not a BaseLife, so it calls the scheduler transformer statically and binds the
        // request to no lifecycle.
        Api.getDataService().wxPay(params.getParams())
                .compose(BaseLife.<BaseBean<wxEntity>>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<wxEntity>>() {
                    @Override
                    public void onSuccess(BaseBean<wxEntity> bean) {
                        pay(bean.getData());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    private void pay(wxEntity entity) {
        // The API object is created with the appid from the server reply, so no appid is fixed in
        // this class.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, entity.getAppid());
        PayReq req = new PayReq();
        // Each field is copied unchanged from the server's reply.
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        // 微信没有接下支付请求：没有付款
        if (!api.sendReq(req)) {
            ToastUtil.showShortToast("支付失败");
        }
    }
}
