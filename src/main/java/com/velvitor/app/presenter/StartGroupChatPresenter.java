/*
 * Drives the screen that creates a group chat or changes its members, keeping the Hyphenate chat
 * server and the app's own server in step. getContacts loads contacts, choosing the plain or
 * marked request from viewModel.status, and passes them to viewModel.loadComplete.
 * createGroupChatOrAddMember picks one chain by status: 0 creates the Hyphenate group and then
 * registers it with the app server, 2 removes members, and any other value adds members. In each
 * chain the Hyphenate call runs first and the app server is only called after it emits. The view
 * model holds the shared state: status, groupChatNo, the selected ids and the isTaskComplete busy
 * flag.
 */
package com.velvitor.app.presenter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.ContactsBean;
import com.velvitor.app.bean.GroupBean;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.viewmodel.StartGroupChatViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseLife, whose subject, bindToLifecycle and getObservableScheduler are used below to
 * tie requests to the activity.
 */
public class StartGroupChatPresenter extends BaseLife {
    private StartGroupChatViewModel viewModel;
    private FragmentActivity activity;

    public StartGroupChatPresenter(FragmentActivity activity, StartGroupChatViewModel viewModel) {
        this.activity = activity;
        // The activity must be a BaseActivity: the next line casts it and subscribes this
        // presenter's subject to the activity's subject, so lifecycle events reach
        // bindToLifecycle. Any other FragmentActivity causes a ClassCastException here.
        this.viewModel = viewModel;
        ((BaseActivity) activity).subject.subscribe(subject);
    }

    /**
     * 获取通讯录，status = 1 时按群聊标记获取，其余情况获取所有通讯录用户
     */
    public void getContacts() {
        // Observable.just evaluates status right away, when getContacts is called, so a later
        // change of status does not affect this request.
        Observable.just(viewModel.status.get())
                .flatMap(status -> {
                    if (status != 1) {
                        return getContacts0();
                    } else {
                        return getContacts1(viewModel.groupChatId.get());
                    }
                })
                .compose(getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean<List<ContactsBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ContactsBean>> baseBean) {
                        viewModel.loadComplete(baseBean.getData());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Errors are only logged; loadComplete is not called and the user sees no
                        // message.
                        Logger.e(errorMsg);
                    }
                });
    }

    private Observable<BaseBean<List<ContactsBean>>> getContacts0() {
        // Sends no request fields, unlike getContacts1.
        Params params = Params.newParams();
        return Api.getDataService().fetchContacts(params.getParams());
    }

    private Observable<BaseBean<List<ContactsBean>>> getContacts1(long groupchatId) {
        // The id is sent as a decimal string, e.g. 42 becomes "42".
        Params params = Params.newParams()
                .put("groupchatid", String.valueOf(groupchatId));
        return Api.getDataService().fetchContactsAsMark(params.getParams());
    }

    /**
     * 发起群聊或增删群成员，同时更新环信服务器和自己的服务器，有一个出错就回调错误
     */
    public void createGroupChatOrAddMember() {
        // isTaskComplete acts as a busy flag: it is cleared here and set back to true in both
        // onSuccess and onError, so calls made while a request is running do nothing.
        if (viewModel.isTaskComplete.get()) {
            viewModel.isTaskComplete.set(false);
            Observable.just(viewModel.status.get())
                    .flatMap(status -> {
                        if (status == 0) {
                            // The Hyphenate group must exist first, because createGroupChat stores
                            // its id in groupChatNo, which createGroupForServer then reads; the
                            // emitted id itself is not used.
                            return createGroupChat()
                                    .flatMap(s -> createGroupForServer());
                        } else if (status == 2) {
                            return delGroupMember();
                        } else {
                            return addGroupMember();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            viewModel.isTaskComplete.set(true);
                            // Only status 0 carries a GroupBean in its data; the replies to adding
                            // and removing members are not read.
                            if (viewModel.status.get() == 0) {
                                GroupBean groupBean = (GroupBean) baseBean.getData();
                                // Passes the Hyphenate group id, with the name and picture
                                // returned by the app server, to HXUtils.saveGroup before the chat
                                // opens.
                                HXUtils.saveGroup(viewModel.groupChatNo.get(), groupBean.getGroupchatname(), groupBean.getGroupchatpic());
                                // chatType 2 and the Hyphenate id open ChatActivity on the new
                                // group.
                                activity.startActivity(new Intent(activity, ChatActivity.class)
                                        .putExtra("chatType", 2)
                                        .putExtra("hxid", viewModel.groupChatNo.get()));
                            } else {
                                // For member changes, an empty event is posted on the RxBus tag
                                // "GroupSettingsActivity".
                                RxBus.get().post("GroupSettingsActivity", "");
                            }
                            // The activity closes after either branch succeeds.
                            activity.finish();
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            viewModel.isTaskComplete.set(true);
                            ToastUtil.showShortToast(errorMsg);
                            Logger.e(errorMsg);
                            // 创建失败，在环信服务器上把群聊删除
                            if (viewModel.status.get() == 0) {
                                // groupChatNo is only written once the Hyphenate group exists, so
                                // after a failure of the app-server step it names that new group.
                                // If createGroupChat itself failed, groupChatNo still holds its
                                // previous value. Errors from the destroy call are ignored.
                                EMClient.getInstance()
                                        .groupManager()
                                        .asyncDestroyGroup(viewModel.groupChatNo.get(), new EMCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                Logger.v("创建群聊失败，删除环信服务器上的群聊");
                                            }

                                            @Override
                                            public void onError(int i, String s) {

                                            }

                                            @Override
                                            public void onProgress(int i, String s) {

                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * Wraps the callback-based asyncCreateGroup in an Observable that emits the new group id once
     * on success, or an error on failure, and sends no completion signal.
     */
    private Observable<String> createGroupChat() {
        // The name and member ids are read when the method is called, not when the Observable is
        // subscribed.
        String groupName = viewModel.getGroupName();
        String[] members = viewModel.getHxIds();
        // The group is private and members may invite others; invitees join without confirming,
        // and the group holds at most 200 users.
        EMGroupOptions option = new EMGroupOptions();
        option.extField = "";
        option.inviteNeedConfirm = false;
        option.maxUsers = 200;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;

        return Observable.create(emitter -> {
            EMClient.getInstance().groupManager().asyncCreateGroup(groupName, "", members,
                    "", option, new EMValueCallBack<EMGroup>() {
                        @Override
                        public void onSuccess(EMGroup emGroup) {
                            String ids = emGroup.getGroupId();
                            // Stored before emitting, so that createGroupForServer and the error
                            // cleanup can read it.
                            viewModel.groupChatNo.set(ids);
                            emitter.onNext(ids);
                        }

                        @Override
                        public void onError(int i, String s) {
                            // The Hyphenate error code is dropped; only its message is carried in
                            // the Throwable.
                            emitter.onError(new Throwable(s));
                        }
                    });
        });
    }

    private Observable<BaseBean<GroupBean>> createGroupForServer() {
        // Links the Hyphenate id (groupchatno) to the selected members' app ids (memberids) on the
        // app server.
        Params params = Params.newParams()
                .put("groupchatname", viewModel.getGroupName())
                .put("groupchatno", viewModel.groupChatNo.get())
                .put("memberids", viewModel.getMemberIds());
        return Api.getDataService().createGroupChat(params.getParams());
    }

    private Observable<BaseBean> addGroupMember() {
        // The params are built at call time from the current groupChatNo, but the app server is
        // only called after addMemberToHX emits.
        Params params = Params.newParams()
                .put("groupchatno", viewModel.groupChatNo.get())
                .put("memberids", viewModel.getMemberIds());
        return addMemberToHX().flatMap(o -> Api.getDataService().addGroupMember(params.getParams()));
    }

    /**
     * 向环信服务器添加群成员
     */
    private Observable addMemberToHX() {
        return Observable.create(emitter -> {
            // Requires that getGroup returns the locally known group for groupChatNo, because its
            // owner is read directly.
            boolean isOwner = EMClient.getInstance().groupManager().getGroup(viewModel.groupChatNo.get())
                    .getOwner().equals(EMClient.getInstance().getCurrentUser());
            EMCallBack emCallBack = new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.v("add member...success");
                    emitter.onNext(true);
                }

                @Override
                public void onError(int i, String s) {
                    Logger.v("add member err " + s);
                    emitter.onError(new Throwable(s));
                }

                @Override
                public void onProgress(int i, String s) {

                }
            };
            // The owner adds users directly; anyone else sends invitations with an empty reason.
            // Both paths report through the same callback.
            if (isOwner) {
                EMClient.getInstance()
                        .groupManager()
                        .asyncAddUsersToGroup(viewModel.groupChatNo.get(),
                                viewModel.getHxIds(), emCallBack);
            } else {
                EMClient.getInstance()
                        .groupManager()
                        .asyncInviteUser(viewModel.groupChatNo.get(),
                                viewModel.getHxIds(), "", emCallBack);
            }
        });
    }

    private Observable<BaseBean> delGroupMember() {
        // Removes each selected Hyphenate user separately, merges the results, and calls the app
        // server once for each user that was removed. For example, with three users where one
        // removal fails, there are two server calls and two BaseBean emissions.
        List<Observable<String>> list = new ArrayList<>();
        for (String username : viewModel.getHxIds()) {
            list.add(delMemberSingle(username));
        }
        return Observable.merge(list)
                .filter(s -> !"#error".equals(s))
                .switchIfEmpty(Observable.<String>error(new Throwable("移除成员失败")))
                .map(username -> username.replace("hlcx", ""))
                .flatMap(this::delMemberFromServer);
    }

    private Observable<BaseBean> delMemberFromServer(String userid) {
        Params params = Params.newParams()
                .put("groupchatno", viewModel.groupChatNo.get())
                .put("memberids", userid);
        return Api.getDataService().delGroupMember(params.getParams());
    }

    private Observable<String> delMemberSingle(String username) {
        // Always calls onNext and then onComplete, turning a failure into the "#error" marker. As
        // a result, one failed removal does not end the merge in delGroupMember.
        return Observable.create(emitter -> EMClient.getInstance()
                .groupManager()
                .asyncRemoveUserFromGroup(viewModel.groupChatNo.get(), username, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        emitter.onNext(username);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int i, String s) {
                        viewModel.getMemberIds().replace(username, "");
                        emitter.onNext("#error");
                        emitter.onComplete();
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                }));
    }
}
