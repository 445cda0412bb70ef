// Stand-in for the app's API servers (API, mirror, regions, active and stats reports), written from
// the app's calls. HTTPS on 127.0.0.1:443 for every host of stubs/hosts, certificate from
// target/stub-tls.p12, data from stubs/data.json; state lives in memory until reset().
package stub.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.InputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.*;

public final class ApiServer {
    static final String API = "https://api.service.example/";
    static final long WEEK = 7 * 86400;
    static final String[] VF = {"mediaId", "uniqueID", "videoType", "isLive", "title", "imgUrl", "updateStatus", "score", "cidMapper", "userId"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final JsonPrimitive TRUE = new JsonPrimitive(true);
    static final Pattern MIRROR = Pattern.compile("/rawTV(.*)\\.json");
    static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    static final List<JsonObject> REPORTS = new CopyOnWriteArrayList<>();
    static HttpsServer server;
    static JsonObject data;
    static final Map<String, JsonObject> sessions = new HashMap<>(); // token -> {expire,gid,sign,token,uid}
    static final Map<String, JsonObject> qr = new HashMap<>(); // key -> {} waiting, {"user":UserInfoModel} confirmed
    static final Map<String, LinkedHashMap<String, JsonObject>> bags = new HashMap<>(); // "rec"/"fav"/"follow"/"black" + uid

    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** Starts the server once per JVM (idempotent); handlers run on a small daemon pool. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            reset();
            char[] pw = "stubpass".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Path.of(System.getProperty("javax.net.ssl.trustStore", "target/stub-tls.p12")))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", ApiServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            }));
            Thread d = new Thread(s::start); // the dispatcher thread takes the daemon flag of its starter
            d.setDaemon(true);
            d.start();
            d.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in failed to start", e);
        }
    }

    /** Reloads stubs/data.json and drops all state (sessions, QR keys, records, collections, requests, reports). */
    public static synchronized void reset() {
        try {
            data = JsonParser.parseString(Files.readString(Path.of("stubs/data.json"))).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubs/data.json", e);
        }
        sessions.clear();
        qr.clear();
        bags.clear();
        REQUESTS.clear();
        REPORTS.clear();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("token")) token(u, str(u, "token"), u.get("expire").getAsLong());
        }
    }

    /** Test hook (added for the launch tests): sets the mirror's config for a version ("" = none), or removes it for null. */
    public static synchronized void mirror(String version, String json) {
        JsonObject m = data.getAsJsonObject("mirror");
        if (json == null) m.remove(version); else m.add(version, JsonParser.parseString(json));
    }

    /** Test hook: the user has paid for VIP; every user of stubs/data.json is a plain user. */
    public static synchronized void vip(long userId) { user(userId).add("isVip", TRUE); }

    /** "METHOD host path?query" of every request received since the last reset. */
    public static List<String> requests() { return REQUESTS; }

    /** Bodies posted to active.example and stats.example /a/o, each with a "host" member added. */
    public static List<JsonObject> reports() { return REPORTS; }

    /** What a phone scanning the QR code does: the key is then answered with that user's login. */
    public static synchronized void confirmScan(String key, long userId) {
        JsonObject k = qr.get(key), u = user(userId);
        if (k == null) throw new Fail(1002, "invalid qr key");
        if (u == null) throw new Fail(1003, "user not found");
        k.add("user", issue(u));
    }

    static void handle(HttpExchange x) {
        try (x) {
            String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            URI u = x.getRequestURI();
            String m = x.getRequestMethod(), q = u.getRawQuery();
            REQUESTS.add(m + " " + host + " " + u.getRawPath() + (q == null ? "" : "?" + q));
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), out;
            synchronized (ApiServer.class) {
                out = route(host, m, u.getPath(), query(q), body, x.getRequestHeaders().getFirst("token"));
            }
            x.getResponseHeaders().set("Cache-Control", "no-store");
            if (out == null) {
                x.sendResponseHeaders(404, -1);
                return;
            }
            byte[] b = out.getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String route(String host, String m, String path, Map<String, String> q, String body, String tok) {
        switch (host) {
            case "mirror.example": {
                Matcher mm = MIRROR.matcher(path);
                JsonElement a = mm.matches() && m.equals("GET") ? data.getAsJsonObject("mirror").get(mm.group(1)) : null;
                return a == null ? null : a.toString();
            }
            case "regions.example":
                return m.equals("GET") && path.equals("/a/getappregions") ? areas(null).toString() : null;
            case "active.example":
            case "stats.example":
                if (!m.equals("POST") || !path.equals("/a/o")) return null;
                try {
                    JsonObject r = JsonParser.parseString(body).getAsJsonObject();
                    r.addProperty("host", host);
                    REPORTS.add(r);
                    return "{\"code\":0,\"msg\":\"received\"}";
                } catch (RuntimeException e) {
                    return "{\"code\":400,\"msg\":\"bad report\"}";
                }
            default:
                try {
                    JsonElement d = api(m + " " + path.toLowerCase(), q, body, tok);
                    return d == null ? null : GSON.toJson(o("code", 200, "msg", "success", "data", d));
                } catch (Fail f) {
                    return GSON.toJson(o("code", f.code, "msg", f.getMessage()));
                } catch (RuntimeException e) {
                    return GSON.toJson(o("code", 400, "msg", "bad request: " + e.getMessage()));
                }
        }
    }

    static JsonElement api(String k, Map<String, String> q, String body, String tok) {
        switch (k) {
            case "POST /api/login/logins": {
                JsonObject b = obj(body);
                boolean email = "email".equals(str(b, "type"));
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    boolean who = email ? str(u, "email").equalsIgnoreCase(str(b, "email"))
                            : str(u, "areaCode").replace("+", "").equals(str(b, "areaCode").replace("+", "")) && str(u, "phone").equals(str(b, "phone"));
                    if (who && !str(b, "password").isEmpty() && str(u, "password").equals(str(b, "password"))) return issue(u);
                }
                throw new Fail(1001, "wrong account or password");
            }
            case "POST /api/login/logouts":
                sessions.remove(str(obj(body), "token"));
                return TRUE;
            case "GET /api/login/countrylist":
                return o("current", current(), "country", areas(null));
            case "GET /api/home/getmyregion":
                return list(areas("hot"));
            case "GET /api/home/getuserregion":
                return o("code", current());
            case "GET /api/login/getqrcode": {
                String key = UUID.randomUUID().toString().replace("-", "");
                qr.put(key, new JsonObject());
                return o("key", key, "url", API + "scan?key=" + key);
            }
            case "GET /api/login/getauthinfo": {
                JsonObject e = qr.get(q.get("key"));
                if (e == null) throw new Fail(1002, "invalid qr key");
                if (!e.has("user")) throw new Fail(202, "waiting");
                return e.get("user");
            }
            case "GET /api/login/validates": {
                JsonObject t = session(tok);
                t.addProperty("expire", now() + WEEK);
                return model(user(t.get("uid").getAsLong()), t);
            }
            case "GET /api/home/getagreement":
                return data.get("agreement");
            case "GET /api/list/navigationbar":
                return data.get("tabs");
            case "GET /api/user/getrechargeactivity":
                return data.get("recharge");
            case "POST /api/video/addwatchtime":
            case "POST /api/video/addplayrecord": {
                Map<String, JsonObject> recs = bag("rec", tok);
                JsonObject b = obj(body);
                String id = str(b, "mediaId");
                if (id.isEmpty()) throw new Fail(400, "mediaId missing");
                b.addProperty("time", System.currentTimeMillis());
                recs.remove(id);
                recs.put(id, b);
                return TRUE;
            }
            case "POST /api/video/getplayrecordlist": {
                int normal = (int) num(q, "isnormalvideo", 1);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : newest(bag("rec", tok))) {
                    if (normal(r) != normal) continue;
                    JsonObject v = video(str(r, "mediaId"), r.get("videoType"));
                    v.add("episodeId", r.get("videoId"));
                    v.add("episodeTitle", r.get("title"));
                    v.add("watchingProgress", r.get("watchingProgress"));
                    v.add("totalTime", r.get("totalTime"));
                    out.add(v);
                }
                return page(out, q);
            }
            case "POST /api/video/removeplayrecord": {
                int normal = (int) num(q, "isnormalvideo", 1);
                bag("rec", tok).values().removeIf(r -> normal(r) == normal);
                return TRUE;
            }
            case "POST /api/video/delplayrecord": {
                String id = String.valueOf(num(q, "ids", -1));
                // ids may name the episode played (videoId), the video's uniqueID or its mediaId
                bag("rec", tok).values().removeIf(r -> id.equals(str(r, "videoId")) || id.equals(str(r, "mediaId"))
                        || id.equals(str(video(str(r, "mediaId"), null), "uniqueID")));
                return TRUE;
            }
            case "GET /api/video/addtoscjs": {
                Map<String, JsonObject> favs = bag("fav", tok);
                String id = q.getOrDefault("mediaid", "");
                if (id.isEmpty()) throw new Fail(400, "mediaId missing");
                boolean on = favs.remove(id) == null;
                if (on) favs.put(id, video(id, new JsonPrimitive(num(q, "videotype", 0))));
                return status(on);
            }
            case "GET /api/user/getmyscjvideolist":
            case "GET /api/user/getmyscjsmallvideolist": {
                boolean small = k.endsWith("smallvideolist");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject v : newest(bag("fav", tok))) if (isShort(v) == small) out.add(v);
                return page(out, q);
            }
            case "POST /api/user/deleteallscjvideo": {
                long type = num(q, "deletetype", 0);
                if (type != 1 && type != 2) throw new Fail(400, "DeleteType must be 1 or 2");
                bag("fav", tok).values().removeIf(v -> isShort(v) == (type == 1));
                return TRUE;
            }
            case "POST /api/user/deletescjvideo": {
                Set<String> ids = new HashSet<>(Arrays.asList(q.getOrDefault("vids", "").split(",")));
                bag("fav", tok).values().removeIf(v -> ids.contains(str(v, "mediaId")) || ids.contains(str(v, "uniqueID")));
                return TRUE;
            }
            case "GET /api/user/getupperinfo":
                return model(upper(q, "userid"), null);
            case "GET /api/video/focusupmaster":
                return toggle("follow", tok, upper(q, "userid"), null);
            case "GET /api/user/preventuser":
                // status=true asks to take the uid off the black list (ApiDefaults.removeBlackList)
                return toggle("black", tok, upper(q, "uid"), !"true".equalsIgnoreCase(q.get("status")));
            case "GET /api/list/getlivechannel": {
                Map<String, JsonArray> groups = new LinkedHashMap<>();
                for (JsonElement e : data.getAsJsonArray("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    if (is(v, "isLive"))
                        groups.computeIfAbsent(str(v, "group"), g -> new JsonArray()).add(video(str(v, "mediaId"), null));
                }
                JsonArray rows = new JsonArray();
                groups.forEach((name, l) -> rows.add(o("name", name, "list", l)));
                return list(rows);
            }
            case "GET /api/video/getplaydata": {
                JsonObject v = find(q.get("mediaid"));
                if (v == null) throw new Fail(1004, "video not found");
                JsonArray a = new JsonArray();
                for (JsonElement e : v.getAsJsonArray("episodes")) {
                    JsonObject ep = e.getAsJsonObject();
                    a.add(o("episodeId", ep.get("id"), "episodeTitle", ep.get("title"), "mediaUrl", API + "media/" + ep.get("id") + ".mp4"));
                }
                return list(a);
            }
            case "GET /api/video/getadsdata": {
                // the data file's ads of the asked video type and region (an ad area's code)
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("ads")) {
                    JsonObject ad = e.getAsJsonObject();
                    if (str(ad, "type").equals(q.get("type")) && str(ad, "region").equals(q.get("region"))) a.add(ad);
                }
                return list(a);
            }
            case "GET /api/list/getfiltertagsdata":
                return list(data.getAsJsonObject("filters").getAsJsonArray(q.get("secondaryid")));
            case "GET /api/list/getconditionfilterdata": {
                // the videos tagged with every selected id; "-1" (a row's "all" without an id) asks for none
                List<JsonObject> out = new ArrayList<>();
                String[] ids = q.getOrDefault("ids", "").split(",");
                for (Map.Entry<String, JsonElement> v : data.getAsJsonObject("tags").entrySet()) {
                    JsonArray tags = v.getValue().getAsJsonArray();
                    if (Arrays.stream(ids).allMatch(id -> id.equals("-1") || tags.contains(new JsonPrimitive(id))))
                        out.add(video(v.getKey(), null));
                }
                return page(out, q);
            }
        }
        return null;
    }

    // ---- users and sessions ----

    static long now() { return System.currentTimeMillis() / 1000; }

    static JsonObject user(long id) {
        for (JsonElement e : data.getAsJsonArray("users"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    static JsonObject upper(Map<String, String> q, String name) {
        JsonObject u = user(num(q, name, -1));
        if (u == null) throw new Fail(1003, "user not found");
        return u;
    }

    static JsonObject token(JsonObject u, String token, long expire) {
        JsonObject t = o("expire", expire, "gid", "tv", "sign", Integer.toHexString((token + expire).hashCode()), "token", token, "uid", u.get("id"));
        sessions.put(token, t);
        return t;
    }

    static JsonObject issue(JsonObject u) {
        return model(u, token(u, UUID.randomUUID().toString().replace("-", ""), now() + WEEK));
    }

    /** UserInfoModel; the token is left out when t is null. */
    static JsonObject model(JsonObject u, JsonObject t) {
        JsonObject m = o("id", u.get("id"), "nickName", u.get("nickName"), "isVip", is(u, "isVip"));
        if (t != null) m.add("token", t.deepCopy());
        return m;
    }

    static JsonObject session(String tok) {
        if (tok == null || tok.isEmpty()) throw new Fail(401, "not logged in");
        JsonObject t = sessions.get(tok);
        if (t == null || t.get("expire").getAsLong() < now()) throw new Fail(401, "token expired");
        JsonObject u = user(t.get("uid").getAsLong());
        if (is(u, "frozen")) throw new Fail(403, "account frozen");
        return t;
    }

    /** The logged-in caller's store of the given kind, oldest entry first. */
    static LinkedHashMap<String, JsonObject> bag(String kind, String tok) {
        return bags.computeIfAbsent(kind + session(tok).get("uid"), b -> new LinkedHashMap<>());
    }

    /** Sets (on) or clears (!on) the upper in the caller's set, or flips it when on is null. */
    static JsonElement toggle(String kind, String tok, JsonObject upper, Boolean on) {
        Map<String, JsonObject> set = bag(kind, tok);
        String id = str(upper, "id");
        boolean now = on != null ? on : !set.containsKey(id);
        if (now) set.put(id, new JsonObject());
        else set.remove(id);
        return status(now);
    }

    // ---- videos ----

    static JsonObject find(String mediaId) {
        for (JsonElement e : data.getAsJsonArray("videos"))
            if (str(e.getAsJsonObject(), "mediaId").equals(mediaId)) return e.getAsJsonObject();
        return null;
    }

    /** VideoModel of a data-file video; an unknown one keeps just its id and the given type. */
    static JsonObject video(String mediaId, JsonElement type) {
        JsonObject src = find(mediaId), v = new JsonObject();
        if (src == null) {
            v.addProperty("mediaId", mediaId);
            if (type != null && !type.isJsonNull()) v.add("videoType", type);
        } else for (String f : VF) if (src.has(f)) v.add(f, src.get(f));
        v.addProperty("imgUrl", "");
        return v;
    }

    static boolean isShort(JsonObject v) { return v.has("videoType") && v.get("videoType").getAsInt() == 3; }

    static int normal(JsonObject r) {
        return r.has("isNormalVideo") ? r.get("isNormalVideo").getAsInt() : isShort(r) ? 0 : 1;
    }

    static List<JsonObject> newest(Map<String, JsonObject> m) {
        List<JsonObject> l = new ArrayList<>(m.values());
        Collections.reverse(l);
        return l;
    }

    // ---- helpers ----

    static JsonArray areas(String flag) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("areas")) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            if (flag != null && !is(s, flag)) continue;
            for (String f : new String[]{"code", "name", "codeTel"}) o.add(f, s.get(f));
            a.add(o);
        }
        return a;
    }

    static String current() {
        JsonArray a = data.getAsJsonArray("areas");
        for (JsonElement e : a) if (is(e.getAsJsonObject(), "current")) return str(e.getAsJsonObject(), "code");
        return str(a.get(0).getAsJsonObject(), "code");
    }

    static JsonObject list(JsonArray a) { return o("list", a); }

    static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        long size = Math.max(1, num(q, "size", 20)), page = Math.max(1, num(q, "page", 1));
        JsonArray a = new JsonArray();
        all.stream().skip((page - 1) * size).limit(size).forEach(a::add);
        return list(a);
    }

    static JsonObject status(boolean on) { return o("status", on); }

    /** Object from name, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static boolean is(JsonObject o, String f) { return o.has(f) && o.get(f).getAsBoolean(); }

    static JsonObject obj(String body) { return JsonParser.parseString(body).getAsJsonObject(); }

    static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(Map<String, String> q, String name, long def) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad number for " + name);
        }
    }

    /** Query parameters by lower-case name. */
    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8).toLowerCase(),
                    i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
