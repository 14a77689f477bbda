/*
 * Loads a live room's chat history and gift list and posts a chat comment, each as one request
 * through the shared data service. Every request runs on the scheduler pair from BaseLife, is
 * bound to the presenter's lifecycle, and hands its result to the view held in myView. A failure
 * only shows the server's message as a short toast; nothing is retried and the view is not told.
 */
package com.velvitor.app.presenter;

import android.support.v4.app.FragmentActivity;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.BasePresenter;
import com.velvitor.app.bean.PresentBean;
import com.velvitor.app.utils.ParamMap;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.zhibo.utils.qcloud.model.ChatEntity;

import java.util.List;
import java.util.Map;

public class LiveFragmentPresenter extends BasePresenter implements LiveFragmentConstart.LiveFragmentPresent {


    private LiveFragmentConstart.LiveFragmentView myView;
    private FragmentActivity context;

    public LiveFragmentPresenter(FragmentActivity context, LiveFragmentConstart.LiveFragmentView view) {
        super(context);
        // Hands the presenter to the view so the view can call getChatList, getPresentData and
        // saveLuboAndLiveChat. myView is private and this class never clears it, so the null
        // checks below only matter if a null view was passed in.
        view.setPresenter(this);
        this.context = context;
        this.myView = view;
    }


    @Override
    public void getChatList(Map<String, String> params) {
        // The params map is sent exactly as the caller built it; unlike the other two requests, no
        // token is added here.
        Api.getDataService()
                .getChatList(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindLifecycle())
                .subscribe(new BaseObserver<BaseBean<List<ChatEntity>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ChatEntity>> listBaseBean) {
                        List<ChatEntity> message = listBaseBean.getData();
                        // The list is forwarded as returned, with no copying or filtering.
                        if (myView != null) {
                            myView.resultChatList(message);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    //直播间礼物信息列表
    @Override
    public void getPresentData() {
        // Builds a fresh map holding only the login token, read from the application instance at
        // call time.
        Map<String, String> params = new ParamMap()
                .put("token", MyApp.getInstance().getToken())
                .generate();

        Api.getDataService()
                .getPresentList(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindLifecycle())
                .subscribe(new BaseObserver<BaseBean<List<PresentBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<PresentBean>> listBaseBean) {

                        if (myView != null) {
                            myView.resultPresentList(listBaseBean.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    @Override
    public void saveLuboAndLiveChat(Map<String, String> params) {

        // Writes the token into the caller's own map, so that map must be mutable; the caller sees
        // the added entry afterwards, and any token it already held is replaced.
        params.put("token", MyApp.getInstance().getToken());

        Api.getDataService()
                .saveComment(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean registerBean) {

                        if (myView != null) {
                            // Only a success signal reaches the view; the response body is not
                            // read.
                            myView.chatSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

}
