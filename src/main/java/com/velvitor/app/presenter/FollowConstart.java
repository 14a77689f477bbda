/*
 * Declares the follow feature's view/presenter contract: the presenter takes user ids as strings
 * and a list type, and answers through the view's status, list and add/cancel success callbacks.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.bean.FollowBean;

import java.util.List;

/**
 * 关注：主播主页和直播间顶部栏的关注状态、关注/取消关注、关注列表。
 */
public interface FollowConstart {

    interface FollowView<T> {
        void setPresenter(FollowPresenter presenter);

        /**
         * 主播信息和是否已关注（T 为 AnchorInfoBean.DataBean）
         */
        void resultFollowStatus(T value);

        void resultFollowList(List<FollowBean> list);

        void addSuccess();

        void cancelSuccess();
    }

    interface FollowPresenter {
        void getFollowStatus(String userid);

        void getFollowList(String type);

        void addFollow(String followuserid);

        void cancelFollow(String followuserid);
    }
}
