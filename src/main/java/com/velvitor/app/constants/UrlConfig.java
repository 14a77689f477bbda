/*
 * Builds every server endpoint as a static string from one base address. That base is read once
 * from the velvitor.base_url system property, with a built-in default as fallback. Apart from
 * SHARE_URL, each constant is BASE_URL plus a relative path to a .json resource, computed when the
 * class is first initialized. SHARE_URL uses its own fixed host and ends in a question mark, so
 * callers append query parameters to it directly. URL_UPDATE already carries configtype=1, so any
 * further parameter must be joined with an ampersand.
 */
package com.velvitor.app.constants;

/**
 * 网络请求接口配置
 */

public class UrlConfig {
    /**
     * Read only once, at class initialization, so the property must be set before any code touches
     * UrlConfig; setting it later changes nothing. The value must end in a slash, because paths
     * are appended without one. A base ending in velvitor/ gives velvitor/mbuser/login.json, while
     * the same base without the slash would give velvitormbuser/login.json.
     */
    public static final String BASE_URL = System.getProperty("velvitor.base_url", "http://203.0.113.10:80/velvitor/");




    // 用户信息相关
    public static String USER_GETCODE = BASE_URL + "mbUserPer/getCode.json";
    /**
     * This group, from USER_GETCODE just above through SET_YONGHUFANKUI, is static but not final.
     * Any code can reassign one of these entries at runtime, and all later readers get the new
     * value; every other field is final.
     */
    public static String USER_REGISTER = BASE_URL + "mbuser/regSetPassword.json";
    public static String USER_LOGIN = BASE_URL + "mbuser/login.json";
    public static String USER_THIRD_LOGIN = BASE_URL + "mbuser/loginByOpenNew.json";
    public static String USER_THIRD_REGISTER = BASE_URL + "mbuser/registByOpen.json";
    public static String USER_GET_USERINFO = BASE_URL + "mbuser/auth/getUserByToken.json";
    public static String USER_CHANGE_USERINFO = BASE_URL + "mbuser/auth/changeUserInfo.json";


    public static String SET_SYSTEXT = BASE_URL + "sysText/getText.json";
    public static String SET_YONGHUFANKUI = BASE_URL + "sysOpinionback/auth/saveSysOpinionback.json";

    //同步开关接口
    public static final String URL_BOUNDOPEN = BASE_URL + "mbuser/boundOpen.json";

    //上传图像接口
    public static final String URL_UPLOAD_IMAGE = BASE_URL + "tool/uploadAPI.json";

    //上传音频接口
    public static final String URL_UPLOAD_AUDIO = BASE_URL + "tool/uploadAudio.json";

    // 地址相关
    public static final String URL_ADDRESS_GET_AREA = BASE_URL + "sysArea/getList.json";
    /**
     * The area lookups by id and by name share the sysArea prefix with the list, province and city
     * calls, and only the last path segment differs, so a change to that prefix must be made in
     * all five.
     */
    public static final String URL_ADDRESS_GET_AREA_BYID = BASE_URL + "sysArea/getAreaById.json";
    public static final String URL_ADDRESS_GET_AREA_BYNAME = BASE_URL + "sysArea/getAreaByName.json";
    public static final String URL_ADDRESS_GET_PROVINCE = BASE_URL + "sysArea/provinceList.json";
    public static final String URL_ADDRESS_GET_CITY = BASE_URL + "sysArea/cityList.json";
    /**
     * Address reads and writes sit under busShoppingaddr/auth/, while the area data above is under
     * sysArea/ with no auth segment.
     */
    public static final String URL_ADDRESS_SAVE = BASE_URL + "busShoppingaddr/auth/saveShoppingAddr.json";
    public static final String URL_ADDRESS_DEFAULT_GET = BASE_URL + "busShoppingaddr/auth/getDefault.json";
    public static final String URL_ADDRESS_DEFAULT_SET = BASE_URL + "busShoppingaddr/auth/setAddrisDefault.json";
    public static final String URL_ADDRESS_DELETE = BASE_URL + "busShoppingaddr/auth/delete.json";
    public static final String URL_ADDRESS_SELECT_LIST = BASE_URL + "busShoppingaddr/auth/getUserAddrList.json";
    public static final String URL_ADDRESS_SELECT_ONE = BASE_URL + "busShoppingaddr/auth/getInfo.json";
    public static final String URL_ADDRESS_UPDATE = BASE_URL + "busShoppingaddr/auth/updateShoppingAddr.json";

    // 商品相关
    public static final String URL_GOODS_ADD = BASE_URL + "busCommodity/auth/addBusCommodity.json";
    /**
     * BASE_URL comes from a method call, so it is not a compile-time constant. These final strings
     * are therefore not inlined into callers and reflect the base chosen at class initialization.
     */
    public static final String URL_GOODS_LIST = BASE_URL + "busCommodity/getList.json";
    public static final String URL_GOODS_DETAILS = BASE_URL + "busCommodity/getInfo.json";
    public static final String URL_GOODS_EDIT = BASE_URL + "busCommodity/auth/editBusCommodity.json";
    public static final String URL_GOODS_DEL = BASE_URL + "busCommodity/auth/delBusCommodity.json";
    public static final String URL_GOODS_COLLRCT = BASE_URL + "busCommodity/auth/collectCommodity.json";
    public static final String URL_GOODS_FENLEI_LIST = BASE_URL + "busCommoditytype/getList.json";
    public static final String URL_GOODS_PINGJIA_LIST = BASE_URL + "busCommodityevaluate/getEvaluateList.json";
    public static final String URL_GOODS_HOTSEARCH = BASE_URL + "busHotsearch/getList.json";
    /**
     * The search-history URLs carry an auth segment, unlike the hot-search list just above.
     */
    public static final String URL_GOODS_SEARCHHISTORY = BASE_URL + "busSearchhistory/auth/getList.json";
    public static final String URL_GOODS_SEARCHHISTORY_DEL = BASE_URL + "busSearchhistory/auth/del.json";

    // 商品颜色相关
    public static final String URL_GOODS_COLOR_ADD = BASE_URL + "busColourstock/auth/addColourstock.json";
    /**
     * The colour endpoints all sit under busColourstock/auth/, including the two read calls.
     */
    public static final String URL_GOODS_COLOR_EDIT = BASE_URL + "busColourstock/auth/editColourstock.json";
    public static final String URL_GOODS_COLOR_DEL = BASE_URL + "busColourstock/auth/delColourstock.json";
    public static final String URL_GOODS_COLOR_LIST = BASE_URL + "busColourstock/auth/getList.json";
    public static final String URL_GOODS_COLOR_BYID = BASE_URL + "busColourstock/auth/getListByIds.json";

    // 快递
    public static final String URL_KUAIDI_LIST = BASE_URL + "sysExpress/getList.json";
    public static final String URL_KUAIDI_DETAILS=BASE_URL+"sysExpress/getExpressDetails.json";

    /**
     * Kept under the busOrder path like the order calls further down, not with the express lookups
     * next to it.
     */
    public static final String URL_TIXIAN=BASE_URL+"busOrder/auth/tixian.json";
    // 更新
    public static final String URL_UPDATE = BASE_URL + "autoUpdate/getVersion.json?configtype=1";

    // 推广信息
    public static final String URL_AD_LIST = BASE_URL + "sysAd/getList.json";

    // 购物车统计
    public static final String URL_SHOPPINGCAR_NUM = BASE_URL + "busShoppingcar/auth/getCarCommodityNum.json";
    // 购物车列表
    public static final String URL_SHOPPINGCAR_LIST = BASE_URL + "busShoppingcar/auth/getCarList.json";
    // 购物车添加
    public static final String URL_SHOPPINGCAR_ADD = BASE_URL + "busShoppingcar/auth/addCar.json";
    // 购物车删除
    public static final String URL_SHOPPINGCAR_DEL = BASE_URL + "busShoppingcar/auth/delCar.json";
    // 购物车编辑数量
    public static final String URL_SHOPPINGCAR_EDIT_COUNT = BASE_URL + "busShoppingcar/auth/editCar.json";
    // 订单保存
    public static final String URL_ORDER_SAVE = BASE_URL + "busOrder/auth/saveOrder.json";
    // 卖家发货
    public static final String URL_ORDER_SEND = BASE_URL + "busOrder/auth/sendCommodity.json";
    // 买家确认收货
    public static final String URL_ORDER_TAKE = BASE_URL + "busOrder/auth/takeCommodity.json";
    // 买家取消订单
    public static final String URL_ORDER_CANCEL = BASE_URL + "busOrder/auth/cancelOrder.json";

    //网页分享

    public static final String SHARE_URL = "http://share-app.example/velvitor/busCommodity/getcommodityShare.json?";

    //好友申请列表
    public static final String URL_APPLY_LIST = BASE_URL + "friendship/auth/getAddRecord.json";

    //接受申请
    public static final String URL_ACCEPT_APPLY = BASE_URL + "friendship/auth/acceptMakeFriendsAsk.json";

    //申请好友
    public static final String URL_APPLY_FRIEND = BASE_URL + "friendship/auth/applyFriending.json";

    //获取联系人列表
    public static final String URL_GET_CONTACTS = BASE_URL + "friendship/auth/getList.json";

    //获取指定id联系人信息
    public static final String URL_FETCH_CONTACT_BY_ID = BASE_URL + "mbuser/auth/getOtherUserById.json";

    //搜索联系人
    public static final String URL_SEARCH_CONTACT_BY_NAME = BASE_URL + "friendship/auth/addFriendsBySearch.json";

    //删除联系人
    public static final String URL_DELETE_CONTACT = BASE_URL + "friendship/auth/delFriend.json";

    //设置昵称／备注
    public static final String URL_SET_ALIAS = BASE_URL + "friendship/auth/setRemind.json";

    //创建群聊
    public static final String URL_CREATE_GROUP = BASE_URL + "groupchat/auth/buildGroupchat.json";


    //我的群组
    public static final String URL_MYGROUPS = BASE_URL + "groupchat/auth/myGroupList.json";

    public static final String URL_MY_COLLECT = BASE_URL + "mbCollect/auth/getList.json";

    //商铺相关
    public static final String URL_MALL_SEL_BYID = BASE_URL + "busShop/getShopById.json";
    /**
     * Reading a shop by id uses a path with no auth segment, while saving a shop, saving a shop
     * message and fetching shop info all use one.
     */
    public static final String URL_MALL_SAVE = BASE_URL + "busShop/auth/saveShop.json";
    public static final String URL_MALL_MAG = BASE_URL + "busShopmsg/auth/saveShopMsg.json";
    public static final String URL_MALL_DETAILS = BASE_URL + "busShop/auth/getShopInfo.json";
}
