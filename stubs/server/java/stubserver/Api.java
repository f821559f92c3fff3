package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The in-memory data of one server: one generic table per entity (JSON records keyed by id),
 * the login tokens and uploaded files, plus the helpers that read requests and the views that
 * turn a stored record into the JSON shape the app's beans read.
 */
final class Api {
    /** Follow types, as in the app's AttentionReq. */
    static final int F_USER = 1, F_MERCHANT = 2, F_COOPERATIVE = 3, F_EXPERT = 4, F_SUPPLY = 5,
            F_SERVICE = 6, F_PRODUCT = 7, F_BUYING = 8;
    /** The id field of each table; the others use "id". */
    private static final Map<String, String> ID_KEYS = Map.of("users", "userId", "cooperatives", "gfcId",
            "questions", "messageId", "answers", "replyId", "technologies", "farmId", "columns", "columnId",
            "follows", "focusId");
    private static final String[] FOOD_FLAGS = {"greenFoodFlag", "organicFoodFlag", "nuisanceFreeFoodFlag", "geographyFlag"};

    final String base;
    final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();        // access token -> userId
    final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> userId
    final Map<String, Upload> files = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();    // mobile -> {code, expiry ms}
    JsonObject classifier = new JsonObject();
    JsonObject texts = new JsonObject();
    long reviewMillis;
    private long seq = 10000;
    /** The time that StubServer.passTime let pass at once, on top of the real clock. */
    private static volatile long passed;

    /** The servers' clock: the real one, moved on by what StubServer.passTime let pass. */
    static long now() {
        return System.currentTimeMillis() + passed;
    }

    static synchronized void pass(long millis) {
        passed += millis;
    }

    static final class Upload {
        final String name, type;
        byte[] bytes;
        final long time = now();

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A business error: resultFlag (net) or code (discern) other than 0. */
    static final class Fail extends RuntimeException {
        final int flag;

        Fail(int flag, String msg) {
            super(msg);
            this.flag = flag;
        }
    }

    /** Answered with HTTP 401: no token, or one that is no longer valid. */
    static final class Unauthorized extends RuntimeException {
    }

    Api(String base) {
        this.base = base;
    }

    // ---------------------------------------------------------------- tables

    Map<String, JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new LinkedHashMap<>());
    }

    static String idKey(String table) {
        return ID_KEYS.getOrDefault(table, "id");
    }

    String newId() {
        return String.valueOf(++seq);
    }

    JsonObject get(String table, String id) {
        return id == null ? null : t(table).get(id);
    }

    JsonObject need(String table, String id) {
        JsonObject o = get(table, id);
        if (o == null) throw new Fail(404, "内容不存在或已删除");
        return o;
    }

    /** Stores a new record under a fresh id (or the record's own), stamped with createTime. */
    JsonObject insert(String table, JsonObject rec) {
        String key = idKey(table);
        if (str(rec, key) == null) rec.addProperty(key, newId());
        if (!rec.has("createTime")) rec.addProperty("createTime", now());
        t(table).put(str(rec, key), rec);
        return rec;
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
        return t(table).values().stream().filter(keep).collect(Collectors.toList());
    }

    /** Newest first. */
    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "createTime")).reversed());
        return rows;
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int def) {
        String s = str(o, k);
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            String digits = s.replaceAll("[^0-9]", "");
            return digits.isEmpty() ? def : (int) Math.min(Integer.MAX_VALUE, Long.parseLong(digits.substring(0, Math.min(9, digits.length()))));
        }
    }

    static long lng(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("k1", v1, "k2", v2, ...) */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonObject map(JsonObject o) {
        if (!o.has("map") || !o.get("map").isJsonObject()) o.add("map", new JsonObject());
        return o.getAsJsonObject("map");
    }

    /** Copies the request's fields onto a record, skipping the paging fields and the given ones. */
    static void merge(JsonObject rec, JsonObject q, String... skip) {
        List<String> no = new ArrayList<>(List.of("currentPage", "pageSize"));
        no.addAll(List.of(skip));
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            if (!no.contains(e.getKey())) rec.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    // ---------------------------------------------------------------- paging and filters

    /** PageHelper-style page: currentPage is 0-based in the request, pageNum 1-based in the reply. */
    static JsonObject page(Req r, List<JsonObject> all) {
        int size = r.i("pageSize", 10);
        if (size <= 0) size = 10;
        int cur = Math.max(0, r.i("currentPage", 0));
        int total = all.size(), pages = (total + size - 1) / size;
        int from = Math.min(total, cur * size), to = Math.min(total, from + size);
        // The reply carries only list, pageNum, pageSize, pages, total and hasNextPage, fewer
        // fields than PageHelper's PageInfo, which also has size, startRow, endRow, prePage,
        // nextPage, isFirstPage, isLastPage, hasPreviousPage and the navigatepageNums list, so a
        // bean that reads those gets nothing from this stub.
        return obj("list", new ArrayList<>(all.subList(from, to)), "pageNum", cur + 1, "pageSize", size,
                "pages", pages, "total", total, "hasNextPage", cur + 1 < pages);
    }

    /**
     * Keeps the records matching every filter the request sends. A filter is "field" (same name
     * in the request and the record) or "requestField:recordField".
     */
    static List<JsonObject> where(List<JsonObject> rows, Req r, String... filters) {
        List<JsonObject> out = rows;
        for (String f : filters) {
            String[] kv = f.split(":");
            String want = r.s(kv[0]);
            if (want == null) continue;
            String field = kv.length > 1 ? kv[1] : kv[0];
            out = out.stream().filter(o -> want.equals(str(o, field))).collect(Collectors.toList());
        }
        return out;
    }

    static final String[] AREA = {"province", "city", "county", "town"};

    // ---------------------------------------------------------------- users and follows

    JsonObject userByToken(String token) {
        String id = empty(token) ? null : tokens.get(token);
        JsonObject u = get("users", id);
        return u == null || num(u, "userFlag", 1) == 9 ? null : u;
    }

    JsonObject userByMobile(String mobile) {
        return t("users").values().stream().filter(u -> mobile.equals(str(u, "userMobile"))).findFirst().orElse(null);
    }

    String issueToken(String userId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    JsonObject findFollow(JsonObject me, int type, String id) {
        if (me == null || id == null) return null;
        String uid = str(me, "userId");
        return t("follows").values().stream().filter(f -> uid.equals(str(f, "userId"))
                && num(f, "type", 0) == type && id.equals(str(f, "byFocusId"))).findFirst().orElse(null);
    }

    boolean followed(JsonObject me, int type, String id) {
        return findFollow(me, type, id) != null;
    }

    long followers(int type, String id) {
        return t("follows").values().stream().filter(f -> num(f, "type", 0) == type && id.equals(str(f, "byFocusId"))).count();
    }

    /** Adds a notice to a user's message box (shown on the home page until read). */
    void notify(String userId, String title, String content) {
        if (userId != null) insert("messages", obj("userId", userId, "title", title, "content", content, "viewed", false));
    }

    // ---------------------------------------------------------------- images

    /** An image id (uploaded fjId or "seed-...") as a URL served by this server. */
    String img(String id) {
        if (empty(id)) return null;
        id = id.trim();
        if (id.startsWith("http://") || id.startsWith("https://")) return id;
        return id.startsWith("/") ? base + id : base + "/files/" + id;
    }

    /** A comma-separated id list ("a,b" or "[a, b]") as URLs. */
    JsonArray imgs(String ids) {
        JsonArray a = new JsonArray();
        if (ids != null) {
            for (String id : ids.replace("[", "").replace("]", "").split(",")) {
                if (!empty(id)) a.add(img(id));
            }
        }
        return a;
    }

    /** Sets imgUrl (the first picture) and imgUrlList from the record's id list field. */
    JsonObject pictures(JsonObject o, String field) {
        JsonArray list = imgs(str(o, field));
        String first = list.size() > 0 ? list.get(0).getAsString() : null;
        JsonObject m = map(o);
        m.addProperty("imgUrl", first);
        m.add("imgUrlList", list);
        o.addProperty("imgUrl", first);
        return o;
    }

    String areaName(String code) {
        return str(get("districts", code), "name");
    }

    void author(JsonObject o, String userId) {
        JsonObject u = get("users", userId);
        JsonObject m = map(o);
        String photo = img(str(u, "headphotoId"));
        m.addProperty("userName", u == null ? "已注销用户" : displayName(u));
        m.addProperty("headPhoto", photo);
        m.addProperty("userHeadPhoto", photo);
    }

    static String displayName(JsonObject u) {
        if (u == null) return null;
        String name = str(u, "userName");
        return empty(name) ? str(u, "userLogin") : name;
    }

    // ---------------------------------------------------------------- views (record -> bean JSON)

    JsonObject user(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        JsonObject m = map(o);
        m.addProperty("headPhotoUrl", img(str(u, "headphotoId")));
        m.addProperty("merchantType", num(u, "merchantType", 0));
        for (String a : AREA) m.addProperty(a + "Name", areaName(str(u, a)));
        return o;
    }

    JsonObject goods(JsonObject g, JsonObject me) {
        JsonObject o = pictures(g.deepCopy(), "fjImage1");
        JsonObject m = map(o);
        m.addProperty("followed", followed(me, F_SUPPLY, str(g, "id")));
        for (String f : FOOD_FLAGS) m.addProperty(f, num(g, f, 0));
        return o;
    }

    JsonObject purchase(JsonObject p, JsonObject me) {
        JsonObject o = pictures(p.deepCopy(), "fjImage1");
        map(o).addProperty("followed", followed(me, F_BUYING, str(p, "id")));
        return o;
    }

    JsonObject product(JsonObject p, JsonObject me) {
        JsonObject o = pictures(p.deepCopy(), "fjImageId");
        o.addProperty("productsId", str(p, "id"));
        o.addProperty("title", str(p, "productsTitle"));
        o.addProperty("content", str(p, "remark"));
        JsonObject owner = get("users", str(p, "userId"));
        JsonObject m = map(o);
        m.addProperty("userName", displayName(owner));
        m.addProperty("userMobile", str(owner, "userMobile"));
        m.addProperty("followed", followed(me, F_PRODUCT, str(p, "id")));
        return o;
    }

    JsonObject cooperative(JsonObject c, JsonObject me) {
        String id = str(c, "gfcId");
        JsonObject o = pictures(c.deepCopy(), "fjImage1");
        o.addProperty("businessArea", num(c, "businessArea", 0));
        JsonObject m = map(o);
        m.add("picture", m.get("imgUrlList").deepCopy());
        m.addProperty("followedCount", followers(F_COOPERATIVE, id));
        m.addProperty("followed", followed(me, F_COOPERATIVE, id));
        JsonObject owner = get("users", str(c, "messengerId"));
        m.addProperty("userName", displayName(owner));
        m.addProperty("userMobile", str(owner, "userMobile"));
        m.addProperty("qrUrl", img("seed-qr-" + id));
        for (String a : AREA) m.addProperty(a + "Name", areaName(str(c, a)));
        return o;
    }

    /** Homestays, foods and playgrounds (serverType 2, 1, 3): Tour, HomeStaysBean, MingSuDetailBean. */
    JsonObject tour(JsonObject s, JsonObject me) {
        JsonObject o = pictures(s.deepCopy(), "fjimage1");
        if (!o.has("introduce")) o.addProperty("introduce", str(s, "des"));
        map(o).addProperty("followed", followed(me, F_SERVICE, str(s, "id")));
        return o;
    }

    JsonObject course(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("title", str(c, "courseName"));
        o.addProperty("content", str(c, "courseIntroduce"));
        map(o).addProperty("fileUrl", img(str(c, "fileId")));
        return o;
    }

    JsonObject info(JsonObject i) {
        JsonObject o = pictures(i.deepCopy(), "img");
        o.addProperty("title", str(i, "infoTitle"));
        o.addProperty("content", str(i, "infoContent"));
        return o;
    }

    JsonObject tech(JsonObject t) {
        return pictures(t.deepCopy(), "img");
    }

    /** Banners, conveniences, welfare links. */
    JsonObject link(JsonObject l) {
        JsonObject o = pictures(l.deepCopy(), "img");
        if (!o.has("title")) o.addProperty("title", str(l, "convenienceTitle"));
        for (String k : new String[]{"url", "convenienceUrl"}) {
            String u = str(l, k);
            if (u != null && u.startsWith("/")) o.addProperty(k, base + u);
        }
        JsonObject article = get("informations", str(l, "infoId"));
        if (article != null) map(o).add("aiivInformationIssue", obj("infoContent", str(article, "infoContent")));
        return o;
    }

    JsonObject expert(JsonObject e, JsonObject me) {
        JsonObject o = e.deepCopy();
        String id = str(e, "id");
        o.addProperty("specialistId", id);
        JsonObject u = get("users", str(e, "userId"));
        JsonObject m = map(o);
        m.addProperty("userName", displayName(u));
        m.addProperty("imgUrl", img(str(u, "headphotoId")));
        m.addProperty("online", num(e, "online", 0));
        m.addProperty("followed", followed(me, F_EXPERT, id));
        List<String> path = new ArrayList<>(), fields = new ArrayList<>();
        for (String d : new String[]{str(e, "firstDomain"), str(e, "secondDomain")}) path.add(domainName(d));
        for (String d : String.valueOf(str(e, "thirdDomain")).split(",")) fields.add(domainName(d.trim()));
        path.add(String.join("、", fields.stream().filter(x -> x != null).collect(Collectors.toList())));
        m.addProperty("domains", String.join(" / ", path.stream().filter(x -> !empty(x)).collect(Collectors.toList())));
        m.add("feildList", contents(fields));
        m.add("projectAwardsList", contents(strings(e, "projectAwards")));
        m.add("awardsList", contents(strings(e, "awards")));
        o.add("awardsList", json(newest(rows("questions", q -> id.equals(str(q, "beenLeaveId")))).stream()
                .limit(5).map(this::question).collect(Collectors.toList())));
        return o;
    }

    private String domainName(String domain) {
        return t("domains").values().stream().filter(x -> java.util.Objects.equals(str(x, "domain"), domain))
                .map(x -> str(x, "name")).findFirst().orElse(null);
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement x : o.getAsJsonArray(k)) {
                out.add(x.isJsonObject() ? str(x.getAsJsonObject(), "content") : x.getAsString());
            }
        }
        return out;
    }

    private static JsonArray contents(List<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) if (s != null) a.add(obj("content", s));
        return a;
    }

    /** Question and LeaveMessage. */
    JsonObject question(JsonObject q) {
        JsonObject o = q.deepCopy();
        author(o, str(q, "userId"));
        map(o).add("imgUrlList", imgs(str(q, "accessoryId")));
        return o;
    }

    JsonObject answer(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("content", str(a, "replyContent"));
        author(o, str(a, "replyUserId"));
        return o;
    }

    JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        author(o, str(c, "userId"));
        return o;
    }

    JsonObject merchant(JsonObject mer, JsonObject me) {
        JsonObject o = pictures(mer.deepCopy(), "img");
        String uid = str(mer, "userId");
        map(o).add("productList", json(newest(rows("goods", g -> uid.equals(str(g, "userId")))).stream()
                .map(g -> goods(g, me)).collect(Collectors.toList())));
        return o;
    }
}
