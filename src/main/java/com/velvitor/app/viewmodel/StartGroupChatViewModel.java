/*
 * Tracks which contacts are checked in a selection list and derives from them a comma-joined
 * member id string, prefixed ids and a default group name. The constructor attaches a
 * checked-change listener to the SelectContactAdapter. That listener keeps the members set and
 * isEmpty current and marks the derived values stale. Each getter calls the synchronized generate,
 * which rebuilds all three values together only after the selection has changed.
 */
package com.velvitor.app.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.widget.CompoundButton;

import com.velvitor.app.MyApp;
import com.velvitor.app.QuickAdapter;
import com.velvitor.app.adapter.SelectContactAdapter;
import com.velvitor.app.base.BaseViewModel;
import com.velvitor.app.bean.ContactsBean;
import com.velvitor.app.utils.AccountHelper;

import java.util.HashSet;

public class StartGroupChatViewModel extends BaseViewModel{
    public final ObservableInt status = new ObservableInt(0);// 0创建群聊 1新增群成员 2群转让
    public final ObservableLong groupChatId = new ObservableLong();// 群聊id

    public final ObservableField<String> groupChatNo = new ObservableField<>();// 群聊号
    public final ObservableBoolean isEmpty = new ObservableBoolean(true);
    public final ObservableBoolean isTaskComplete = new ObservableBoolean(true);
    /**
     * Duplicates collapse by ContactsBean equality. HashSet iteration order is unspecified, but
     * within one generate run the ids, member string and name all follow the same order.
     */
    private HashSet<ContactsBean> members;
    private String memberIds;
    private String[] hxIds;
    /**
     * Cleared by every selection change and set by generate, so the three derived values are
     * rebuilt once per change rather than on every getter call.
     */
    private volatile boolean hasGenerate;
    private String groupName;
    public StartGroupChatViewModel(QuickAdapter baseQuickAdapter) {
        super(baseQuickAdapter);
        members = new HashSet<>();
        ((SelectContactAdapter) baseQuickAdapter).setmListener(onCheckedChangeListener);
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ContactsBean user = (ContactsBean) buttonView.getTag();
            // In status 1, contacts whose group mark is "1" cannot be unchecked, because the box
            // is checked again. That nested call arrives with isChecked true and takes this same
            // branch, so members is left unchanged.
            if (status.get() == 1  &&user!=null&&"1".equals(user.getIsgroupmark())) {
                if(!isChecked){
                    buttonView.setChecked(true);
                }
            } else {
                if (isChecked) {
                    members.add(user);
                } else {
                    members.remove(user);
                }
                isEmpty.set(members.size() == 0);
                hasGenerate=false;
            }
        }
    };


    // 根据已选成员拼接环信id、成员id和默认群名
    private synchronized void generate(){
        if(!hasGenerate){
            hxIds=new String[members.size()];
            StringBuilder memers=new StringBuilder();
            StringBuilder group_name=new StringBuilder();
            group_name.append(AccountHelper.getUserNick(MyApp.getInstance()));
            group_name.append("、");
            int i=0;
            for (ContactsBean member : members) {
                // Each prefixed id is the fixed "hlcx" string followed by the user id.
                hxIds[i++]="hlcx"+member.getUserid();
                memers.append(member.getUserid());
                memers.append(",");
                group_name.append(member.getUsernick());
                group_name.append("、");
            }
            // Drops the trailing separators. For example, with own nick "A" and members 7 "B" and
            // 9 "C", the results are "7,9", "A、B、C" and {"hlcx7", "hlcx9"}, in set order. With no
            // members, the id builder is empty and deleteCharAt(-1) throws
            // StringIndexOutOfBoundsException, so the getters require isEmpty to be false.
            memers.deleteCharAt( memers.length()-1);
            group_name.deleteCharAt( group_name.length()-1);
            memberIds=memers.toString();
            groupName=group_name.toString();
            hasGenerate=true;
        }
    }
    public String[] getHxIds(){
        generate();
        return hxIds;
    }
    public String getMemberIds(){
        generate();
        return  memberIds;
    }

    public String getGroupName() {
        generate();
        return groupName;
    }
}
