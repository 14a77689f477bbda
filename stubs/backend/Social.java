// Part of the backend replacement (stand-in for the app's server): friends, groups, system messages, other users.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Social {

    /** 系统消息 msgtype */
    public static final int SYSTEM = 1, ORDER = 2, LIVE = 3;

    /** 两个用户之间的好友关系（每对用户一条）：from 申请人，status 0 待处理 1 好友 2 已拒绝 */
    private static class Friendship {
        long id, from, to;
        int status;
        String addmsg = "";
    }

    /** 群；群号 no 由聊天 SDK 生成 */
    private static class Group {
        long id;
        String no, name, pic;
        long owner;
        String admit = "0"; // "1" 不允许成员拉人
        Map<Long, Member> members = new LinkedHashMap<>();
    }

    private static class Member {
        String nick = "";
        String disturb = "0"; // "1" 免打扰
    }

    static List<Map<String, Object>> messages;
    private static long nextMsgId;
    private static List<Friendship> friendships;
    private static Map<String, String> reminds; // "我:好友" -> 备注
    private static Map<String, Group> groups;
    private static long nextId;

    /** 给用户发一条系统消息（好友申请、订单付款/发货/收货、关注的主播开播……）。订单消息 postid 为订单号；直播消息 postid 为房间号、areaid 为主播 */
    static void notify(long userid, int msgtype, String content, long postid, long areaid) {
        messages.add(0, Reply.map("msgid", nextMsgId++, "userid", userid, "msgtype", msgtype, "msgcontent", content,
                "msgtime", System.currentTimeMillis(), "msgstatus", 0, "postid", postid, "areaid", areaid));
    }

    static void register(Router r) {
        messages = new ArrayList<>();
        nextMsgId = 1;
        friendships = new ArrayList<>();
        reminds = new LinkedHashMap<>();
        groups = new LinkedHashMap<>();
        nextId = 1;

        // ---- 系统消息 ----
        r.on("sysmsg/auth/getMsgList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : messages) {
                if (m.get("userid").equals(p.userId()) && m.get("msgtype").equals(p.integer("msgtype"))) {
                    list.add(m);
                }
            }
            return Reply.ok(p.page(list));
        });
        r.on("sysmsg/auth/usermsgByMsgId", p -> {
            Map<String, Object> m = message(p);
            return m == null ? Reply.fail("消息不存在") : Reply.ok(m);
        });
        r.on("sysmsg/auth/changeRead", p -> {
            Map<String, Object> m = message(p);
            if (m == null) {
                return Reply.fail("消息不存在");
            }
            m.put("msgstatus", 1);
            return Reply.ok();
        });
        r.on("sysmsg/auth/delmsg", p -> {
            Map<String, Object> m = message(p);
            if (m == null) {
                return Reply.fail("消息不存在");
            }
            messages.remove(m);
            return Reply.ok(null, "删除成功");
        });
        r.on("sysmsg/auth/msgCount", p -> {
            int all = 0, read = 0;
            int[] unread = new int[4];
            for (Map<String, Object> m : messages) {
                if (m.get("userid").equals(p.userId())) {
                    all++;
                    if (m.get("msgstatus").equals(1)) {
                        read++;
                    } else {
                        unread[(int) m.get("msgtype")]++;
                    }
                }
            }
            return Reply.ok(Reply.map("yidu", read, "weidu", all - read, "xitongweidu", unread[SYSTEM],
                    "dingdanweidu", unread[ORDER], "zhiboweidu", unread[LIVE], "quanbu", all));
        });

        // ---- 用户资料（UserInfoBean 与 ContactDetailBean 的并集） ----
        r.on("mbuser/auth/getOtherUserById", p -> {
            Accounts.User u = Accounts.user(p.integer("goalid"));
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            Map<String, Object> data = Accounts.info(u);
            data.put("remindname", remind(p.userId(), u.userid));
            data.put("isfriend", u.userid == p.userId() ? 4 : isFriend(p.userId(), u.userid) ? 1 : 0);
            return Reply.ok(data);
        });

        // ---- 好友 ----
        r.on("friendship/auth/addFriendsBySearch", p -> {
            String text = p.str("searchText");
            if (text.isEmpty()) {
                return Reply.fail("请输入要搜索的昵称");
            }
            // 新注册的用户在前
            List<Map<String, Object>> list = new ArrayList<>();
            for (Accounts.User u : Accounts.users.values()) {
                if (u.usernick.contains(text) || u.phone.equals(text)) {
                    list.add(0, Reply.map("flag", isFriend(p.userId(), u.userid) ? 2 : 0, "user", Reply.map("userid", u.userid,
                            "usernick", u.usernick, "usersex", String.valueOf(u.usersex), "userpic", u.userpic)));
                }
            }
            return Reply.ok(p.page(list));
        });
        r.on("friendship/auth/applyFriending", p -> {
            long me = p.userId();
            Accounts.User friend = Accounts.user(p.integer("friendid"));
            if (friend == null) {
                return Reply.fail("用户不存在");
            }
            if (friend.userid == me) {
                return Reply.fail("不能添加自己为好友");
            }
            Friendship f = friendship(me, friend.userid);
            if (f != null && f.status == 1) {
                return Reply.fail("你们已经是好友了");
            }
            if (f != null && f.status == 0 && f.from == me) {
                return Reply.ok(null, "你已申请过了，请等待对方审核");
            }
            if (f == null) {
                f = new Friendship();
                f.id = nextId++;
                friendships.add(0, f);
            }
            f.from = me;
            f.to = friend.userid;
            f.status = 0;
            f.addmsg = "";
            notify(friend.userid, SYSTEM, p.user().usernick + " 请求加您为好友", f.id, 0);
            return Reply.ok(f.id, "申请已发送");
        });
        r.on("friendship/auth/replyMsg", p -> {
            for (Friendship f : friendships) {
                if (f.id == p.integer("friendshipid") && f.from == p.userId() && f.to == p.integer("receiverId")) {
                    f.addmsg = p.str("msgContent");
                    return Reply.ok();
                }
            }
            return Reply.fail("好友申请不存在");
        });
        r.on("friendship/auth/getAddRecord", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Friendship f : friendships) {
                if (f.from == p.userId() || f.to == p.userId()) {
                    Accounts.User other = Accounts.user(f.from == p.userId() ? f.to : f.from);
                    list.add(Reply.map("userid", other.userid, "usernick", other.usernick, "userpic", other.userpic,
                            "addmsg", f.addmsg, "friendshipstatus", f.status, "isinviter", f.from == p.userId() ? 1 : 0));
                }
            }
            return Reply.ok(list);
        });
        r.on("friendship/auth/acceptMakeFriendsAsk", p -> answer(p, 1, " 已同意您的好友申请", "已添加"));
        r.on("friendship/auth/refuseFriend", p -> answer(p, 2, " 拒绝了您的好友申请", "已拒绝"));
        r.on("friendship/auth/delFriend", p -> {
            long friendid = p.integer("friendid");
            if (!isFriend(p.userId(), friendid)) {
                return Reply.fail("对方不是您的好友");
            }
            friendships.remove(friendship(p.userId(), friendid));
            reminds.remove(p.userId() + ":" + friendid);
            reminds.remove(friendid + ":" + p.userId());
            return Reply.ok(null, "删除成功");
        });
        r.on("friendship/auth/checkFriend", p -> Reply.ok(isFriend(p.userId(), p.integer("friendid")) ? 1 : 0));
        r.on("friendship/auth/setRemind", p -> {
            if (p.str("remind").isEmpty()) {
                return Reply.fail("请输入备注");
            }
            if (!isFriend(p.userId(), p.integer("friendid"))) {
                return Reply.fail("对方不是您的好友");
            }
            reminds.put(p.userId() + ":" + p.integer("friendid"), p.str("remind"));
            return Reply.ok(null, "设置成功");
        });
        r.on("friendship/auth/getList", p -> Reply.ok(friends(p.userId(), null)));
        r.on("friendship/auth/getListMark", p -> {
            Group mark = null;
            for (Group g : groups.values()) {
                if (g.id == p.integer("groupchatid")) {
                    mark = g;
                }
            }
            return Reply.ok(friends(p.userId(), mark));
        });

        // ---- 群 ----
        r.on("groupchat/auth/buildGroupchat", p -> {
            String no = p.str("groupchatno");
            if (no.isEmpty() || groups.containsKey(no)) {
                return Reply.fail("群号不正确");
            }
            if (p.str("groupchatname").isEmpty()) {
                return Reply.fail("请输入群名称");
            }
            if (p.ids("memberids").isEmpty()) {
                return Reply.fail("请选择群成员");
            }
            Group g = new Group();
            g.id = nextId++;
            g.no = no;
            g.name = p.str("groupchatname");
            g.pic = BackendServer.url("files/seed/group.png");
            g.owner = p.userId();
            g.members.put(p.userId(), new Member());
            Reply bad = join(p, g);
            if (bad != null) {
                return bad;
            }
            groups.put(no, g);
            return Reply.ok(group(g), "创建成功");
        });
        r.on("groupchat/auth/addMemToGroup", p -> {
            Group g = myGroup(p);
            if (g == null) {
                return Reply.fail("你已不在该群中");
            }
            if (g.owner != p.userId() && g.admit.equals("1")) {
                return Reply.fail("群主不允许成员邀请他人加群");
            }
            Reply bad = join(p, g);
            return bad != null ? bad : Reply.ok(null, "添加成功");
        });
        r.on("groupchat/auth/delMember", p -> {
            Group g = groups.get(p.str("groupchatno"));
            if (g == null || g.owner != p.userId()) {
                return Reply.fail("只有群主才能移除成员");
            }
            for (long id : p.ids("memberids")) {
                if (id != g.owner && g.members.remove(id) != null) {
                    notify(id, SYSTEM, "您已被移出群聊“" + g.name + "”", g.id, 0);
                }
            }
            return Reply.ok(null, "移除成功");
        });
        r.on("groupchat/auth/updateGroupChatSetting", p -> {
            Group g = myGroup(p);
            if (g == null) {
                return Reply.fail("你已不在该群中");
            }
            Member me = g.members.get(p.userId());
            String name = p.str("groupchatname");
            if (p.has("groupchatname") && name.isEmpty()) {
                return Reply.fail("请输入群名称");
            }
            if (!name.isEmpty() && !name.equals(g.name)) {
                if (g.owner != p.userId()) {
                    return Reply.fail("只有群主才能修改群名称");
                }
                for (long id : g.members.keySet()) {
                    if (id != p.userId()) {
                        notify(id, SYSTEM, "群聊“" + g.name + "”已更名为“" + name + "”", g.id, 0);
                    }
                }
                g.name = name;
            }
            if (p.has("admin") && g.owner == p.userId()) {
                g.admit = p.str("admin").equals("1") ? "1" : "0";
            }
            if (p.has("disturb")) {
                me.disturb = p.str("disturb").equals("1") ? "1" : "0";
            }
            if (p.has("groupchatnick")) {
                me.nick = p.str("groupchatnick");
            }
            return Reply.ok(null, "修改成功");
        });
        r.on("groupchat/auth/disbandGroupchat", p -> {
            Group g = myGroup(p);
            if (g == null) {
                return Reply.fail("你已不在该群中");
            }
            if (g.owner == p.userId()) {
                groups.remove(g.no);
                for (long id : g.members.keySet()) {
                    if (id != g.owner) {
                        notify(id, SYSTEM, "群聊“" + g.name + "”已被群主解散", g.id, 0);
                    }
                }
                return Reply.ok(null, "群聊已解散");
            }
            g.members.remove(p.userId());
            notify(g.owner, SYSTEM, p.user().usernick + " 退出了群聊“" + g.name + "”", g.id, 0);
            return Reply.ok(null, "已退出群聊");
        });
        r.on("groupchat/getGroupByNo", p -> {
            Group g = groups.get(p.str("groupchatno"));
            return g == null ? Reply.fail("群聊不存在") : Reply.ok(group(g));
        });
        r.on("groupchat/auth/myGroupList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.members.containsKey(p.userId())) {
                    list.add(group(g));
                }
            }
            return Reply.ok(Reply.map("list", list));
        });
        r.on("groupchat/getMemberListByNo", p -> {
            Group g = groups.get(p.str("groupchatno"));
            if (g == null) {
                return Reply.fail("群聊不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Member> e : g.members.entrySet()) {
                Accounts.User u = Accounts.user(e.getKey());
                list.add(Reply.map("userid", u.userid, "usernick", u.usernick, "userpic", u.userpic,
                        "usersex", String.valueOf(u.usersex), "groupchatnick", e.getValue().nick,
                        "disturb", e.getValue().disturb, "admit", g.admit, "isline", u.isline,
                        "userlat", u.userlat, "userlng", u.userlng));
            }
            return Reply.ok(list);
        });
    }

    private static Map<String, Object> message(P p) {
        for (Map<String, Object> m : messages) {
            if (m.get("msgid").equals((long) p.integer("msgid")) && m.get("userid").equals(p.userId())) {
                return m;
            }
        }
        return null;
    }

    private static Friendship friendship(long a, long b) {
        for (Friendship f : friendships) {
            if (f.from == a && f.to == b || f.from == b && f.to == a) {
                return f;
            }
        }
        return null;
    }

    static boolean isFriend(long a, long b) {
        Friendship f = friendship(a, b);
        return f != null && f.status == 1;
    }

    private static String remind(long me, long friend) {
        String s = reminds.get(me + ":" + friend);
        return s == null ? "" : s;
    }

    /** 同意（1）或拒绝（2）friendid 发给我的申请，并通知对方 */
    private static Reply answer(P p, int status, String notice, String done) {
        Friendship f = friendship(p.userId(), p.integer("friendid"));
        if (f == null || f.to != p.userId() || f.status != 0) {
            return Reply.fail("好友申请不存在或已处理");
        }
        f.status = status;
        notify(f.from, SYSTEM, p.user().usernick + notice, f.id, 0);
        return Reply.ok(null, done);
    }

    /** 好友列表；mark 不为空时标出已在该群里的好友 */
    private static List<Map<String, Object>> friends(long me, Group mark) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Friendship f : friendships) {
            if (f.status == 1 && (f.from == me || f.to == me)) {
                Accounts.User u = Accounts.user(f.from == me ? f.to : f.from);
                Map<String, Object> item = Reply.map("userid", u.userid, "usernick", u.usernick, "userpic", u.userpic,
                        "remindname", remind(me, u.userid));
                if (mark != null) {
                    item.put("isgroupmark", mark.members.containsKey(u.userid) ? "1" : "0");
                }
                list.add(item);
            }
        }
        return list;
    }

    /** 把 memberids 里的用户拉进群并通知他们；有不存在的用户时什么也不做 */
    private static Reply join(P p, Group g) {
        List<Long> ids = p.ids("memberids");
        for (long id : ids) {
            if (Accounts.user(id) == null) {
                return Reply.fail("用户不存在");
            }
        }
        for (long id : ids) {
            if (!g.members.containsKey(id)) {
                g.members.put(id, new Member());
                notify(id, SYSTEM, p.user().usernick + " 邀请您加入群聊“" + g.name + "”", g.id, 0);
            }
        }
        return null;
    }

    /** 群号 groupchatno 的群，调用者须是成员 */
    private static Group myGroup(P p) {
        Group g = groups.get(p.str("groupchatno"));
        return g != null && g.members.containsKey(p.userId()) ? g : null;
    }

    private static Map<String, Object> group(Group g) {
        return Reply.map("groupchatid", g.id, "groupchatno", g.no, "groupchatname", g.name, "groupchatpic", g.pic);
    }
}
