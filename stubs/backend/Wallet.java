// Part of the backend replacement (stand-in for the app's server): wallet — balance, statement,
// payments waiting under a trade number (goods orders, recharge, gifts), recharge and withdrawal.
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

    static void register(Router r) {
        payables = new LinkedHashMap<>();
        streams = new ArrayList<>();
        nextTradeNo = 1;
        nextStreamId = 1;

        // 余额支付：付清交易号下的待付款（结算的订单、充值、礼物）
        r.on("busOrder/auth/yuezhifu", p -> {
            String error = payByBalance(p.userId(), p.str("sys_trade_no", "systradeno"));
            return error == null ? Reply.ok(null, "支付成功") : Reply.fail(error);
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

    /** 用余额付清交易号下该用户未付的款项：成功返回 null，否则返回给界面的提示 */
    static String payByBalance(long userid, String systradeno) {
        List<Payable> all = payables.get(systradeno);
        List<Payable> due = new ArrayList<>();
        double total = 0;
        if (all != null) {
            for (Payable pay : all) {
                if (pay.userid == userid && !pay.paid) {
                    due.add(pay);
                    total += pay.amount;
                }
            }
        }
        if (due.isEmpty()) {
            return "订单不存在或已支付";
        }
        Accounts.User user = Accounts.user(userid);
        if (user.useraccount + 1e-9 < total) {
            return "余额不足";
        }
        user.useraccount = round(user.useraccount - total);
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

    /** 入账：加余额并记流水 */
    static void credit(long userid, int streamtype, double money, long orderid) {
        Accounts.User user = Accounts.user(userid);
        user.useraccount = round(user.useraccount + money);
        stream(userid, streamtype, money, orderid);
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
