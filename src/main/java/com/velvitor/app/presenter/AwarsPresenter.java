package com.velvitor.app.presenter;

import android.text.TextUtils;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.UnMsgCount;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.Params;
import com.hwangjr.rxbus.RxBus;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主界面：预先缓存城市列表，统计未读消息数（聊天未读 + 系统消息未读）。
 */
public class AwarsPresenter {

    private static AwarsPresenter instance;

    public static synchronized AwarsPresenter get() {
        if (instance == null) {
            instance = new AwarsPresenter();
        }
        return instance;
    }

    /**
     * 城市列表按选城市页面（DingweiActivity）和地址选择的方式缓存：整个回复保存在 AccountHelper 的 json 里，
     * 已有缓存就不再请求
     */
    public static void getCityList() {
        if (!"null".equals(AccountHelper.getJson(MyApp.getInstance()))) {
            return;
        }
        Api.getDataService().getCity().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body() == null ? null : response.body().string();
                    // 只缓存成功的回复，否则以后每次都会解析出空列表
                    if (json != null && new JSONObject(json).optInt("status") == 1) {
                        AccountHelper.saveJson(MyApp.getInstance(), json);
                    }
                } catch (IOException | JSONException e) {
                    Logger.e(e, "getCityList");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.e(t, "getCityList");
            }
        });
    }

    /**
     * 结果经 RxBus "tag_total_unread_msg" 发出（Integer），各页面据此显示红点
     */
    public void getTotalUnReadMsg() {
        final int chatUnread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (TextUtils.isEmpty(MyApp.getInstance().getToken())) {
            RxBus.get().post("tag_total_unread_msg", chatUnread);
            return;
        }
        Api.getDataService().getUnReadMsgCount(Params.newParams().getParams())
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<UnMsgCount>>() {
                    @Override
                    public void onSuccess(BaseBean<UnMsgCount> bean) {
                        UnMsgCount count = bean.getData();
                        RxBus.get().post("tag_total_unread_msg", chatUnread + (count == null ? 0 : count.getWeidu()));
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        RxBus.get().post("tag_total_unread_msg", chatUnread);
                    }
                });
    }
}
