// Part of the backend replacement (stand-in for the app's server): friends, groups, system messages, other users.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Social {

    /** 系统消息 msgtype */
    public static final int SYSTEM = 1, ORDER = 2, LIVE = 3;

    static List<Map<String, Object>> messages;
    private static long nextMsgId;

    /** 给用户发一条系统消息（好友申请、订单付款/发货/收货、关注的主播开播……）。订单消息 postid 为订单号；直播消息 postid 为房间号、areaid 为主播 */
    static void notify(long userid, int msgtype, String content, long postid, long areaid) {
        messages.add(0, Reply.map("msgid", nextMsgId++, "userid", userid, "msgtype", msgtype, "msgcontent", content,
                "msgtime", System.currentTimeMillis(), "msgstatus", 0, "postid", postid, "areaid", areaid));
    }

    static void register(Router r) {
        messages = new ArrayList<>();
        nextMsgId = 1;
        // 待实现：friendship*, groupchat*, sysmsg*, mbuser/auth/getOtherUserById (api 2.1, 2.17-2.19)
    }
}
