/*
 * Declares the Retrofit HTTP API for the client: each method maps one server path to a request and
 * a typed response. Most calls send their parameters from a caller-built string map, either
 * form-encoded in the POST body (@FieldMap) or appended to the URL query (@QueryMap). The result
 * is parsed into a bean, usually wrapped in BaseBean. Nearly every method returns an RxJava
 * Observable, which only works if the Retrofit instance has an RxJava 2 call adapter. Two methods
 * differ: getCity returns a raw Call, and downLoadMusic streams a response body from an arbitrary
 * URL.
 */
package com.velvitor.app.api;

import com.velvitor.app.base.BaseBean;
import com.velvitor.app.bean.AdBean;
import com.velvitor.app.bean.AdvBean;
import com.velvitor.app.bean.AllGoodsBean;
import com.velvitor.app.bean.AnchorInfoBean;
import com.velvitor.app.bean.ContactDetailBean;
import com.velvitor.app.bean.ContactsBean;
import com.velvitor.app.bean.FollowBean;
import com.velvitor.app.bean.GetTextBean;
import com.velvitor.app.bean.GroupBean;
import com.velvitor.app.bean.GroupInfoBean;
import com.velvitor.app.bean.GroupMemberBean;
import com.velvitor.app.bean.LeaveMsgBean;
import com.velvitor.app.bean.LiveMicBean;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.bean.LoginBean;
import com.velvitor.app.bean.LuBoClassifyBean;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.bean.LuboAudioInfoBean;
import com.velvitor.app.bean.MsgBean;
import com.velvitor.app.bean.MusicBean;
import com.velvitor.app.bean.MyMoneyBean;
import com.velvitor.app.bean.NearbyBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.bean.OrderBean;
import com.velvitor.app.bean.PayEntity;
import com.velvitor.app.bean.PersonInfoBean;
import com.velvitor.app.bean.PresentBean;
import com.velvitor.app.bean.RegisterBean;
import com.velvitor.app.bean.SelectStoreBean;
import com.velvitor.app.bean.UnMsgCount;
import com.velvitor.app.bean.UserInfoBean;
import com.velvitor.app.third.pay.alipay.wxEntity;
import com.velvitor.app.zhibo.utils.qcloud.model.ChatEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DataService {
    // start 登录
    @FormUrlEncoded
    @POST("mbuser/loginByOpenNew.json")
    Observable<LoginBean> loginByOpen(@FieldMap Map<String, String> map);

    /**
     * Form-encoded like loginByOpen, so the map entries travel as the POST body. The result is a
     * RegisterBean parsed directly, not wrapped in BaseBean, so its status fields come from that
     * bean's own layout.
     */
    @FormUrlEncoded
    @POST("mbuser/registByOpen.json")
    Observable<RegisterBean> registerByOpen(@FieldMap Map<String, String> map);
    // end

    // start 首页 banner 轮播
    @FormUrlEncoded
    @POST("sysAd/getList.json")
    Observable<BaseBean<List<AdBean>>> getBannerData(@FieldMap Map<String, String> map);
    // end


    // start 轮播顶部公告
    @FormUrlEncoded
    @POST("sysText/getText.json")
    Observable<BaseBean<GetTextBean>> getSysText(@FieldMap Map<String, String> map);
    // end


    // start 给某人或商家送礼物（支付）
    @FormUrlEncoded
    @POST("busOrder/auth/chongzhi.json")
    Observable<BaseBean<PayEntity>> pay(@FieldMap Map<String, String> map);
    // end

    // start 发送赠送的礼物给主播
    @POST("busOrder/auth/giveGiftOrder.json")
    Observable<BaseBean<PayEntity>> sendPresent(@QueryMap Map<String, String> map);
    // end


    // start 个人中心估计积分
    @POST("busStream/auth/getList.json")
    Observable<BaseBean<MyMoneyBean>> getMyMoney(@QueryMap Map<String, String> map);
    // end

    // start 个人中心部分操作
    // 订单列表
    @POST("busOrder/auth/getOrderList.json")
    Observable<BaseBean<List<OrderBean>>> getOrderList(@QueryMap Map<String, String> map);

    // 订单详情
    @POST("busOrder/auth/getOrderInfo.json")
    Observable<BaseBean<OrderBean>> getOrderInfo(@QueryMap Map<String, String> map);

    // 评价订单
    @FormUrlEncoded
    @POST("busOrder/auth/evaluateOrder.json")
    Observable<BaseBean> evaluateOrder(@FieldMap Map<String, String> map);

    // 删除订单
    @POST("busOrder/auth/delOrder.json")
    Observable<BaseBean> deleteOrder(@QueryMap Map<String, String> map);

    // 取消订单
    @POST("busOrder/auth/cancelOrder.json")
    Observable<BaseBean> cancleOrder(@QueryMap Map<String, String> map);


    // 查询支付宝支付/微信支付 支付状态
    @POST("aliPay/orderstatus.html")
    Observable<BaseBean<PayEntity>> zfbOrderState(@QueryMap Map<String, String> map);
    // end

    // start 注册时校验验证码是否可用
    @FormUrlEncoded
    @POST("mbUserPer/getCode.json")
    Observable<BaseBean> getCode(@FieldMap Map<String, String> map);

    /**
     * The path has no auth/ segment, unlike the password change below it. Only the map contents go
     * to the server; no token parameter is added by this declaration.
     */
    @FormUrlEncoded
    @POST("mbuser/forgotPassword.json")
    Observable<BaseBean> findPwd(@FieldMap Map<String, String> map);
    // end


    // start修改密码
    @FormUrlEncoded
    @POST("mbuser/auth/changePass.json")
    Observable<BaseBean> editPwd(@FieldMap Map<String, String> map);
    // end


    // start  个人信息
    @POST("mbuser/auth/getUserByToken.json")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> map);

    /**
     * Shares its path with getContactInfo; this variant decodes the same response as UserInfoBean,
     * while getContactInfo decodes it as ContactDetailBean. Changing the server payload affects
     * both.
     */
    @FormUrlEncoded
    @POST("mbuser/auth/getOtherUserById.json")
    Observable<BaseBean<UserInfoBean>> getUserInfoById(@FieldMap Map<String, String> map);

    // 修改个人信息
    @FormUrlEncoded
    @POST("mbuser/auth/changeUserInfo.json")
    Observable<BaseBean> updateUserInfo(@FieldMap Map<String, String> map);

    // 修改个人设置
    @FormUrlEncoded
    @POST("mbuser/auth/changeSetting.json")
    Observable<BaseBean> updateUserSetting(@FieldMap Map<String, String> map);
    // end


    // start 判断是否设置密码
    @FormUrlEncoded
    @POST("mbuser/auth/validatePaymentPwd.json")
    Observable<BaseBean<Integer>> hasSetPaypwd(@FieldMap Map<String, String> map);
    // end


    // start 设置支付密码
    @FormUrlEncoded
    @POST("mbuser/auth/setPaymentPwd.json")
    Observable<BaseBean> setPayPwd(@FieldMap Map<String, String> map);
    // end

    // start 支付密码验证
    @FormUrlEncoded
    @POST("mbuser/auth/chkPaymentPass.json")
    Observable<NoHaveDataBean> checkPayPwd(@FieldMap Map<String, String> map);
    // end

    // start 更改支付密码
    @FormUrlEncoded
    @POST("mbuser/auth/changePaymentPass.json")
    Observable<BaseBean> resetPayPwd(@FieldMap Map<String, String> map);
    // end

    // start 忘记支付密码
    @FormUrlEncoded
    @POST("mbuser/resetPaymentPwd.json")
    Observable<BaseBean> forgetPaypwd(@FieldMap Map<String, String> map);
    // end


    // start 余额支付
    @FormUrlEncoded
    @POST("busOrder/auth/yuezhifu.json")
    Observable<BaseBean> yePay(@FieldMap Map<String, String> map);
    // end


    // start 联系人 通讯录
    @FormUrlEncoded
    @POST("friendship/auth/getList.json")
    Observable<BaseBean<List<ContactsBean>>> fetchContacts(@FieldMap Map<String, String> map);

    /**
     * Same form-encoded map style and the same List<ContactsBean> result type as fetchContacts,
     * but it posts to getListMark.json. Callers can switch between the two without changing their
     * parsing.
     */
    @FormUrlEncoded
    @POST("friendship/auth/getListMark.json")
    Observable<BaseBean<List<ContactsBean>>> fetchContactsAsMark(@FieldMap Map<String, String> map);
    // end


    // start 申请添加好友
    @FormUrlEncoded
    @POST("friendship/auth/applyFriending.json")
    Observable<BaseBean<Integer>> applyFriend(@FieldMap HashMap<String, String> map);
    // end


    // start 判断是否是好友
    @FormUrlEncoded
    @POST("friendship/auth/checkFriend.json")
    Observable<BaseBean<Integer>> checkIsFriend(@FieldMap Map<String, String> map);
    // end


    // start 好友申请消息
    @FormUrlEncoded
    @POST("friendship/auth/replyMsg.json")
    Observable<BaseBean> replyMsg(@FieldMap HashMap<String, String> map);

    /**
     * Accepts with a plain Map, while replyMsg and refuseApply beside it declare HashMap. Callers
     * of those two must pass a HashMap or a subclass, but this one takes any Map.
     */
    @FormUrlEncoded
    @POST("friendship/auth/acceptMakeFriendsAsk.json")
    Observable<BaseBean> acceptApply(@FieldMap Map<String, String> map);

    /**
     * Declared with HashMap, so a caller holding only a Map reference must copy or cast it. The
     * empty BaseBean result means callers can only check the outcome status.
     */
    @FormUrlEncoded
    @POST("friendship/auth/refuseFriend.json")
    Observable<BaseBean> refuseApply(@FieldMap HashMap<String, String> map);
    // end


    // start 获取好友信息
    @FormUrlEncoded
    @POST("mbuser/auth/getOtherUserById.json")
    Observable<BaseBean<ContactDetailBean>> getContactInfo(@FieldMap HashMap<String, String> map);
    // end


    // start 创建群
    @FormUrlEncoded
    @POST("groupchat/auth/buildGroupchat.json")
    Observable<BaseBean<GroupBean>> createGroupChat(@FieldMap Map<String, String> map);
    // end


    // start 群的拉人,踢人，修改群信息，解散群，获取群信息，获取我的群列表，获取群成员信息
    @FormUrlEncoded
    @POST("groupchat/auth/addMemToGroup.json")
    Observable<BaseBean> addGroupMember(@FieldMap Map<String, String> map);

    /**
     * Removes members via the form fields in the map. It is the counterpart of addGroupMember and
     * posts to a separate path.
     */
    @FormUrlEncoded
    @POST("groupchat/auth/delMember.json")
    Observable<BaseBean> delGroupMember(@FieldMap Map<String, String> map);

    /**
     * The same form-map pattern as the other group calls. The response carries no typed data, so a
     * caller that needs the new settings has to read them back, for example with fetchGroupInfo.
     */
    @FormUrlEncoded
    @POST("groupchat/auth/updateGroupChatSetting.json")
    Observable<BaseBean> updateGroupInfo(@FieldMap Map<String, String> map);

    /**
     * A single endpoint, disbandGroupchat.json, backs this method. Only the map the caller builds
     * varies between uses, and the result is an untyped BaseBean.
     */
    @FormUrlEncoded
    @POST("groupchat/auth/disbandGroupchat.json")
    Observable<BaseBean> destroyOrExit(@FieldMap Map<String, String> map);

    /**
     * Takes one named form field instead of a map. If groupchatno is null, Retrofit omits the
     * field entirely rather than sending an empty value. The path has no auth/ segment.
     */
    @FormUrlEncoded
    @POST("groupchat/getGroupByNo.json")
    Observable<BaseBean<GroupInfoBean>> fetchGroupInfo(@Field("groupchatno") String groupchatno);

    /**
     * The result is decoded through GroupBean.Wrapper, a nested type, rather than directly as a
     * list. Callers unwrap it to reach the groups.
     */
    @FormUrlEncoded
    @POST("groupchat/auth/myGroupList.json")
    Observable<BaseBean<GroupBean.Wrapper>> fetchMyGroups(@FieldMap Map<String, String> map);

    /**
     * Like fetchGroupInfo, it sends only groupchatno as a form field; a null value drops the
     * field. The members come back as a list.
     */
    @FormUrlEncoded
    @POST("groupchat/getMemberListByNo.json")
    Observable<BaseBean<List<GroupMemberBean>>> fetchGroupMember(@Field("groupchatno") String groupchatno);
    // end


    // start 添加关注/删除关注
    @POST("mbFollow/auth/saveFollow.json")
    Observable<BaseBean> addFollow(@QueryMap Map<String, String> map);

    @POST("mbFollow/auth/delFollow.json")
    Observable<BaseBean> deleteFollow(@QueryMap Map<String, String> map);
    // end


    // start 获取我的关注好友
    @POST("mbFollow/auth/getFollowList.json")
    Observable<BaseBean<List<FollowBean>>> getFollowList(@QueryMap Map<String, String> map);
    // end


    // start 获取系统消息
    @FormUrlEncoded
    @POST("sysmsg/auth/getMsgList.json")
    Observable<BaseBean<List<MsgBean>>> getMsgList(@FieldMap Map<String, String> map);

    /**
     * Fetches one message by the fields in the map. It returns a single MsgBean, while getMsgList
     * returns a list of the same type.
     */
    @FormUrlEncoded
    @POST("sysmsg/auth/usermsgByMsgId.json")
    Observable<BaseBean<MsgBean>> getMsgDetail(@FieldMap Map<String, String> map);

    /**
     * Marks messages read on the server. Any local unread badge should be refreshed afterwards,
     * for instance through getUnReadMsgCount.
     */
    @FormUrlEncoded
    @POST("sysmsg/auth/changeRead.json")
    Observable<BaseBean> setMsgRead(@FieldMap Map<String, String> map);

    /**
     * Deletes messages server-side. Only the status in BaseBean comes back, so callers must remove
     * the entry from any local list themselves.
     */
    @FormUrlEncoded
    @POST("sysmsg/auth/delmsg.json")
    Observable<BaseBean> deleteMsg(@FieldMap Map<String, String> map);

    /**
     * Decodes the count into an UnMsgCount object, whereas getShopUnReadMsgCount returns a bare
     * Integer inside BaseBean.
     */
    @FormUrlEncoded
    @POST("sysmsg/auth/msgCount.json")
    Observable<BaseBean<UnMsgCount>> getUnReadMsgCount(@FieldMap Map<String, String> map);
    // end


    // get 邻城市
    @GET("sysArea/getList.json")
    Call<ResponseBody> getCity();
    // end


    // start 购物车中商家个人主页
    @FormUrlEncoded
    @POST("busShop/auth/getShopInfo.json")
    Observable<SelectStoreBean> myStoreInfo(@FieldMap Map<String, String> map);
    // end


    // start会员卡----查询所有商品
    @FormUrlEncoded
    @POST("busCommodity/getList.json")
    Observable<AllGoodsBean> getGoodsList(@FieldMap Map<String, String> map);
    // end


    // strat 获取附近的人
    @FormUrlEncoded
    @POST("busShop/getmapindex.json")
    Observable<BaseBean<NearbyBean>> getNearbyUser(@FieldMap Map<String, String> map);
    // end


    // 广告---
    @FormUrlEncoded
    @POST("sysAd/getList.json")
    Observable<AdvBean> getAdList(@FieldMap Map<String, String> map);
    // end


    // start 获取留言列表
    @FormUrlEncoded
    @POST("busShopmsg/auth/getShopmsgList.json")
    Observable<BaseBean<List<LeaveMsgBean>>> getLeaveMsgList(@FieldMap Map<String, String> map);

    // 获取商家 留言必要信息
    @FormUrlEncoded
    @POST("busShopmsg/auth/getShopmsg.json")
    Observable<BaseBean<LeaveMsgBean>> shopMsgDetail(@FieldMap Map<String, String> map);

    // 回复留言
    @FormUrlEncoded
    @POST("busShopmsg/auth/replyShopMsg.json")
    Observable<BaseBean> replyShopMsg(@FieldMap Map<String, String> map);

    // 获取商家有新消息条数
    @FormUrlEncoded
    @POST("busShopmsg/auth/getShopmsgNum.json")
    Observable<BaseBean<Integer>> getShopUnReadMsgCount(@FieldMap Map<String, String> map);
    // end


    // start 上传图片
    @POST("tool/uploadAPI.json")
    Observable<BaseBean<String>> uploadImage(@Query("filemark") String filemark, @Body RequestBody file);
    // end


    // start 创建userSig和TlsSignature
    @POST("cseLiveroom/auth/getSignatures.json")
    Observable<BaseBean> getSign(@Query("token") String token);
    // end


    // start 更换手机号码
    @FormUrlEncoded
    @POST("mbuser/auth/editUserMobile.json")
    Observable<BaseBean> editPhone(@FieldMap Map<String, String> map);
    // end


    // start 创建直播间
    @FormUrlEncoded
    @POST("cseLiveroom/auth/saveLiveroom.json")
    Observable<BaseBean<String>> createRoom(@FieldMap Map<String, String> map);
    // end


    // start 获取直播间Id
    @POST("cseLiveroom/auth/getRoomId.json")
    Observable<BaseBean<Integer>> getRoomid(@Query("token") String token);
    // end


    // start 直播间聊天内容
    @FormUrlEncoded
    @POST("cseLiveroomchat/auth/saveRoomChat.json")
    Observable<BaseBean> saveComment(@FieldMap Map<String, String> map);

    /**
     * Reads the room chat that saveComment writes, using a separate path. Entries are decoded as
     * ChatEntity from the live-streaming utility package, not as a bean from
     * com.velvitor.app.bean.
     */
    @FormUrlEncoded
    @POST("cseLiveroomchat/auth/getChatList.json")
    Observable<BaseBean<List<ChatEntity>>> getChatList(@FieldMap Map<String, String> map);
    // end


    // start 音乐列表
    @FormUrlEncoded
    @POST("cseLivemusic/auth/getList.json")
    Observable<BaseBean<List<MusicBean>>> getMusicList(@FieldMap Map<String, String> map);
    // end


    // start 直播
    @POST("mbuser/getUserList.json")
    Observable<BaseBean<List<FollowBean>>> getzhuboList(@QueryMap Map<String, String> map);

    /**
     * Has no auth/ segment and passes parameters as query strings on a POST. It returns a list of
     * LiveRoonListBean; zhiboInfo below decodes a single item of that same type.
     */
    @POST("cseLiveroom/getLiveroomList.json")
    Observable<BaseBean<List<LiveRoonListBean>>> getZhiBoLiveData(@QueryMap Map<String, String> map);

    /**
     * Returns one room as LiveRoonListBean, the same element type used by the list call above.
     * This lets one bean serve both list rows and the detail view.
     */
    @POST("cseLiveroom/auth/getLiveroomInfo.json")
    Observable<BaseBean<LiveRoonListBean>> zhiboInfo(@QueryMap Map<String, String> map);

    // 上传直播信息
    @FormUrlEncoded
    @POST("cseLiveroom/auth/livemsg.json")
    Observable<BaseBean<String>> uploadLiveMsg(@FieldMap Map<String, String> map);


    //发布主播信息
    @FormUrlEncoded
    @POST("cseApplyanchor/auth/saveAnchor.json")
    Observable<BaseBean<String>> submitRealName(@FieldMap Map<String, String> map);

    // 直播中获取人员列表 商家用户
    @POST("cseLiveroomuser/auth/getList.json")
    Observable<BaseBean<List<PersonInfoBean>>> getPersonList(@QueryMap Map<String, String> map);
    // end


    // start 直播送礼物
    // 礼物列表
    @POST("cseGift/auth/getList.json")
    Observable<BaseBean<List<PresentBean>>> getPresentList(@QueryMap Map<String, String> map);
    // end


    // start 用户登录后,是否创建主播过
    @POST("cseLiveroom/auth/getLiveroomByUserid.json")
    Observable<BaseBean> enterLiveRoom(@QueryMap Map<String, String> map);
    // end


    // start 首页直播状态显示
    @POST("cseLivehistory/auth/getList.json")
    Observable<AnchorInfoBean> getAnchorInfo(@QueryMap Map<String, String> map);
    // end


    // start 完成直播通知
    @POST("cseLiveroom/auth/outLiveroom.json")
    Observable<BaseBean> exitLiveRoom(@QueryMap Map<String, String> map);
    // end


    // strat 上麦/下麦
    @FormUrlEncoded
    @POST("cseMicrophone/auth/addMicrophone.json")
    Observable<BaseBean> upMic(@FieldMap Map<String, String> map);

    /**
     * Counterpart of upMic: it posts the same style of form map to delMicrophone.json, and
     * removedMic further down posts to outMicrophone.json.
     */
    @FormUrlEncoded
    @POST("cseMicrophone/auth/delMicrophone.json")
    Observable<BaseBean> cancelMic(@FieldMap Map<String, String> map);

    // 申请上麦
    @FormUrlEncoded
    @POST("cseMicrophone/auth/applyMicrophone.json")
    Observable<BaseBean> reviewedMic(@FieldMap Map<String, String> map);

    // 获取麦列表
    @FormUrlEncoded
    @POST("cseMicrophone/auth/getList.json")
    Observable<BaseBean<LiveMicBean>> getLiveMicList(@FieldMap Map<String, String> map);

    // 主播关闭麦
    @FormUrlEncoded
    @POST("cseMicrophone/auth/outMicrophone.json")
    Observable<BaseBean> removedMic(@FieldMap Map<String, String> map);
    // end


    // start 直播历史---录播
    // 删除录播
    @FormUrlEncoded
    @POST("cseLivehistory/auth/delLivehistory.json")
    Observable<BaseBean> deleteMwqLive(@FieldMap Map<String, String> map);
    // end


    // start 录播
    // 录播分类
    @POST("cseGathertype/getList.json")
    Observable<BaseBean<List<LuBoClassifyBean>>> getLuBoClassify();

    // 点击详情intent传递 gatherrecId 参数 获取
    @POST("cseGatherrec/auth/getCseGatherrecInfo.json")
    Observable<BaseBean<LuboAudioInfoBean>> getLuboAudioInfo(@QueryMap Map<String, String> map);

    // 获取---录播--历史播放成员列表
    @POST("cseGatherrecuser/auth/getList.json")
    Observable<BaseBean<List<PersonInfoBean>>> getLuboPersonList(@QueryMap Map<String, String> map);

    // 录播播放次数增加 1
    @POST("cseGatherrec/auth/addCseGatherrecNum.json")
    Observable<BaseBean> getLuboPlayCount(@QueryMap Map<String, String> map);

    // 删除录播列表人员
    @POST("cseGatherrecuser/auth/delGatherrecUser.json")
    Observable<BaseBean> exitLuboAudioPage(@QueryMap Map<String, String> map);

    // 首页录播列表
    @FormUrlEncoded
    @POST("cseGather/getGatherList.json")
    Observable<BaseBean<List<LuBoListBean>>> getLuBoList(@FieldMap Map<String, String> map);
    // end


    @FormUrlEncoded
    @POST("wxpay/auth/placeOrder.json")
    Observable<BaseBean<wxEntity>> wxPay(@FieldMap Map<String, String> map);

    /**
     * Posts a form map after a WeChat payment, separate from placeOrder above. Only the BaseBean
     * status is returned, so the order state must be read elsewhere, for example through
     * zfbOrderState.
     */
    @FormUrlEncoded
    @POST("wxpay/auth/getnotify.json")
    Observable<BaseBean> wxPayCallBack(@FieldMap Map<String, String> map);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadMusic(@Url String downUrl);


}
