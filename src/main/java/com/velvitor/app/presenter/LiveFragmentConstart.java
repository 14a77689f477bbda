/*
 * Pairs the live fragment's contracts. The presenter side takes parameter maps to fetch or save
 * chat and is asked for present data. The view side receives the chat list, a chat-saved signal
 * and the present list.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.bean.PresentBean;
import com.velvitor.app.zhibo.utils.qcloud.model.ChatEntity;

import java.util.List;
import java.util.Map;

public class LiveFragmentConstart {

    public interface LiveFragmentPresent {
        void getChatList(Map<String,String> params);
        void saveLuboAndLiveChat(Map<String,String> params);
        void getPresentData();
    }

    /**
     * BaseView is typed with LiveFragmentPresent, linking each view to this presenter contract.
     */
    public interface LiveFragmentView extends BaseView<LiveFragmentPresent> {
        void resultChatList(List<ChatEntity> chatList);
        void chatSuccess();
        void resultPresentList(List<PresentBean> giftList);
    }
}
