/*
 * Observable state for a group settings screen, filled from the group's info bean and from the
 * current user's own member bean. The two setters write disjoint fields, so they can be called in
 * either order. groupId and isOwner are not set by either setter.
 */
package com.velvitor.app.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.text.TextUtils;

import com.velvitor.app.QuickAdapter;
import com.velvitor.app.base.BaseViewModel;
import com.velvitor.app.bean.GroupInfoBean;
import com.velvitor.app.bean.GroupMemberBean;

public class GroupSettingsViewModel extends BaseViewModel{
    public final ObservableField<String> groupId = new ObservableField<>();
    public final ObservableField<String> groupName = new ObservableField<>();
    //消息免打扰
    public final ObservableBoolean nofityEnable = new ObservableBoolean();
    public final ObservableBoolean joinEnable = new ObservableBoolean();
    public final ObservableField<String> meGroupNick = new ObservableField<>("");
    public final ObservableBoolean isOwner = new ObservableBoolean();
    public final ObservableLong groupChatId = new ObservableLong();
    public GroupSettingsViewModel(QuickAdapter dapter) {
        super(dapter);
    }

    /**
     * A null bean is ignored, leaving the name and chat id as they were.
     */
    public void setGroupInfo(GroupInfoBean item) {
        if(item!=null){
            groupName.set(item.getGroupchatname());
            groupChatId.set(item.getGroupchatid());
        }
    }

    public void setMeGroupInfo(GroupMemberBean item) {
        // An empty or "0" disturb value sets nofityEnable to true, and any other value, such as
        // "1", sets it to false; admit maps to joinEnable the same way. Unlike setGroupInfo, this
        // setter requires a non-null item.
        nofityEnable.set(TextUtils.isEmpty(item.getDisturb()) || "0".equals(item.getDisturb()));
        joinEnable.set(TextUtils.isEmpty(item.getAdmit()) || "0".equals(item.getAdmit()));
        meGroupNick.set(item.getGroupchatnick());
    }
}
