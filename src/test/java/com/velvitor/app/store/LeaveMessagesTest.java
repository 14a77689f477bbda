/*
 * Seeds two buyer messages to shop 1 through the backend. As the seed seller, it then opens the
 * leave-message list, reads the question, replies, and follows the link to the shop. The backend
 * is first switched offline to check that the list still finishes loading on failure. The flag is
 * reset in finally so the later steps see a working backend. Last, the buyer's own list is checked
 * over the API for the reply and the unread state.
 */
package com.velvitor.app.store;

import android.view.View;

import com.google.gson.JsonObject;
import com.velvitor.app.R;
import com.velvitor.app.ui.mine.CustomerMessageActivity;
import com.velvitor.app.ui.mine.LiuYanMessageActivity;
import com.velvitor.app.ui.mine.MessageCenterActivity;
import com.velvitor.app.ui.shopping.DianPuDetailsActivity;

import org.junit.Test;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 店主读、回复顾客给店铺的留言（消息中心 - 留言消息）。顾客留言经后台接口发出；
 * 客服消息（会话列表）由 chat 区的 ChatTest 走过。
 */
public class LeaveMessagesTest extends StoreBase {

    @Test
    public void readAndReply() {
        String buyer = token(SEED_ANCHOR, SEED_PWD);
        String question = "周末营业吗？" + newPhone().substring(7);
        post("busShopmsg/auth/saveShopMsg", "token", buyer, "shopid", "1", "msg", "在吗？");
        // The question is posted second. Its phone suffix makes it unique across runs, so its row
        // can be found by text.
        post("busShopmsg/auth/saveShopMsg", "token", buyer, "shopid", "1", "msg", question);

        login(SEED_SELLER, SEED_PWD);
        click(toMine(), R.id.rl_1);
        MessageCenterActivity centre = next(MessageCenterActivity.class);
        // 断网时打开：加载失败，不再一直转圈
        BackendServer.offline = true;
        try {
            click(centre, R.id.rl_leave_msg);
            // waitLoaded must return even though every request fails while offline.
            waitLoaded(next(CustomerMessageActivity.class));
        } finally {
            BackendServer.offline = false;
        }
        click(centre, R.id.rl_leave_msg);
        CustomerMessageActivity messages = next(CustomerMessageActivity.class);
        // The row is found by the unique question text, not by its position.
        View row = row(messages, R.id.mRecyclerView, question);
        assertTrue("unread", row.findViewById(R.id.tv_message_isRead).isShown());
        row.performClick();
        LiuYanMessageActivity detail = next(LiuYanMessageActivity.class);
        idleUntil("message", () -> text(detail, R.id.tv_content_message).equals(question));
        // The same button is pressed twice: once before the reply text is typed and once after, to
        // send it.
        click(detail, R.id.tv_btn_sure);
        type(detail, R.id.tv_desc, "周末照常营业");
        click(detail, R.id.tv_btn_sure);
        waitToast("回复成功");
        idleUntil("reply shown", () -> detail.findViewById(R.id.rl_shop).isShown()
                && text(detail, R.id.tv_reply_content).equals("周末照常营业"));
        click(detail, R.id.tv_from_store);
        // The shop link must carry shopid 1, the shop the messages went to. Here 0 is only the
        // value used when the extra is absent.
        assertEquals(1, next(DianPuDetailsActivity.class).getIntent().getIntExtra("shopid", 0));

        // 顾客那边：有了店家的回复，未读
        JsonObject sent = post("busShopmsg/auth/getShopmsgList", "token", buyer, "currentPage", "1", "pageSize", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(question, sent.get("msgdetail").getAsString());
        assertEquals(1, sent.get("isreply").getAsInt());
        assertEquals(0, sent.get("readstate").getAsInt());
    }
}
