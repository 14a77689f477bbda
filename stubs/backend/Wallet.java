// Part of the backend replacement (stand-in for the app's server): wallet — balance, statement,
// payments waiting under a trade number (goods orders, recharge, gifts), recharge, withdrawal, WeChat prepay orders.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Wallet {

    /** 流水类型 streamtype */
    public static final int SOLD = 0, BOUGHT = 1, RECHARGE = 2, WITHDRAW = 3, GIFT_IN = 4, GIFT_OUT = 5;

    /** 一笔待付款：付清后 onPaid 记账（订单改已付、礼物记给主播……） */
    static class Payable {
        long userid;
        long orderid;
        double amount;
        int streamtype;
        Runnable onPaid;
        boolean paid;
    }

    private static Map<String, List<Payable>> payables;
    static List<Map<String, Object>> streams;
    private static long nextTradeNo;
    private static long nextStreamId;
    private static long nextOrderId;
    // 微信支付的商户信息（计费替身用）
    private static final String WX_APPID = "wx-standin", WX_PARTNER = "1900000000";

    static void register(Router r) {
        payables = new LinkedHashMap<>();
        streams = new ArrayList<>();
        nextTradeNo = 1;
        nextStreamId = 1;
        nextOrderId = 1;

        // 余额支付：付清交易号下的待付款（结算的订单、充值、礼物）
        r.on("busOrder/auth/yuezhifu", p -> {
            String error = payByBalance(p.userId(), p.str("sys_trade_no", "systradeno"));
            return error == null ? Reply.ok(null, "支付成功") : Reply.fail(error);
        });
        // 余额和流水（新的在前，分页）
        r.on("busStream/auth/getList", p -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> s : streams) {
                if (s.get("userid").equals(p.userId())) {
                    mine.add(s);
                }
            }
            return Reply.ok(Reply.map("useraccount", p.user().useraccount, "streamList", p.page(mine)));
        });
        // 充值：生成待付款，付清时入账（余额 103 付的是自己的余额，先扣后加；微信/支付宝由计费替身答复未付）
        r.on("busOrder/auth/chongzhi", p -> {
            double money = round(p.num("orderprice"));
            if (money <= 0) {
                return Reply.fail("请输入充值金额");
            }
            if (!p.str("orderpaytype").matches("10[123]")) {
                return Reply.fail("请选择支付方式");
            }
            long userid = p.userId();
            long orderid = nextOrderId++;
            String tradeNo = newTradeNo();
            payable(tradeNo, userid, orderid, money, -1, () -> credit(userid, RECHARGE, money, orderid));
            return Reply.ok(Reply.map("orderid", orderid, "orderprice", money, "ordername", "余额充值",
                    "systradeno", tradeNo));
        });
        // 提现：金额在 (0, 20000] 且不超过余额即受理，当即扣除并记流水
        r.on("busOrder/auth/tixian", p -> {
            Accounts.User user = p.user();
            double money = round(p.num("orderprice"));
            String paytype = p.str("orderpaytype");
            if (p.str("orderprice").isEmpty()) {
                return Reply.fail("请输入提现金额");
            }
            if (money <= 0) {
                return Reply.fail("提现金额不得小于0元");
            }
            if (money > 20000) {
                return Reply.fail("提现金额不得大于2万");
            }
            if (!paytype.matches("10[12]")) {
                return Reply.fail("请选择提现方式");
            }
            if (paytype.equals("101") && user.userweixinid.isEmpty()) {
                return Reply.fail("请先绑定微信");
            }
            if (paytype.equals("102") && p.str("code").isEmpty()) {
                return Reply.fail("请输入支付宝账号");
            }
            if (!debit(user, money)) {
                return Reply.fail("余额不足");
            }
            stream(user.userid, WITHDRAW, money, nextOrderId++);
            return Reply.ok(null, "提现申请成功");
        });
        // 微信预支付单：交易号下须有该用户未付的款；参数交给微信（计费替身，不会付款）
        r.on("wxpay/auth/placeOrder", p -> {
            String tradeNo = p.str("systradeno");
            if (due(p.userId(), tradeNo).isEmpty()) {
                return Reply.fail("订单不存在或已支付");
            }
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String prepayid = "wx" + tradeNo;
            // The prepay id here is the trade number prefixed with "wx", and the sign is a hash of
            // the concatenated fields. In WeChat Pay, the prepay id comes from WeChat's own order
            // service, and the sign is computed over the sorted parameters with the merchant key,
            // so this reply would not pass WeChat's check.
            return Reply.ok(Reply.map("appid", WX_APPID, "partnerid", WX_PARTNER, "prepayid", prepayid,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp,
                    "sign", String.format("%08X", (WX_APPID + WX_PARTNER + prepayid + nonce + timestamp).hashCode())));
        });
    }

    static String newTradeNo() {
        return String.format("T%d%04d", System.currentTimeMillis(), nextTradeNo++);
    }

    /** 记一笔待付款；同一次结算的几个订单共用一个交易号。付清时记 streamtype 流水（负数表示不记） */
    static void payable(String systradeno, long userid, long orderid, double amount, int streamtype, Runnable onPaid) {
        Payable pay = new Payable();
        pay.userid = userid;
        pay.orderid = orderid;
        pay.amount = amount;
        pay.streamtype = streamtype;
        pay.onPaid = onPaid;
        payables.computeIfAbsent(systradeno, k -> new ArrayList<>()).add(pay);
    }

    /** 撤下交易号下某订单未付的款（订单取消后不再收） */
    static void cancelPayable(String systradeno, long orderid) {
        payables.getOrDefault(systradeno, new ArrayList<>()).removeIf(pay -> pay.orderid == orderid && !pay.paid);
    }

    /** 交易号下该用户未付的款项 */
    private static List<Payable> due(long userid, String systradeno) {
        List<Payable> due = new ArrayList<>();
        for (Payable pay : payables.getOrDefault(systradeno, new ArrayList<>())) {
            if (pay.userid == userid && !pay.paid) {
                due.add(pay);
            }
        }
        return due;
    }

    /** 用余额付清交易号下该用户未付的款项：成功返回 null，否则返回给界面的提示 */
    static String payByBalance(long userid, String systradeno) {
        List<Payable> due = due(userid, systradeno);
        if (due.isEmpty()) {
            return "订单不存在或已支付";
        }
        double total = 0;
        for (Payable pay : due) {
            total += pay.amount;
        }
        if (!debit(Accounts.user(userid), total)) {
            return "余额不足";
        }
        for (Payable pay : due) {
            pay.paid = true;
            if (pay.streamtype >= 0) {
                stream(userid, pay.streamtype, pay.amount, pay.orderid);
            }
            pay.onPaid.run();
        }
        return null;
    }

    /** 记一条流水 */
    static void stream(long userid, int streamtype, double money, long orderid) {
        streams.add(0, Reply.map("streamid", nextStreamId++, "userid", userid, "streamtype", streamtype,
                "money", money, "createtime", System.currentTimeMillis(), "isdel", 0, "orderid", orderid));
    }

    /** 扣余额；余额不够时不扣，返回 false */
    private static boolean debit(Accounts.User user, double money) {
        if (user.useraccount + 1e-9 < money) {
            return false;
        }
        user.useraccount = round(user.useraccount - money);
        return true;
    }

    /** 入账：加余额并记流水 */
    public static void credit(long userid, int streamtype, double money, long orderid) {
        Accounts.User user = Accounts.user(userid);
        user.useraccount = round(user.useraccount + money);
        stream(userid, streamtype, money, orderid);
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
