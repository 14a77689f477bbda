/*
 * Looks up a user's follow status, lists follows, and adds or removes a follow, reporting results
 * to a FollowView. Each call builds a token-plus-argument map, applies BaseLife's scheduler and
 * bindLifecycle, and notifies the view only while myView is set. onDestory clears myView, so late
 * responses are dropped. Errors show a toast, except the status lookup, which only logs.
 */
package com.velvitor.app.presenter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.BasePresenter;
import com.velvitor.app.bean.AnchorInfoBean;
import com.velvitor.app.bean.FollowBean;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ParamMap;
import com.velvitor.app.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class IsFollowPresenter extends BasePresenter implements FollowConstart.FollowPresenter {

    /**
     * The view that receives results; it is null after onDestory.
     */
    FollowConstart.FollowView myView;
    MyApp myApp;


    public IsFollowPresenter(FragmentActivity mActivity, FollowConstart.FollowView myView) {
        super(mActivity);
        this.myView = myView;
        myApp = MyApp.getInstance();
        // Registers this presenter with the view so the view can call back into it.
        myView.setPresenter(this);
    }

    @Override
    public void getFollowStatus(String userid) {
        Map<String, String> params = ParamMap.newInstance().put("token", myApp.getToken())
                .put("userid", userid)
                .generate();
        Api.getDataService()
                .getAnchorInfo(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(bindLifecycle())
                .subscribe(new BaseObserver<AnchorInfoBean>() {
                    @Override
                    public void onSuccess(AnchorInfoBean anchorInfoBean) {
                        if (anchorInfoBean.getStatus()==1){
                            AnchorInfoBean.DataBean data = anchorInfoBean.getData();
                            if (myView!=null){
                                myView.resultFollowStatus(data);
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        Log.d("tag",errorMsg);
                    }
                });
    }

    @Override
    public void getFollowList(String type) {
        // A null or empty type defaults to "1".
        if (TextUtils.isEmpty(type)){
            type=String.valueOf(1);
        }
        Map<String, String> params = ParamMap.newInstance().put("token", myApp.getToken())
                .put("userid", AccountHelper.getUid(activity))
                .put("type",type)
                .generate();
        Api.getDataService()
                .getFollowList(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(bindLifecycle())
                .subscribe(new BaseObserver<BaseBean<List<FollowBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FollowBean>> listBaseBean) {
                        // Forwards the data with no status check, even when it is null.
                        List<FollowBean> data = listBaseBean.getData();
                        if (myView!=null){
                            myView.resultFollowList(data);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    @Override
    public void addFollow(String followuserid) {
        Map<String, String> params = ParamMap.newInstance().put("token", myApp.getToken())
                .put("followuserid", followuserid)
                .generate();
        Api.getDataService()
                .addFollow(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(bindLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only status 1 counts as success; other statuses produce no callback and
                        // no toast.
                        if (baseBean.getStatus()==1){
                            if (myView!=null){
                                myView.addSuccess();
                            }

                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    @Override
    public void cancelFollow(String followuserid) {
        Map<String, String> params = ParamMap.newInstance().put("token", myApp.getToken())
                .put("followuserid", followuserid)
                .generate();
        Api.getDataService()
                .deleteFollow(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(bindLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // As with addFollow, only status 1 reaches the view.
                        if (baseBean.getStatus()==1){
                            if (myView!=null){
                                myView.cancelSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    /**
     * Calls the base cleanup first, then drops the view so pending callbacks skip it.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        myView=null;
    }



}
