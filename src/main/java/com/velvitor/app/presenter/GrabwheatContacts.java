/*
 * Pairs a mic-queue view with its presenter: every presenter call takes a ready-made parameter
 * map, and the view hears back through the list result, a per-operation success carrying a status
 * code, or onFaild.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.bean.LiveMicBean;

import java.util.List;
import java.util.Map;

/**
 * 麦序（抢麦）：参数表都由 MaiXuFragment 组好（token、liveroomid / microphoneid、uniqueid、usernick…）。
 */
public interface GrabwheatContacts {

    interface GradWheatView {
        void setPresenter(GradWPresenter presenter);

        /**
         * 自己的麦位（没有为 null）、待审核的申请、麦上的人
         */
        void resultLiveMicList(LiveMicBean.CseMicrophoneBean cseMicrophone, List<LiveMicBean.NoListBean> noList,
                               List<LiveMicBean.MicrophoneVoListBean> microphoneVoList);

        /**
         * 操作成功。status："0" 申请上麦，"1" 主播把人下麦，"2" 自己下麦，"3" 主播同意上麦，"4" 主播拒绝
         */
        void resultMicSuccess(String status, String uniqueid, String usernick);

        /**
         * In GradWheatPresenter this fires only for the list request, on error or when it returns
         * no data; failed mic operations only toast.
         */
        void onFaild();
    }

    interface GradWPresenter {
        void getLiveMicList(Map<String, String> params);

        /** 申请上麦 */
        void getMic(Map<String, String> params);

        /** 自己下麦 */
        void cancelMic(Map<String, String> params);

        /** 主播把麦上的人移下麦 */
        void removeMic(Map<String, String> params);

        /** 主播审核申请：applystatus 1 同意，0 拒绝 */
        void reviewedMic(Map<String, String> params);
    }
}
