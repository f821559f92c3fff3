/*
 * Registers the app's content routes through s.net, each a lambda over a request r that reads and
 * writes in-memory tables through r.api. Most routes share four helpers. list keeps a table's rows
 * by a predicate and the request's named filters, orders them newest first, maps each through a
 * view and pages the result. add fails unless one required field is present, copies the request
 * onto a new record and sets userId to the caller. update throws for a record whose userId is not
 * the caller's. delete skips such records and fails when ids were given but none was removed. The
 * food, homestay and playground routes all write to supplyServer with serverType taken from
 * SERVER_TYPES. search picks a table by the type parameter and keeps rows where any listed field
 * contains the lower-cased word.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Api.AREA;
import static stubserver.Api.lng;
import static stubserver.Api.num;
import static stubserver.Api.obj;
import static stubserver.Api.str;

/**
 * The content the app lists, publishes and shows: supplies (goods), buyings (purchases),
 * featured products, cooperatives, homestays/foods/playgrounds (supplyServer), courses, experts
 * with their questions and answers, comments, articles, banners and links, districts and
 * classes, uploads and search.
 */
final class Content {
    private static final String[] CLASSES = {"firstClassification", "secondClassification", "thirdClassification"};
    /** serverType of the supplyServer table by the path prefix the app uses. */
    private static final Map<String, Integer> SERVER_TYPES = Map.of("foods", 1, "homestays", 2, "playgrounds", 3);

    private Content() {
    }

    static void register(StubServer s) {
        // ------------------------------------------------ supplies and buyings
        s.net("goods", r -> list(r, "goods", x -> true, g -> r.api.goods(g, r.user), cat("sourceId", "supplySource")));
        s.net("goods/detail", r -> r.api.goods(r.api.need("goods", r.s("id")), r.user));
        s.net("goods/add", r -> add(r, "goods", "title", "请输入名称"));
        s.net("goods/my", r -> list(r, "goods", own(r), g -> r.api.goods(g, r.user), "sourceId", "supplySource"));
        s.net("goods/update", r -> update(r, "goods"));
        s.net("goods/delete", r -> delete(r, "goods"));

        s.net("purchases", r -> list(r, "purchases", x -> true, p -> r.api.purchase(p, r.user), cat("gfcId", "publishStatus")));
        s.net("purchases/detail", r -> r.api.purchase(r.api.need("purchases", r.s("id")), r.user));
        s.net("purchases/add", r -> add(r, "purchases", "title", "请输入标题"));
        s.net("purchases/my", r -> list(r, "purchases", own(r), p -> r.api.purchase(p, r.user), "gfcId", "publishStatus"));
        s.net("purchases/update", r -> update(r, "purchases"));
        s.net("purchases/delete", r -> delete(r, "purchases"));

        // ------------------------------------------------ featured products of cooperatives
        s.net("products", r -> list(r, "products", x -> true, p -> r.api.product(p, r.user), cat("gfcId")));
        s.net("products/detail", r -> r.api.product(r.api.need("products", r.s("id")), r.user));
        s.net("products/add", r -> {
            String messenger = r.s("messengerId") != null ? r.s("messengerId") : r.myId();
            JsonObject c = r.api.t("cooperatives").values().stream().filter(x -> messenger.equals(str(x, "messengerId"))).findFirst().orElse(null);
            JsonObject p = add(r, "products", "productsName", "请输入农产品名称");
            if (c != null) p.addProperty("gfcId", str(c, "gfcId"));
            return obj();
        });
        s.net("products/my", r -> list(r, "products", own(r), p -> r.api.product(p, r.user)));
        s.net("products/update", r -> update(r, "products"));
        s.net("products/delete", r -> delete(r, "products"));
        s.net("cooperatives/products", r -> list(r, "products", x -> r.s("id") != null && r.s("id").equals(str(x, "gfcId")), p -> r.api.product(p, r.user)));
        s.net("cooperatives/products/recommend", r -> Api.newest(r.api.rows("products", x -> String.valueOf(r.s("id")).equals(str(x, "gfcId"))))
                .stream().limit(4).map(p -> r.api.product(p, r.user)).collect(Collectors.toList()));

        // ------------------------------------------------ homestays (2), foods (1), playgrounds (3)
        s.net("supplyServer/list", r -> list(r, "supplyServer", x -> true, t -> r.api.tour(t, r.user), "serverType", "sourceId", "province", "city", "county", "town"));
        s.net("supplyServer/add", r -> add(r, "supplyServer", "title", "请输入标题"));
        s.net("supplyServer/my", r -> list(r, "supplyServer", own(r), t -> r.api.tour(t, r.user), "serverType", "supplySource", "sourceId"));
        s.net("supplyServer/update", r -> update(r, "supplyServer"));
        s.net("supplyServer/delete", r -> delete(r, "supplyServer"));
        for (Map.Entry<String, Integer> st : SERVER_TYPES.entrySet()) {
            String p = st.getKey();
            int type = st.getValue();
            s.net(p + "/add", r -> {
                r.q.addProperty("serverType", type);
                return add(r, "supplyServer", "title", "请输入标题");
            });
            s.net(p + "/my", r -> list(r, "supplyServer", own(r).and(x -> num(x, "serverType", 0) == type), t -> r.api.tour(t, r.user)));
            s.net(p + "/update", r -> update(r, "supplyServer"));
            s.net(p + "/delete", r -> delete(r, "supplyServer"));
            s.net("cooperatives/" + p, r -> list(r, "supplyServer", x -> num(x, "serverType", 0) == type
                    && String.valueOf(r.s("id")).equals(str(x, "sourceId")), t -> r.api.tour(t, r.user)));
            s.net("cooperatives/" + p + "/detail", r -> r.api.tour(r.api.need("supplyServer", r.s("id")), r.user));
        }
        s.net("cooperatives/supplyServer/detail", r -> r.api.tour(r.api.need("supplyServer", r.s("id")), r.user));

        // ------------------------------------------------ cooperatives
        Predicate<JsonObject> approved = c -> num(c, "checkStatus", 0) == 4;
        s.net("cooperatives/all", r -> list(r, "cooperatives", approved, c -> r.api.cooperative(c, r.user), AREA));
        s.net("cooperatives/excellent", r -> list(r, "cooperatives", approved.and(c -> "true".equals(str(c, "excellent"))),
                c -> r.api.cooperative(c, r.user)));
        s.net("cooperatives/list", r -> {
            int level = r.i("level", -1);
            String code = r.s("adcode");
            return list(r, "cooperatives", approved.and(c -> code == null || level < 0 || level > 3 || code.equals(str(c, AREA[level]))),
                    c -> r.api.cooperative(c, r.user));
        });
        s.net("cooperatives/detail", r -> {
            JsonObject c = r.api.need("cooperatives", r.s("gfcId") != null ? r.s("gfcId") : r.s("id"));
            r.api.insert("visits", obj("gfcId", str(c, "gfcId")));
            return r.api.cooperative(c, r.user);
        });
        s.net("cooperatives/comments", r -> comments(r, 3));
        s.net("cooperatives/columnList", r -> r.api.rows("columns", c -> num(c, "publisherType", 1) == 2));
        s.net("cooperatives/informations", r -> list(r, "informations", x -> str(x, "gfcId") != null, r.api::info, "gfcId", "columnId"));
        s.net("cooperatives/informations/recommend", r -> Api.newest(r.api.rows("informations", x -> String.valueOf(r.s("id")).equals(str(x, "gfcId"))))
                .stream().findFirst().map(r.api::info).orElse(null));

        // ------------------------------------------------ articles, banners, links
        Predicate<JsonObject> platform = x -> str(x, "gfcId") == null;
        s.net("agriculturalInfomations/categories", r -> r.api.rows("columns", c -> num(c, "publisherType", 1) == 1));
        s.net("agriculturalInfomations/list", r -> list(r, "informations", platform, r.api::info, "categoryId:columnId"));
        s.net("agriculturalInfomations/detail", r -> r.api.info(r.api.need("informations", r.s("id"))));
        s.net("agriculturalInfomations/recommend", r -> Api.newest(r.api.rows("informations", platform)).stream()
                .limit(4).map(r.api::info).collect(Collectors.toList()));
        s.net("agriculturalTechnology/categories", r -> r.api.rows("domains", d -> "0".equals(str(d, "parentId"))));
        s.net("agriculturalTechnology", r -> list(r, "technologies", x -> true, r.api::tech, "categoryId"));
        s.net("agriculturalTechnology/detail", r -> r.api.tech(r.api.need("technologies", r.s("id"))));
        s.net("agriculturalTechnology/recommend", r -> Api.newest(r.api.rows("technologies", x -> true)).stream()
                .limit(4).map(r.api::tech).collect(Collectors.toList()));
        s.net("banners", r -> links(r, "banners", "home"));
        s.net("business/recommend", r -> links(r, "banners", "business"));
        s.net("conveniences", r -> links(r, "conveniences", null));
        s.net("services/recommend", r -> links(r, "conveniences", null));
        s.net("services/public", r -> links(r, "welfare", null));

        // ------------------------------------------------ courses and comments
        s.net("courses/courseType", r -> r.api.rows("courseTypes", x -> true));
        s.net("courses", r -> {
            List<JsonObject> rows = Api.where(r.api.rows("courses", x -> true), r, "courseType");
            rows.sort(r.i("sort", 1) == 2 ? Comparator.comparingLong((JsonObject c) -> lng(c, "createTime")).reversed()
                    : Comparator.comparingInt((JsonObject c) -> num(c, "count", 0)).reversed());
            return Api.page(r, rows.stream().map(r.api::course).collect(Collectors.toList()));
        });
        s.net("courses/detail", r -> {
            JsonObject c = r.api.need("courses", r.s("id"));
            if (r.user != null) {
                JsonArray learners = c.has("learners") ? c.getAsJsonArray("learners") : new JsonArray();
                if (!learners.contains(Api.json(r.myId()))) {
                    learners.add(r.myId());
                    c.add("learners", learners);
                    c.addProperty("count", num(c, "count", 0) + 1);
                }
            }
            return r.api.course(c);
        });
        s.net("courses/publish", r -> {
            JsonObject c = r.api.need("courses", r.s("id"));
            return Api.newest(r.api.rows("courses", x -> x != c && String.valueOf(str(c, "courseType")).equals(str(x, "courseType"))))
                    .stream().map(r.api::course).collect(Collectors.toList());
        });
        s.net("courses/my", r -> {
            String uid = r.myId();
            return list(r, "courses", x -> uid.equals(str(x, "userId")) || (x.has("learners") && x.getAsJsonArray("learners").contains(Api.json(uid))),
                    r.api::course);
        });
        s.net("courses/delete", r -> delete(r, "courses"));
        s.net("courses/comments", r -> comments(r, 2));
        s.net("comments/add", r -> {
            String uid = r.myId();
            int type = r.i("beenLeaveType", 0);
            r.api.need(type == 2 ? "courses" : "cooperatives", r.s("beenLeaveId"));
            if (r.s("content") == null) throw new Api.Fail(22, "评论内容不能为空");
            r.api.insert("comments", obj("userId", uid, "beenLeaveId", r.s("beenLeaveId"), "beenLeaveType", type,
                    "content", r.s("content"), "messageTime", Api.now()));
            return obj();
        });
        s.net("comments/my", r -> list(r, "comments", own(r), r.api::comment));
        s.net("comments/delete", r -> delete(r, "comments"));

        // ------------------------------------------------ experts, questions and answers
        s.net("experts", r -> {
            List<JsonObject> rows = Api.where(r.api.rows("experts", x -> true), r, "city", "county", "town");
            for (String d : new String[]{"firstDomain", "secondDomain", "thirdDomain"}) {
                String want = r.s(d);
                if (want != null) rows = rows.stream().filter(e -> domains(e).stream().anyMatch(x -> x.startsWith(want))).collect(Collectors.toList());
            }
            return Api.page(r, Api.newest(rows).stream().map(e -> r.api.expert(e, r.user)).collect(Collectors.toList()));
        });
        s.net("experts/recommend", r -> r.api.rows("experts", x -> true).stream()
                .sorted(Comparator.comparingInt((JsonObject e) -> num(e, "consultCount", 0)).reversed())
                .limit(5).map(e -> r.api.expert(e, r.user)).collect(Collectors.toList()));
        s.net("experts/detail", r -> r.api.expert(r.api.need("experts", r.s("id")), r.user));
        s.net("experts/consult", r -> {
            JsonObject e = r.api.need("experts", r.s("id"));
            e.addProperty("consultCount", num(e, "consultCount", 0) + 1);
            return str(r.api.get("users", str(e, "userId")), "userMobile");
        });
        s.net("experts/answer", r -> list(r, "questions", x -> String.valueOf(r.s("id")).equals(str(x, "beenLeaveId")), r.api::question));
        s.net("experts/questions/add", r -> {
            r.me();
            JsonObject e = r.api.need("experts", r.s("beenLeaveId"));
            if (r.s("title") == null && r.s("content") == null) throw new Api.Fail(22, "请输入问题");
            r.api.insert("questions", obj("userId", r.myId(), "beenLeaveId", str(e, "id"), "title", r.s("title"),
                    "content", r.s("content"), "accessoryId", r.s("accessoryId"), "messageTime", Api.now()));
            e.addProperty("consultCount", num(e, "consultCount", 0) + 1);
            r.api.notify(str(e, "userId"), "新的咨询", "<p>" + Api.displayName(r.user) + " 向您提问：" + r.s("title") + "</p>");
            return obj();
        });
        s.net("district/questions", r -> list(r, "questions", x -> true, r.api::question));
        s.net("district/questions/detail", r -> {
            JsonObject q = r.api.need("questions", r.s("id"));
            String id = str(q, "messageId");
            List<JsonObject> answers = r.api.rows("answers", a -> id.equals(str(a, "questionId")));
            answers.sort(Comparator.comparingLong(a -> lng(a, "updateTime")));
            JsonObject e = r.api.get("experts", str(q, "beenLeaveId"));
            return obj("question", r.api.question(q), "answerList", answers.stream().map(r.api::answer).collect(Collectors.toList()),
                    "specialist", e == null ? null : r.api.expert(e, r.user));
        });
        s.net("reply/message", r -> {
            r.me();
            String to = r.s("replyMessageId");
            JsonObject q = r.api.get("questions", to);
            if (q == null) q = r.api.get("questions", str(r.api.get("answers", to), "questionId"));
            if (q == null) throw new Api.Fail(404, "问题不存在或已删除");
            if (r.s("replyContent") == null) throw new Api.Fail(22, "回复内容不能为空");
            r.api.insert("answers", obj("replyUserId", r.myId(), "beenReplyUserId", r.s("beenReplyUserId"), "replyContent", r.s("replyContent"),
                    "replyMessageId", to, "beenReplyType", r.i("beenReplyType", 2), "type", 1, "questionId", str(q, "messageId"),
                    "updateTime", Api.now()));
            r.api.notify(r.s("beenReplyUserId"), "新的回复", "<p>" + Api.displayName(r.user) + " 回复了您：" + r.s("replyContent") + "</p>");
            return new ArrayList<>();
        });
        s.net("questions/my", r -> {
            String uid = r.myId();
            JsonObject e = r.api.t("experts").values().stream().filter(x -> uid.equals(str(x, "userId"))).findFirst().orElse(null);
            return list(r, "questions", x -> uid.equals(str(x, "userId")) || (e != null && str(e, "id").equals(str(x, "beenLeaveId"))), r.api::question);
        });
        s.net("experts/myAnswer", r -> {
            String uid = r.myId();
            return list(r, "questions", x -> r.api.t("answers").values().stream().anyMatch(a -> uid.equals(str(a, "replyUserId"))
                    && str(x, "messageId").equals(str(a, "questionId"))), r.api::question);
        });
        s.net("questions/delete", r -> delete(r, "questions"));
        s.net("capacity/expert/domain", r -> r.api.rows("domains", d -> String.valueOf(r.s("parentId") == null ? "0" : r.s("parentId")).equals(str(d, "parentId"))));

        // ------------------------------------------------ merchants
        s.net("merchant/list", r -> r.api.rows("merchants", x -> true).stream().map(m -> r.api.merchant(m, r.user)).collect(Collectors.toList()));
        s.net("merchant/recommendations", r -> {
            JsonObject p = r.api.need("products", r.s("id"));
            String name = String.valueOf(str(p, "productsName"));
            Predicate<JsonObject> sells = g -> String.valueOf(str(g, "title")).contains(name)
                    || (str(p, "thirdClassification") != null && str(p, "thirdClassification").equals(str(g, "thirdClassification")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.api.rows("merchants", x -> true)) {
                List<JsonObject> goods = r.api.rows("goods", g -> str(m, "userId").equals(str(g, "userId")) && sells.test(g));
                if (goods.isEmpty()) continue;
                JsonObject v = r.api.merchant(m, r.user);
                Api.map(v).add("productList", Api.json(goods.stream().map(g -> r.api.goods(g, r.user)).collect(Collectors.toList())));
                out.add(v);
            }
            return Api.page(r, out);
        });

        // ------------------------------------------------ places, classes, uploads, checks, search
        s.net("district/list", r -> r.api.rows("districts", d -> String.valueOf(r.s("parentCode")).equals(str(d, "parentCode"))));
        s.net("list", r -> r.api.rows("productClasses", d -> String.valueOf(r.s("parentId") == null ? "0" : r.s("parentId")).equals(str(d, "parentId"))));
        s.net("common/upload", r -> {
            Req.Part f = r.file("file") != null ? r.file("file") : r.file(null);
            if (f == null || f.bytes.length == 0) throw new Api.Fail(22, "没有上传文件");
            String id = r.api.newId();
            r.api.files.put(id, new Api.Upload(f.fileName, f.type, f.bytes));
            int dot = f.fileName.lastIndexOf('.');
            return obj("fjId", id, "fjName", f.fileName, "fjSuffix", dot < 0 ? "" : f.fileName.substring(dot + 1),
                    "fjAddress", r.api.img(id), "fjStoredMode", 1, "fjUpoladTimeLong", Api.now(),
                    "fileSize", String.valueOf(f.bytes.length), "userId", r.user == null ? null : r.myId());
        });
        s.net("baidu/verifyText", r -> {
            String text = String.join(" ", String.valueOf(r.s("title")), String.valueOf(r.s("content")), String.valueOf(r.s("text")));
            for (String w : Api.strings(r.api.texts, "blockedWords")) {
                if (text.contains(w)) throw new Api.Fail(22, "内容含有不允许发布的词语：" + w);
            }
            return obj("conclusion", "合规");
        });
        s.net("baidu/verifyImage", r -> {
            String id = r.s("fjId") != null ? r.s("fjId") : r.s("id");
            Api.Upload f = id == null ? null : r.api.files.get(id);
            if (f == null || !f.type.startsWith("image")) throw new Api.Fail(22, "图片不存在");
            return obj("conclusion", "合规");
        });
        s.net("search", r -> search(r));
    }

    // ---------------------------------------------------------------- generic list / add / update / delete

    /** Filters shared by the supply, buying and product lists: classes and area, plus the given ones. */
    private static String[] cat(String... more) {
        List<String> all = new ArrayList<>(List.of(CLASSES));
        all.addAll(List.of(AREA));
        all.addAll(List.of(more));
        return all.toArray(new String[0]);
    }

    private static Predicate<JsonObject> own(Req r) {
        String uid = r.myId();
        return x -> uid.equals(str(x, "userId"));
    }

    /** One page of a table: kept by the predicate and the request's filters, newest first, then viewed. */
    static JsonObject list(Req r, String table, Predicate<JsonObject> keep, Function<JsonObject, JsonObject> view, String... filters) {
        List<JsonObject> rows = Api.newest(Api.where(r.api.rows(table, keep), r, filters));
        return Api.page(r, rows.stream().map(view).collect(Collectors.toList()));
    }

    /** Stores the request as a new record of the caller. */
    private static JsonObject add(Req r, String table, String required, String missing) {
        String uid = r.myId();
        if (r.s(required) == null) throw new Api.Fail(22, missing);
        JsonObject rec = new JsonObject();
        Api.merge(rec, r.q, "id", Api.idKey(table), "userId", "createTime");
        rec.addProperty("userId", uid);
        return r.api.insert(table, rec);
    }

    private static JsonObject update(Req r, String table) {
        JsonObject rec = r.api.need(table, r.s("id"));
        if (!r.myId().equals(str(rec, "userId"))) throw new Api.Fail(22, "只能修改自己发布的内容");
        Api.merge(rec, r.q, "id", Api.idKey(table), "userId", "createTime");
        return obj();
    }

    /** Deletes the caller's records named by ids/id; answers the ids removed (comments, questions) or {}. */
    private static Object delete(Req r, String table) {
        String uid = r.myId();
        List<String> done = new ArrayList<>();
        for (String id : r.ids()) {
            JsonObject rec = r.api.get(table, id);
            if (rec != null && uid.equals(str(rec, "userId"))) {
                r.api.t(table).remove(id);
                done.add(id);
            }
        }
        if (done.isEmpty() && !r.ids().isEmpty()) throw new Api.Fail(22, "没有可删除的内容");
        return table.equals("comments") || table.equals("questions") ? done : obj();
    }

    private static JsonObject comments(Req r, int type) {
        String id = String.valueOf(r.s("id"));
        return list(r, "comments", c -> num(c, "beenLeaveType", 0) == type && id.equals(str(c, "beenLeaveId")), r.api::comment);
    }

    private static List<JsonObject> links(Req r, String table, String place) {
        return r.api.rows(table, x -> place == null || place.equals(str(x, "place"))).stream()
                .sorted(Comparator.comparingInt(x -> num(x, "sort", 0))).map(r.api::link).collect(Collectors.toList());
    }

    private static List<String> domains(JsonObject expert) {
        List<String> out = new ArrayList<>();
        for (String d : String.valueOf(str(expert, "thirdDomain")).split(",")) out.add(d.trim());
        return out;
    }

    // ---------------------------------------------------------------- search

    /** Searches one kind (1 cooperatives, 2 techniques, 3 supplies, 4 courses, 5 countryside, 6 news) by its texts. */
    private static JsonObject search(Req r) {
        String word = r.s("title") != null ? r.s("title") : r.s("content");
        String key = word == null ? "" : word.toLowerCase(Locale.ROOT);
        Api api = r.api;
        switch (r.i("type", 1)) {
            case 2:
                return found(r, "technologies", key, api::tech, "title", "content");
            case 3:
                return found(r, "goods", key, g -> api.goods(g, r.user), "title", "des");
            case 4:
                return found(r, "courses", key, api::course, "courseName", "courseIntroduce");
            case 5:
                return found(r, "supplyServer", key, t -> api.tour(t, r.user), "title", "des", "address");
            case 6:
                return found(r, "informations", key, api::info, "infoTitle", "infoContent");
            default:
                return found(r, "cooperatives", key, c -> num(c, "checkStatus", 0) == 4 ? api.cooperative(c, r.user) : null,
                        "gfcName", "mainBusiness", "presentation", "detailedAddress");
        }
    }

    private static JsonObject found(Req r, String table, String key, Function<JsonObject, JsonObject> view, String... fields) {
        List<JsonObject> rows = Api.newest(r.api.rows(table, x -> {
            for (String f : fields) if (String.valueOf(str(x, f)).toLowerCase(Locale.ROOT).contains(key)) return true;
            return false;
        }));
        return Api.page(r, rows.stream().map(view).filter(v -> v != null).collect(Collectors.toList()));
    }
}
