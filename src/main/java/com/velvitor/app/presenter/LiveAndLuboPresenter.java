/*
 * Loads paged lists of people either for a live room or for a Lubo record keyed by gatherrecid.
 * Page number and size come from the shared RefreshUtil. Lists go to the PersonView, and failures
 * go to Navigator.resultFaile. The two view references are null-checked separately and may be the
 * same object.
 */
package com.velvitor.app.presenter;

import android.content.Context;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.RefreshUtil;
import com.velvitor.app.bean.PersonInfoBean;
import com.velvitor.app.utils.ParamMap;

import java.util.List;
import java.util.Map;

public class LiveAndLuboPresenter implements personContacts.PersonPresenter {
    private Context context;
    /**
     * Receives successful person lists.
     */
    private personContacts.PersonView mView;
    /**
     * Receives failure notices through resultFaile.
     */
    private Navigator view;
    private RefreshUtil refreshUtil;

    public interface Navigator extends personContacts.PersonView {
        void resultFaile();
    }

    public LiveAndLuboPresenter(personContacts.PersonView mView, Navigator view, Context context, RefreshUtil refreshUtil) {
        this.mView=mView;
        this.view=view;
        this.context = context;
        this.refreshUtil=refreshUtil;
    }

    @Override
    public void getPersonList(String liveroomid,boolean refresh) {
        Map<String, String> params = ParamMap.newInstance().put("token", MyApp.getInstance().getToken())
                .put("liveroomid", liveroomid)
                .put("currentPage", String.valueOf(refreshUtil.currentPage))
                .put("pageSize", String.valueOf(refreshUtil.pageSize))
                .generate();
        Api.getDataService()
                .getPersonList(params)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<PersonInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<PersonInfoBean>> listBaseBean) {
                        // Forwarded without a status check; it can be null.
                        List<PersonInfoBean> personList = listBaseBean.getData();
                        if (mView!=null){
                            mView.resultPersonList(personList);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        if (view!=null){
                            view.resultFaile();
                        }
                    }
                });
    }

    @Override
    public void getLuboPersonList(String gatherrecid) {
        Map<String, String> params = ParamMap.newInstance().put("token", MyApp.getInstance().getToken())
                .put("gatherrecid", gatherrecid)
                .put("currentPage", String.valueOf(refreshUtil.currentPage))
                .put("pageSize", String.valueOf(refreshUtil.pageSize))
                .generate();
        Api.getDataService()
                .getLuboPersonList(params)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<PersonInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<PersonInfoBean>> listBaseBean) {
                        List<PersonInfoBean> lubopersonList = listBaseBean.getData();
                        if (mView!=null) {
                            mView.resultPersonList(lubopersonList);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                        if (view!=null){
                            view.resultFaile();
                        }
                    }
                });
    }
}
