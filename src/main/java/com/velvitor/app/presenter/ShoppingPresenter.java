/*
 * Loads the shop's goods list and ad list and passes each result to a ShoppingNavigator. onDestory
 * clears the navigator and both callbacks check for it, so late responses are dropped. Errors are
 * ignored, so the navigator hears nothing when a request fails.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.AdvBean;
import com.velvitor.app.bean.AllGoodsBean;

import java.util.HashMap;

public class ShoppingPresenter {

    private ShoppingNavigator navigator;

    public ShoppingPresenter(ShoppingNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * The caller's map is sent unchanged, with no token added here, and the response is parsed
     * directly as AllGoodsBean rather than wrapped in BaseBean.
     */
    public void getGoodsList(HashMap<String, String> maps) {
        Api.getDataService().getGoodsList(maps)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<AllGoodsBean>() {
                    @Override
                    public void onSuccess(AllGoodsBean bean) {

                        if (navigator != null) {

                            navigator.onGoodsListLoad(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }

    /**
     * Mirrors getGoodsList for the ad list; the response is parsed directly as AdvBean.
     */
    public void getAdList(HashMap<String, String> maps) {
        Api.getDataService().getAdList(maps)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<AdvBean>() {
                    @Override
                    public void onSuccess(AdvBean advBean) {
                        if (navigator != null) {
                            navigator.onAdLoad(advBean);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }

    /**
     * Only drops the navigator; requests already sent are not disposed here, and their results are
     * discarded by the null checks.
     */
    public void onDestory() {
        navigator = null;
    }

    public interface ShoppingNavigator {
        void onGoodsListLoad(AllGoodsBean bean);

        void onAdLoad(AdvBean bean);
    }


}
