/*
 * Runs the network side of the contact detail screen: it loads a user's profile into the view
 * model, and accepts, refuses or deletes a friendship. Each result goes back through a caller
 * callback, a toast or an RxBus post. The three Api-service requests use BaseLife's scheduler
 * transformer and are bound to the lifecycle, while deletion goes through MyHttpUtil and then the
 * chat SDK in sequence. Each method builds a fresh Params, so calls share no request state; only
 * the activity and view model given to the constructor are kept.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.bean.ContactDetailBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.ui.chat.ContactsDetailActivity;
import com.velvitor.app.ui.chat.DemoHelper;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.MyHttpUtil;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.viewmodel.ContactDetailViewModel;
import com.hwangjr.rxbus.RxBus;

/**
 * 联系人详情：资料、接受/拒绝好友申请、删除好友。
 */
public class ContactsDetailPresenter extends BaseLife {

    /**
     * Kept so deleteContact can hand it to MyHttpUtil as its context.
     */
    private ContactsDetailActivity activity;
    private ContactDetailViewModel viewModel;

    public ContactsDetailPresenter(ContactsDetailActivity activity, ContactDetailViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        // Hooks the activity's subject into the subject this presenter inherits, at construction,
        // so the link exists before any request is started.
        activity.subject.subscribe(subject);
    }

    /**
     * Every friend operation sends the user id under "friendid"; for example userid 42 becomes
     * friendid "42". The profile query uses "goalid" instead, so it does not call this.
     */
    private static Params params(long userid) {
        return Params.newParams().put("friendid", String.valueOf(userid));
    }

    public void getContactDetailInfo(long userid) {
        Params params = Params.newParams().put("goalid", String.valueOf(userid));
        Api.getDataService().getContactInfo(params.getParams())
                .compose(getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean<ContactDetailBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ContactDetailBean> bean) {
                        // The data goes to the view model as it is; a failed request only toasts
                        // and leaves the view model unchanged.
                        viewModel.setContailInfo(bean.getData());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    /**
     * 服务器接受申请；成功后由界面在聊天 SDK 里接受邀请
     */
    public void acceptApply(long userid, DataCallback<String> callback) {
        // Adds showType "0" to the friendid map; on success the callback receives the server's
        // message text, on failure its code and message.
        Api.getDataService().acceptApply(params(userid).put("showType", "0").getParams())
                .compose(getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        callback.onSuccess(baseBean.getMessage());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        callback.onFiled(code, errorMsg);
                    }
                });
    }

    /**
     * 拒绝好友申请；成功后发 RxBus "refuseapply"（详情页转为陌生人，申请列表刷新）
     */
    public void refuse(long userid) {
        Api.getDataService().refuseApply(params(userid).getParams())
                .compose(getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The user id is posted as a string; a failure posts nothing and only
                        // toasts.
                        RxBus.get().post("refuseapply", String.valueOf(userid));
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    /**
     * 先在服务器删除好友，再解除聊天 SDK 的好友关系，最后通知联系人已变
     */
    public void deleteContact(long userid, DataCallback<String> callback) {
        // Server deletion comes first; if it fails, the chat SDK is never touched and the callback
        // gets the server's status and message.
        MyHttpUtil.getInstance(activity).setUrl(UrlConfig.URL_DELETE_CONTACT).setParams(params(userid))
                .requestSimple(new DataCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        HXUtils.deleteContact(userid, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // Reached only after both removals succeed; the callback then gets
                                // the server's message, not the SDK's data.
                                DemoHelper.getInstance().checkContacts();
                                callback.onSuccess(message);
                            }

                            @Override
                            public void onFiled(int status, String msg) {
                                // At this point the server side is already deleted, but the
                                // callback still reports a failure with the SDK's status.
                                callback.onFiled(status, msg);
                            }
                        });
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        callback.onFiled(status, message);
                    }
                });
    }
}
