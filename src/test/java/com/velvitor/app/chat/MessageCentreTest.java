/*
 * Tests the message centre's system notices for both sides of a friend request. The recipient's
 * request notice shows an unread mark, opens the new-friends screen, and loses its mark once the
 * server confirms. The requester's acceptance notice opens a detail screen and can be deleted.
 * After the list reloads, it shows the empty placeholder.
 */
package com.velvitor.app.chat;

import android.support.v7.widget.RecyclerView;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;
import com.velvitor.app.ui.mine.SystemMessageActivity;
import com.velvitor.app.ui.mine.SystemOrderLiveActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** 消息中心：好友申请的系统通知打开申请列表，其它通知打开详情，可删除 */
public class MessageCentreTest extends ChatBase {
    @Test
    public void systemNotices() {
        String a = newUser();
        String b = newUser();
        // a is the recipient here: b, created last, sends the request to a.
        request(a, "你好");
        login(a);
        SystemOrderLiveActivity notices = openNotices(R.id.rl_system);
        RecyclerView list = notices.findViewById(R.id.mRecyclerView);
        idleUntil("request notice", () -> row(list, nick(b) + " 请求加您为好友") != null);
        // Before opening, the request notice carries a visible unread marker.
        assertTrue("unread mark", row(list, nick(b)).findViewById(R.id.tv_message_isRead).isShown());
        // The click goes to ll_item, the row's content area; tv_delete on the same row deletes the
        // notice instead.
        row(list, nick(b)).findViewById(R.id.ll_item).performClick();
        agree(next(NewFriendsApplyActivity.class), b);
        // 已读标记在服务器回答后才改
        idleUntil("read", () -> !row(list, nick(b)).findViewById(R.id.tv_message_isRead).isShown());

        login(b);
        SystemOrderLiveActivity mine = openNotices(R.id.rl_system);
        RecyclerView list2 = mine.findViewById(R.id.mRecyclerView);
        String accepted = nick(a) + " 已同意您的好友申请";
        idleUntil("accepted notice", () -> row(list2, accepted) != null);
        row(list2, accepted).findViewById(R.id.ll_item).performClick();
        SystemMessageActivity detail = next(SystemMessageActivity.class);
        // The detail screen shows the same full text as the notice's list title.
        idleUntil("detail", () -> text(detail, R.id.tv_message_content).equals(accepted));
        row(list2, accepted).findViewById(R.id.tv_delete).performClick();
        // 打开着的列表从服务器重新取回，删掉的那条没有了
        idleUntil("empty", () -> shows(mine.findViewById(R.id.swipeRefreshLayout), "您还没有消息!"));
    }
}
