// Part of the backend replacement (stand-in for the app's server): stores (shops) and store messages.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Stores {

    /** 店铺（SelectStoreBean 的字段）。店主 userstatus 为 "2"：申请齐全即审核通过，所以这里的店铺都已通过 */
    public static class Store {
        public long shopid;
        public long userid;
        public String shopname = "";
        public String username = "";
        public String usercode = "";
        public String userphone = "";
        public String codebefore = "";
        public String codeafter = "";
        public String shopaddr = "";
        public String address = "";
        public String coverpic = "";
        public String shopdetail = "";
        public String shoplng = "";
        public String shoplat = "";
        public long createtime;
    }

    /** shopid -> 店铺，其它模块可读（地图上的店铺、商品所属店铺） */
    public static Map<Long, Store> shops;
    private static List<Map<String, Object>> shopmsgs;
    private static long nextShopId;
    private static long nextMsgId;

    // 申请必填项（参数名 -> 缺少时的提示，与申请页的提示一致）
    private static final String[][] REQUIRED = {
            {"codebefore", "请选择身份证人像页"}, {"codeafter", "请选择身份证国徽页"}, {"coverpic", "请选择商铺照片"},
            {"shopname", "店铺名称不能为空"}, {"username", "真实姓名不能为空"}, {"usercode", "身份证号码不能为空"},
            {"userphone", "联系方式不能为空"}, {"shopaddr", "请选择地址"}, {"shoplng", "请选择地址"},
            {"shoplat", "请选择地址"}, {"address", "店铺地址不能为空"}, {"shopdetail", "店铺简介不能为空"}};

    public static Store byUser(long userid) {
        for (Store s : shops.values()) {
            if (s.userid == userid) {
                return s;
            }
        }
        return null;
    }

    static void register(Router r) {
        shops = new LinkedHashMap<>();
        shopmsgs = new ArrayList<>();
        nextShopId = 1;
        nextMsgId = 1;
        for (Store s : BackendServer.seed("shops", Store[].class)) {
            s.createtime = System.currentTimeMillis();
            shops.put(s.shopid, s);
            nextShopId = Math.max(nextShopId, s.shopid + 1);
        }

        // 申请或修改店铺：资料齐全即审核通过（userstatus "2"），不齐全则拒绝、不改任何状态
        r.on("busShop/auth/saveShop", p -> {
            for (String[] field : REQUIRED) {
                if (p.str(field[0]).isEmpty()) {
                    return Reply.fail(field[1]);
                }
            }
            Store s = byUser(p.userId());
            if (p.has("shopid") && (s == null || !p.str("shopid").equals(String.valueOf(s.shopid)))) {
                return Reply.fail("该店铺不存在或者已删除");
            }
            if (s == null) {
                s = new Store();
                s.shopid = nextShopId++;
                s.userid = p.userId();
                s.createtime = System.currentTimeMillis();
                shops.put(s.shopid, s);
            }
            s.shopname = p.str("shopname");
            s.username = p.str("username");
            s.usercode = p.str("usercode");
            s.userphone = p.str("userphone");
            s.codebefore = p.str("codebefore");
            s.codeafter = p.str("codeafter");
            s.shopaddr = p.str("shopaddr");
            s.address = p.str("address");
            s.coverpic = p.str("coverpic");
            s.shopdetail = p.str("shopdetail");
            s.shoplng = p.str("shoplng");
            s.shoplat = p.str("shoplat");
            p.user().userstatus = "2";
            return Reply.ok(null, "提交成功");
        });
        // 自己的店铺，没有时 data 为 null
        r.on("busShop/auth/getShopInfo", p -> Reply.ok(byUser(p.userId())));
        // 店铺页：店铺信息和在售商品，可按分类筛选
        r.on("busShop/getShopById", p -> {
            Store s = shops.get((long) p.integer("shopid"));
            if (s == null) {
                return Reply.fail("该店铺不存在或者已删除");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Shop.Goods g : Shop.goods) {
                if (g.shopid == s.shopid && g.commodityisdel == 0 && g.isup == 1
                        && (!p.has("commoditytypeid") || p.str("commoditytypeid").equals(String.valueOf(g.commoditytypeid)))) {
                    list.add(Reply.map("commodityid", g.commodityid, "commodityname", g.commodityname,
                            "commoditypicture", g.commoditypicture, "commodityprice", g.commodityprice));
                }
            }
            return Reply.ok(Reply.map("shopname", s.shopname, "coverpic", s.coverpic, "shopdetail", s.shopdetail,
                    "address", s.address, "userphone", s.userphone, "commodityList", list));
        });

        // 留言：发给店铺；店主回复；列表是自己发的和发给自己店铺的（新的在前）
        r.on("busShopmsg/auth/saveShopMsg", p -> {
            Store s = shops.get((long) p.integer("shopid"));
            if (s == null) {
                return Reply.fail("该店铺不存在或者已删除");
            }
            if (p.str("msg").isEmpty()) {
                return Reply.fail("请输入给店家的留言");
            }
            // 发送人自己算已读（readstate），店主未读（bossreadstate）
            shopmsgs.add(0, Reply.map("shopmsgid", nextMsgId++, "userid", p.userId(), "shopid", s.shopid,
                    "bossuserid", s.userid, "msgdetail", p.str("msg"), "msgtime", System.currentTimeMillis(),
                    "isreply", 0, "replydetail", "", "replytime", "", "readstate", 1, "bossreadstate", 0));
            return Reply.ok(null, "留言成功");
        });
        r.on("busShopmsg/auth/getShopmsgList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : shopmsgs) {
                if (m.get("userid").equals(p.userId()) || m.get("bossuserid").equals(p.userId())) {
                    list.add(view(m));
                }
            }
            return Reply.ok(p.page(list));
        });
        // 详情，并把看的一方记为已读
        r.on("busShopmsg/auth/getShopmsg", p -> {
            Map<String, Object> m = shopmsg(p);
            if (m == null) {
                return Reply.fail("留言不存在");
            }
            m.put(m.get("bossuserid").equals(p.userId()) ? "bossreadstate" : "readstate", 1);
            return Reply.ok(view(m));
        });
        r.on("busShopmsg/auth/replyShopMsg", p -> {
            Map<String, Object> m = shopmsg(p);
            if (m == null) {
                return Reply.fail("留言不存在");
            }
            if (!m.get("bossuserid").equals(p.userId())) {
                return Reply.fail("只有店主可以回复留言");
            }
            if (p.str("replydetail").isEmpty()) {
                return Reply.fail("请输入回复内容");
            }
            if ((Integer) m.get("isreply") == 1) {
                return Reply.fail("该留言已回复");
            }
            m.put("isreply", 1);
            m.put("replydetail", p.str("replydetail"));
            m.put("replytime", String.valueOf(System.currentTimeMillis()));
            m.put("readstate", 0);
            return Reply.ok(null, "回复成功");
        });
    }

    /** 调用者发的或发给他店铺的那条留言 */
    private static Map<String, Object> shopmsg(P p) {
        for (Map<String, Object> m : shopmsgs) {
            if (String.valueOf(m.get("shopmsgid")).equals(p.str("shopmsgid"))
                    && (m.get("userid").equals(p.userId()) || m.get("bossuserid").equals(p.userId()))) {
                return m;
            }
        }
        return null;
    }

    /** LeaveMsgBean：加上发送人的昵称头像、店铺的名称封面 */
    private static Map<String, Object> view(Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        Accounts.User u = Accounts.user((Long) m.get("userid"));
        Store s = shops.get((Long) m.get("shopid"));
        v.put("usernick", u.usernick);
        v.put("userpic", u.userpic);
        v.put("shopname", s.shopname);
        v.put("coverpic", s.coverpic);
        return v;
    }
}
