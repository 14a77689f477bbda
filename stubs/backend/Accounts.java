// Part of the backend replacement (stand-in for the app's server): accounts — SMS codes, register,
// login (phone and third-party), profile, phone change, login and pay passwords.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class Accounts {

    /** A user record; other modules read and change it (balance, anchor and shop state, location...). */
    public static class User {
        public long userid;
        public String phone = "";
        public String password = "";
        public String paymentPass; // null = 未设置
        public String usernick = "";
        public String userpic = "";
        public int usersex = 1; // 1 男 2 女
        public String charactersing = "";
        public String usertype = "0"; // 主播认证 0 无 1 审核中 2 通过 3 驳回 4 封禁
        public String userstatus = "0"; // 店铺 0 无 1 审核中 2 通过 3 驳回
        public String userlogintype = "0"; // 0 手机号 1 第三方
        public String openType = "";
        public String openId = "";
        public String userweixinid = "";
        public String userweixintoken = "";
        public String uniqueid = "";
        public String userlat = "";
        public String userlng = "";
        public String isline = "0"; // 1 = 共享位置
        public String userispush = "1"; // 2 = 免打扰
        public double useraccount; // 余额（元）
    }

    private static class Code {
        String code;
        long expires;
    }

    private static final long CODE_TTL_MS = 10 * 60 * 1000;
    private static final Random RANDOM = new Random();

    public static Map<Long, User> users;
    private static Map<String, Code> codes;
    private static long nextId;

    public static User user(long userid) {
        return users.get(userid);
    }

    public static User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user as UserInfoBean reads it (plus userid). */
    public static Map<String, Object> info(User u) {
        return Reply.map("userid", u.userid, "usernick", u.usernick, "userpic", u.userpic, "usersex", u.usersex,
                "charactersing", u.charactersing, "uniqueid", u.uniqueid, "usertype", u.usertype,
                "userstatus", u.userstatus, "userlogintype", u.userlogintype, "userweixinid", u.userweixinid,
                "userweixintoken", u.userweixintoken, "userispush", u.userispush, "islive", String.valueOf(Live.live(u.userid)));
    }

    static void register(Router r) {
        users = new LinkedHashMap<>();
        codes = new LinkedHashMap<>();
        nextId = 1;
        for (User u : BackendServer.seed("users", User[].class)) {
            add(u);
        }

        r.on("mbUserPer/getCode", Accounts::getCode);
        r.on("mbuser/regSetPassword", p -> {
            String phone = p.str("phoneNum");
            if (byPhone(phone) != null) {
                return Reply.fail("该手机号已注册，请直接登录");
            }
            if (p.str("password").isEmpty()) {
                return Reply.fail("请输入密码");
            }
            Reply bad = useCode(phone, "1", p.str("userCode"));
            if (bad != null) {
                return bad;
            }
            User u = newUser(phone, p.str("password"));
            return Reply.ok(session(u), "注册成功");
        });
        r.on("mbuser/registByOpen", p -> {
            String phone = p.str("userMobile");
            if (!phone.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号码");
            }
            Reply bad = useCode(phone, "1", p.str("code"));
            if (bad != null) {
                return bad;
            }
            // 手机号已注册则把第三方账号绑定到它上面
            User u = byPhone(phone);
            if (u == null) {
                if (p.str("userPass").isEmpty()) {
                    return Reply.fail("请输入密码");
                }
                u = newUser(phone, p.str("userPass"));
                u.userlogintype = "1";
                if (!p.str("username").isEmpty()) {
                    u.usernick = p.str("username");
                }
                if (!p.str("userpic").isEmpty()) {
                    u.userpic = p.str("userpic");
                }
            }
            u.openType = p.str("userOpenType");
            u.openId = p.str("userOpenId");
            return Reply.ok(session(u), "注册成功");
        });
        r.on("mbuser/login", p -> {
            String phone = p.str("phoneNum", "userMobile", "phone");
            if (phone.isEmpty()) {
                return Reply.fail("请输入手机号");
            }
            User u = byPhone(phone);
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!u.password.equals(p.str("password", "userPass"))) {
                return Reply.fail("密码错误");
            }
            return Reply.ok(session(u), "登录成功");
        });
        r.on("mbuser/loginByOpenNew", p -> {
            String type = p.str("userOpenType");
            String openId = p.str("userOpenId");
            for (User u : users.values()) {
                if (!openId.isEmpty() && u.openId.equals(openId) && u.openType.equals(type)) {
                    return Reply.ok(session(u), "登录成功");
                }
            }
            // 2 = 第三方账号尚未注册，去绑定手机号
            return Reply.status(2, "请绑定手机号完成注册");
        });
        r.on("mbuser/forgotPassword", p -> {
            User u = byPhone(p.str("phoneNum"));
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            if (p.str("password").isEmpty()) {
                return Reply.fail("请输入密码");
            }
            Reply bad = useCode(u.phone, "2", p.str("userCode"));
            if (bad != null) {
                return bad;
            }
            u.password = p.str("password");
            BackendServer.dropSessions(u.userid);
            return Reply.ok(null, "重置密码成功");
        });
        r.on("mbuser/auth/getUserByToken", p -> Reply.ok(info(p.user())));
        r.on("mbuser/auth/changeUserInfo", p -> {
            User u = p.user();
            if (p.has("userNick")) {
                if (p.str("userNick").isEmpty()) {
                    return Reply.fail("请填写昵称");
                }
                u.usernick = p.str("userNick");
            }
            if (p.has("userSex")) {
                if (p.integer("userSex") != 1 && p.integer("userSex") != 2) {
                    return Reply.fail("性别不正确");
                }
                u.usersex = p.integer("userSex");
            }
            if (p.has("userPic")) {
                u.userpic = p.str("userPic");
            }
            if (p.has("charactersing")) {
                u.charactersing = p.str("charactersing");
            }
            if (p.has("userlng") && p.has("userlat")) {
                u.userlng = p.str("userlng");
                u.userlat = p.str("userlat");
            }
            return Reply.ok(null, "修改成功");
        });
        r.on("mbuser/auth/changeSetting", p -> {
            String push = p.str("userispush");
            if (!push.equals("1") && !push.equals("2")) {
                return Reply.fail("设置不正确");
            }
            p.user().userispush = push;
            return Reply.ok(null, "设置成功");
        });
        r.on("mbuser/auth/editUserMobile", p -> {
            User u = p.user();
            String phone = p.str("newphoneNum");
            if (!p.str("userMobile").isEmpty() && !p.str("userMobile").equals(u.phone)) {
                return Reply.fail("原手机号不正确");
            }
            if (phone.equals(u.phone)) {
                return Reply.fail("新手机号与原手机号相同");
            }
            if (byPhone(phone) != null) {
                return Reply.fail("该手机号已注册");
            }
            Reply bad = useCode(phone, "1", p.str("newuserCode"));
            if (bad != null) {
                return bad;
            }
            u.phone = phone;
            return Reply.ok(null, "更换手机号成功");
        });
        r.on("mbuser/boundOpen", p -> {
            User u = p.user();
            if (u == null) {
                return Reply.status(403, "登录已过时，请重新登录");
            }
            if (p.str("openId").isEmpty()) {
                return Reply.fail("绑定失败，请重试");
            }
            u.userweixinid = p.str("openId");
            u.userweixintoken = p.str("openToken");
            return Reply.ok(null, "绑定成功");
        });

        // 支付密码
        r.on("mbuser/auth/validatePaymentPwd", p -> Reply.ok(p.user().paymentPass == null ? 0 : 1));
        r.on("mbuser/auth/setPaymentPwd", p -> {
            User u = p.user();
            if (u.paymentPass != null) {
                return Reply.fail("支付密码已设置");
            }
            if (!p.str("paymentPass").matches("\\d{6}")) {
                return Reply.fail("请输入6位数字密码");
            }
            u.paymentPass = p.str("paymentPass");
            return Reply.ok(null, "设置支付密码成功");
        });
        r.on("mbuser/auth/changePaymentPass", p -> {
            User u = p.user();
            if (u.paymentPass == null) {
                return Reply.fail("请先设置支付密码");
            }
            if (!u.paymentPass.equals(p.str("paymentpass"))) {
                return Reply.fail("原支付密码错误");
            }
            if (!p.str("newPayPwd").matches("\\d{6}")) {
                return Reply.fail("请输入6位数字密码");
            }
            u.paymentPass = p.str("newPayPwd");
            return Reply.ok(null, "修改支付密码成功");
        });
        r.on("mbuser/resetPaymentPwd", p -> {
            User u = byPhone(p.str("phoneNum"));
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!p.str("paymentPass").matches("\\d{6}")) {
                return Reply.fail("请输入6位数字密码");
            }
            Reply bad = useCode(u.phone, "2", p.str("userCode"));
            if (bad != null) {
                return bad;
            }
            u.paymentPass = p.str("paymentPass");
            return Reply.ok(null, "支付密码设置成功");
        });
        r.on("mbuser/auth/chkPaymentPass", p -> {
            User u = p.user();
            if (u.paymentPass == null) {
                return Reply.fail("请设置支付密码");
            }
            return u.paymentPass.equals(p.str("paymentPass")) ? Reply.ok() : Reply.fail("支付密码输入错误");
        });
    }

    private static Reply getCode(P p) {
        String phone = p.str("phoneNum");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号码");
        }
        // forwhat 1 注册/绑定手机号，2 修改密码（需已注册）
        String forwhat = "2".equals(p.str("forwhat")) ? "2" : "1";
        if (forwhat.equals("2") && byPhone(phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        Code c = new Code();
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_TTL_MS;
        codes.put(forwhat + ":" + phone, c);
        System.out.println("[backend] SMS code for " + phone + " (forwhat " + forwhat + "): " + c.code);
        return Reply.ok(null, "验证码已发送");
    }

    /** Checks and consumes the phone's code; null when right, else the failure reply. */
    private static Reply useCode(String phone, String forwhat, String code) {
        if (code.isEmpty()) {
            return Reply.fail("请输入验证码");
        }
        Code c = codes.get(forwhat + ":" + phone);
        if (c == null || !c.code.equals(code)) {
            return Reply.fail("验证码错误");
        }
        if (c.expires < System.currentTimeMillis()) {
            return Reply.fail("验证码已过期，请重新获取");
        }
        codes.remove(forwhat + ":" + phone);
        return null;
    }

    private static User newUser(String phone, String password) {
        User u = new User();
        u.phone = phone;
        u.password = password;
        u.usernick = "用户" + phone.substring(phone.length() - 4);
        u.userpic = BackendServer.url("files/seed/avatar.png");
        add(u);
        return u;
    }

    private static void add(User u) {
        if (u.userid == 0) {
            u.userid = nextId;
        }
        nextId = Math.max(nextId, u.userid + 1);
        u.uniqueid = "hlcx" + u.userid;
        users.put(u.userid, u);
    }

    /** Logs the user in: register/login reply data (token, uid and the profile). */
    private static Map<String, Object> session(User u) {
        Map<String, Object> data = Reply.map("token", BackendServer.login(u.userid), "uid", u.userid);
        data.putAll(info(u));
        return data;
    }
}
