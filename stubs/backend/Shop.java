// Part of the backend replacement (stand-in for the app's server): goods (with the seller's add/edit/delete),
// categories, colours and stock, comments, hot words and search history, collection, cart, shipping addresses.
// For Stores (busShop/getShopById): Shop.goods holds every commodity (shopid, commoditytypeid, commodityisdel, ...).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Shop {

    /** 商品；userid 为卖家（店主） */
    public static class Goods {
        public long commodityid;
        public long shopid;
        public long userid;
        public long commoditytypeid;
        public String commodityname = "";
        public double commodityprice;
        public double postageprice;
        public int isrecommend;
        public String commoditypicture = "";
        public String commoditydesc = "";
        public List<String> pics = new ArrayList<>();
        public int isup = 1;
        public int salenumber;
        public int collectnumber;
        public int commentnumber;
        public long createtime;
        public int commodityisdel;
    }

    /** 颜色分类和库存；commodityid 为 0 表示新商品还没保存 */
    static class Colour {
        long colourstockid;
        long commodityid;
        transient long userid;
        String colourname;
        int stocknum;
        long createtime;
        int isdel;
    }

    static class CartItem {
        long shoppingcarid;
        long userid;
        long shopid;
        long commodityid;
        long colourstockid;
        int commoditynum;
    }

    static class Address {
        long shoppingaddrid;
        transient long userid;
        String shoppingname;
        String shoppingphone;
        long provinceid;
        String provincename;
        long cityid;
        String cityname;
        long districtid;
        String districtname;
        String shoppingdetail;
        int isdefault;
    }

    static class Comment {
        long commodityid;
        long userid;
        String evaluatecontent;
        int evaluatestar; // 0 好评 1 中评 2 差评
        long evaluatetime;
        List<Map<String, Object>> pics;
    }

    static class History {
        long searchhistoryid;
        transient long userid;
        String search;
    }

    public static List<Goods> goods;
    private static List<Map<String, Object>> categories;
    static Map<Long, Colour> colours;
    private static List<CartItem> cart;
    static List<Address> addresses;
    private static List<Comment> comments;
    private static List<History> histories;
    private static Map<Long, Set<Long>> collects;
    private static long nextId;

    static void register(Router r) {
        goods = new ArrayList<>();
        colours = new LinkedHashMap<>();
        cart = new ArrayList<>();
        addresses = new ArrayList<>();
        comments = new ArrayList<>();
        histories = new ArrayList<>();
        collects = new LinkedHashMap<>();
        nextId = 1000;
        categories = BackendServer.seed("categories");
        Collections.addAll(goods, BackendServer.seed("goods", Goods[].class));
        for (Colour c : BackendServer.seed("colours", Colour[].class)) {
            c.userid = goods(c.commodityid).userid;
            colours.put(c.colourstockid, c);
        }

        goodsEndpoints(r);
        colourEndpoints(r);
        cartEndpoints(r);
        addressEndpoints(r);

        r.on("busCommoditytype/getList", p -> Reply.ok(categories));
        r.on("busHotsearch/getList", p -> Reply.ok(BackendServer.seed("hotsearch")));
        r.on("busSearchhistory/auth/getList", p -> {
            List<History> list = new ArrayList<>();
            for (History h : histories) {
                if (h.userid == p.userId()) {
                    list.add(h);
                }
            }
            return Reply.ok(list);
        });
        r.on("busSearchhistory/auth/del", p -> {
            List<Long> ids = p.ids("ids");
            histories.removeIf(h -> h.userid == p.userId() && ids.contains(h.searchhistoryid));
            return Reply.ok(null, "清除成功");
        });
        r.on("busCommodityevaluate/getEvaluateList", p -> {
            long id = p.integer("commodityid");
            int[] count = new int[3];
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment c : comments) {
                if (c.commodityid != id) {
                    continue;
                }
                count[c.evaluatestar]++;
                if (!p.has("evaluatestar") || p.integer("evaluatestar") == c.evaluatestar) {
                    Accounts.User u = Accounts.user(c.userid);
                    list.add(Reply.map("evaluatecontent", c.evaluatecontent, "username", u.usernick,
                            "userpic", u.userpic, "evaluatetime", c.evaluatetime, "evaluatestar", c.evaluatestar,
                            "commodityevaluatepicList", c.pics));
                }
            }
            return Reply.ok(Reply.map("quanbu", count[0] + count[1] + count[2], "hao", count[0], "zhong", count[1],
                    "cha", count[2], "evaluateVoList", p.page(list)));
        });
    }

    static long newId() {
        return nextId++;
    }

    public static Goods goods(long commodityid) {
        for (Goods g : goods) {
            if (g.commodityid == commodityid) {
                return g;
            }
        }
        return null;
    }

    /** 在售的商品；没有或已下架时为 null */
    static Goods onSale(long commodityid) {
        Goods g = goods(commodityid);
        return g == null || g.commodityisdel == 1 ? null : g;
    }

    /** 商品在列表和详情里的样子（AllGoodsBean / GoodsDetailsBean / GoodsManagerBean 的 data） */
    public static Map<String, Object> view(Goods g, long viewer) {
        List<Map<String, Object>> pics = new ArrayList<>();
        for (String url : g.pics) {
            pics.add(Reply.map("commoditypicid", pics.size() + 1, "commodityid", g.commodityid, "picurl", url));
        }
        String typename = "";
        for (Map<String, Object> type : categories) {
            if (type.get("commoditytypeid").equals(g.commoditytypeid)) {
                typename = (String) type.get("typename");
            }
        }
        boolean collected = collects.getOrDefault(viewer, Collections.emptySet()).contains(g.commodityid);
        return Reply.map("commodityid", g.commodityid, "shopid", g.shopid, "commodityname", g.commodityname,
                "commoditytypeid", g.commoditytypeid, "commodityprice", g.commodityprice,
                "postageprice", g.postageprice, "isrecommend", g.isrecommend, "commoditypicture", g.commoditypicture,
                "isup", g.isup, "collectnum", g.collectnumber, "commentnumber", g.commentnumber,
                "collectnumber", g.collectnumber, "salenumber", g.salenumber, "createtime", g.createtime,
                "commodityisdel", g.commodityisdel, "commoditydesc", g.commoditydesc, "typename", typename,
                "iscollect", collected ? 1 : 0, "busShop", Stores.shops.get(g.shopid),
                "colourstockList", colourList(g.commodityid), "commoditypicList", pics,
                "orderrecordVoList", new ArrayList<>(), "commodityevaluateVoList", new ArrayList<>());
    }

    static List<Colour> colourList(long commodityid) {
        List<Colour> list = new ArrayList<>();
        for (Colour c : colours.values()) {
            if (c.commodityid == commodityid && c.isdel == 0) {
                list.add(c);
            }
        }
        return list;
    }

    /** 订单评价记到商品上 */
    static void comment(long commodityid, long userid, String content, int star, String picstrs) {
        Comment c = new Comment();
        c.commodityid = commodityid;
        c.userid = userid;
        c.evaluatecontent = content;
        c.evaluatestar = star;
        c.evaluatetime = System.currentTimeMillis();
        c.pics = new ArrayList<>();
        for (String url : picstrs.split(",")) {
            if (!url.trim().isEmpty()) {
                c.pics.add(Reply.map("picurl", url.trim()));
            }
        }
        comments.add(0, c);
        Goods g = goods(commodityid);
        if (g != null) {
            g.commentnumber++;
        }
    }

    /** 下单后从购物车去掉买下的商品 */
    static void removeFromCart(long userid, long commodityid, long colourstockid) {
        cart.removeIf(c -> c.userid == userid && c.commodityid == commodityid && c.colourstockid == colourstockid);
    }

    private static void goodsEndpoints(Router r) {
        r.on("busCommodity/getList", p -> {
            String name = p.str("commodityname");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = goods.size() - 1; i >= 0; i--) {
                Goods g = goods.get(i);
                if (g.commodityisdel == 0 && g.commodityname.contains(name)
                        && (!p.has("isrecommend") || g.isrecommend == p.integer("isrecommend"))
                        && (p.str("commoditytypeid").isEmpty() || g.commoditytypeid == p.integer("commoditytypeid"))
                        && (p.str("shopid").isEmpty() || g.shopid == p.integer("shopid"))) {
                    list.add(view(g, p.userId()));
                }
            }
            // 登录用户按名称搜索时记下搜索历史（最近的在前，不重复）
            if (p.userId() != 0 && !name.isEmpty() && p.integer("currentPage") <= 1) {
                History h = new History();
                h.searchhistoryid = newId();
                h.userid = p.userId();
                h.search = name;
                for (History old : histories) {
                    if (old.userid == h.userid && old.search.equals(name)) {
                        h = old;
                    }
                }
                histories.remove(h);
                histories.add(0, h);
            }
            return Reply.ok(p.page(list));
        });
        r.on("busCommodity/getInfo", p -> {
            Goods g = onSale(p.integer("commodityid"));
            return g == null ? Reply.fail("商品不存在或已下架") : Reply.ok(view(g, p.userId()));
        });
        r.on("busCommodity/auth/collectCommodity", p -> {
            Goods g = onSale(p.integer("commodityid"));
            if (g == null) {
                return Reply.fail("商品不存在或已下架");
            }
            Set<Long> mine = collects.computeIfAbsent(p.userId(), k -> new LinkedHashSet<>());
            if (p.integer("type") == 2) {
                if (mine.remove(g.commodityid)) {
                    g.collectnumber--;
                }
                return Reply.ok(null, "取消收藏");
            }
            if (mine.add(g.commodityid)) {
                g.collectnumber++;
            }
            return Reply.ok(null, "收藏成功");
        });
        r.on("mbCollect/auth/getList", p -> {
            List<Long> ids = new ArrayList<>(collects.getOrDefault(p.userId(), Collections.emptySet()));
            Collections.reverse(ids);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : ids) {
                Goods g = goods(id);
                if (g.commodityisdel == 0) {
                    list.add(view(g, p.userId()));
                }
            }
            return Reply.ok(p.page(list));
        });
        r.on("busCommodity/auth/addBusCommodity", p -> saveGoods(p, null));
        r.on("busCommodity/auth/editBusCommodity", p -> {
            Goods g = onSale(p.integer("commodityid"));
            if (g == null || g.userid != p.userId()) {
                return Reply.fail("商品不存在或已删除");
            }
            return saveGoods(p, g);
        });
        r.on("busCommodity/auth/delBusCommodity", p -> {
            for (long id : p.ids("ids")) {
                Goods g = goods(id);
                if (g != null && g.userid == p.userId()) {
                    g.commodityisdel = 1;
                    cart.removeIf(c -> c.commodityid == id);
                }
            }
            return Reply.ok(null, "删除成功");
        });
    }

    private static Reply saveGoods(P p, Goods g) {
        String check = p.str("commodityname").isEmpty() ? "请输入商品名称"
                : p.num("commodityprice") <= 0 ? "请输入商品价格"
                : p.ids("colourstockids").isEmpty() ? "请设置颜色分类和库存"
                : !p.str("postageprice").matches("\\d+(\\.\\d+)?") ? "请输入邮费"
                : p.str("commoditydesc").isEmpty() ? "请输入商品描述"
                : p.integer("commoditytypeid") <= 0 ? "请选择商品分类"
                : p.str("commoditypicture").isEmpty() ? "请选择商品封面图"
                : p.str("picstrs").replace(",", "").trim().isEmpty() ? "请选择商品展示图"
                : null;
        if (check != null) {
            return Reply.fail(check);
        }
        boolean add = g == null;
        if (add) {
            Stores.Store shop = Stores.shops.get((long) p.integer("shopid"));
            if (shop == null || shop.userid != p.userId()) {
                return Reply.fail("该店铺不存在或者已删除");
            }
            g = new Goods();
            g.commodityid = newId();
            g.shopid = p.integer("shopid");
            g.userid = p.userId();
            g.createtime = System.currentTimeMillis();
            goods.add(g);
        }
        g.commodityname = p.str("commodityname");
        g.commoditytypeid = p.integer("commoditytypeid");
        g.commodityprice = Wallet.round(p.num("commodityprice"));
        g.postageprice = Wallet.round(p.num("postageprice"));
        g.commoditypicture = p.str("commoditypicture");
        g.commoditydesc = p.str("commoditydesc");
        g.pics = new ArrayList<>();
        for (String url : p.str("picstrs").split(",")) {
            if (!url.trim().isEmpty()) {
                g.pics.add(url.trim());
            }
        }
        for (long id : p.ids("colourstockids")) {
            Colour c = colours.get(id);
            if (c != null && c.userid == p.userId()) {
                c.commodityid = g.commodityid;
            }
        }
        return Reply.ok(null, add ? "添加商品成功" : "编辑商品成功");
    }

    private static void colourEndpoints(Router r) {
        r.on("busColourstock/auth/addColourstock", p -> saveColour(p, null));
        r.on("busColourstock/auth/editColourstock", p -> {
            Colour c = colours.get((long) p.integer("colourstockid"));
            return c == null || c.isdel == 1 || c.userid != p.userId() ? Reply.fail("颜色分类不存在") : saveColour(p, c);
        });
        r.on("busColourstock/auth/delColourstock", p -> {
            Colour c = colours.get((long) p.integer("colourstockid"));
            if (c == null || c.userid != p.userId()) {
                return Reply.fail("颜色分类不存在");
            }
            c.isdel = 1;
            return Reply.ok(null, "删除成功");
        });
        r.on("busColourstock/auth/getList", p -> Reply.ok(colourList(p.integer("commodityid"))));
        r.on("busColourstock/auth/getListByIds", p -> {
            List<Colour> list = new ArrayList<>();
            for (long id : p.ids("ids")) {
                Colour c = colours.get(id);
                if (c != null && c.isdel == 0 && c.userid == p.userId()) {
                    list.add(c);
                }
            }
            return Reply.ok(list);
        });
    }

    private static Reply saveColour(P p, Colour c) {
        if (p.str("colourname").isEmpty()) {
            return Reply.fail("请输入颜色名称");
        }
        if (!p.str("stocknum").matches("\\d+")) {
            return Reply.fail("请输入库存");
        }
        if (c == null) {
            c = new Colour();
            c.colourstockid = newId();
            c.userid = p.userId();
            c.createtime = System.currentTimeMillis();
            // 编辑已有商品时直接归到该商品
            Goods g = goods(p.integer("commodityid"));
            if (g != null && g.userid == p.userId()) {
                c.commodityid = g.commodityid;
            }
            colours.put(c.colourstockid, c);
        }
        c.colourname = p.str("colourname");
        c.stocknum = Integer.parseInt(p.str("stocknum"));
        return Reply.ok(c, "保存成功");
    }

    /** 商品的一个颜色分类；已删除或不属于该商品时为 null */
    static Colour colour(long colourstockid, long commodityid) {
        Colour c = colours.get(colourstockid);
        return c == null || c.isdel == 1 || c.commodityid != commodityid ? null : c;
    }

    /** 加到购物车后的数量超过库存时返回提示 */
    private static String stockCheck(long colourstockid, long commodityid, int num) {
        Colour c = colour(colourstockid, commodityid);
        if (c == null) {
            return "请选择颜色分类";
        }
        return num > c.stocknum ? "库存不足，仅剩" + c.stocknum + "件" : null;
    }

    private static void cartEndpoints(Router r) {
        r.on("busShoppingcar/auth/addCar", p -> {
            Goods g = onSale(p.integer("commodityid"));
            if (g == null) {
                return Reply.fail("商品不存在或已下架");
            }
            int num = p.integer("commoditynum");
            if (num < 1) {
                return Reply.fail("请选择购买数量");
            }
            CartItem item = null;
            for (CartItem c : cart) {
                if (c.userid == p.userId() && c.commodityid == g.commodityid
                        && c.colourstockid == p.integer("colourstockid")) {
                    item = c;
                }
            }
            String bad = stockCheck(p.integer("colourstockid"), g.commodityid, num + (item == null ? 0 : item.commoditynum));
            if (bad != null) {
                return Reply.fail(bad);
            }
            if (item == null) {
                item = new CartItem();
                item.shoppingcarid = newId();
                item.userid = p.userId();
                item.shopid = g.shopid;
                item.commodityid = g.commodityid;
                item.colourstockid = p.integer("colourstockid");
                cart.add(item);
            }
            item.commoditynum += num;
            return Reply.ok(item.shoppingcarid, "加入购物车成功");
        });
        r.on("busShoppingcar/auth/getCarCommodityNum", p -> {
            int n = 0;
            for (CartItem c : cart) {
                n += c.userid == p.userId() ? 1 : 0;
            }
            return Reply.ok(n);
        });
        r.on("busShoppingcar/auth/getCarList", p -> {
            // 按店铺分组
            Map<Long, List<Map<String, Object>>> shops = new LinkedHashMap<>();
            for (int i = cart.size() - 1; i >= 0; i--) {
                CartItem c = cart.get(i);
                if (c.userid != p.userId()) {
                    continue;
                }
                Goods g = goods(c.commodityid);
                Colour colour = colours.get(c.colourstockid);
                shops.computeIfAbsent(c.shopid, k -> new ArrayList<>()).add(Reply.map("shoppingcarid", c.shoppingcarid,
                        "shopid", c.shopid, "commodityid", c.commodityid, "colourstockid", c.colourstockid,
                        "commodityname", g.commodityname, "commoditypicture", g.commoditypicture,
                        "commodityprice", g.commodityprice, "postageprice", g.postageprice,
                        "commoditynum", c.commoditynum, "colourname", colour.colourname));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, List<Map<String, Object>>> e : shops.entrySet()) {
                list.add(Reply.map("shopid", e.getKey(), "shoppingcarVoList", e.getValue()));
            }
            return Reply.ok(list);
        });
        r.on("busShoppingcar/auth/editCar", p -> {
            for (CartItem c : cart) {
                if (c.userid == p.userId() && c.shoppingcarid == p.integer("shoppingcarid")) {
                    if (p.integer("num") < 1) {
                        return Reply.fail("不可再减少");
                    }
                    String bad = stockCheck(c.colourstockid, c.commodityid, p.integer("num"));
                    if (bad != null) {
                        return Reply.fail(bad);
                    }
                    c.commoditynum = p.integer("num");
                    return Reply.ok(null, "修改成功");
                }
            }
            return Reply.fail("购物车里没有该商品");
        });
        r.on("busShoppingcar/auth/delCar", p -> {
            List<Long> ids = p.ids("ids");
            cart.removeIf(c -> c.userid == p.userId() && ids.contains(c.shoppingcarid));
            return Reply.ok(null, "删除成功");
        });
    }

    static Address address(long userid, long shoppingaddrid) {
        for (Address a : addresses) {
            if (a.userid == userid && a.shoppingaddrid == shoppingaddrid) {
                return a;
            }
        }
        return null;
    }

    private static List<Address> addresses(long userid) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userid == userid) {
                list.add(a);
            }
        }
        return list;
    }

    private static void addressEndpoints(Router r) {
        r.on("busShoppingaddr/auth/getUserAddrList", p -> Reply.ok(addresses(p.userId())));
        r.on("busShoppingaddr/auth/saveShoppingAddr", p -> saveAddress(p, new Address()));
        r.on("busShoppingaddr/auth/updateShoppingAddr", p -> {
            Address a = address(p.userId(), p.integer("shoppingaddrid"));
            return a == null ? Reply.fail("地址不存在") : saveAddress(p, a);
        });
        r.on("busShoppingaddr/auth/delete", p -> {
            for (long id : p.ids("ids")) {
                Address a = address(p.userId(), id);
                addresses.remove(a);
                List<Address> left = addresses(p.userId());
                // 删掉默认地址后，第一个地址成为默认
                if (a != null && a.isdefault == 1 && !left.isEmpty()) {
                    left.get(0).isdefault = 1;
                }
            }
            return Reply.ok(new ArrayList<>(), "删除成功");
        });
        r.on("busShoppingaddr/auth/setAddrisDefault", p -> {
            Address a = address(p.userId(), p.integer("shoppingaddrid"));
            if (a == null) {
                return Reply.fail("地址不存在");
            }
            for (Address other : addresses(p.userId())) {
                other.isdefault = 0;
            }
            a.isdefault = 1;
            return Reply.ok(null, "设置成功");
        });
        r.on("busShoppingaddr/auth/getDefault", p -> {
            for (Address a : addresses(p.userId())) {
                if (a.isdefault == 1) {
                    return Reply.ok(a);
                }
            }
            return Reply.ok(null);
        });
    }

    private static Reply saveAddress(P p, Address a) {
        String check = p.str("shoppingname").isEmpty() ? "请输入收货人姓名"
                : p.str("shoppingphone").isEmpty() ? "请输入手机号"
                : !p.str("shoppingphone").matches("1\\d{10}") ? "请输入正确的手机号码"
                : p.integer("districtid") == 0 || p.str("districtname").isEmpty() ? "请选择所在地区"
                : p.str("shoppingdetail").isEmpty() ? "请输入详细地址"
                : null;
        if (check != null) {
            return Reply.fail(check);
        }
        boolean add = a.userid == 0;
        a.shoppingname = p.str("shoppingname");
        a.shoppingphone = p.str("shoppingphone");
        a.provinceid = p.integer("provinceid");
        a.provincename = p.str("provincename");
        a.cityid = p.integer("cityid");
        a.cityname = p.str("cityname");
        a.districtid = p.integer("districtid");
        a.districtname = p.str("districtname");
        a.shoppingdetail = p.str("shoppingdetail");
        if (add) {
            a.shoppingaddrid = newId();
            a.userid = p.userId();
            // 第一个地址是默认地址
            a.isdefault = addresses(p.userId()).isEmpty() ? 1 : 0;
            addresses.add(a);
        }
        return Reply.ok(null, add ? "增加地址成功" : "修改地址成功");
    }
}
