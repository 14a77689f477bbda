/*
 * Extends LiveTopBar with behaviour chosen by the inherited type field. Type 19 works on the
 * recorded session gatherrecid, and types 18 and 2 skip member and exit requests. Any other type
 * uses the current user's live room number. initLive starts a follow-status query for
 * followUserid.
 */
package com.velvitor.app.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import com.velvitor.app.MyApp;
import com.velvitor.app.presenter.FollowConstart;
import com.velvitor.app.presenter.IsFollowPresenter;
import com.velvitor.app.widget.LiveTopBar;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;

import java.util.Map;

public class LiveAndLuboTopBar extends LiveTopBar {
    private Context context;

    public LiveAndLuboTopBar(Context context) {
        this(context, null);
    }

    public LiveAndLuboTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAndLuboTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void initLubo() {

    }

    @Override
    protected void initLive() {
        // The stored context is cast, so a host that is not a FragmentActivity throws
        // ClassCastException here.
        followPresenter = new IsFollowPresenter((FragmentActivity) context, this);
        followPresenter.getFollowStatus(followUserid);
    }

    @Override
    public void setPresenter(FollowConstart.FollowPresenter presenter) {

    }

    public void refreshMember() {
        // Type 19 lists gatherrecid's members; other types outside 18 and 2 list the user's room
        // members, skipped when the room number is 0 or -1.
        if (type == 19) {
            liveTopBarPresenter.getLuboPersonList(gatherrecid);
        } else if (type == 18 || type == 2) {

        } else {
            long myRoomNum = MySelfInfo.getInstance().getMyRoomNum();
            if (myRoomNum != 0 && myRoomNum != -1) {
                liveTopBarPresenter.getPersonList(String.valueOf(myRoomNum), true);
            }
        }
    }



    public void choosePlayStaese() {
        if (lb_play != null) {
            lb_play.onPlayComplete();
        }
    }

    /**
     * Exit follows the same type split, and a live-room exit sends the token and room id.
     * liveTopBarPresenter.onDestory runs for every type.
     */
    public void destory() {
        if (type == 19) {
            //退出录播
            liveTopBarPresenter.exitLuboPage(gatherrecid);
        } else if (type == 18 || type == 2) {

        } else {
            //设置退出参数
            Map<String, String> params = ParamMap.newInstance()
                    .put("token", MyApp.getInstance().getToken())
                    .put("liveroomid", String.valueOf(MySelfInfo.getInstance().getMyRoomNum()))
                    .generate();
            //退出直播
            liveTopBarPresenter.exitLivePage(params);
        }
        liveTopBarPresenter.onDestory();
    }

}
