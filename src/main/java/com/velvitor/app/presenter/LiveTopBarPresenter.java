/*
 * Serves the top bar of live and recorded rooms by fetching host details, recorded-audio info and
 * audience lists, then reporting them to the view. It also sends fire-and-forget calls for play
 * counts and page exits. Each call builds its parameters around the login token read from the
 * application at call time, except exitLivePage, which sends the caller's map. Paging state lives
 * in currentPage and pageSize and is used only by getPersonList. onDestory clears the view and
 * every success callback checks for it, so responses arriving after teardown are dropped.
 */
package com.velvitor.app.presenter;

import android.support.v4.app.FragmentActivity;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.BasePresenter;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.bean.LuboAudioInfoBean;
import com.velvitor.app.bean.PersonInfoBean;
import com.velvitor.app.utils.ParamMap;

import java.util.List;
import java.util.Map;

public class LiveTopBarPresenter extends BasePresenter implements LiveTopBarConstract.Presenter {

   
    /**
     * Set once in the constructor and nulled by onDestory; unlike LiveFragmentPresenter, this
     * constructor does not register the presenter with the view.
     */
    private LiveTopBarConstract.View myView;
    /**
     * Holds the page number of the last live audience request; it starts at 1 and moves by one on
     * each load-more call.
     */
    private int currentPage = 1;//当前页
    private int pageSize = 30;//页面大小

    public LiveTopBarPresenter(FragmentActivity context, LiveTopBarConstract.View view) {
        super(context);
        this.myView = view;
    }

    /**
     * Requests one page of a live room's audience. With reset the request restarts at page 1;
     * otherwise the page advances first. For example, with currentPage at 2, a load-more call asks
     * for page 3 of 30 entries.
     */
    @Override
    public void getPersonList(String liveRoomId, final boolean reset) {

        if (reset) {
            currentPage = 1;
        } else {
            currentPage++;
        }

        String token = MyApp.getInstance().getToken();

        Map<String, String> params = ParamMap.newInstance()
                .put("token", token)
                .put("liveroomid", liveRoomId)
                .put("currentPage", String.valueOf(currentPage))
                .put("pageSize", String.valueOf(pageSize))
                .generate();

        Api.getDataService()
                .getPersonList(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindLifecycle())
                .subscribe(new BaseObserver<BaseBean<List<PersonInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<PersonInfoBean>> listBaseBean) {
                        List<PersonInfoBean> list = listBaseBean.getData();

                        if (myView != null) {
                            // The view receives only this page, and reset is not passed along, so
                            // this call alone does not tell the view whether the page is the first
                            // one or a later one.
                            myView.resultPersonList(list);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Rolls back a failed load-more so the next attempt asks for the same page
                        // again: a failed request for page 3 puts currentPage back to 2. Reset
                        // calls are left alone, which keeps the value at least 1.
                        if (!reset && currentPage > 1) {
                            currentPage--;
                        }
                    }
                });
    }

    /**
     * Fetches host and room details for a live room id. Errors are ignored, so the view hears
     * nothing when the request fails.
     */
    @Override
    public void getPersonInfo(String liveId) {

        String token = MyApp.getInstance().getToken();
        Map<String, String> params = ParamMap.newInstance()
                .put("token", token)
                .put("liveroomid", liveId)
                .generate();
        Api.getDataService()
                .zhiboInfo(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindLifecycle())
                .subscribe(new BaseObserver<BaseBean<LiveRoonListBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LiveRoonListBean> listBaseBean) {

                        LiveRoonListBean data = listBaseBean.getData();

                        if (myView != null) {
                            myView.onHostInfo(data);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }

    /**
     * The recording id is sent under the gatherrecid key, and the result is delivered to
     * onRecoredAudioInfo.
     */
    @Override
    public void getLuboAudioInfo(String gatherrecid) {

        String token = MyApp.getInstance().getToken();

        Map<String, String> params = ParamMap.newInstance()
                .put("token", token)
                .put("gatherrecid", gatherrecid)
                .generate();

        Api.getDataService()
                .getLuboAudioInfo(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindLifecycle())
                .subscribe(new BaseObserver<BaseBean<LuboAudioInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LuboAudioInfoBean> luboAudioInfoBeanBaseBean) {

                        LuboAudioInfoBean data = luboAudioInfoBeanBaseBean.getData();

                        if (myView != null) {
                            myView.onRecoredAudioInfo(data);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }

    /**
     * Loads a recording's audience. The roomid argument is sent under the gatherrecid key with no
     * paging fields, and the result goes to the same resultPersonList callback as the live list.
     */
    @Override
    public void getLuboPersonList(String roomid) {

        String token = MyApp.getInstance().getToken();

        Map<String, String> params = ParamMap.newInstance()
                .put("token", token)
                .put("gatherrecid", roomid)
                .generate();

        Api.getDataService()
                .getLuboPersonList(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindLifecycle())
                .subscribe(new BaseObserver<BaseBean<List<PersonInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<PersonInfoBean>> listBaseBean) {
                        List<PersonInfoBean> list = listBaseBean.getData();

                        if (myView != null) {
                            myView.resultPersonList(list);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }

    /**
     * Reports one play of a recording. subscribe is given no observer, so the response is
     * discarded and the view is not told.
     */
    @Override
    public void addLuboPlayCount(String gatherrecid) {

        String token = MyApp.getInstance().getToken();

        Map<String, String> params = ParamMap.newInstance()
                .put("token", token)
                .put("gatherrecid", gatherrecid)
                .generate();

        Api.getDataService()
                .getLuboPlayCount(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindLifecycle())
                .subscribe();
    }

    /**
     * Tells the server that the recording page was left; as in addLuboPlayCount, the response is
     * discarded.
     */
    @Override
    public void exitLuboPage(String gatherrecid) {

        String token = MyApp.getInstance().getToken();

        Map<String, String> params = ParamMap.newInstance()
                .put("token", token)
                .put("gatherrecid", gatherrecid)
                .generate();

        Api.getDataService()
                .exitLuboAudioPage(params)
                .compose(BaseLife.getObservableScheduler())
                .compose(this.bindLifecycle())
                .subscribe();
    }

    /**
     * Sends the caller's map unchanged, with no token added here. This is the only request in the
     * class not composed with bindLifecycle.
     */
    @Override
    public void exitLivePage(Map<String,String> params) {

        Api.getDataService()
                .exitLiveRoom(params)
                .compose(BaseLife.getObservableScheduler())
                .subscribe();
    }

    @Override
    public void getLiveAndLuboChat(Map<String, String> params) {

    }

    /**
     * Drops the view so late responses skip their callbacks; pending requests are not cancelled
     * here.
     */
    @Override
    public void onDestory() {
        myView = null;
    }
}
