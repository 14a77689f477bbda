/*
 * Holds observable profile fields for a contact detail screen and fills them from a
 * ContactDetailBean. A null bean leaves all previous values unchanged.
 */
package com.velvitor.app.viewmodel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.velvitor.app.QuickAdapter;
import com.velvitor.app.base.BaseViewModel;
import com.velvitor.app.bean.ContactDetailBean;

public class ContactDetailViewModel extends BaseViewModel{
    public final ObservableField<String> headUrl = new ObservableField<>();
    public final ObservableField<String> usernick = new ObservableField<>();
    public final ObservableInt sex = new ObservableInt(1);//1男，2女
    public final ObservableField<String> alias = new ObservableField<>();
    public final ObservableField<String> personalitySign = new ObservableField<>();
    public final ObservableInt isFriend = new ObservableInt();//0-没加好友，1-已加为好友,4-自己，不是自己的好友
    public ContactDetailViewModel(QuickAdapter baseQuickAdapter) {
        super(baseQuickAdapter);
    }

    public void setContailInfo(ContactDetailBean item){
        if(item!=null){
            headUrl.set(item.getUserpic());
            usernick.set(item.getUsernick());
            // An empty sex string falls back to 1; a value such as "2" is parsed to 2, and a
            // non-numeric string makes Integer.valueOf throw NumberFormatException.
            sex.set(TextUtils.isEmpty(item.getUsersex())?1:Integer.valueOf(item.getUsersex()));
            alias.set(item.getRemindname());
            personalitySign.set(item.getCharactersing());
            isFriend.set(item.getIsfriend());
        }
    }
}
