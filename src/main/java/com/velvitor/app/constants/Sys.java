/*
 * Gathers app-wide constants: page size, type and request codes, intent keys, payment-method codes
 * and two timing values.
 */
package com.velvitor.app.constants;

public class Sys {
    public static final int pageSize = 10;
    public static final String mType = "1"; // 我的民众
    public static final String otherType = "2"; // 我的好友
    public static final String search = "3";    // 搜索
    public static final int liveType = 0;       ////0：随机  1：关注
    public static final int otherLive = 1;       ////0：随机  1：关注
    public static final int otherWqLive = 2;
    public static final String CITY_NAME = "CITY_NAME";
    public static final int mLive = 17;
    public static final int mWqLive = 18;
    public static final int LuBoInfo = 19;
    public static final String DISTRICT_NAME = "DISTRICT_NAME";
    public static final int REQUEST_CODE_TAKE_PHOTO = 1;
    public static final int REQUEST_CODE_SELECT_PHOTO = 2;
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String PAY_SUCCESS = "paySuccess";
    /**
     * The only non-final field, so it is a shared mutable flag: any class can set it, and every
     * later reader sees the change.
     */
    public static boolean isPay = false;

    // app信息
    public static final String WX_ID = "YOUR_WX_APP_ID";
    public static final String WX_KEY = "YOUR_WX_KEY";

    /**
     * Payment codes are strings, so compare them with equals, not ==.
     */
    public static final String WXPAY = "101"; //微信
    public static final String ALIPAY = "102"; //支付宝
    public static final String YEPAY = "103"; //钱包余额

    /**
     * Written as seconds times 1000, which gives 10000 here and 28000 for INTERVAL.
     */
    public static final int BACKOFFCRITERIA = 10 * 1000;//连接超时时长
    public static final int INTERVAL = 28 * 1000;//轮询间隔时长
}
