package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * A small working replacement for the app's REST server, for runs and tests: the JDK's HTTP
 * server, Gson and in-memory tables seeded from seed.json (no persistence). It answers the net
 * services under /aiivapp/rest/ with {resultFlag, resultErrorMsg, result}, the discern services
 * with {code, payload}, the classifier under /rest/, uploaded files and generated seed pictures
 * under /files/{id}, and simple HTML pages under /pages/{table}/{id}.
 *
 * <p>In a test: {@code StubServer.ensureStarted()} before anything touches net/Services (it sets
 * the system property ezagriculture.server). Alone: {@code java stubserver.StubServer [port]}.
 */
public final class StubServer {
    /** The SMS gateway stand-in: every code "sent" by any server of this class loader, oldest first. */
    private static final List<String[]> OUTBOX = Collections.synchronizedList(new ArrayList<>());
    private static String shared;
    /** Every request is logged when the server runs alone (main); SMS codes always are. */
    private static volatile boolean verbose;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A result that is already a full reply body (used where one path serves both envelopes). */
    static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final boolean discern;
        final Handler h;

        Route(String method, String path, boolean discern, Handler h) {
            this.method = method;
            this.segs = path.split("/");
            this.discern = discern;
            this.h = h;
        }
    }

    private final Api api;
    private final Map<String, Route> exact = new HashMap<>();
    private final List<Route> patterns = new ArrayList<>();
    private final Map<String, byte[]> pngs = new HashMap<>();

    private StubServer(Api api) {
        this.api = api;
    }

    /** Starts a server on a free loopback port and returns its base URL (http://127.0.0.1:PORT). */
    public static String start() throws IOException {
        return start(0);
    }

    public static String start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String base = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
        Api api = new Api(base);
        api.reviewMillis = 1000L * Integer.getInteger("stubserver.reviewSeconds", 10);
        StubServer s = new StubServer(api);
        s.loadSeed();
        Accounts.register(s);
        Content.register(s);
        Discern.register(s);
        http.createContext("/", s::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        // the HTTP dispatcher thread inherits daemon status from the thread that starts it: an
        // in-process server must not keep a test JVM alive, the standalone one (main) must
        Thread starter = new Thread(http::start, "stubserver-start");
        starter.setDaemon(!verbose);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return base;
    }

    /** Starts one server per class loader and points the app at it (system property ezagriculture.server). */
    public static synchronized String ensureStarted() {
        if (shared == null) {
            try {
                shared = start();
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            System.setProperty("ezagriculture.server", shared);
        }
        return shared;
    }

    /** The last SMS code sent to this mobile, or null. */
    public static String lastSmsCode(String mobile) {
        synchronized (OUTBOX) {
            for (int i = OUTBOX.size() - 1; i >= 0; i--) {
                if (OUTBOX.get(i)[0].equals(mobile)) return OUTBOX.get(i)[1];
            }
        }
        return null;
    }

    /**
     * Lets this much time pass at once on the servers' clock (Api.now), e.g. the review desk's
     * stubserver.reviewSeconds, where a test would otherwise wait it out.
     */
    public static void passTime(Duration time) {
        Api.pass(time.toMillis());
    }

    static void sendSms(String mobile, String code) {
        OUTBOX.add(new String[]{mobile, code});
        System.out.println("[stubserver] SMS to " + mobile + ": 您的验证码是 " + code + "，5分钟内有效。");
    }

    public static void main(String[] args) throws IOException {
        verbose = true;
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("stub server running at " + base);
        System.out.println("Point the app at it with the system property ezagriculture.server=" + base
                + " (net/Services then calls " + base + "/aiivapp/rest/); SMS codes are printed here.");
    }

    // ---------------------------------------------------------------- routes

    void net(String path, Handler h) {
        add(new Route("POST", path, false, h));
    }

    void dis(String method, String path, Handler h) {
        add(new Route(method, path, true, h));
    }

    private void add(Route r) {
        if (String.join("/", r.segs).contains("{")) patterns.add(r);
        else if (exact.put(r.method + " " + String.join("/", r.segs), r) != null) throw new IllegalStateException("two routes for " + String.join("/", r.segs));
    }

    private Route find(String method, String[] segs, Map<String, String> params) {
        Route r = exact.get(method + " " + String.join("/", segs));
        if (r != null) return r;
        for (Route p : patterns) {
            if (!p.method.equals(method) || p.segs.length != segs.length) continue;
            Map<String, String> bound = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (p.segs[i].startsWith("{")) bound.put(p.segs[i].substring(1, p.segs[i].length() - 1), segs[i]);
                else ok = p.segs[i].equals(segs[i]);
            }
            if (ok) {
                params.putAll(bound);
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        try {
            if (method.equals("GET") && raw.startsWith("/files/")) {
                serveFile(ex, decode(raw.substring(7)));
                return;
            }
            if (method.equals("GET") && raw.startsWith("/pages/")) {
                String[] p = raw.substring(7).split("/");
                send(ex, 200, "text/html; charset=utf-8", page(p[0], p.length > 1 ? decode(p[1]) : ""));
                return;
            }
            String path = raw.startsWith("/aiivapp/rest/") ? raw.substring(14) : raw.startsWith("/rest/") ? raw.substring(6) : null;
            if (path == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("stub server: the app's REST API is under " + api.base + "/aiivapp/rest/").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] segs = Arrays.stream(path.split("/")).map(s -> decode(s).trim()).toArray(String[]::new);
            Req r = new Req(api, String.join("/", segs));
            Route route = find(method, segs, r.params);
            if (route == null) {
                reply(ex, 404, false, Api.obj("resultFlag", 404, "resultErrorMsg", "Not Found"), r.path);
                return;
            }
            parse(ex, r);
            JsonObject out;
            try {
                synchronized (api) {
                    Accounts.review(api);
                    r.user = api.userByToken(r.form.get("sysToken"));
                    Object result = route.h.handle(r);
                    out = result instanceof Raw ? ((Raw) result).body
                            : route.discern ? Api.obj("code", 0, "payload", GSON.toJsonTree(result))
                            : Api.obj("resultFlag", 0, "resultErrorMsg", "", "result", GSON.toJsonTree(result));
                }
            } catch (Api.Fail f) {
                out = route.discern || r.body != null ? Api.obj("code", f.flag, "message", f.getMessage())
                        : Api.obj("resultFlag", f.flag, "resultErrorMsg", f.getMessage());
            }
            reply(ex, 200, route.discern, out, r.path);
        } catch (Api.Unauthorized u) {
            reply(ex, 401, false, Api.obj("resultFlag", 401, "resultErrorMsg", "请重新登录"), raw);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, false, Api.obj("resultFlag", 500, "resultErrorMsg", "服务器错误: " + e), raw);
        }
    }

    private void reply(HttpExchange ex, int status, boolean discern, JsonObject body, String path) throws IOException {
        if (verbose || status >= 500) {
            String flag = Api.str(body, discern || body.has("code") ? "code" : "resultFlag");
            System.out.println("[stubserver] " + ex.getRequestMethod() + " " + path + " -> " + status + " (" + flag + ")");
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** Reads form fields, multipart parts, a JSON body and the URL query into the request. */
    private static void parse(HttpExchange ex, Req r) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) formFields(query, r.params);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            formFields(new String(body, StandardCharsets.UTF_8), r.form);
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1), r);
        } else if (type.contains("json") && body.length > 0) {
            r.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
        String qi = r.form.get("queryInfo");
        if (!Api.empty(qi)) {
            JsonElement e = JsonParser.parseString(qi);
            if (e.isJsonObject()) r.q = e.getAsJsonObject();
        }
    }

    private static void formFields(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, gap, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = group(head, "name=\"([^\"]*)\""), file = group(head, "filename=\"([^\"]*)\"");
            String ct = group(head, "(?i)content-type:\\s*([^\\r\\n]+)");
            if (file == null) r.form.put(name, new String(content, StandardCharsets.UTF_8));
            else r.parts.add(new Req.Part(name, file, ct == null ? "application/octet-stream" : ct.trim(), content));
            pos = next;
        }
    }

    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- files and pages

    private void serveFile(HttpExchange ex, String id) throws IOException {
        Api.Upload f;
        synchronized (api) {
            f = api.files.get(id);
        }
        if (f != null) {
            send(ex, 200, f.type, f.bytes);
        } else if (id.startsWith("seed-")) {
            send(ex, 200, "image/png", png(id));
        } else {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small solid-colour PNG for a seeded picture; the colour follows the name. */
    private synchronized byte[] png(String name) throws IOException {
        byte[] cached = pngs.get(name);
        if (cached != null) return cached;
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        pngs.put(name, out.toByteArray());
        return out.toByteArray();
    }

    /** A plain HTML page for a record that a link points at (conveniences, welfare, pests...). */
    private byte[] page(String table, String id) {
        JsonObject o;
        synchronized (api) {
            o = "classifier".equals(table) ? Discern.category(api, id) : api.get(table, id);
        }
        String title = null, text = null;
        for (String k : new String[]{"title", "convenienceTitle", "courseName", "infoTitle", "name"}) {
            if (title == null) title = Api.str(o, k);
        }
        for (String k : new String[]{"content", "courseIntroduce", "infoContent", "description"}) {
            if (text == null) text = Api.str(o, k);
        }
        String html = o == null ? "<p>页面不存在</p>"
                : "<h3>" + esc(title) + "</h3>" + (text != null && text.startsWith("<") ? text : "<p>" + esc(text) + "</p>");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- seed

    /** Loads seed.json: {"tables": {name: [records]}, "classifier": [...], "texts": {...}}. */
    private void loadSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            long now = Api.now();
            for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("tables").entrySet()) {
                for (JsonElement e : t.getValue().getAsJsonArray()) {
                    JsonObject rec = e.getAsJsonObject();
                    if (rec.has("daysAgo")) {
                        rec.addProperty("createTime", now - (long) (rec.remove("daysAgo").getAsDouble() * 86_400_000L));
                    }
                    String time = t.getKey().equals("answers") ? "updateTime" : "messageTime";
                    if (List.of("questions", "comments", "answers").contains(t.getKey()) && !rec.has(time)) {
                        rec.add(time, rec.get("createTime"));
                    }
                    api.insert(t.getKey(), rec);
                }
            }
            for (JsonElement c : seed.getAsJsonArray("classifier")) api.classifier.add(Api.str(c.getAsJsonObject(), "id"), c);
            api.texts = seed.getAsJsonObject("texts");
        }
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
