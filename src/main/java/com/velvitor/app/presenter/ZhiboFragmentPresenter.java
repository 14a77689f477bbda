/*
 * Loads a screen's banner ads, live rooms and LuBo list from the API, pushes them into the
 * contract view, and separately fetches the user type. The constructor links presenter and view
 * both ways. When the view is a LifecycleOwner, the constructor also forwards ON_DESTROY to
 * BaseLife's subject, so requests composed with bindToLifecycle stop. refresh starts the three
 * list requests together, and their results arrive in no fixed order. The live and LuBo lists are
 * cut to at most four items, and every request ignores errors.
 */
package com.velvitor.app.presenter;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.LifecycleEvent;
import com.velvitor.app.bean.AdBean;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.bean.UserInfoBean;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ParamMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiboFragmentPresenter extends BaseLife implements ZhiboFragmentContract.presenter {

    /**
     * Both list requests always send page 1 with size 10; no code here changes these values.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    private ZhiboFragmentContract.view mView;

    /**
     * contractView must not be null. A view that is not a LifecycleOwner gets no DESTROY event, so
     * its bound requests are not ended by this presenter.
     */
    public ZhiboFragmentPresenter(@NonNull ZhiboFragmentContract.view contractView) {
        mView = contractView;
        // Ends the bound requests when the fragment is destroyed.
        if (contractView instanceof LifecycleOwner) {
            ((LifecycleOwner) contractView).getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    subject.onNext(LifecycleEvent.DESTROY);
                }
            });
        }
        // Hands this presenter to the view, which can then call refresh and getUserType.
        mView.setPresenter(this);
    }

    @Override
    public void refresh() {
        //获取banner轮播图数据
        getBannerData();
        //now live
        getLiveData();
        //lubo videoSource
        getLuboData();
    }

    @Override
    public void getUserType() {
        // The token stored in MyApp is the only request field.
        HashMap<String, String> params = ParamMap.newInstance().put("token", MyApp.getInstance().getToken()).generate();
        // Unlike the three list requests, this one is not composed with bindToLifecycle.
        Api.getDataService()
                .getUserInfo(params)
                .compose(getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserInfoBean> userInfoBean) {
                        // Only status 1 counts as success. The type is then shown and saved
                        // through AccountHelper; any other status leaves both unchanged.
                        if (userInfoBean.getStatus() == 1) {
                            UserInfoBean userInfo = userInfoBean.getData();
                            String userType = userInfo.getUsertype();
                            mView.resultUserType(userType);
                            AccountHelper.saveUserType(MyApp.getInstance().getApplicationContext(), userType);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }

    private void getBannerData() {
        Map<String, String> params = new HashMap<>();
        // The ad type is sent as the string "1".
        params.put("adtype", String.valueOf(1));
        Api.getDataService()
                .getBannerData(params)
                .compose(bindToLifecycle())
                .compose(getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<AdBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AdBean>> listBaseBean) {
                        List<AdBean> banners = listBaseBean.getData();
                        // Banners are passed on without the null check or four-item limit used for
                        // the other lists.
                        mView.resultBannerData(banners);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }

    /**
     * 获取直播数据
     */
    public void getLiveData() {

        Map<String, String> params = ParamMap.newInstance()
                .put("currentPage", String.valueOf(currentPage))
                .put("pageSize", String.valueOf(pageSize))
                .generate();
        Api.getDataService()
                .getZhiBoLiveData(params)
                .compose(bindToLifecycle())
                .compose(getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<LiveRoonListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LiveRoonListBean>> listBaseBean) {
                        List<LiveRoonListBean> liveRooms = listBaseBean.getData();
                        // A null view or list skips the update. More than four rooms are cut to
                        // the first four, e.g. seven rooms keep indices 0 to 3. subList returns a
                        // view backed by the server's list.
                        if (mView != null && liveRooms != null) {
                            if (liveRooms.size() > 4) {
                                liveRooms = liveRooms.subList(0, 4);
                            }
                            mView.nowLiveData(liveRooms);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }


    public void getLuboData() {

        Map<String, String> params = ParamMap.newInstance()
                .put("currentPage", String.valueOf(currentPage))
                .put("pageSize", String.valueOf(pageSize))
                .generate();

        Api.getDataService()
                .getLuBoList(params)
                .compose(bindToLifecycle())
                .compose(getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<LuBoListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LuBoListBean>> listBaseBean) {
                        // Requires status 1. Unlike getLiveData, the list itself is not checked
                        // for null, so getData must be non-null whenever the status is 1.
                        if (listBaseBean.getStatus() == 1) {
                            List<LuBoListBean> lubo = listBaseBean.getData();
                            if (mView != null) {
                                if (lubo.size() > 4) {
                                    lubo = lubo.subList(0, 4);
                                }
                                mView.nowLuboData(lubo);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });

    }
}
