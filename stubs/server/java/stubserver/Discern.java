/*
 * Registers the discern routes through s.dis, each with an HTTP method and a path whose {names}
 * are read from r.params. classify decodes the base64 picture and narrows the classifier
 * categories by kind and plant name. It shuffles them with a Random seeded from the picture's
 * SHA-256, returns up to three with falling scores and stores a classifyLogs record. result sums
 * scores per name over the logs it is sent, preferring the stored copy of each log, and saves a
 * sickResults record; resultView then shows that record with any pictures attached to its logs
 * afterwards. Post, vote and focus routes change the stored JSON objects in place. The local page
 * helper slices rows by currentPage and pageSize.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import static stubserver.Api.lng;
import static stubserver.Api.num;
import static stubserver.Api.obj;
import static stubserver.Api.str;

/**
 * The discern services ({code, payload}): the pest/disease classifier, image uploads, the
 * identification results, the Q&A posts and plant focus.
 *
 * <p>The classifier is a plain stand-in: no served package identifies pests, so it does not look
 * at what the picture shows. It ranks the categories of seed.json's "classifier" section by a
 * hash of the picture's bytes (the same picture always gets the same answer), always answering
 * at least one category.
 */
final class Discern {
    private static final int UPLOAD_EMPTY = 160018, UPLOAD_UNKNOWN = 160019, BUSINESS_ERROR = -2;

    private Discern() {
    }

    static void register(StubServer s) {
        // ------------------------------------------------ classifier (posted to {HTML_URL}/rest/...)
        s.dis("POST", "classify", r -> classify(r, false));
        s.dis("POST", "sickclassify", r -> classify(r, true));
        s.dis("POST", "sickclassify/result", Discern::result);
        s.dis("POST", "sickclassify/{identifyId}/picture", r -> {
            JsonObject log = need(r.api, "classifyLogs", r.params.get("identifyId"), "识别记录不存在");
            JsonObject pic = r.bodyObj();
            if (str(pic, "fileToken") == null || !r.api.files.containsKey(str(pic, "fileToken"))) throw new Api.Fail(UPLOAD_UNKNOWN, "图片不存在");
            JsonArray pics = log.has("pictures") ? log.getAsJsonArray("pictures") : new JsonArray();
            pics.add(r.api.img(str(pic, "fileToken")));
            log.add("pictures", pics);
            return obj();
        });
        s.dis("GET", "sickclassify/result/{identifyId}", r -> resultView(r.api, need(r.api, "sickResults", r.params.get("identifyId"), "识别结果不存在")));
        s.dis("GET", "sickclassify/result/user/{userId}", r -> page(r, r.api.rows("sickResults",
                x -> r.params.get("userId").equals(String.valueOf(lng(x, "userId")))), x -> resultView(r.api, x)));
        s.dis("POST", "sickclassify/result/{identifyResultId}/selectandshare", r -> {
            JsonObject res = need(r.api, "sickResults", r.params.get("identifyResultId"), "识别结果不存在");
            JsonObject b = r.bodyObj();
            for (String k : new String[]{"userSelect", "title", "longitude", "latitude", "regionCode", "regionFullName"}) {
                if (b.has(k)) res.add(k, b.get(k).deepCopy());
            }
            res.addProperty("shared", true);
            return obj();
        });

        // ------------------------------------------------ uploads
        s.dis("POST", "resources/upload/image", r -> {
            JsonArray done = new JsonArray();
            for (Req.Part p : r.parts) {
                if (!"uploadname".equals(p.name) || p.bytes.length == 0) continue;
                String token = r.api.newId();
                r.api.files.put(token, new Api.Upload(p.fileName, p.type.startsWith("image/*") ? "image/jpeg" : p.type, p.bytes));
                done.add(obj("url", r.api.img(token), "fileToken", token, "fileName", p.fileName));
            }
            if (done.size() == 0) throw new Api.Fail(UPLOAD_EMPTY, "上传文件为空");
            return obj("uploadname", done);
        });
        s.dis("POST", "resources/reUpload/image", r -> {
            Api.Upload f = r.api.files.get(r.form.get("fileToken"));
            Req.Part p = r.file("file");
            if (f == null || p == null) throw new Api.Fail(UPLOAD_UNKNOWN, "服务器上没有这个文件");
            f.bytes = p.bytes;
            return obj();
        });

        // ------------------------------------------------ Q&A posts
        s.dis("GET", "questions", Discern::posts);
        s.dis("GET", "questions/all-communication", Discern::posts);
        s.dis("GET", "questions/user/{userId}", Discern::posts);
        s.dis("GET", "questions/{questionId}", r -> postView(need(r.api, "posts", r.params.get("questionId"), "问题不存在")));
        s.dis("POST", "questions", r -> newPost(r, "question"));
        s.dis("POST", "questions/photo", r -> newPost(r, "photo"));
        s.dis("POST", "questions/{questionId}/delete", r -> {
            need(r.api, "posts", r.params.get("questionId"), "问题不存在");
            r.api.t("posts").remove(r.params.get("questionId"));
            return obj();
        });
        s.dis("POST", "questions/{questionId}/top", r -> {
            need(r.api, "posts", r.params.get("questionId"), "问题不存在").addProperty("top", true);
            return obj();
        });
        s.dis("POST", "questions/{questionId}/vote/up", r -> vote(need(r.api, "posts", r.params.get("questionId"), "问题不存在"), 1));
        s.dis("POST", "questions/{questionId}/vote/delete", r -> vote(need(r.api, "posts", r.params.get("questionId"), "问题不存在"), -1));
        s.dis("POST", "answers/{answerId}/vote/up", r -> vote(need(r.api, "answers", r.params.get("answerId"), "回答不存在"), 1));
        s.dis("POST", "answers/{answerId}/vote/delete", r -> vote(need(r.api, "answers", r.params.get("answerId"), "回答不存在"), -1));
        s.dis("POST", "questions/{id}/identify/{identificationId}", r -> {
            JsonObject post = need(r.api, "posts", r.params.get("id"), "问题不存在");
            String ident = r.params.get("identificationId");
            if (r.api.get("sickResults", ident) == null && r.api.get("classifyLogs", ident) == null) throw new Api.Fail(BUSINESS_ERROR, "识别记录不存在");
            post.addProperty("identificationId", ident);
            return obj();
        });
        s.dis("POST", "questions/identify/{identificationId}/cancel", r -> {
            String ident = r.params.get("identificationId");
            List<JsonObject> posts = r.api.rows("posts", p -> ident.equals(str(p, "identificationId")));
            if (posts.isEmpty()) throw new Api.Fail(BUSINESS_ERROR, "没有这条鉴定");
            posts.forEach(p -> p.remove("identificationId"));
            return obj();
        });
        s.dis("GET", "questions/trade/introduce", r -> str(r.api.texts, "tradeIntroduce"));
        s.dis("GET", "questions/checkAddableTrade", r -> {
            long since = Api.now() - 86_400_000L;
            long today = r.api.rows("posts", p -> lng(p, "createTime") >= since && String.valueOf(p.get("tags")).contains("交易")).size();
            int limit = num(r.api.texts, "tradeDailyLimit", 3);
            if (today >= limit) throw new Api.Fail(BUSINESS_ERROR, "今天发布的交易信息已达 " + limit + " 条");
            return obj("remaining", limit - today);
        });

        // ------------------------------------------------ plants
        s.dis("GET", "plants/view/{id}", r -> {
            JsonObject c = category(r.api, r.params.get("id"));
            if (c == null) throw new Api.Fail(BUSINESS_ERROR, "没有这个品种");
            return "<h3>" + str(c, "name") + "</h3><p>" + str(c, "description") + "</p>";
        });
        s.dis("GET", "plants/categories", r -> r.api.classifier.entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                .filter(c -> r.s("type") == null || r.s("type").equals(str(c, "kind"))).collect(Collectors.toList()));
        s.dis("POST", "plants/{id}/focus", r -> focus(r, 1));
        s.dis("POST", "plants/{id}/focusCancel", r -> focus(r, -1));
    }

    static JsonObject category(Api api, String id) {
        JsonElement e = id == null ? null : api.classifier.get(id);
        return e == null ? null : e.getAsJsonObject();
    }

    private static JsonObject need(Api api, String table, String id, String missing) {
        JsonObject o = api.get(table, id);
        if (o == null) throw new Api.Fail(BUSINESS_ERROR, missing);
        return o;
    }

    // ---------------------------------------------------------------- classifier

    /** One picture (base64 in HblImageBody.image) -> HblPage{uuid, is_plant, id, list[HblFlowerInfo]}. */
    private static JsonObject classify(Req r, boolean sick) throws Exception {
        JsonObject b = r.bodyObj();
        String image = str(b, "image") == null ? "" : str(b, "image").replaceFirst("^data:[^,]*,", "").replaceAll("\\s", "");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) throw new Api.Fail(BUSINESS_ERROR, "没有收到图片");
        String plant = str(b, "plantName");
        List<JsonObject> all = r.api.classifier.entrySet().stream().map(e -> e.getValue().getAsJsonObject()).collect(Collectors.toList());
        List<JsonObject> pool;
        if (!sick) {
            pool = all.stream().filter(c -> "植物".equals(str(c, "kind"))).collect(Collectors.toList());
        } else if (plant == null || "害虫".equals(plant)) {
            pool = all.stream().filter(c -> "害虫".equals(str(c, "kind"))).collect(Collectors.toList());
        } else {
            pool = all.stream().filter(c -> "病害".equals(str(c, "kind")) && String.valueOf(c.get("plants")).contains("\"" + plant + "\""))
                    .collect(Collectors.toList());
            if (pool.isEmpty()) pool = all.stream().filter(c -> "病害".equals(str(c, "kind"))).collect(Collectors.toList());
        }
        if (pool.isEmpty()) pool = all;
        // the picture's hash picks the ranking
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(bytes);
        Random rnd = new Random(ByteBuffer.wrap(hash).getLong());
        List<JsonObject> ranked = new ArrayList<>(pool);
        Collections.shuffle(ranked, rnd);
        JsonArray list = new JsonArray();
        double score = 60 + rnd.nextInt(36);
        for (int i = 0; i < Math.min(3, ranked.size()); i++) {
            list.add(flowerInfo(r.api, ranked.get(i), i, Math.round(score * 10) / 10.0));
            score = score * (0.3 + rnd.nextDouble() * 0.4);
        }
        String logId = r.api.newId();
        String picture = r.api.newId();
        r.api.files.put(picture, new Api.Upload(picture + ".jpg", "image/jpeg", bytes));
        JsonObject page = obj("uuid", java.util.UUID.nameUUIDFromBytes(hash).toString(), "is_plant", sick ? "0" : "1",
                "id", Long.parseLong(logId), "list", list);
        r.api.insert("classifyLogs", obj("id", logId, "page", page, "plantName", plant, "picture", r.api.img(picture)));
        return page;
    }

    private static JsonObject flowerInfo(Api api, JsonObject c, int index, double score) {
        JsonArray pics = new JsonArray();
        for (String p : Api.strings(c, "pictures")) pics.add(obj("pic_big", api.img(p), "pic_small", api.img(p)));
        String desc = str(c, "description");
        return obj("id", Long.parseLong(str(c, "id")), "index", index, "score", score, "name", str(c, "name"),
                "alias", str(c, "alias"), "latin", str(c, "latin"), "family", str(c, "family"), "genus", str(c, "genus"),
                "reference_url", api.base + "/pages/classifier/" + str(c, "id"), "sample_pic_urls", pics,
                "description", desc, "short_description", desc != null && desc.length() > 40 ? desc.substring(0, 40) + "…" : desc,
                "status", "植物".equals(str(c, "kind")) && !"true".equals(str(c, "supported")) ? 0 : 1);
    }

    /** Combines the per-picture rankings it is sent (classifyLogs) into one diagnosis. */
    private static Object result(Req r) {
        JsonObject b = r.bodyObj();
        JsonArray logs = b.has("classifyLogs") && b.get("classifyLogs").isJsonArray() ? b.getAsJsonArray("classifyLogs") : new JsonArray();
        if (logs.size() == 0) throw new Api.Fail(BUSINESS_ERROR, "没有识别记录");
        Map<String, double[]> sum = new LinkedHashMap<>(); // name -> {score sum, category id}
        JsonArray used = new JsonArray();
        for (JsonElement e : logs) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject stored = r.api.get("classifyLogs", str(sent, "id"));
            JsonObject page = stored != null ? stored.getAsJsonObject("page") : sent;   // trust our own record first
            used.add(page);
            if (!page.has("list")) continue;
            for (JsonElement x : page.getAsJsonArray("list")) {
                JsonObject info = x.getAsJsonObject();
                double[] acc = sum.computeIfAbsent(String.valueOf(str(info, "name")), k -> new double[]{0, lng(info, "id")});
                acc[0] += info.has("score") ? info.get("score").getAsDouble() : 0;
            }
        }
        List<Map.Entry<String, double[]>> ranked = new ArrayList<>(sum.entrySet());
        ranked.sort(Comparator.comparingDouble((Map.Entry<String, double[]> e) -> e.getValue()[0]).reversed());
        String resultId = r.api.newId();
        JsonArray details = new JsonArray();
        for (Map.Entry<String, double[]> e : ranked) {
            JsonObject c = category(r.api, String.valueOf((long) e.getValue()[1]));
            List<String> pics = c == null ? List.of() : Api.strings(c, "pictures");
            String pic = pics.isEmpty() ? null : r.api.img(pics.get(0));
            details.add(obj("id", Long.parseLong(r.api.newId()), "resultId", Long.parseLong(resultId), "name", e.getKey(),
                    "score", Math.round(e.getValue()[0] / logs.size() * 10) / 10.0,
                    "pictureInfo", obj("thumbnailLoadingUrl", pic, "largeUrl", pic, "sourceUrl", pic),
                    "url", c == null ? null : r.api.base + "/pages/classifier/" + str(c, "id"),
                    "description", c == null ? null : str(c, "description"), "shareButtonVisible", true));
        }
        JsonObject res = obj("id", resultId, "userId", lng(b, "userId"), "plantName", str(b, "plantName"),
                "title", ranked.isEmpty() ? null : ranked.get(0).getKey(), "creationTime", Api.now(),
                "classifyLogs", used, "resultDetails", details);
        r.api.insert("sickResults", res);
        return resultView(r.api, res);
    }

    /** A stored result with the pictures later attached to its classify logs. */
    private static JsonObject resultView(Api api, JsonObject res) {
        JsonObject o = res.deepCopy();
        o.addProperty("id", lng(res, "id"));
        JsonArray pictures = new JsonArray();
        for (JsonElement e : res.getAsJsonArray("classifyLogs")) {
            JsonObject log = api.get("classifyLogs", str(e.getAsJsonObject(), "id"));
            if (log == null) continue;
            List<String> urls = Api.strings(log, "pictures");
            if (urls.isEmpty() && str(log, "picture") != null) urls = List.of(str(log, "picture"));
            for (String u : urls) pictures.add(obj("thumbnailLoadingUrl", u, "largeUrl", u, "sourceUrl", u));
        }
        o.add("pictureList", pictures);
        return o;
    }

    // ---------------------------------------------------------------- posts

    private static Object newPost(Req r, String type) {
        JsonObject p = r.bodyObj().deepCopy();
        if (Api.empty(str(p, "content")) && !p.has("fileTokens")) throw new Api.Fail(BUSINESS_ERROR, "内容不能为空");
        p.remove("id");
        p.addProperty("type", type);
        p.addProperty("voteCount", 0);
        p.addProperty("userId", r.params.getOrDefault("userId", "0"));
        return str(r.api.insert("posts", p), "id");
    }

    private static JsonObject postView(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("id", lng(p, "id"));
        return o;
    }

    private static Object posts(Req r) {
        String topic = r.s("topic"), user = r.params.get("userId");
        long maxId = r.i("maxId", 0);
        List<JsonObject> rows = Api.newest(r.api.rows("posts", p -> (topic == null || String.valueOf(p.get("tags")).contains(topic))
                && (user == null || user.equals(str(p, "userId"))) && (maxId <= 0 || lng(p, "id") <= maxId)));
        Comparator<JsonObject> order = Comparator.comparing((JsonObject p) -> !"true".equals(str(p, "top")));
        if ("hot".equals(r.s("sort"))) order = order.thenComparing(Comparator.comparingInt((JsonObject p) -> num(p, "voteCount", 0)).reversed());
        rows.sort(order);
        return page(r, rows, Discern::postView);
    }

    private static JsonObject page(Req r, List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> view) {
        int size = r.i("pageSize", 20), cur = Math.max(0, r.i("currentPage", 0));
        if (size <= 0) size = 20;
        List<JsonObject> slice = rows.stream().skip((long) cur * size).limit(size).map(view).collect(Collectors.toList());
        return obj("list", slice, "currentPage", cur, "hasNextPage", (long) (cur + 1) * size < rows.size());
    }

    private static String vote(JsonObject target, int delta) {
        int n = Math.max(0, num(target, "voteCount", 0) + delta);
        target.addProperty("voteCount", n);
        return String.valueOf(n);
    }

    private static JsonObject focus(Req r, int delta) {
        JsonObject c = category(r.api, r.params.get("id"));
        if (c == null) throw new Api.Fail(BUSINESS_ERROR, "没有这个品种");
        c.addProperty("focusCount", Math.max(0, num(c, "focusCount", 0) + delta));
        return obj();
    }
}
