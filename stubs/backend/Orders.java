// Part of the backend replacement (stand-in for the app's server): goods orders (buyer and seller sides) and express companies.
// Stock rule: placing an order (saveOrder) takes the stock ("库存不足" beyond it) and cancelling gives it back;
// payment marks the order paid and counts the sale; the seller is paid when the buyer confirms receipt.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Orders {

    /** 订单里的一件商品（OrderBean.OrdercommodityListEntity） */
    static class Line {
        long ordercommodityid;
        long commodityid;
        transient long colourstockid;
        String commodityname;
        String colourname;
        int buynum;
        double commodityprice;
        String commoditypicture;
    }

    /** 订单（OrderBean）；usernick、coverpic 是买家的，给卖家联系用 */
    static class Order {
        long orderid;
        String systradeno;
        long userid;
        String usernick = "";
        String coverpic = "";
        long shopid;
        long bossuserid;
        String shippingname;
        String shippingphone;
        String shippingaddr;
        double totalcommodity;
        double totalpostage;
        int orderstatus; // 1 已付款
        String issend = "0"; // 1 已发货 2 已收货
        String isevaluate = "0";
        int iscancel;
        long ordercreatetime;
        String paytime = "";
        String sendtime = "";
        String expressname = "";
        String expresscode = "";
        String ordermsg = "";
        List<Line> ordercommodityList = new ArrayList<>();
        transient boolean buyerDeleted;
        transient boolean sellerDeleted;
    }

    static List<Order> orders;

    static void register(Router r) {
        orders = new ArrayList<>();

        r.on("busOrder/auth/saveOrder", Orders::saveOrder);
        // buytype 1 买家：orderstatus 0 待付款 1 待发货 2 待收货 3 待评价，不传为全部；
        // buytype 2 卖家：1 待发货 2 已发货 3 待评价 4 已评价
        r.on("busOrder/auth/getOrderList", p -> {
            boolean seller = p.integer("buytype") == 2;
            List<Order> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                boolean mine = seller ? o.bossuserid == p.userId() && !o.sellerDeleted
                        : o.userid == p.userId() && !o.buyerDeleted;
                if (mine && (p.str("orderstatus").isEmpty() || inState(o, p.integer("orderstatus")))) {
                    list.add(view(o));
                }
            }
            return Reply.ok(p.page(list));
        });
        r.on("busOrder/auth/getOrderInfo", p -> {
            Order o = order(p, true, true);
            return o == null ? Reply.fail("订单不存在") : Reply.ok(view(o));
        });
        r.on("busOrder/auth/cancelOrder", p -> {
            Order o = order(p, true, false);
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if (o.iscancel == 1) {
                return Reply.fail("订单已取消");
            }
            if (o.orderstatus == 1) {
                return Reply.fail("订单已付款，不能取消");
            }
            o.iscancel = 1;
            Wallet.cancelPayable(o.systradeno, o.orderid);
            for (Line l : o.ordercommodityList) {
                Shop.colours.get(l.colourstockid).stocknum += l.buynum;
            }
            return Reply.ok(null, "订单取消成功");
        });
        // type 1 买家删除、2 卖家删除，各删各的；已取消或已收货的订单才能删
        r.on("busOrder/auth/delOrder", p -> {
            boolean seller = p.integer("type") == 2;
            int n = 0;
            for (long id : p.ids("orderids")) {
                for (Order o : orders) {
                    if (o.orderid == id && (seller ? o.bossuserid : o.userid) == p.userId()
                            && (o.iscancel == 1 || o.issend.equals("2"))) {
                        n++;
                        if (seller) {
                            o.sellerDeleted = true;
                        } else {
                            o.buyerDeleted = true;
                        }
                    }
                }
            }
            return n == 0 ? Reply.fail("订单未完成，不能删除") : Reply.ok(null, "删除成功");
        });
        r.on("busOrder/auth/sendCommodity", p -> {
            Order o = order(p, false, true);
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if (o.orderstatus != 1 || !o.issend.equals("0")) {
                return Reply.fail("该订单不是待发货订单");
            }
            if (p.str("expressname").isEmpty()) {
                return Reply.fail("请选择快递公司！");
            }
            if (p.str("expresscode").isEmpty()) {
                return Reply.fail("请输入订单号！");
            }
            o.issend = "1";
            o.sendtime = String.valueOf(System.currentTimeMillis());
            o.expressname = p.str("expressname");
            o.expresscode = p.str("expresscode");
            Social.notify(o.userid, Social.ORDER, "您的订单已发货（" + o.expressname + " " + o.expresscode
                    + "），订单编号：" + o.systradeno, o.orderid, 0);
            return Reply.ok(null, "发货成功");
        });
        r.on("busOrder/auth/takeCommodity", p -> {
            Order o = order(p, true, false);
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if (!o.issend.equals("1")) {
                return Reply.fail("该订单不是待收货订单");
            }
            o.issend = "2";
            double money = Wallet.round(o.totalcommodity + o.totalpostage);
            Wallet.credit(o.bossuserid, Wallet.SOLD, money, o.orderid);
            Social.notify(o.bossuserid, Social.ORDER, "买家已确认收货，货款" + money + "元已转入您的余额，订单编号："
                    + o.systradeno, o.orderid, 0);
            return Reply.ok(null, "订单已收货");
        });
        // parmJson {"data":[{"ordercommodityid","evaluatecontent","evaluatestar" 0 好 1 中 2 差,"picstrs"}]}
        r.on("busOrder/auth/evaluateOrder", p -> {
            Order o = order(p, true, false);
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if (!o.issend.equals("2") || !o.isevaluate.equals("0")) {
                return Reply.fail("该订单不是待评价订单");
            }
            JsonArray items = parmJson(p);
            if (items == null) {
                return Reply.fail("评价内容有误");
            }
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                for (Line l : o.ordercommodityList) {
                    if (l.ordercommodityid == item.get("ordercommodityid").getAsLong()) {
                        Shop.comment(l.commodityid, o.userid, text(item, "evaluatecontent"),
                                Math.max(0, Math.min(2, item.get("evaluatestar").getAsInt())), text(item, "picstrs"));
                    }
                }
            }
            o.isevaluate = "1";
            return Reply.ok(null, "评价成功");
        });
        r.on("sysExpress/getList", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : BackendServer.<List<Map<String, Object>>>seed("express")) {
                if (((String) e.get("expressname")).contains(p.str("expressname"))) {
                    list.add(e);
                }
            }
            return Reply.ok(list);
        });
    }

    /** 下单：parmJson {"data":[{"shopid","commodityList":[{"commodityid","colourstockid","buynum"}],"ordermsg"}]}，
     * 每个店铺一个订单，共用一个交易号 */
    private static Reply saveOrder(P p) {
        Shop.Address a = Shop.address(p.userId(), p.integer("shoppingaddrid"));
        if (a == null) {
            return Reply.fail("请选择收货人信息");
        }
        JsonArray groups = parmJson(p);
        if (groups == null || groups.size() == 0) {
            return Reply.fail("请选择要购买的商品");
        }
        // 先核对商品和库存（同一颜色分类在几行里合计）
        Map<Shop.Colour, Integer> want = new LinkedHashMap<>();
        for (JsonElement group : groups) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("commodityList")) {
                JsonObject item = e.getAsJsonObject();
                Shop.Goods g = Shop.onSale(item.get("commodityid").getAsLong());
                if (g == null) {
                    return Reply.fail("商品不存在或已下架");
                }
                Shop.Colour c = Shop.colour(item.get("colourstockid").getAsLong(), g.commodityid);
                if (c == null) {
                    return Reply.fail("请选择颜色分类");
                }
                if (item.get("buynum").getAsInt() < 1) {
                    return Reply.fail("请选择购买数量");
                }
                want.merge(c, item.get("buynum").getAsInt(), Integer::sum);
            }
        }
        for (Map.Entry<Shop.Colour, Integer> e : want.entrySet()) {
            if (e.getValue() > e.getKey().stocknum) {
                return Reply.fail(Shop.goods(e.getKey().commodityid).commodityname + "（" + e.getKey().colourname
                        + "）库存不足，仅剩" + e.getKey().stocknum + "件");
            }
        }
        String tradeNo = Wallet.newTradeNo();
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement group : groups) {
            Order o = new Order();
            o.orderid = Shop.newId();
            o.systradeno = tradeNo;
            o.userid = p.userId();
            o.shippingname = a.shoppingname;
            o.shippingphone = a.shoppingphone;
            o.shippingaddr = a.provincename + a.cityname + a.districtname + a.shoppingdetail;
            o.ordercreatetime = System.currentTimeMillis();
            o.ordermsg = text(group.getAsJsonObject(), "ordermsg");
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("commodityList")) {
                JsonObject item = e.getAsJsonObject();
                Shop.Goods g = Shop.goods(item.get("commodityid").getAsLong());
                Shop.Colour c = Shop.colours.get(item.get("colourstockid").getAsLong());
                Line l = new Line();
                l.ordercommodityid = Shop.newId();
                l.commodityid = g.commodityid;
                l.colourstockid = c.colourstockid;
                l.commodityname = g.commodityname;
                l.colourname = c.colourname;
                l.buynum = item.get("buynum").getAsInt();
                l.commodityprice = g.commodityprice;
                l.commoditypicture = g.commoditypicture;
                o.ordercommodityList.add(l);
                o.shopid = g.shopid;
                o.bossuserid = g.userid;
                o.totalcommodity = Wallet.round(o.totalcommodity + g.commodityprice * l.buynum);
                o.totalpostage = Wallet.round(o.totalpostage + g.postageprice * l.buynum);
                c.stocknum -= l.buynum;
                Shop.removeFromCart(o.userid, g.commodityid, c.colourstockid);
            }
            orders.add(o);
            double total = Wallet.round(o.totalcommodity + o.totalpostage);
            Wallet.payable(tradeNo, o.userid, o.orderid, total, Wallet.BOUGHT, () -> paid(o));
            data.add(Reply.map("systradeno", tradeNo, "orderid", o.orderid, "orderprice", total));
        }
        return Reply.ok(data, "下单成功");
    }

    /** 付清：订单改为已付款，记销量，通知卖家发货 */
    private static void paid(Order o) {
        o.orderstatus = 1;
        o.paytime = String.valueOf(System.currentTimeMillis());
        for (Line l : o.ordercommodityList) {
            Shop.goods(l.commodityid).salenumber += l.buynum;
        }
        Social.notify(o.bossuserid, Social.ORDER, "您有一笔新订单已付款，请尽快发货，订单编号：" + o.systradeno,
                o.orderid, 0);
    }

    /** 买家的 orderstatus 0–3 和卖家的 1–4 都按这个顺序：待付款、待发货、已发货待收货、待评价、已评价 */
    private static boolean inState(Order o, int state) {
        boolean paid = o.orderstatus == 1;
        switch (state) {
            case 0:
                return o.iscancel == 0 && !paid;
            case 1:
                return paid && o.issend.equals("0");
            case 2:
                return o.issend.equals("1");
            case 3:
                return o.issend.equals("2") && o.isevaluate.equals("0");
            case 4:
                return o.issend.equals("2") && o.isevaluate.equals("1");
            default:
                return false;
        }
    }

    /** 参数 orderid 的订单，调用者须是买家（asBuyer 时）或卖家（asSeller 时） */
    private static Order order(P p, boolean asBuyer, boolean asSeller) {
        for (Order o : orders) {
            if (o.orderid == p.integer("orderid")
                    && (asSeller && o.bossuserid == p.userId() || asBuyer && o.userid == p.userId())) {
                return o;
            }
        }
        return null;
    }

    private static Order view(Order o) {
        Accounts.User buyer = Accounts.user(o.userid);
        o.usernick = buyer.usernick;
        o.coverpic = buyer.userpic;
        return o;
    }

    private static JsonArray parmJson(P p) {
        try {
            return new JsonParser().parse(p.str("parmJson")).getAsJsonObject().getAsJsonArray("data");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** 字符串参数；app 把空值拼成 "null" */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().equals("null") ? "" : e.getAsString();
    }
}
