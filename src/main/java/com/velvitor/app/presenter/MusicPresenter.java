/*
 * Loads music lists and passes both success and failure to a RefreshUtil, which drives the paged
 * list. The view itself only receives the presenter, at construction time.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.RefreshUtil;
import com.velvitor.app.bean.MusicBean;

import java.util.List;
import java.util.Map;

public class MusicPresenter extends MusicAndAdContacts.MusicAndAdPresenter {

    private RefreshUtil refreshUtil;

    private MusicAndAdContacts.MusicAndAdView mView;

    public MusicPresenter(MusicAndAdContacts.MusicAndAdView mView, RefreshUtil util) {
        this.refreshUtil = util;
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void getMusicList(Map<String, String> params) {

        // No lifecycle binding is composed here, unlike the presenters that extend BasePresenter;
        // only the scheduler pair from BaseLife is applied.
        Api.getDataService()
                .getMusicList(params)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<MusicBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<MusicBean>> listBaseBean) {
                        refreshUtil.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Reports the failure using the page number that refreshUtil itself holds,
                        // so paging state stays inside RefreshUtil and not in this class.
                        refreshUtil.loadFailed(refreshUtil.currentPage);
                    }
                });
    }
}
