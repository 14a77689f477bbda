/*
 * Callback receiving live SDK user profiles, either as a single profile or as a list tagged with
 * the caller's request code.
 */
package com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface;

import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * 直播 SDK 用户资料
 */
public interface ProfileView {
    void updateProfileInfo(TIMUserProfile profile);

    void updateUserInfo(int requestCode, List<TIMUserProfile> profiles);
}
