// A small stand-in for the app's own backend (which cannot be had), used by the tests and the start.
// It serves the REST endpoints the app calls under /express/ on 127.0.0.1, keeps all state in
// memory and answers with Gson, using the app's JSON date format.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BackendServer {

    static class Line { String time; String context; }
    static class Rec { String expNumber; boolean isCheck; int state; String expSpellName; String expTextName; List<Line> data = new ArrayList<>(); }
    static class Pair { String first; String second; Pair(String f, String s) { first = f; second = s; } }
    static class Possible { String expNumber; List<Pair> possibleCompanies = new ArrayList<>(); }
    static class Bad { String message; List<Pair> errorLists = new ArrayList<>(); }
    static class User { int id; String name; String password; int gender; String phone; String avatar; Date lastStateFromServer; }
    static class Credential { String account; String password; String device; }
    static class Token { int id; int userId; String device; String token; Date timeExpired; }
    static class Notify { int id; int userId; String expCompanyCode; String expNumber; Date userTrackTime; Date createTime; }
    static class Patch { String op; String path; JsonElement value; }
    static class AppInfo { int versionCode; String versionName; String description; String updateUri; }

    /** Thrown inside a handler to answer with an HTTP error and a ServerBadRequest body. */
    static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        HttpError(int code, String message) { super(message); this.code = code; }
    }

    private static final String CONTEXT = "/express/";
    private static final long TOKEN_LIFE_MS = TimeUnit.DAYS.toMillis(30);

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Rec> records = new LinkedHashMap<>();          // "company number" -> record
    private final Map<String, String> companyNames = new HashMap<>();        // company code -> name
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();               // token string -> token
    private final Map<Integer, Map<String, Notify>> notifies = new HashMap<>(); // userId -> key -> notify
    private final Map<String, byte[]> files = new HashMap<>();
    private AppInfo latestApp;
    private int nextUserId = 1, nextTokenId = 1, nextNotifyId = 1;
    private HttpServer server;

    public static BackendServer start() {
        BackendServer b = new BackendServer();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind the stand-in backend", e);
        }
        b.server.createContext(CONTEXT, b::serve);
        b.server.start();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        server.stop(0);
    }

    /** timeline: alternating time ("yyyy-MM-dd HH:mm:ss") and context strings, newest first. */
    public synchronized void addRecord(String companyCode, String companyName, String number, boolean signed, int state, String... timeline) {
        if (timeline.length % 2 != 0) throw new IllegalArgumentException("timeline needs time/context pairs");
        Rec r = new Rec();
        r.expNumber = number;
        r.isCheck = signed;
        r.state = state;
        r.expSpellName = companyCode;
        r.expTextName = companyName;
        for (int i = 0; i < timeline.length; i += 2) {
            Line l = new Line();
            l.time = timeline[i];
            l.context = timeline[i + 1];
            r.data.add(l);
        }
        records.put(companyCode + " " + number, r);
        companyNames.put(companyCode, companyName);
    }

    public synchronized void setLatestApp(int versionCode, String versionName, String description, String updateUri) {
        latestApp = new AppInfo();
        latestApp.versionCode = versionCode;
        latestApp.versionName = versionName;
        latestApp.description = description;
        latestApp.updateUri = updateUri;
    }

    public synchronized void putFile(String name, byte[] data) {
        files.put(name, data.clone());
    }

    public synchronized int subscriptionCount(int userId) {
        Map<String, Notify> m = notifies.get(userId);
        return m == null ? 0 : m.size();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            synchronized (this) {
                route(ex);
            }
        } catch (HttpError e) {
            if (e.code == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"express\"");
            sendBad(ex, e.code, e.getMessage());
        } catch (JsonParseException e) {
            sendBad(ex, 400, "请求格式错误: " + e.getMessage());
        } catch (RuntimeException e) {
            sendBad(ex, 500, "服务器内部错误: " + e);
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] p = ex.getRequestURI().getPath().substring(CONTEXT.length()).split("/");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String first = p[0];
        if (first.equals("status") && p.length == 3 && method.equals("GET")) {
            Rec r = records.get(p[1] + " " + p[2]);
            if (r == null) throw new HttpError(400, "没有找到该快递信息: " + p[1] + " " + p[2]);
            sendJson(ex, 200, r);
        } else if (first.equals("possiblecom") && p.length == 2 && method.equals("GET")) {
            Possible res = new Possible();
            res.expNumber = p[1];
            for (Rec r : records.values()) {
                if (r.expNumber.equals(p[1])) res.possibleCompanies.add(new Pair(r.expSpellName, companyNames.get(r.expSpellName)));
            }
            sendJson(ex, 200, res);
        } else if (first.equals("tokens") && p.length == 1 && method.equals("POST")) {
            Credential c = body(ex, Credential.class);
            User u = null;
            for (User x : users.values()) {
                boolean accountMatches = c.account != null && (c.account.equals(x.phone) || c.account.equals(x.name));
                if (accountMatches && x.password != null && x.password.equals(c.password)) { u = x; break; }
            }
            if (u == null) throw new HttpError(400, "账号或密码错误");
            sendJson(ex, 200, issueToken(u.id, c.device));
        } else if (first.equals("tokens") && p.length == 2 && p[1].equals("renew") && method.equals("GET")) {
            Token old = auth(ex);
            tokens.remove(old.token);
            sendJson(ex, 200, issueToken(old.userId, old.device));
        } else if (first.equals("tokens") && p.length == 1 && method.equals("DELETE")) {
            tokens.remove(auth(ex).token);
            sendEmpty(ex, 204);
        } else if (first.equals("users") && p.length == 1 && method.equals("POST")) {
            User u = body(ex, User.class);
            if (u.password == null || u.password.isEmpty()) throw new HttpError(400, "密码不能为空");
            for (User x : users.values()) {
                if (u.phone != null && u.phone.equals(x.phone)) throw new HttpError(400, "该手机号已注册");
            }
            u.id = nextUserId++;
            u.lastStateFromServer = new Date();
            users.put(u.id, u);
            ex.getResponseHeaders().set("Location", baseUrl() + "users/" + u.id);
            sendEmpty(ex, 201);
        } else if (first.equals("users") && p.length == 2 && method.equals("GET")) {
            int id = authFor(ex, p[1]);
            User u = users.get(id);
            if (u == null) throw new HttpError(404, "用户不存在");
            sendJson(ex, 200, u);
        } else if (first.equals("users") && p.length == 3 && p[2].equals("notify")) {
            notify(ex, method, authFor(ex, p[1]), q);
        } else if (first.equals("appupdate") && p.length == 2 && p[1].equals("latest") && method.equals("GET")) {
            if (latestApp == null) throw new HttpError(404, "没有可用的更新");
            sendJson(ex, 200, latestApp);
        } else if (first.equals("files") && p.length <= 2 && method.equals("GET")) {
            String name = p.length == 2 ? p[1] : q.get("filename");
            byte[] data = name == null ? null : files.get(name);
            if (data == null) throw new HttpError(404, "文件不存在: " + name);
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, data.length);
            ex.getResponseBody().write(data);
        } else {
            throw new HttpError(404, "没有这个接口: " + method + " " + ex.getRequestURI().getPath());
        }
    }

    private void notify(HttpExchange ex, String method, int userId, Map<String, String> q) throws IOException {
        Map<String, Notify> mine = notifies.get(userId);
        if (mine == null) notifies.put(userId, mine = new LinkedHashMap<>());
        if (method.equals("PUT")) {
            Notify n = body(ex, Notify.class);
            if (n.expCompanyCode == null || n.expNumber == null) throw new HttpError(400, "缺少快递公司或单号");
            String key = n.expCompanyCode + " " + n.expNumber;
            Notify old = mine.get(key);
            Date now = new Date();
            n.id = old != null ? old.id : nextNotifyId++;
            n.userId = userId;
            if (n.createTime == null) n.createTime = old != null ? old.createTime : now;
            if (n.userTrackTime == null) n.userTrackTime = now;
            mine.put(key, n);
            sendJson(ex, 200, n);
            return;
        }
        String key = q.get("expCompanyCode") + " " + q.get("expNumber");
        Notify n = mine.get(key);
        if (n == null) throw new HttpError(404, "没有该快递的推送订阅");
        if (method.equals("PATCH")) {
            List<Patch> ops = gson.fromJson(readBody(ex), new TypeToken<List<Patch>>() { }.getType());
            if (ops == null) throw new HttpError(400, "缺少请求体");
            for (Patch op : ops) {
                if (!"replace".equals(op.op) || !"/userTrackTime".equals(op.path)) {
                    throw new HttpError(400, "不支持的修改: " + op.op + " " + op.path);
                }
                Date d = gson.fromJson(op.value, Date.class);
                if (d == null) throw new HttpError(400, "userTrackTime 不能为空");
                n.userTrackTime = d;
            }
            sendJson(ex, 200, n);
        } else if (method.equals("DELETE")) {
            mine.remove(key);
            sendEmpty(ex, 204);
        } else {
            throw new HttpError(405, "不支持的方法: " + method);
        }
    }

    private Token issueToken(int userId, String device) {
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        StringBuilder sb = new StringBuilder();
        for (byte b : raw) sb.append(String.format("%02x", b));
        Token t = new Token();
        t.id = nextTokenId++;
        t.userId = userId;
        t.device = device;
        t.token = sb.toString();
        t.timeExpired = new Date(System.currentTimeMillis() + TOKEN_LIFE_MS);
        tokens.put(t.token, t);
        return t;
    }

    /** The caller's valid token from "Authorization: BASIC base64(userId:token)", or a 401. */
    private Token auth(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h != null) {
            String[] parts = h.trim().split("\\s+", 2);
            if (parts.length == 2 && parts[0].equalsIgnoreCase("basic")) {
                String creds;
                try {
                    creds = new String(Base64.getDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    throw new HttpError(401, "认证信息无效");
                }
                int colon = creds.indexOf(':');
                Token t = colon < 0 ? null : tokens.get(creds.substring(colon + 1));
                if (t != null && String.valueOf(t.userId).equals(creds.substring(0, colon))
                        && t.timeExpired.after(new Date())) {
                    return t;
                }
            }
        }
        throw new HttpError(401, "未登录或登录已过期");
    }

    /** Like auth, but the token must also belong to the user in the path. */
    private int authFor(HttpExchange ex, String pathUserId) {
        Token t = auth(ex);
        if (!String.valueOf(t.userId).equals(pathUserId)) throw new HttpError(401, "无权访问该用户");
        return t.userId;
    }

    private <T> T body(HttpExchange ex, Class<T> type) throws IOException {
        T t = gson.fromJson(readBody(ex), type);
        if (t == null) throw new HttpError(400, "缺少请求体");
        return t;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
    }

    private void sendBad(HttpExchange ex, int code, String message) throws IOException {
        Bad b = new Bad();
        b.message = message;
        sendJson(ex, code, b);
    }

    private static void sendEmpty(HttpExchange ex, int code) throws IOException {
        ex.sendResponseHeaders(code, -1);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer b = start();
        b.addRecord("shunfeng", "顺丰速运", "123456789012", true, 3,
                "2018-03-05 14:07:09", "[深圳市] 已签收，签收人是：本人",
                "2018-03-05 08:30:00", "[深圳市] 快件交给张三，正在派送途中",
                "2018-03-04 20:15:42", "[广州市] 快件已从广州集散中心发出");
        b.addRecord("yuantong", "圆通速递", "8801234567", false, 0,
                "2018-03-06 10:20:00", "[上海市] 快件已到达上海转运中心",
                "2018-03-05 18:02:11", "[杭州市] 圆通速递 已揽收");
        b.addRecord("zhongtong", "中通快递", "75312345678", false, 5,
                "2018-03-06 09:00:00", "[北京市] 派件员正在为您派件",
                "2018-03-05 22:40:31", "[北京市] 快件已到达北京分拨中心");
        System.out.println(b.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
