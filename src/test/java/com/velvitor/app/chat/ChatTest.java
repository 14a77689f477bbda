/*
 * Drives two chat scenarios through the real activities and reads the result from the other side.
 * The first opens a one-to-one chat from a stranger's profile, sends text and a location, and
 * checks the recipient's conversation list and unread count. The second has a buyer message a
 * shop's customer service and checks the seller's message centre. Each step clicks a view, waits
 * with next for the expected activity, and polls with idleUntil until asynchronous data reaches
 * the screen. login then switches account so the same conversation can be opened from its other
 * end.
 */
package com.velvitor.app.chat;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.velvitor.app.R;
import com.velvitor.app.fragment.ShoppingFragment;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.chat.ChatLocationActivity;
import com.velvitor.app.ui.chat.ContactsDetailActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.SearchOrAddContactActivity;
import com.velvitor.app.ui.mine.CustomerMessageActivity;
import com.velvitor.app.ui.mine.MessageCenterActivity;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 单聊（文字和位置，对方看到未读数）与客服聊天 */
public class ChatTest extends ChatBase {

    @Test
    public void textAndLocation() {
        String b = newUser();
        // b is created first and a last, and nothing logs in before the first half. b's list later
        // expects nick(a) as sender, so a is the account acting here.
        String a = newUser();
        // 陌生人资料页“打招呼”进入单聊
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.image_menu);
        clickPopup("添加好友");
        SearchOrAddContactActivity search = next(SearchOrAddContactActivity.class);
        search(search, nick(b));
        clickRow(search, R.id.mRecyclerView, nick(b));
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        idleUntil("details", () -> shows(detail.findViewById(R.id.tv_name), nick(b)));
        click(detail, R.id.tv_stranger_chat);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(nick(b), text(chat, R.id.tv_title));
        say(chat, "晚上一起吃饭");
        click(chat, R.id.tv_location);
        ChatLocationActivity location = next(ChatLocationActivity.class);
        RecyclerView places = location.findViewById(R.id.mRecyclerView);
        idleUntil("places nearby", () -> places.getChildCount() > 0);
        click(location, R.id.tv_send);
        // deliver hands the location screen's result back to the open chat. Without it the chat
        // never receives the chosen place, and the "[位置] " row never appears.
        deliver(chat, location);
        idleUntil("location sent", () -> shows(chat.findViewById(R.id.mRecyclerView), "[位置] "));

        // 对方的会话列表：发送者昵称、最后一条和未读数 2；打开后已读
        login(b);
        MessageAndContactsActivity hubB = openHub();
        ListView list = hubB.findViewById(R.id.list);
        // The conversation row only counts as arrived once both the sender's nickname and the
        // location preview show.
        idleUntil("conversation", () -> row(list, nick(a)) != null && row(list, "[位置]") != null);
        // The count is 2 because b received two messages: the text and the location.
        assertNotNull("unread count", find(row(list, nick(a)), "2"));
        row(list, nick(a)).performClick();
        ChatActivity chatB = next(ChatActivity.class);
        idleUntil("messages", () -> shows(chatB.findViewById(R.id.mRecyclerView), "晚上一起吃饭")
                && shows(chatB.findViewById(R.id.mRecyclerView), "[位置] "));
        // The conversation id is the "hlcx" prefix plus a's numeric uid. Opening the chat must
        // leave it with zero unread messages.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("hlcx" + uid(a)).getUnreadMsgCount());
    }

    @Test
    public void customerService() {
        String a = newUser();
        // The shopping tab is reached through the main screen's bottom bar, and its list is
        // searched by product title once it fills.
        RecyclerView list = tab(main, R.id.btv_shopping, ShoppingFragment.class).findViewById(R.id.mRecyclerView);
        idleUntil("goods", () -> row(list, "纯棉圆领T恤") != null);
        row(list, "纯棉圆领T恤").performClick();
        GoodsDetailsActivity details = next(GoodsDetailsActivity.class);
        idleUntil("goods loaded", () -> shows(details.getWindow().getDecorView(), "纯棉圆领T恤"));
        click(details, R.id.tv_kefu);
        ChatActivity chat = next(ChatActivity.class);
        // The customer-service chat is titled with the shop name, not a person's nickname.
        assertEquals("好物小店", text(chat, R.id.tv_title));
        say(chat, "T恤有XL码吗");
        idleUntil("sent", () -> shows(chat.findViewById(R.id.mRecyclerView), "T恤有XL码吗"));

        // 店主在消息中心的“客服消息”里看到
        login(SEED_SELLER, SEED_PWD);
        // rl_1 on the main screen opens the message centre, whose rl_customer entry lists
        // customer-service conversations.
        click(main, R.id.rl_1);
        click(next(MessageCenterActivity.class), R.id.rl_customer);
        CustomerMessageActivity customer = next(CustomerMessageActivity.class);
        ListView conversations = customer.findViewById(R.id.list);
        idleUntil("customer conversation", () -> row(conversations, nick(a)) != null);
        row(conversations, nick(a)).performClick();
        ChatActivity reply = next(ChatActivity.class);
        idleUntil("message", () -> shows(reply.findViewById(R.id.mRecyclerView), "T恤有XL码吗"));
    }
}
