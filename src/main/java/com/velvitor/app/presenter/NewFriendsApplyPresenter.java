/*
 * Handles incoming friend requests. fetchApplyList loads pending applications through MyHttpUtil
 * and passes them to the view. acceptApply accepts one request on the app server and then in the
 * Hyphenate chat SDK. The presenter extends BaseLife, and its constructor links its subject to the
 * hosting activity's subject, so the activity must be a BaseActivity or the cast fails.
 */
package com.velvitor.app.presenter;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.bean.ContactsBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.MyHttpUtil;
import com.velvitor.app.utils.ParameterizedTypeImpl;
import com.velvitor.app.utils.Params;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.List;

public class NewFriendsApplyPresenter extends BaseLife {

    private NewFriendsApplyView applyView;
    private FragmentActivity activity;

    public NewFriendsApplyPresenter(FragmentActivity activity, NewFriendsApplyView applyView) {
        this.applyView = applyView;
        this.activity = activity;
        ((BaseActivity) activity).subject.subscribe(subject);
    }

    public void fetchApplyList() {
        // Builds the generic type BaseBean<List<ContactsBean>> at runtime so the HTTP helper can
        // parse the response into that shape despite erasure.
        Type type = new ParameterizedTypeImpl(BaseBean.class, new ParameterizedTypeImpl(List.class, ContactsBean.class));
        MyHttpUtil.getInstance(activity).setUrl(UrlConfig.URL_APPLY_LIST).setParams(Params.newParams()).request(type, new DataCallback<BaseBean<List<ContactsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ContactsBean>> baseBean) {
                // The list goes straight to the view, which this class never clears.
                applyView.applyList(baseBean.getData());
            }

            @Override
            public void onFiled(int status, String message) {
                // The empty-string prefix turns a null message into the text "null" instead of
                // passing null to the toast.
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Accepts a request in two steps: first the server call, then, only if it succeeds, the chat
     * SDK's accept for the same user. The caller's observer sees success only when both steps
     * succeed; otherwise it gets the error from whichever step failed.
     */
    public void acceptApply(final long userid, final BaseObserver observer) {
        Params params = Params.newParams().put("friendid", "" + userid).put("showType", "0");
        Api.getDataService().acceptApply(params.getParams()).compose(getObservableScheduler()).compose(bindToLifecycle()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The SDK user name is the numeric id with a fixed prefix in front.
                EMClient.getInstance().contactManager().asyncAcceptInvitation("hlcx" + userid, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Every outcome is posted to the Android main thread before the caller's
                        // observer runs, so the observer can update views whatever thread the SDK
                        // calls back on.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> observer.onSuccess(baseBean));
                    }

                    @Override
                    public void onError(int i, String s) {
                        AndroidSchedulers.mainThread().scheduleDirect(() -> observer.onError(i, s));
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Server failures are posted to the main thread in the same way, so all three
                // paths reach the observer on that thread.
                AndroidSchedulers.mainThread().scheduleDirect(() -> observer.onError(code, errorMsg));
            }
        });
    }

    public interface NewFriendsApplyView {
        void applyList(List<ContactsBean> list);
    }
}
