/*
 * Loads a group's members and details from the app server into the settings view model. It also
 * sends setting edits, renames and dissolve or leave requests to both the server and the chat SDK.
 * Member results are held on the main thread until a group-info request has finished, coordinated
 * by the shared infoComplete flag: the info request sets it and the member handler clears it.
 * Edits arrive through the activity's updateSubject and are debounced, so a quick burst of changes
 * yields one update. Dissolve or leave calls the app server first, then the chat SDK, and reports
 * to the caller's observer on the main thread.
 */
package com.velvitor.app.presenter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.GroupInfoBean;
import com.velvitor.app.bean.GroupMemberBean;
import com.velvitor.app.ui.chat.DemoHelper;
import com.velvitor.app.ui.chat.GroupSettingsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.Params;
import com.velvitor.app.viewmodel.GroupSettingsViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

public class GroupSettingsPresenter extends BaseLife {

    private GroupSettingsViewModel viewModel;
    /**
     * Handshake flag between getGroupInfo and the member handler. It becomes true once an info
     * request finishes, whether it succeeded or failed, and is reset to false when a member result
     * consumes it, so each member load pairs with one info load.
     */
    private boolean infoComplete=false;

    public GroupSettingsPresenter(FragmentActivity activity, GroupSettingsViewModel viewModel) {
        ((BaseActivity)activity).subject.subscribe(subject);
        this.viewModel = viewModel;
        ((GroupSettingsActivity)activity).updateSubject.debounce(800, TimeUnit.MILLISECONDS)
                .subscribe(b->{
                    if (b!=null && b){
                        updateGroupInfo();
                    }
                });
    }

    /**
     * The two requests run side by side; their completion order does not matter, because the
     * member handler waits on infoComplete.
     */
    public void onStart(){
        getGroupMembers();
        getGroupInfo();
    }

    public void getGroupMembers(){
        getGroupMembersImpl(null);
    }

    public void getGroupMembersAfterChanged(Observer observer){
        getGroupMembersImpl(observer);
        // the member result waits for a fresh group info (the first one was consumed in onStart)
        getGroupInfo();
    }

    /**
     * The optional observer is a java.util.Observer. After the view model is loaded it receives
     * update(null, memberList).
     */
    private void getGroupMembersImpl(@Nullable Observer observer){
        Api.getDataService()
                .fetchGroupMember(viewModel.groupId.get())
                .compose(getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean<List<GroupMemberBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<GroupMemberBean>> baseBean) {
                // wait on the main thread until the group info has arrived
                Runnable runnable=new Runnable() {
                    @Override
                    public void run() {
                        // Waiting works by re-posting this same runnable to the main-thread
                        // scheduler on every pass where the flag is still false. This is a
                        // delay-free poll, and it keeps rescheduling for as long as no info
                        // request finishes.
                        if(!infoComplete){
                            AndroidSchedulers.mainThread().scheduleDirect(this);
                        }else{
                            // Cleared before use so the next member load has to wait for its own
                            // info request.
                            infoComplete=false;
                            // The view model receives a copy padded with placeholder entries by
                            // addExtra, not the raw server list.
                            viewModel.loadComplete(addExtra(baseBean));
                            if (observer!=null){
                                observer.update(null,baseBean.getData());
                            }
                            List<GroupMemberBean> membersData = baseBean.getData();
                            if (membersData !=null){
                                for (GroupMemberBean bean:membersData){
                                    // Compares the signed-in uid with each member's numeric userid
                                    // as text. The first match becomes the user's own group entry;
                                    // with no match, the previous value stays.
                                    if (AccountHelper.getUid(MyApp.getInstance()).equals(String.valueOf(bean.getUserid()))){
                                        viewModel.setMeGroupInfo(bean);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                };
                // If info has already arrived, the runnable runs right away inside this callback
                // instead of being posted.
                if(!infoComplete){
                    AndroidSchedulers.mainThread().scheduleDirect(runnable);
                }else{
                    runnable.run();
                }

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    public void getGroupInfo(){
        Api.getDataService()
                .fetchGroupInfo(viewModel.groupId.get())
                .compose(bindToLifecycle())
                .compose(getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<GroupInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<GroupInfoBean> baseBean) {
                        // Info is stored before the flag flips, so a waiting member runnable sees
                        // the new group info when it proceeds.
                        viewModel.setGroupInfo(baseBean.getData());
                        infoComplete=true;
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Failure also releases the waiting member handler; the view model then
                        // keeps whatever group info it had before.
                        infoComplete=true;
                    }
                });
    }

    /**
     * Copies the member list, or starts an empty one on null, so appending never alters the
     * response's list. Placeholders are chosen from the member count N taken before appending. An
     * owner with N > 1 gets entries built with 1 and 2, and an owner with N ≤ 1 gets only 1. A
     * non-owner gets 1 only when joinEnable is set. Example: an owner with 3 members gets 5
     * entries, and a non-owner with joinEnable off keeps 3.
     */
    private List<GroupMemberBean> addExtra(BaseBean<List<GroupMemberBean>> baseBean) {
        List<GroupMemberBean> data = baseBean.getData();
        if(data ==null){
            data = new ArrayList<>();
        }else{
            data = new ArrayList<>(data);
        }

        int N = data.size();
        EMGroup group = EMClient.getInstance().groupManager().getGroup(viewModel.groupId.get());
        String cUser = EMClient.getInstance().getCurrentUser();
        // The group comes from the SDK's local group cache; when it is null, the code falls
        // through to the joinEnable branch.
        if(group!=null && group.getOwner().equals(cUser)){
            if(N>1){
                data.add(new GroupMemberBean(1));
                data.add(new GroupMemberBean(2));
            }else {
                data.add(new GroupMemberBean(1));
            }
        }else if(viewModel.joinEnable.get()){
            data.add(new GroupMemberBean(1));
        }
        return data;
    }

    /**
     * The SDK step runs only after the server call succeeds. A server error goes straight to the
     * observer and the SDK is not called. The flag picks between dissolving the group as owner and
     * leaving it as a member.
     */
    public void destroyOrExit(boolean isGroupOwner,BaseObserver observer){
        Params params = Params.newParams().put("groupchatno", viewModel.groupId.get());
        Observable<BaseBean> observable = Api.getDataService().destroyOrExit(params.getParams())
                .compose(getObservableScheduler())
                .compose(bindToLifecycle());
        observable.subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                Logger.v(baseBean.getMessage());
                if(isGroupOwner){
                    ownerDestoryGroup(observer);
                }else{
                    memberExitGroup(observer);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                observer.onError(code,errorMsg);
            }
        });
    }

    /**
     * Both SDK outcomes are re-posted to the main thread before reaching the observer, and success
     * passes null.
     */
    private void ownerDestoryGroup(BaseObserver observer){
        EMClient.getInstance().groupManager().asyncDestroyGroup(viewModel.groupId.get(), new EMCallBack() {
            @Override
            public void onSuccess() {
                postToMainThread(()->observer.onSuccess(null));
            }

            @Override
            public void onError(int i, String s) {
                postToMainThread(()->observer.onError(i,s));
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void memberExitGroup(BaseObserver observer){
        EMClient.getInstance().groupManager().asyncLeaveGroup(viewModel.groupId.get(), new EMCallBack() {
            @Override
            public void onSuccess() {
                postToMainThread(()->observer.onSuccess(null));
            }

            @Override
            public void onError(int i, String s) {
                postToMainThread(()->observer.onError(i,s));
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void postToMainThread(Runnable runnable){
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }

    /**
     * The server flags are inverted from the view model: joinEnable true sends admin "0" and false
     * sends "1", and nofityEnable maps to disturb the same way.
     */
    public void updateGroupInfo(){
        Params params = Params.newParams()
                .put("groupchatno", viewModel.groupId.get())
                .put("groupchatname", viewModel.groupName.get())
                .put("admin", viewModel.joinEnable.get()?"0":"1")
                .put("disturb", viewModel.nofityEnable.get()?"0":"1")
                .put("groupchatnick", viewModel.meGroupNick.get());
        Observable<BaseBean> observable = getUpdateObservable(params.getParams());
        observable.compose(getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only after the server accepts does the nickname get saved locally as
                        // this group's alias.
                        DemoHelper.getInstance().saveAlias(viewModel.groupId.get(),viewModel.meGroupNick.get());
                        Logger.v("update group info "+baseBean.getMessage());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        Logger.v("update group info "+errorMsg);
                    }
                });
    }

    private Observable<BaseBean> getUpdateObservable(Map<String, String> params) {
        return Api.getDataService().updateGroupInfo(params);
    }

    /**
     * Renames the group in the chat SDK first, then on the server through flatMap. An SDK error
     * becomes a Throwable carrying its message, and the server call is skipped. On success, the
     * name is read back from the SDK's local group and posted on RxBus under
     * "on_group_name_changed".
     */
    public void updateGroupName(){
        Observable.create((ObservableOnSubscribe<Boolean>) emitter ->
                EMClient.getInstance().groupManager().asyncChangeGroupName(viewModel.groupId.get(), viewModel.groupName.get(), new EMCallBack() {
            @Override
            public void onSuccess() {
                emitter.onNext(true);
            }

            @Override
            public void onError(int i, String s) {
                emitter.onError(new Throwable(s));
            }

            @Override
            public void onProgress(int i, String s) {

            }
        })).flatMap((Function<Boolean, ObservableSource<BaseBean>>) o -> {
            Params params = Params.newParams()
                    .put("groupchatno", viewModel.groupId.get())
                    .put("groupchatname", viewModel.groupName.get());
            return getUpdateObservable(params.getParams());
        }).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(viewModel.groupId.get());
                String groupName = group.getGroupName();
                RxBus.get().post("on_group_name_changed",groupName);
                Logger.v("update group name "+baseBean.getMessage()+"   "+groupName);
            }

            @Override
            public void onError(int code, String errorMsg) {
                Logger.v("update group name "+errorMsg);
            }
        });
    }

}
