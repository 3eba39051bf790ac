package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the app's backend server, the HTTP API behind com.zx.yueai.http.api.YueAiApiStores:
 * a loopback server (POST /api/&lt;method&gt;, form fields; uploaded files served by GET) that keeps
 * users, sign-in codes, sessions, photos, visits, likes, chat records and orders in memory. The
 * caller is known by the headers userid, logintime and checkcode. A sent SMS code is written to
 * stdout and kept for {@link #lastCode}, as the SMS gateway would deliver it.
 */
public final class BackendServer {

    /** Order status by order id. Only test code may set a status other than WAIT_BUYER_PAY. */
    static final Map<String, String> ORDER_STATUS = new ConcurrentHashMap<>();

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<Integer, String> TAGS = attrs(1, "活泼开朗", "善解人意", "娇小可爱", "温柔体贴", "落落大方", "成熟魅力", "性感妖娆", "雍容华贵");
    private static final Map<Integer, String> ACCEPT = attrs(1, "能", "不能", "看情况");
    private static final Map<Integer, String> MALE_LABELS = attrs(1, "阳光", "幽默", "稳重", "体贴", "有车", "有房", "健身", "顾家");
    private static final Map<Integer, String> FEMALE_LABELS = attrs(9, "温柔", "可爱", "知性", "文艺", "吃货", "爱旅行", "长发", "运动");
    private static final Map<Integer, String> CITIES = attrs(1, "北京", "上海", "广州", "深圳", "杭州", "成都", "重庆", "武汉", "西安", "南京", "天津", "苏州", "长沙", "厦门");
    private static final Map<String, Integer> SWITCHES = Map.of("contactStatus", 1);
    private static final Map<String, String> PAY_MSG = Map.of("WAIT_BUYER_PAY", "订单未支付", "TRADE_SUCCESS", "支付成功",
            "CREATE", "订单已创建", "CLOSED", "订单已关闭", "REFUND", "订单已退款", "PAYERROR", "支付失败");

    private static HttpServer server;
    private static String base;
    private static final Map<String, U> byPhone = new LinkedHashMap<>();
    private static final Map<Integer, U> byId = new LinkedHashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> sent = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final List<Photo> photos = new ArrayList<>();
    private static final List<int[]> visits = new ArrayList<>();
    private static final Map<String, Long> visitTimes = new HashMap<>();
    private static final Set<String> likes = new HashSet<>();
    private static final List<Map<String, Object>> chats = new ArrayList<>();
    private static final List<String[]> feedback = new ArrayList<>();
    private static final Map<Integer, Map<String, Object>> cards = new HashMap<>();
    private static final Map<Integer, Adver> advers = new HashMap<>();
    private static final Map<String, Integer> orders = new HashMap<>();
    private static final Set<String> applied = new HashSet<>();
    private static final Map<Integer, String> areaNames = new HashMap<>();
    private static final Map<Integer, int[]> areaParents = new LinkedHashMap<>();
    private static int nextId = 10001, nextPhoto = 1, nextFile = 1, opens;

    /** Fields that the app's User and AdverFriendBean share. */
    static class Profile {
        int weight, height, areaMain, areaSecond, areaThird;
        String areaLabel = "", tagTypes = "", tagTypesLabel = "", modelType = "user";
        int acceptSexType, acceptAreaType;
        String acceptSexTypeLabel = "", acceptAreaTypeLabel = "";
    }

    /** One user, serialised as the app's User JSON. */
    static class U extends Profile {
        int id, roleType = 1, userLoveCount, registerType = 1, sex, companyID, vipLevel, viewCount, avatarStatus = 2, cardIDStatus;
        String amount = "0", nickname = "", username = "", avatar = "", avatarPreView = "", authRoleIDs = "", sexLabel = "";
        String birthday = "", birthdayLabel = "", imsig = "", declaration = "", companyName = "", photos = "", lastLoginTime = "";
        String avatarStatusLabel = "正常", lastCallTime = "", labelTypes = "", labelTypesLabel = "", cityTypes = "", cityTypesLabel = "";
        List<String> photosPreviewList = new ArrayList<>();
        boolean isCall;
        transient String logintime, checkcode;
    }

    /** A user's dating conditions (AdverFriendBean JSON). */
    static class Adver extends Profile {
        int id, userID, age;
    }

    /** An album photo (UserPhotos / AlbumPhotoBean JSON). */
    static class Photo {
        int id, userID, auditStatus = 2;
        String photo, photoPreview;
    }

    /** An answer with a non-zero errorCode. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BackendServer() {
    }

    public static void main(String[] args) {
        System.out.println("backend stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8090));
    }

    /** Starts the server once per JVM on loopback (port 0 = any free port) and returns its base URL. */
    public static synchronized String start(int port) {
        if (server != null) return base;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        }));
        synchronized (BackendServer.class) {
            loadAreas();
            seed();
        }
        server.start();
        return base;
    }

    /** The last code sent to a phone for a purpose (1 register, 5 login), or null. */
    public static synchronized String lastCode(String phone, int type) {
        return sent.get(phone + "#" + type);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] out;
            String type = "application/json; charset=utf-8";
            synchronized (BackendServer.class) {
                out = files.get(path);
                if (out != null) {
                    type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                } else if (path.startsWith("api/")) {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    Map<String, Object> extra = new LinkedHashMap<>();
                    try {
                        Object results = call(path.substring(4), params(ex, body), ex.getRequestHeaders(), body, extra);
                        if (results == null) {
                            ex.sendResponseHeaders(404, -1);
                            return;
                        }
                        reply.put("errorCode", 0);
                        reply.put("errorStr", "成功");
                        reply.put("results", results);
                    } catch (Fail f) {
                        reply.put("errorCode", f.code);
                        reply.put("errorStr", f.getMessage());
                    } catch (RuntimeException e) {
                        reply.put("errorCode", 500);
                        reply.put("errorStr", String.valueOf(e));
                    }
                    reply.put("extraInfo", extra);
                    out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                    System.out.println("[backend] " + path + " -> " + reply.get("errorCode"));
                }
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static Object call(String name, Map<String, String> p, Headers h, byte[] body, Map<String, Object> extra) {
        switch (name) {
            case "sendNote": {
                String phone = phone(p.get("phone"));
                int type = num(p.get("type"), 0);
                if (type == 1 && byPhone.containsKey(phone)) throw new Fail(3, "该手机号已注册");
                if (type == 5 && !byPhone.containsKey(phone)) throw new Fail(4, "该手机号未注册");
                if (type != 1 && type != 5) throw new Fail(1, "验证码类型错误");
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                codes.put(phone + "#" + type, code);
                sent.put(phone + "#" + type, code);
                System.out.println("[backend] SMS to " + phone + " (type " + type + "): 验证码 " + code);
                return "验证码已发送";
            }
            case "register": {
                String phone = phone(p.get("user_name"));
                if (byPhone.containsKey(phone)) throw new Fail(3, "该手机号已注册");
                useCode(phone, 1, p.get("code"));
                String nick = p.getOrDefault("nick_name", "");
                if (nick.isEmpty()) throw new Fail(1, "请填写昵称");
                int sex = num(p.get("sex"), 0);
                if (sex != 1 && sex != 2) throw new Fail(1, "请选择性别");
                U u = newUser(phone, nick, sex);
                return session(u, extra);
            }
            case "login": {
                String phone = phone(p.get("phone"));
                U u = byPhone.get(phone);
                if (u == null) throw new Fail(4, "该手机号未注册");
                useCode(phone, 5, p.get("code"));
                return session(u, extra);
            }
            case "getMyUserInfoDetail":
                return me(h);
            case "updateUser": {
                U u = me(h);
                if (p.containsKey("id") && num(p.get("id"), 0) != u.id) throw new Fail(403, "无权修改该用户");
                update(u, p);
                return u;
            }
            case "getUserInfoDetail": {
                U t = find(p.get("id"));
                if (t == null) throw new Fail(5, "用户不存在");
                U viewer = caller(h);
                if (viewer != null && viewer != t && "userPreview".equals(p.get("event"))) {
                    visits.removeIf(v -> v[0] == t.id && v[1] == viewer.id);
                    visits.add(new int[]{t.id, viewer.id});
                    visitTimes.put(t.id + ">" + viewer.id, now());
                    t.viewCount++;
                }
                return t;
            }
            case "getPreviewUser": {
                U u = me(h);
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = visits.size() - 1; i >= 0; i--) {
                    int[] v = visits.get(i);
                    if (v[0] != u.id) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("previewUserID", v[1]);
                    m.put("previewUserLocal", byId.get(v[1]));
                    m.put("previewTime", time(visitTimes.get(u.id + ">" + v[1])));
                    list.add(m);
                }
                return page(list, p);
            }
            case "likeUser": {
                U u = me(h);
                U t = byId.get(num(p.get("user_id"), 0));
                if (t == null) throw new Fail(5, "用户不存在");
                if (likes.add(u.id + ">" + t.id)) t.userLoveCount++;
                return Map.of("userID", t.id, "userLoveCount", t.userLoveCount);
            }
            case "queryNearUserList": {
                U u = caller(h);
                int sex = num(p.get("sex"), 0), role = num(p.get("role_type"), 0);
                boolean hello = "hello".equals(p.get("event"));
                List<U> list = new ArrayList<>();
                for (U o : byId.values()) {
                    if (o == u || (sex != 0 && o.sex != sex) || (role != 0 && o.roleType != role)) continue;
                    if (hello && u != null && sentTo(u, o)) continue;
                    list.add(o);
                }
                // Latest seen first; within one second, the newer user first.
                list.sort((a, b) -> a.lastLoginTime.equals(b.lastLoginTime) ? b.id - a.id : b.lastLoginTime.compareTo(a.lastLoginTime));
                return page(list, p);
            }
            case "toUserCount": {
                String to = p.getOrDefault("to_user", "0");
                U u = "0".equals(to) ? me(h) : find(to);
                if (u == null) throw new Fail(5, "用户不存在");
                Set<Object> peers = new HashSet<>();
                int n = 0;
                for (Map<String, Object> c : chats) {
                    if (c.get("fromUserID").equals(u.id)) {
                        n++;
                        peers.add(c.get("toUserID"));
                    }
                }
                return Map.of("sendUserMessage", n, "sendUserCount", peers.size());
            }
            case "openApp": {
                U u = caller(h);
                if (u != null) u.lastLoginTime = time(now());
                return Map.of("openCount", ++opens);
            }
            case "getVersion":
                return Map.of("status", 0);
            case "getSwitch": {
                String key = p.getOrDefault("key", "");
                return Map.of("key", key, "value", SWITCHES.getOrDefault(key, 0));
            }
            case "logOut":
                me(h).checkcode = null;
                return Map.of();
            case "uploadUserHead": {
                me(h);
                String path = storeUpload(body, h.getFirst("Content-Type"));
                return Map.of("filePath", path);
            }
            case "addNewAlbumPhoto": {
                U u = me(h);
                Photo ph = new Photo();
                ph.id = nextPhoto++;
                ph.userID = u.id;
                setPhoto(ph, file(p.get("file_path")));
                photos.add(ph);
                syncPhotos(u);
                return ph;
            }
            case "updateAlbumPhoto": {
                U u = me(h);
                int id = num(p.get("id"), 0);
                Photo ph = photos.stream().filter(x -> x.id == id && x.userID == u.id).findFirst().orElse(null);
                if (ph == null) throw new Fail(6, "照片不存在");
                setPhoto(ph, file(p.get("file_path")));
                syncPhotos(u);
                return ph;
            }
            case "getUserInfoPhotos":
            case "getAlbumPhotoList": {
                int user = p.containsKey("user_id") ? num(p.get("user_id"), 0) : me(h).id;
                int audit = num(p.get("audit_status"), 0);
                List<Photo> list = new ArrayList<>();
                for (Photo ph : photos) if (ph.userID == user && (audit == 0 || ph.auditStatus == audit)) list.add(ph);
                return page(list, p);
            }
            case "uploadUserCard": {
                U u = me(h);
                String path = file(p.get("file_path"));
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("userID", u.id);
                card.put("cardIDStatus", 1);
                card.put("cardImg", path);
                card.put("cardImgPreView", base + path);
                card.put("auditNote", "");
                cards.put(u.id, card);
                u.cardIDStatus = 1;
                return card;
            }
            case "getMyCard": {
                Map<String, Object> card = cards.get(me(h).id);
                if (card == null) throw new Fail(44, "尚未上传证件照");
                return card;
            }
            case "getAttr":
            case "getAttrCity": {
                Map<Integer, String> src = "labelTypes".equals(p.get("attribute_name"))
                        ? ("1".equals(p.get("attri_type")) ? MALE_LABELS : "2".equals(p.get("attri_type")) ? FEMALE_LABELS : allLabels())
                        : CITIES;
                List<Map<String, Object>> list = new ArrayList<>();
                src.forEach((k, v) -> list.add(Map.of("attributeValue", k, "attributeLabel", v)));
                return page(list, p);
            }
            case "getAdverFriendDetailInfo": {
                U u = find(p.get("id"));
                if (u == null) throw new Fail(5, "用户不存在");
                return adver(u);
            }
            case "updateAdverFriendDetailInfo": {
                Adver a = adver(me(h));
                if (p.containsKey("id") && num(p.get("id"), 0) != a.id) throw new Fail(403, "无权修改");
                update(a, p);
                return a;
            }
            case "feedbackAdd": {
                String content = p.getOrDefault("content", "");
                if (content.isEmpty()) throw new Fail(1, "请填写反馈内容");
                feedback.add(new String[]{content, p.get("user_name"), p.get("phone")});
                return Map.of("id", feedback.size());
            }
            case "uploadHxChatRecord": {
                U u = me(h);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("fromUserID", u.id);
                c.put("toUserID", p.getOrDefault("user_id", ""));
                c.put("message", p.getOrDefault("message", ""));
                chats.add(c);
                return c;
            }
            case "getPriceList":
                return List.of(Map.of("id", 1, "title", "3个月会员", "content", "赠送100元话费", "price", 9800, "months", 3),
                        Map.of("id", 2, "title", "1个月会员", "content", "无赠送", "price", 3800, "months", 1));
            case "addPayOrderId": {
                U u = me(h);
                String id = p.getOrDefault("order_id", "");
                if (id.isEmpty()) throw new Fail(1, "订单号为空");
                Integer owner = orders.putIfAbsent(id, u.id);
                if (owner != null && owner != u.id) throw new Fail(6, "订单号已被使用");
                ORDER_STATUS.putIfAbsent(id, "WAIT_BUYER_PAY");
                return payAnswer(id);
            }
            case "queryOrder": {
                U u = me(h);
                String id = p.getOrDefault("order_id", "");
                Integer owner = orders.get(id);
                if (owner == null || owner != u.id) throw new Fail(6, "订单不存在");
                if ("TRADE_SUCCESS".equals(ORDER_STATUS.get(id)) && applied.add(id)) {
                    Calendar c = Calendar.getInstance();
                    if (u.vipLevel != 0 && u.lastCallTime.compareTo(time(c.getTimeInMillis())) > 0) c.setTime(parse(u.lastCallTime));
                    c.add(Calendar.MONTH, 1);
                    u.vipLevel = 1;
                    u.lastCallTime = time(c.getTimeInMillis());
                }
                return payAnswer(id);
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> payAnswer(String id) {
        String s = ORDER_STATUS.getOrDefault(id, "WAIT_BUYER_PAY");
        return Map.of("orderId", id, "payStatus", s, "msg", PAY_MSG.getOrDefault(s, s));
    }

    private static U session(U u, Map<String, Object> extra) {
        u.logintime = String.valueOf(now());
        u.checkcode = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        u.lastLoginTime = time(now());
        extra.put("authInfo", Map.of("Userid", String.valueOf(u.id), "Logintime", u.logintime, "Checkcode", u.checkcode));
        return u;
    }

    private static void useCode(String phone, int type, String code) {
        String key = phone + "#" + type;
        if (code == null || !code.equals(codes.get(key))) throw new Fail(2, "验证码错误");
        codes.remove(key);
    }

    private static U caller(Headers h) {
        U u = byId.get(num(h.getFirst("userid"), 0));
        return u != null && u.checkcode != null && u.checkcode.equals(h.getFirst("checkcode"))
                && u.logintime.equals(h.getFirst("logintime")) ? u : null;
    }

    private static U me(Headers h) {
        U u = caller(h);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    private static U find(String s) {
        if (s == null) return null;
        U u = byPhone.get(s);
        return u != null ? u : byId.get(num(s, 0));
    }

    private static boolean sentTo(U u, U o) {
        for (Map<String, Object> c : chats) {
            if (c.get("fromUserID").equals(u.id) && num(String.valueOf(c.get("toUserID")), 0) == o.id) return true;
        }
        return false;
    }

    private static Adver adver(U u) {
        return advers.computeIfAbsent(u.id, k -> {
            Adver a = new Adver();
            a.id = a.userID = u.id;
            return a;
        });
    }

    private static void update(Profile t, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "height": t.height = num(v, 0); break;
                case "weight": t.weight = num(v, 0); break;
                case "area_id": setArea(t, num(v, 0)); break;
                case "tag_types": t.tagTypes = v; t.tagTypesLabel = labels(v, TAGS); break;
                case "accept_area_type": t.acceptAreaType = num(v, 0); t.acceptAreaTypeLabel = labels(v, ACCEPT); break;
                case "accept_sex_type": t.acceptSexType = num(v, 0); t.acceptSexTypeLabel = labels(v, ACCEPT); break;
                case "age":
                    if (t instanceof Adver) ((Adver) t).age = num(v, 0);
                    else setAge((U) t, num(v, 0));
                    break;
                default:
                    if (t instanceof U) updateUser((U) t, e.getKey(), v);
            }
        }
    }

    private static void updateUser(U u, String key, String v) {
        switch (key) {
            case "nickname": u.nickname = v; break;
            case "declaration": u.declaration = v; break;
            case "company_name": u.companyName = v; break;
            case "avatar": u.avatar = file(v); u.avatarPreView = base + u.avatar; break;
            case "labelTypes": u.labelTypes = v; u.labelTypesLabel = labels(v, allLabels()); break;
            case "cityTypes": u.cityTypes = v; u.cityTypesLabel = labels(v, CITIES); break;
            default:
        }
    }

    private static void setAge(U u, int age) {
        u.birthday = age <= 0 ? "" : (Calendar.getInstance().get(Calendar.YEAR) - age) + "-01-01";
        u.birthdayLabel = age <= 0 ? "" : String.valueOf(age);
    }

    private static void setArea(Profile t, int county) {
        int[] pc = areaParents.get(county);
        t.areaThird = county;
        t.areaMain = pc == null ? 0 : pc[0];
        t.areaSecond = pc == null ? 0 : pc[1];
        t.areaLabel = pc == null ? "" : areaNames.get(pc[0]) + "-" + areaNames.get(pc[1]) + "-" + areaNames.get(county);
    }

    private static void setPhoto(Photo ph, String path) {
        ph.photo = path;
        ph.photoPreview = base + path;
        ph.auditStatus = 2;
    }

    private static void syncPhotos(U u) {
        List<String> paths = new ArrayList<>();
        u.photosPreviewList = new ArrayList<>();
        for (Photo ph : photos) {
            if (ph.userID != u.id) continue;
            paths.add(ph.photo);
            u.photosPreviewList.add(ph.photoPreview);
        }
        u.photos = String.join(",", paths);
    }

    private static String labels(String ids, Map<Integer, String> names) {
        List<String> out = new ArrayList<>();
        for (String s : ids == null ? new String[0] : ids.split(",")) {
            String n = names.get(num(s, -1));
            if (n != null) out.add(n);
        }
        return String.join(",", out);
    }

    private static Map<Integer, String> allLabels() {
        Map<Integer, String> m = new LinkedHashMap<>(MALE_LABELS);
        m.putAll(FEMALE_LABELS);
        return m;
    }

    private static Map<Integer, String> attrs(int first, String... names) {
        Map<Integer, String> m = new LinkedHashMap<>();
        for (String n : names) m.put(first++, n);
        return m;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int size = Math.max(1, num(p.get("size"), 10)), from = (Math.max(1, num(p.get("page"), 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String phone(String s) {
        if (s == null || !s.matches("1\\d{10}")) throw new Fail(1, "手机号码格式错误");
        return s;
    }

    /** The number in s (non-digits dropped, e.g. "25岁" gives 25, "u10001" gives 10001), or def. */
    private static int num(String s, int def) {
        String d = s == null ? "" : s.replaceAll("[^0-9]", "");
        try {
            return d.isEmpty() ? def : Integer.parseInt(d);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String file(String path) {
        if (path == null || !files.containsKey(path)) throw new Fail(7, "文件不存在，请重新上传");
        return path;
    }

    /** Real time: run under Robolectric, System.currentTimeMillis() here would read its paused clock. */
    private static long now() {
        return new Date().getTime();
    }

    private static String time(Long ms) {
        return ms == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static Date parse(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (java.text.ParseException e) {
            return new Date();
        }
    }

    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String form = type != null && type.startsWith("application/x-www-form-urlencoded") ? new String(body, StandardCharsets.UTF_8) : "";
        for (String s : ((q == null ? "" : q) + "&" + form).split("&")) {
            int i = s.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(s.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(s.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    /** Stores the multipart part named "file" and returns the path it is served under. */
    private static String storeUpload(byte[] body, String type) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new Fail(1, "请选择文件");
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0]).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int next = indexOf(body, delim, at + delim.length);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                byte[] data = java.util.Arrays.copyOfRange(body, head + 4, next - 2);
                if (data.length == 0) throw new Fail(1, "文件为空");
                return store(data, data.length > 3 && data[1] == 'P' && data[2] == 'N' ? ".png" : ".jpg");
            }
            at = next;
        }
        throw new Fail(1, "请选择文件");
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String store(byte[] data, String ext) {
        String path = "upload/" + (nextFile++) + ext;
        files.put(path, data);
        return path;
    }

    private static U newUser(String phone, String nick, int sex) {
        U u = new U();
        u.id = nextId++;
        u.username = phone;
        u.nickname = nick;
        u.sex = sex;
        u.sexLabel = sex == 1 ? "男" : sex == 2 ? "女" : "";
        u.imsig = "sig" + Long.toHexString(RANDOM.nextLong());
        byPhone.put(phone, u);
        byId.put(u.id, u);
        return u;
    }

    /** Reads the app's area tree (res/raw/city, or the file named by -Dyueai.cityFile) for area labels. */
    private static void loadAreas() {
        File f = new File(System.getProperty("yueai.cityFile", ""));
        File[] raw = new File("src/main/res/raw").listFiles((d, n) -> n.startsWith("city"));
        if (!f.isFile() && raw != null && raw.length > 0) f = raw[0];
        if (!f.isFile()) return;
        try {
            JsonElement root = JsonParser.parseString(Files.readString(f.toPath()));
            JsonArray provinces = root.isJsonArray() ? root.getAsJsonArray() : null;
            for (Map.Entry<String, JsonElement> e : root.isJsonObject() ? root.getAsJsonObject().entrySet() : Set.<Map.Entry<String, JsonElement>>of()) {
                if (provinces == null && e.getValue().isJsonArray()) provinces = e.getValue().getAsJsonArray();
            }
            for (JsonElement pe : provinces == null ? new JsonArray() : provinces) {
                JsonObject po = pe.getAsJsonObject();
                areaNames.put(po.get("id").getAsInt(), po.get("areaName").getAsString());
                for (JsonElement ce : children(po, "areaSecond")) {
                    JsonObject co = ce.getAsJsonObject();
                    areaNames.put(co.get("id").getAsInt(), co.get("areaName").getAsString());
                    for (JsonElement ke : children(co, "areaThird")) {
                        JsonObject ko = ke.getAsJsonObject();
                        areaNames.put(ko.get("id").getAsInt(), ko.get("areaName").getAsString());
                        areaParents.put(ko.get("id").getAsInt(), new int[]{po.get("id").getAsInt(), co.get("id").getAsInt()});
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[backend] no area tree: " + e);
        }
    }

    private static JsonArray children(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static void seed() {
        String[] names = {"小雨", "若曦", "晓彤", "思琪", "梦瑶", "佳怡", "子轩", "浩然", "宇航", "明哲"};
        int[] colors = {0xE57373, 0xF06292, 0xBA68C8, 0x9575CD, 0xFF8A65, 0xFFB74D, 0x4FC3F7, 0x4DB6AC, 0x81C784, 0x7986CB};
        List<Integer> counties = new ArrayList<>(areaParents.keySet());
        long now = now();
        for (int i = 0; i < names.length; i++) {
            int sex = i < 6 ? 2 : 1;
            U u = newUser("1390000" + String.format("%04d", i + 1), names[i], sex);
            setAge(u, 20 + i * 3 % 14);
            u.height = sex == 2 ? 155 + i * 3 : 168 + i * 2;
            u.weight = sex == 2 ? 45 + i : 60 + i * 2;
            update(u, Map.of("tag_types", String.valueOf(i % 8 + 1), "accept_area_type", String.valueOf(i % 3 + 1),
                    "accept_sex_type", String.valueOf((i + 1) % 3 + 1), "labelTypes", (sex == 2 ? 9 + i % 8 : i % 8 + 1) + "," + (sex == 2 ? 9 + (i + 3) % 8 : (i + 3) % 8 + 1),
                    "cityTypes", (i % 14 + 1) + "," + ((i + 5) % 14 + 1)));
            u.declaration = "你好，我是" + names[i] + "，期待认识你";
            u.companyName = sex == 2 ? "设计工作室" : "科技公司";
            if (!counties.isEmpty()) setArea(u, counties.get(i * 37 % counties.size()));
            else u.areaLabel = CITIES.get(i % 14 + 1);
            u.lastLoginTime = time(now - i * 3600_000L);
            u.avatar = store(png(colors[i]), ".png");
            u.avatarPreView = base + u.avatar;
            for (int k = 1; k <= 2; k++) {
                Photo ph = new Photo();
                ph.id = nextPhoto++;
                ph.userID = u.id;
                setPhoto(ph, store(png(colors[(i + k * 3) % colors.length]), ".png"));
                photos.add(ph);
            }
            syncPhotos(u);
        }
    }

    /** A 64x64 PNG of one colour. */
    private static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < 64; y++) {
                    z.write(0);
                    for (int x = 0; x < 64; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(d, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
            chunk(d, "IDAT", pixels.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
