/*
 * Pages through the leave-message list with a fixed page size of 10, taking the page number from
 * the shared BaseViewModel. refresh and loadMore update the view model's paging state before
 * fetching. Results go to loadComplete, while failures call loadFailed and show a toast. The most
 * recent observer is kept so onDestory can dispose it.
 */
package com.velvitor.app.presenter;

import android.app.Activity;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.BaseViewModel;
import com.velvitor.app.bean.LeaveMsgBean;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaveMsgPresenter extends BaseLife {

    private BaseViewModel viewModel;

    private Activity activity;

    /**
     * Holds only the latest request's observer; each fetch overwrites it.
     */
    private BaseObserver baseObserver;

    public LeaveMsgPresenter(BaseViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    public void refresh(){
        viewModel.refresh();
        getLeaveMsgList();
    }

    public void loadMore(){
        viewModel.loadMore();
        getLeaveMsgList();
    }

    public void getLeaveMsgList(){
        // currentPage is read after refresh or loadMore has adjusted it. For example, page 2 sends
        // currentPage "2" and pageSize "10".
        Params params=Params.newParams().put("currentPage", viewModel.currentPage+"")
                .put("pageSize", 10+""
                );

        Api.getDataService().getLeaveMsgList(params.getParams())
                .compose(getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(baseObserver=new BaseObserver<BaseBean<List<LeaveMsgBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LeaveMsgBean>> baseBean) {
                        List<LeaveMsgBean> checkModes=new ArrayList<>();
                        String id= AccountHelper.getUid(activity);
                        // Both branches add the item, so checkModes ends up as a copy of the full
                        // page in server order.
                        for(int i=0;i<baseBean.getData().size();i++){
                            String uid=  String.valueOf(baseBean.getData().get(i).getUserid());
                            if(uid.equals(id)){
                                checkModes.add(baseBean.getData().get(i));
                            }else {
                                checkModes.add(baseBean.getData().get(i));
                            }
                        }
                        viewModel.loadComplete(checkModes);

                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        viewModel.loadFailed();
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }
    /**
     * Disposes only the most recent request's observer, if one was started.
     */
    public void onDestory(){
        if(baseObserver!=null){
            baseObserver.dispose();
        }
    }
}
