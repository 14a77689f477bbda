// Stand-in for the app's backend server (which cannot be had): a small working replacement on
// com.sun.net.httpserver at 127.0.0.1, state in memory, seed data from backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The core of the backend replacement. API for the domain modules (Accounts, Misc, Shop, Orders,
 * Stores, Social, Live, Wallet; each has {@code static void register(Router r)}, called on every start):
 * <pre>
 * r.on("mbuser/login", p -> ...)     path without prefix and ".json"; any method; every path that has an
 *                                    "/auth/" segment is checked first: no/unknown/expired token -> 403,
 *                                    token superseded by a newer login -> 602 (handler not called)
 * p.str("phoneNum")                  param, trimmed ("" when absent or "null"); p.str("a", "b") = first non-empty;
 *                                    p.has(k) (sent, maybe empty), p.integer(k), p.num(k) (double), p.ids("ids")
 *                                    ("1,2," -> [1, 2]), p.page(list) (currentPage from 1 + pageSize),
 *                                    p.file("file") (multipart upload: name + data, or null)
 * p.userId() / p.user()              the caller (0 / null when no valid token; always set on /auth/ paths)
 * return Reply.ok(data) / Reply.ok(data, "msg") / Reply.fail("中文提示") / Reply.status(code, "msg")
 * Reply.map("k", v, "k2", v2)        a LinkedHashMap for reply data; lists must be [] (never null)
 * BackendServer.seed("gifts")        seed.json's value as List/Map/String/Long/Double (a fresh copy);
 *                                    seed strings "files/..." come back as absolute URLs;
 *                                    seed("users", User[].class) reads it into records
 * BackendServer.saveFile(name, data) stores bytes, returns their absolute URL (served by GET)
 * BackendServer.url("files/x.png")   absolute URL under this server; "files/seed/*.png|wav" are made on demand
 * BackendServer.login(userid)        new token (older tokens of that user -> 602); dropSessions(userid) -> 403
 * Accounts.user(id), Accounts.byPhone(phone), Accounts.info(user), Accounts.users: the user records
 * </pre>
 * Handlers run one at a time under one lock, so module state can be plain collections (reset in
 * register). Times are epoch millis.
 */
public class BackendServer {

    // 登录有效期，过期返回 403
    public static long tokenTtlMs = 30L * 24 * 3600 * 1000;
    // 断网：请求不作答就断开
    public static volatile boolean offline;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String baseUrl;
    private static Router router;
    private static JsonObject seedJson;
    private static Map<String, Session> sessions;
    private static Map<Long, String> currentToken;
    private static Map<String, byte[]> files;
    private static int fileCount;

    private static class Session {
        long userid;
        long created;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts the server once per class loader (port 0 = a free port); returns ".../velvitor/". */
    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on port " + port, e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/velvitor/";
        sessions = new HashMap<>();
        currentToken = new HashMap<>();
        files = new HashMap<>();
        fileCount = 0;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seedJson = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot read seed.json", e);
        }
        router = new Router();
        Accounts.register(router);
        Misc.register(router);
        Shop.register(router);
        Orders.register(router);
        Wallet.register(router);
        Stores.register(router);
        Nearby.register(router);
        Social.register(router);
        Live.register(router);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", BackendServer::handle);
        server.start();
        return baseUrl;
    }

    public static String url(String relative) {
        return baseUrl + relative;
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (offline) {
            ex.close();
            return;
        }
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            // 第一段是别名前缀（velvitor/app/appserver/shop/api），去掉；后缀 .json/.html 可有可无
            String route = path.replaceFirst("^/+[^/]*/", "").replaceFirst("\\.(json|html)$", "");
            if (route.startsWith("files/")) {
                byte[] data = file(route.substring(6));
                String type = URLConnection.guessContentTypeFromName(route);
                send(ex, data == null ? 404 : 200, type == null ? "application/octet-stream" : type, data);
                return;
            }
            P p = new P(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            Reply reply;
            synchronized (BackendServer.class) {
                reply = dispatch(route, p);
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=UTF-8",
                    GSON.toJson(Reply.fail("服务器繁忙，请稍后重试")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Reply dispatch(String route, P p) {
        Router.Handler handler = router.get(route);
        if (handler == null) {
            return Reply.fail("接口不存在：" + route);
        }
        Session s = sessions.get(p.token());
        boolean valid = s != null && System.currentTimeMillis() - s.created < tokenTtlMs;
        boolean current = valid && p.token().equals(currentToken.get(s.userid));
        if (route.contains("/auth/") && !current) {
            return valid ? Reply.status(602, "账号已在其他设备登录") : Reply.status(403, "登录已过时，请重新登录");
        }
        p.userid = current ? s.userid : 0;
        return handler.handle(p);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data == null ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (data != null) {
                out.write(data);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- sessions ----

    /** A new token for the user; the user's older tokens now answer 602 on /auth/ paths. */
    public static String login(long userid) {
        Session s = new Session();
        s.userid = userid;
        s.created = System.currentTimeMillis();
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        currentToken.put(userid, token);
        return token;
    }

    /** Forgets every token of the user (they answer 403 from now on). */
    public static void dropSessions(long userid) {
        Iterator<Session> it = sessions.values().iterator();
        while (it.hasNext()) {
            if (it.next().userid == userid) {
                it.remove();
            }
        }
        currentToken.remove(userid);
    }

    // ---- seed data ----

    @SuppressWarnings("unchecked")
    public static <T> T seed(String key) {
        return (T) toJava(seedJson.get(key));
    }

    /** seed.json's value read as the given type (e.g. User[].class), its "files/..." strings as absolute URLs. */
    static <T> T seed(String key, Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(seed(key)), type);
    }

    private static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) {
                list.add(toJava(item));
            }
            return list;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        JsonPrimitive v = (JsonPrimitive) e;
        if (v.isNumber()) {
            double d = v.getAsDouble();
            return d == Math.rint(d) ? (Object) v.getAsLong() : (Object) d;
        }
        if (v.isBoolean()) {
            return v.getAsBoolean();
        }
        String s = v.getAsString();
        return s.startsWith("files/") ? url(s) : s;
    }

    // ---- files ----

    /** Keeps the bytes in memory and returns their absolute URL. */
    public static String saveFile(String fileName, byte[] data) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String name = "up/" + (++fileCount) + (dot >= 0 ? fileName.substring(dot).toLowerCase() : "");
        files.put(name, data);
        return url("files/" + name);
    }

    private static byte[] file(String name) {
        synchronized (BackendServer.class) {
            byte[] data = files.get(name);
            if (data != null || !name.startsWith("seed/")) {
                return data;
            }
            // 种子数据的图片、音频按名字现做：纯色 PNG，1 秒静音 WAV
            if (name.endsWith(".png")) {
                data = png(name.hashCode());
            } else if (name.endsWith(".wav")) {
                data = wav();
            }
            if (data != null) {
                files.put(name, data);
            }
            return data;
        }
    }

    private static byte[] png(int rgb) {
        int w = 96;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < w; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16 | 0x40);
                        z.write(rgb >> 8 | 0x40);
                        z.write(rgb | 0x40);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] wav() {
        int rate = 8000;
        int size = rate * 2;
        byte[] d = new byte[44 + size];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, d, 0, 4);
        le(d, 4, 36 + size);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, d, 8, 8);
        le(d, 16, 16);
        d[20] = 1; // PCM
        d[22] = 1; // mono
        le(d, 24, rate);
        le(d, 28, rate * 2);
        d[32] = 2;
        d[34] = 16;
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, d, 36, 4);
        le(d, 40, size);
        return d;
    }

    private static void le(byte[] d, int at, int v) {
        d[at] = (byte) v;
        d[at + 1] = (byte) (v >> 8);
        d[at + 2] = (byte) (v >> 16);
        d[at + 3] = (byte) (v >> 24);
    }
}
