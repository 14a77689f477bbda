/*
 * Pairs the view and presenter for the top bar of a live or recorded room. The presenter fetches
 * host info, recorded-audio details and audience lists, and the view receives them through
 * onHostInfo, onRecoredAudioInfo and the person-list callback it inherits.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.bean.LuboAudioInfoBean;

import java.util.Map;

public interface LiveTopBarConstract {

    interface View extends personContacts.PersonView {

        void onHostInfo(LiveRoonListBean bean);
        void onRecoredAudioInfo(LuboAudioInfoBean liveRoonListBean);

    }

    interface Presenter extends personContacts.PersonPresenter {

        void getPersonInfo(String liveId);

        void getLuboAudioInfo(String liveId);

        //增加录播音频观看量
        void addLuboPlayCount(String gatherrecid);

        //录播页退出
        void exitLuboPage(String gatherrecid);

        //直播页退出
        void exitLivePage(Map<String,String> params);

        //普通信息
        void getLiveAndLuboChat(Map<String, String> params);
    }
}
