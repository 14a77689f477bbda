/*
 * Sends each mic-queue operation through one shared request path and turns success into a status
 * code plus the affected user for the view. Calls about the current user (apply, step down) name
 * the logged-in account, while the anchor's calls (remove, review) name the user from the
 * parameter map. Errors on operations stay as toasts and never reach the view.
 */
package com.velvitor.app.presenter;

import android.support.annotation.NonNull;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.LiveMicBean;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ToastUtil;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 麦序：麦列表、申请上麦、下麦、主播移人下麦、主播审核。
 * 操作成功后把状态码交给界面（见 GradWheatView.resultMicSuccess），界面再经 RxBus 通知直播间发命令。
 */
public class GradWheatPresenter extends BaseLife implements GrabwheatContacts.GradWPresenter {

    private GrabwheatContacts.GradWheatView mView;

    public GradWheatPresenter(@NonNull GrabwheatContacts.GradWheatView view) {
        mView = view;
        // The view gets its presenter inside the constructor, so it holds this object as soon as
        // it exists.
        mView.setPresenter(this);
    }

    @Override
    public void getLiveMicList(Map<String, String> params) {
        Api.getDataService()
                .getLiveMicList(params)
                .compose(getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<LiveMicBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LiveMicBean> bean) {
                        // A successful reply with no data is treated like a failure, so the
                        // getters below are never called on a missing body.
                        LiveMicBean data = bean.getData();
                        if (data == null) {
                            mView.onFaild();
                            return;
                        }
                        mView.resultLiveMicList(data.getCseMicrophone(), data.getNoList(), data.getMicrophoneVoList());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.onFaild();
                    }
                });
    }

    @Override
    public void getMic(Map<String, String> params) {
        // 自己申请：通知的是自己的 uniqueid 和昵称
        request(Api.getDataService().upMic(params), "0", myUniqueid(), myNick());
    }

    @Override
    public void cancelMic(Map<String, String> params) {
        request(Api.getDataService().cancelMic(params), "2", myUniqueid(), myNick());
    }

    @Override
    public void removeMic(Map<String, String> params) {
        // The target's id and nick come straight from the map and are null if the caller left
        // those keys out.
        request(Api.getDataService().removedMic(params), "1", params.get("uniqueid"), params.get("usernick"));
    }

    @Override
    public void reviewedMic(Map<String, String> params) {
        // Only the exact string "1" counts as approval: applystatus "1" gives status "3", while
        // "0", any other value or a missing key gives "4".
        String status = "1".equals(params.get("applystatus")) ? "3" : "4";
        request(Api.getDataService().reviewedMic(params), status, params.get("uniqueid"), params.get("usernick"));
    }

    /**
     * The status and user are fixed by the caller when the request starts, not read again when the
     * reply arrives.
     */
    private void request(Observable<BaseBean> observable, final String status, final String uniqueid,
                         final String usernick) {
        observable.compose(getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        mView.resultMicSuccess(status, uniqueid, usernick);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    private static String myUniqueid() {
        // Read from the stored account each time, at the moment getMic or cancelMic is called.
        return AccountHelper.getUniqueid(MyApp.getInstance());
    }

    private static String myNick() {
        return AccountHelper.getUserNick(MyApp.getInstance());
    }
}
