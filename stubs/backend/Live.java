// Part of the backend replacement (stand-in for the app's server): anchors, live rooms, room chat, mic queue,
// gifts, follows, live history, music and recorded programmes (api 2.20-2.24).
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers the live-streaming handlers (anchor certification, rooms, viewers, chat, mic queue,
 * gifts, follows, live history, music, recorded programmes) over static in-memory collections that
 * register resets on each call, indexing every seeded episode of "gathers" into recs and recGather
 * by gatherrecid. Each anchor gets one reusable Room, created by getRoomId; saveLiveroom fails
 * until that room exists, then opens it and notifies the anchor's followers through Social.notify.
 * When the anchor calls outLiveroom, the room closes: a history entry is appended, and its viewers
 * and mic entries are cleared. Chat lines are keyed by a scope string, "0:" plus the anchor's
 * userid or "1:" plus a gatherrecid, which saveRoomChat, getChatList and gift orders share. Gift
 * orders hand Wallet.payable a callback that credits the anchor and adds a type-2 chat line. One
 * nextId counter numbers mic entries, follows, histories and gift orders alike.
 */
public class Live {

    /** 直播间：每个主播一个，反复使用；liveroomid 同时是直播 SDK 的房间号（threeroomid） */
    static class Room {
        int liveroomid;
        long userid;
        String liveroomname = "";
        int roomstatus = 1; // 0 直播中 1 已结束
        long roomaddtime;
        int maxnum;
        final Set<Long> viewers = new LinkedHashSet<>();
    }

    static class Follow {
        long followid;
        long userid;
        long followuserid;
        long createtime;
    }

    /** 麦序：applystatus 0 等待审核，1 已上麦 */
    static class Mic {
        long microphoneid;
        int liveroomid;
        long userid;
        int applystatus;
    }

    private static Map<Long, Room> rooms; // 主播 -> 直播间
    private static List<Follow> follows;
    private static List<Mic> mics;
    private static List<Map<String, Object>> histories;
    private static List<Map<String, Object>> chats;
    private static List<Map<String, Object>> gathers;
    private static Map<String, Map<String, Object>> recs; // gatherrecid -> 节目
    private static Map<String, Map<String, Object>> recGather; // gatherrecid -> 所属合集
    private static Map<String, Set<Long>> listeners; // gatherrecid -> 正在收听的人
    private static int nextRoomId;
    private static long nextId;

    static void register(Router r) {
        rooms = new LinkedHashMap<>();
        follows = new ArrayList<>();
        mics = new ArrayList<>();
        histories = new ArrayList<>();
        chats = new ArrayList<>();
        recs = new HashMap<>();
        recGather = new HashMap<>();
        listeners = new HashMap<>();
        nextRoomId = 1001;
        nextId = 1;
        gathers = BackendServer.seed("gathers");
        Map<String, Object> typeNames = new HashMap<>();
        for (Map<String, Object> t : BackendServer.<List<Map<String, Object>>>seed("gathertypes")) {
            typeNames.put(String.valueOf(t.get("gathertypeid")), t.get("gathertypename"));
        }
        for (Map<String, Object> g : gathers) {
            g.put("gathertypename", typeNames.get(String.valueOf(g.get("gathertypeid"))));
            for (Map<String, Object> rec : list(g.get("gatherrecList"))) {
                rec.put("gatherid", g.get("gatherid"));
                recs.put(String.valueOf(rec.get("gatherrecid")), rec);
                recGather.put(String.valueOf(rec.get("gatherrecid")), g);
            }
        }

        // 主播认证：当场按规则审核——身份证号里的出生日期满 18 周岁即通过（usertype 2），否则驳回（3）
        r.on("cseApplyanchor/auth/saveAnchor", p -> {
            Accounts.User u = p.user();
            for (String k : new String[]{"username", "userphone", "usercode", "codebefore", "codeafter"}) {
                if (p.str(k).isEmpty()) {
                    return Reply.fail("请完善实名认证信息");
                }
            }
            if (u.usertype.equals("2") || u.usertype.equals("4")) {
                return Reply.fail(u.usertype.equals("2") ? "您已是主播" : "主播封禁中...");
            }
            u.usertype = adult(p.str("usercode")) ? "2" : "3";
            return Reply.ok(null, "认证已提交");
        });
        // 搜索主播（昵称包含关键字）
        r.on("mbuser/getUserList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Accounts.User u : Accounts.users.values()) {
                if (u.usertype.equals("2") && u.usernick.contains(p.str("usernick"))) {
                    list.add(Reply.map("userid", u.userid, "usernick", u.usernick, "userpic", u.userpic,
                            "fansnum", count(u.userid, true), "islive", live(u.userid)));
                }
            }
            return Reply.ok(p.page(list));
        });

        // 直播间
        r.on("cseLiveroom/auth/getSignatures", p ->
                Reply.ok("sig." + p.user().uniqueid + "." + Long.toHexString(System.currentTimeMillis())));
        r.on("cseLiveroom/auth/getRoomId", p -> {
            if (!p.user().usertype.equals("2")) {
                return Reply.fail("您还不是主播，不能开播");
            }
            return Reply.ok(rooms.computeIfAbsent(p.userId(), k -> {
                Room room = new Room();
                room.liveroomid = nextRoomId++;
                room.userid = k;
                return room;
            }).liveroomid);
        });
        r.on("cseLiveroom/auth/saveLiveroom", p -> {
            Room room = rooms.get(p.userId());
            if (room == null || room.liveroomid != p.integer("liveroomid")) {
                return Reply.fail("直播间不存在");
            }
            if (p.str("liveroomname").isEmpty()) {
                return Reply.fail("请输入直播间名称");
            }
            room.liveroomname = p.str("liveroomname");
            if (room.roomstatus != 0) {
                open(room, p.user());
            }
            return Reply.ok(String.valueOf(room.liveroomid));
        });
        // 主播直播中的心跳
        r.on("cseLiveroom/auth/livemsg", p -> {
            Room room = rooms.get(p.userId());
            if (room == null || room.roomstatus != 0 || room.liveroomid != p.integer("liveroomid")) {
                return Reply.fail("直播已结束");
            }
            return Reply.ok(null);
        });
        r.on("cseLiveroom/getLiveroomList", p -> {
            List<Room> open = new ArrayList<>();
            for (Room room : rooms.values()) {
                if (room.roomstatus == 0) {
                    open.add(room);
                }
            }
            // 最近开播的在前
            open.sort((a, b) -> Long.compare(b.roomaddtime, a.roomaddtime));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Room room : open) {
                list.add(roomInfo(room));
            }
            return Reply.ok(p.page(list));
        });
        // 观众进入时查房间信息，同时记为在线听众；data 为 null 表示直播已结束
        r.on("cseLiveroom/auth/getLiveroomInfo", p -> {
            Room room = liveRoom(p.integer("liveroomid"));
            if (room == null) {
                return Reply.ok(null, "直播已结束");
            }
            if (room.userid != p.userId()) {
                room.viewers.add(p.userId());
                room.maxnum = Math.max(room.maxnum, room.viewers.size());
            }
            return Reply.ok(roomInfo(room));
        });
        // 离开直播间：观众离开（并下麦）；主播离开即结束直播，记一条直播历史
        r.on("cseLiveroom/auth/outLiveroom", p -> {
            Room room = room(p.integer("liveroomid"));
            if (room == null) {
                return Reply.fail("直播间不存在");
            }
            if (room.userid == p.userId()) {
                if (room.roomstatus == 0) {
                    close(room);
                }
            } else {
                room.viewers.remove(p.userId());
                mics.removeIf(m -> m.liveroomid == room.liveroomid && m.userid == p.userId());
            }
            return Reply.ok();
        });
        r.on("cseLiveroomuser/auth/getList", p -> {
            Room room = liveRoom(p.integer("liveroomid"));
            return Reply.ok(p.page(people(room == null ? new LinkedHashSet<>() : room.viewers)));
        });

        // 聊天：type 0 直播（liveroomid 为房间号，按主播记），1 录播（liveroomid 为节目 id）
        r.on("cseLiveroomchat/auth/saveRoomChat", p -> {
            if (p.str("chatcontent").isEmpty()) {
                return Reply.fail("请输入要发送的内容");
            }
            String scope;
            if (p.str("type").equals("1")) {
                scope = recs.containsKey(p.str("liveroomid")) ? "1:" + p.str("liveroomid") : null;
            } else {
                Room room = liveRoom(p.integer("liveroomid"));
                scope = room != null ? "0:" + room.userid : null;
            }
            if (scope == null) {
                return Reply.fail("直播已结束");
            }
            chat(scope, p.user(), p.str("chatcontent"), 0, "", "");
            return Reply.ok(null, "发送成功");
        });
        // 聊天记录：回放 id 为主播 userid，录播 id 为节目 id
        r.on("cseLiveroomchat/auth/getChatList", p -> {
            String scope = (p.str("type").equals("1") ? "1:" : "0:") + p.str("id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : chats) {
                if (c.get("scope").equals(scope)) {
                    list.add(c);
                }
            }
            return Reply.ok(list);
        });

        // 主播主页：资料、是否已关注、直播历史
        r.on("cseLivehistory/auth/getList", p -> {
            Accounts.User a = Accounts.user(p.integer("userid"));
            if (a == null) {
                return Reply.fail("主播不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : histories) {
                if (h.get("userid").equals(a.userid) && h.get("isdel").equals(0)) {
                    list.add(0, h);
                }
            }
            Map<String, Object> mbUser = Reply.map("usersex", a.usersex, "usertype", Integer.parseInt(a.usertype),
                    "userpic", a.userpic, "islive", live(a.userid), "usernick", a.usernick,
                    "charactersing", a.charactersing, "follownum", count(a.userid, false), "fansnum", count(a.userid, true));
            return Reply.ok(Reply.map("isfollow", following(p.userId(), a.userid) ? 1 : 0, "mbUser", mbUser,
                    "livehistoryList", list));
        });
        r.on("cseLivehistory/auth/delLivehistory", p -> {
            for (Map<String, Object> h : histories) {
                if (String.valueOf(h.get("livehistoryid")).equals(p.str("livehistoryid"))
                        && h.get("userid").equals(p.userId()) && h.get("isdel").equals(0)) {
                    h.put("isdel", 1);
                    return Reply.ok(null, "删除成功");
                }
            }
            return Reply.fail("录播不存在");
        });
        // 背景音乐（musictype 0）和广告（1），textname 按名称搜索
        r.on("cseLivemusic/auth/getList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : BackendServer.<List<Map<String, Object>>>seed("music")) {
                if (String.valueOf(m.get("musictype")).equals(String.valueOf(p.integer("musictype")))
                        && String.valueOf(m.get("musicname")).contains(p.str("textname"))) {
                    list.add(m);
                }
            }
            return Reply.ok(p.page(list));
        });

        // 麦序
        r.on("cseMicrophone/auth/addMicrophone", p -> {
            Room room = liveRoom(p.integer("liveroomid"));
            if (room == null) {
                return Reply.fail("直播已结束");
            }
            if (room.userid == p.userId()) {
                return Reply.fail("主播无需上麦");
            }
            if (mic(room.liveroomid, p.userId()) != null) {
                return Reply.fail("连麦中...");
            }
            Mic m = new Mic();
            m.microphoneid = nextId++;
            m.liveroomid = room.liveroomid;
            m.userid = p.userId();
            mics.add(m);
            return Reply.ok(null, "已申请上麦");
        });
        r.on("cseMicrophone/auth/delMicrophone", p -> {
            Mic m = mic(p.integer("liveroomid"), p.userId());
            if (m == null) {
                return Reply.fail("您不在麦序中");
            }
            mics.remove(m);
            return Reply.ok(null, "已下麦");
        });
        // 主播审核：applystatus 1 同意上麦，0 拒绝（移出麦序）
        r.on("cseMicrophone/auth/applyMicrophone", p -> {
            Mic m = hostsMic(p);
            if (m == null) {
                return Reply.fail("该申请已取消");
            }
            if (p.str("applystatus").equals("1")) {
                m.applystatus = 1;
            } else {
                mics.remove(m);
            }
            return Reply.ok();
        });
        r.on("cseMicrophone/auth/outMicrophone", p -> {
            Mic m = hostsMic(p);
            if (m == null) {
                return Reply.fail("该用户已下麦");
            }
            mics.remove(m);
            return Reply.ok();
        });
        // 自己的麦序状态、待审核的申请、麦上的人（主播在最前）
        r.on("cseMicrophone/auth/getList", p -> {
            Room room = liveRoom(p.integer("liveroomid"));
            List<Map<String, Object>> waiting = new ArrayList<>();
            List<Map<String, Object>> on = new ArrayList<>();
            Map<String, Object> own = null;
            if (room != null) {
                on.add(micRow(0, room.userid, 1));
                for (Mic m : mics) {
                    if (m.liveroomid == room.liveroomid) {
                        (m.applystatus == 0 ? waiting : on).add(micRow(m.microphoneid, m.userid, 0));
                        if (m.userid == p.userId()) {
                            own = Reply.map("applystatus", m.applystatus);
                        }
                    }
                }
            }
            return Reply.ok(Reply.map("cseMicrophone", own, "noList", waiting, "microphoneVoList", on));
        });

        // 礼物：下单后按交易号付款，付清时记给主播并在聊天里留一条礼物消息
        r.on("cseGift/auth/getList", p -> Reply.ok(BackendServer.seed("gifts")));
        r.on("busOrder/auth/giveGiftOrder", p -> {
            int num = p.integer("giftnum");
            if (num <= 0) {
                return Reply.fail("请输入礼物的数量");
            }
            Map<String, Object> gift = null;
            for (Map<String, Object> g : BackendServer.<List<Map<String, Object>>>seed("gifts")) {
                if (String.valueOf(g.get("giftid")).equals(p.str("giftid"))) {
                    gift = g;
                }
            }
            if (gift == null) {
                return Reply.fail("请选择要赠送的礼物");
            }
            if (!p.str("orderpaytype").matches("10[123]")) {
                return Reply.fail("请选择支付方式");
            }
            long anchor;
            String scope;
            if (p.str("type").equals("1")) {
                Map<String, Object> g = recGather.get(p.str("id"));
                if (g == null) {
                    return Reply.fail("节目不存在");
                }
                anchor = (Long) g.get("userid");
                scope = "1:" + p.str("id");
            } else {
                Room room = liveRoom(p.integer("id"));
                if (room == null) {
                    return Reply.fail("直播已结束");
                }
                anchor = room.userid;
                scope = "0:" + anchor;
            }
            if (anchor == p.userId()) {
                return Reply.fail("不能给自己送礼物");
            }
            double amount = Wallet.round(Double.parseDouble(String.valueOf(gift.get("giftprice"))) * num);
            long orderid = nextId++;
            String tradeNo = Wallet.newTradeNo();
            String name = String.valueOf(gift.get("giftname"));
            String pic = String.valueOf(gift.get("giftpic"));
            Accounts.User giver = p.user();
            Wallet.payable(tradeNo, giver.userid, orderid, amount, Wallet.GIFT_OUT, () -> {
                Wallet.credit(anchor, Wallet.GIFT_IN, amount, orderid);
                chat(scope, giver, name, 2, pic, String.valueOf(num));
            });
            return Reply.ok(Reply.map("orderid", orderid, "orderprice", amount, "ordername", name + " x" + num,
                    "systradeno", tradeNo));
        });

        // 关注 / 粉丝
        r.on("mbFollow/auth/saveFollow", p -> {
            long target = p.integer("followuserid");
            if (Accounts.user(target) == null) {
                return Reply.fail("用户不存在");
            }
            if (target == p.userId()) {
                return Reply.fail("不能关注自己");
            }
            if (following(p.userId(), target)) {
                return Reply.fail("已关注");
            }
            Follow f = new Follow();
            f.followid = nextId++;
            f.userid = p.userId();
            f.followuserid = target;
            f.createtime = System.currentTimeMillis();
            follows.add(0, f);
            return Reply.ok(null, "已关注");
        });
        r.on("mbFollow/auth/delFollow", p -> {
            long target = p.integer("followuserid");
            return follows.removeIf(f -> f.userid == p.userId() && f.followuserid == target)
                    ? Reply.ok(null, "已取消关注") : Reply.fail("您还没有关注TA");
        });
        // type 1：userid 关注的人；2：userid 的粉丝
        r.on("mbFollow/auth/getFollowList", p -> {
            long who = p.has("userid") ? p.integer("userid") : p.userId();
            boolean fans = p.str("type").equals("2");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Follow f : follows) {
                if ((fans ? f.followuserid : f.userid) == who) {
                    Accounts.User u = Accounts.user(f.userid);
                    Accounts.User t = Accounts.user(f.followuserid);
                    list.add(Reply.map("followid", f.followid, "userid", f.userid, "followuserid", f.followuserid,
                            "createtime", f.createtime, "usernick", u.usernick, "userpic", u.userpic,
                            "fansnum", count(u.userid, true), "islive", live(u.userid),
                            "followusernick", t.usernick, "followuserpic", t.userpic,
                            "followfansnum", count(t.userid, true), "followislive", live(t.userid)));
                }
            }
            return Reply.ok(p.page(list));
        });

        // 录播节目
        r.on("cseGathertype/getList", p -> Reply.ok(BackendServer.seed("gathertypes")));
        r.on("cseGather/getGatherList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : gathers) {
                if ((p.str("gathertypeid").isEmpty() || String.valueOf(g.get("gathertypeid")).equals(p.str("gathertypeid")))
                        && String.valueOf(g.get("gathername")).contains(p.str("gathername"))) {
                    list.add(g);
                }
            }
            return Reply.ok(p.page(list));
        });
        // 播放某一集：记为它的听众（同一时间只在听一集）
        r.on("cseGatherrec/auth/getCseGatherrecInfo", p -> {
            Map<String, Object> rec = recs.get(p.str("gatherrecid"));
            if (rec == null) {
                return Reply.fail("节目不存在");
            }
            for (Set<Long> s : listeners.values()) {
                s.remove(p.userId());
            }
            listeners.computeIfAbsent(p.str("gatherrecid"), k -> new LinkedHashSet<>()).add(p.userId());
            return Reply.ok(Reply.map("gatherrecid", rec.get("gatherrecid"), "audioname", rec.get("audioname"),
                    "gathername", recGather.get(p.str("gatherrecid")).get("gathername"), "audiourl", rec.get("audiourl")));
        });
        r.on("cseGatherrec/auth/addCseGatherrecNum", p -> {
            Map<String, Object> rec = recs.get(p.str("gatherrecid"));
            if (rec == null) {
                return Reply.fail("节目不存在");
            }
            rec.put("playnum", Long.parseLong(String.valueOf(rec.get("playnum"))) + 1);
            return Reply.ok();
        });
        r.on("cseGatherrecuser/auth/getList", p ->
                Reply.ok(p.page(people(listeners.getOrDefault(p.str("gatherrecid"), new LinkedHashSet<>())))));
        r.on("cseGatherrecuser/auth/delGatherrecUser", p -> {
            listeners.getOrDefault(p.str("gatherrecid"), new LinkedHashSet<>()).remove(p.userId());
            return Reply.ok();
        });
    }

    /** 身份证号（18 位，或 15 位的 19yy 年）里的出生日期是否已满 18 周岁 */
    static boolean adult(String code) {
        String birth = code.length() == 18 ? code.substring(6, 14) : code.length() == 15 ? "19" + code.substring(6, 12) : "";
        try {
            return !LocalDate.parse(birth, DateTimeFormatter.BASIC_ISO_DATE).plusYears(18).isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void open(Room room, Accounts.User anchor) {
        room.roomstatus = 0;
        room.roomaddtime = System.currentTimeMillis();
        room.maxnum = 0;
        room.viewers.clear();
        for (Follow f : follows) {
            if (f.followuserid == anchor.userid) {
                Social.notify(f.userid, Social.LIVE, "您关注的主播" + anchor.usernick + "开播了：" + room.liveroomname,
                        room.liveroomid, anchor.userid);
            }
        }
    }

    private static void close(Room room) {
        Accounts.User anchor = Accounts.user(room.userid);
        room.roomstatus = 1;
        histories.add(Reply.map("livehistoryid", nextId++, "userid", room.userid, "liveroomname", room.liveroomname,
                "coverpic", anchor.userpic, "audiourl", BackendServer.url("files/seed/replay.wav"),
                "livetime", room.roomaddtime, "maxnum", room.maxnum, "isdel", 0));
        room.viewers.clear();
        mics.removeIf(m -> m.liveroomid == room.liveroomid);
    }

    private static Room room(int liveroomid) {
        for (Room room : rooms.values()) {
            if (room.liveroomid == liveroomid) {
                return room;
            }
        }
        return null;
    }

    /** 正在直播的房间；没有或已结束时为 null */
    private static Room liveRoom(int liveroomid) {
        Room room = room(liveroomid);
        return room != null && room.roomstatus == 0 ? room : null;
    }

    private static Map<String, Object> roomInfo(Room room) {
        Accounts.User u = Accounts.user(room.userid);
        return Reply.map("liveroomid", room.liveroomid, "userid", room.userid, "uniqueid", u.uniqueid,
                "threeroomid", room.liveroomid, "liveroomname", room.liveroomname, "usernick", u.usernick,
                "userpic", u.userpic, "linenum", room.viewers.size(), "maxnum", room.maxnum,
                "roomstatus", room.roomstatus, "roomaddtime", room.roomaddtime);
    }

    /** 1 = 正在直播 */
    public static int live(long userid) {
        Room room = rooms.get(userid);
        return room != null && room.roomstatus == 0 ? 1 : 0;
    }

    /** 粉丝数（fans）或关注数 */
    private static int count(long userid, boolean fans) {
        int n = 0;
        for (Follow f : follows) {
            if ((fans ? f.followuserid : f.userid) == userid) {
                n++;
            }
        }
        return n;
    }

    private static boolean following(long userid, long target) {
        for (Follow f : follows) {
            if (f.userid == userid && f.followuserid == target) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, Object>> people(Set<Long> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : ids) {
            Accounts.User u = Accounts.user(id);
            list.add(Reply.map("userid", u.userid, "usernick", u.usernick, "userpic", u.userpic));
        }
        return list;
    }

    private static void chat(String scope, Accounts.User u, String content, int chattype, String spare2, String spare3) {
        chats.add(Reply.map("scope", scope, "usernick", u.usernick, "userpic", u.userpic, "chatcontent", content,
                "chattype", chattype, "spare2", spare2, "spare3", spare3, "createtime", System.currentTimeMillis()));
    }

    private static Mic mic(int liveroomid, long userid) {
        for (Mic m : mics) {
            if (m.liveroomid == liveroomid && m.userid == userid) {
                return m;
            }
        }
        return null;
    }

    /** 主播审核或移除的麦序条目（只能是自己直播间的） */
    private static Mic hostsMic(P p) {
        for (Mic m : mics) {
            if (String.valueOf(m.microphoneid).equals(p.str("microphoneid")) && room(m.liveroomid).userid == p.userId()) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> micRow(long microphoneid, long userid, int isleader) {
        Accounts.User u = Accounts.user(userid);
        return Reply.map("microphoneid", microphoneid, "uniqueid", u.uniqueid, "usernick", u.usernick,
                "userpic", u.userpic, "isleader", isleader);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return (List<Map<String, Object>>) o;
    }
}
