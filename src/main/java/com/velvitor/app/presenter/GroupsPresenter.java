/*
 * Fetches the user's groups from the app server, drops null entries, saves each group as a
 * contact, and hands the list to the view model. The request runs on an io thread, filtering
 * happens in map, contact saving runs on a new thread, and delivery happens on the main thread
 * bound to the lifecycle. Only responses with status 1 are cleaned and stored; other responses
 * pass through unchanged to BaseObserver.
 */
package com.velvitor.app.presenter;

import android.support.v4.app.FragmentActivity;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.GroupBean;
import com.velvitor.app.ui.chat.DemoHelper;
import com.velvitor.app.utils.ParameterizedTypeImpl;
import com.velvitor.app.utils.Params;
import com.velvitor.app.viewmodel.GroupsViewModel;
import com.hyphenate.easeui.domain.EaseUser;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class GroupsPresenter extends BaseLife {

    private GroupsViewModel viewModel;

    public GroupsPresenter(FragmentActivity activity, GroupsViewModel viewModel) {
        this.viewModel = viewModel;
        ((BaseActivity)activity).subject.subscribe(subject);
    }

    public void start() {
        getGroups();
    }

    private void getGroups(){
        new ParameterizedTypeImpl(BaseBean.class,new Type[]{GroupBean.Wrapper.class});
        Api.getDataService().fetchMyGroups(Params.newParams().getParams())
                .map(baseBean->{
                    // Removing through the iterator edits the response list in place without a
                    // ConcurrentModificationException. For example, [a, null, b] becomes [a, b].
                    if(baseBean.getStatus()==1){
                        List<GroupBean> list = baseBean.getData().getList();
                        if(list!=null){
                            Iterator<GroupBean> iterator = list.iterator();
                            while (iterator.hasNext()){
                                GroupBean groupBean = iterator.next();
                                if(groupBean==null){
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    return baseBean;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .doOnNext(wrapperBaseBean -> {
                    if(wrapperBaseBean.getStatus()==1){
                        List<GroupBean> list = wrapperBaseBean.getData().getList();
                        if(list!=null){
                            for (GroupBean groupBean : list) {
                                // Each group is stored as a contact keyed by its group number,
                                // with the group name as nickname and the group picture as avatar.
                                EaseUser user = new EaseUser(groupBean.getGroupchatno());
                                user.setNickname(groupBean.getGroupchatname());
                                user.setAvatar(groupBean.getGroupchatpic());
                                DemoHelper.getInstance().saveContact(user);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean<GroupBean.Wrapper>>() {
                    @Override
                    public void onSuccess(BaseBean<GroupBean.Wrapper> wrapperBaseBean) {
                        // Receives the list as filtered above; it may be null when the response
                        // held no list.
                        viewModel.loadComplete(wrapperBaseBean.getData().getList());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        Logger.e(errorMsg);
                    }
                });
    }
}
