/*
 * Two nearby users become friends from the home map, and the first creates a group with the
 * second. Each user then sees the other on the group map. On the group map the card's
 * friend-request button is hidden for a friend. A message sent from the card reaches the second
 * user, who opens the same group through the groups list. Each login passes that user's
 * registration coordinates, so markers stay where they were registered.
 */
package com.velvitor.app.maps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.chat.GroupMapActivity;
import com.velvitor.app.ui.chat.GroupsActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;
import com.velvitor.app.ui.chat.StartGroupChatActivity;
import com.velvitor.app.ui.chat.VerifyApplyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 群成员地图：成员头像（好友红圈）、名片、从名片和成员聊天 */
public class GroupMapTest extends MapsBase {

    @Test
    public void membersSeeEachOther() {
        // Each user registers at its own coordinates, close enough to appear on the other's map.
        String a = newUser(30.2741, 120.1551);
        String b = newUser(30.2747, 120.1559);
        // b 在首页地图上加 a 为好友，a 同意后建群
        MapView map = main.findViewById(R.id.bmapView);
        // b, the latest user created, is still logged in, so b taps a's marker.
        tap(map, marker(map, nick(a)));
        // The card's first button opens the friend-request screen.
        click(main, R.id.tv_bootom1);
        VerifyApplyActivity verify = next(VerifyApplyActivity.class);
        click(verify, R.id.tv_send);
        waitToast("已发送好友申请，请等待对方同意");
        login(a, 30.2741, 120.1551);
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        RecyclerView requests = next(NewFriendsApplyActivity.class).findViewById(R.id.mRecyclerView);
        // Accepts b's request from a's new-friends list.
        waitRow(requests, nick(b)).findViewById(R.id.tv_agree).performClick();
        // Waits for b's row to show 已添加.
        idleUntil("accepted", () -> shows(row(requests, nick(b)), "已添加"));
        click(hub, R.id.image_menu);
        clickPopup("发起群聊");
        StartGroupChatActivity start = next(StartGroupChatActivity.class);
        // Ticks b in the member picker for the new group.
        waitRow(start.findViewById(R.id.mRecyclerView), nick(b)).findViewById(R.id.checkbox).performClick();
        click(start, R.id.tv_confirm);
        // The new group's chat opens, and its map button leads to the group map.
        click(next(ChatActivity.class), R.id.tv_group_map);

        // a 在群地图上看到好友 b，从名片和 b 聊天
        GroupMapActivity groupMap = next(GroupMapActivity.class);
        MapView mapA = groupMap.findViewById(R.id.bmapView);
        tap(mapA, marker(mapA, nick(b)));
        assertEquals(nick(b), text(groupMap, R.id.tv_name_bootom));
        // The friend-request button used at 493 is hidden for a friend.
        assertEquals(View.GONE, groupMap.findViewById(R.id.tv_bootom1).getVisibility());
        // The second button opens chat with the member inside the map screen.
        click(groupMap, R.id.tv_bootom2);
        type(groupMap, R.id.et_content, "我在西湖边");
        click(groupMap, R.id.tv_send);
        idleUntil("sent", () -> shows(groupMap.findViewById(R.id.container), "我在西湖边"));
        // Closes a's group map before switching accounts.
        groupMap.finish();

        // b 从“我的群”打开群地图，看到 a
        login(b, 30.2747, 120.1559);
        MessageAndContactsActivity hubB = openHub();
        click(hubB, R.id.tv_contacts);
        click(hubB, R.id.tv_groups);
        // The group row is found by a's nickname.
        tapRow(next(GroupsActivity.class), R.id.mRecyclerView, nick(a));
        click(next(ChatActivity.class), R.id.tv_group_map);
        GroupMapActivity groupMapB = next(GroupMapActivity.class);
        MapView mapB = groupMapB.findViewById(R.id.bmapView);
        tap(mapB, marker(mapB, nick(a)));
        click(groupMapB, R.id.tv_bootom2);
        // b must see a's message in the chat container.
        idleUntil("message from a", () -> shows(groupMapB.findViewById(R.id.container), "我在西湖边"));
    }
}
