package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One parsed request: the form fields (sysToken, sysKey, queryInfo) or multipart parts, the
 * queryInfo JSON as {@link #q}, a JSON body for the discern services, and path/query parameters.
 */
final class Req {
    final Api api;
    final String path;
    final Map<String, String> form = new HashMap<>();
    final Map<String, String> params = new HashMap<>();
    final List<Part> parts = new ArrayList<>();
    JsonObject q = new JsonObject();
    JsonElement body;
    /** The logged-in caller, or null. */
    JsonObject user;

    static final class Part {
        final String name, fileName, type;
        final byte[] bytes;

        Part(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    Req(Api api, String path) {
        this.api = api;
        this.path = path;
    }

    /** A queryInfo field (or a path/query parameter) as a non-empty string, else null. */
    String s(String key) {
        String v = Api.str(q, key);
        if (Api.empty(v)) v = params.get(key);
        return Api.empty(v) ? null : v.trim();
    }

    int i(String key, int def) {
        String v = s(key);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The caller; answers HTTP 401 when the token is missing or no longer valid. */
    JsonObject me() {
        if (user == null) throw new Api.Unauthorized();
        return user;
    }

    String myId() {
        return Api.str(me(), "userId");
    }

    /** The ids a delete request names: ids[] (IdsReq) or id. */
    List<String> ids() {
        List<String> out = new ArrayList<>();
        JsonElement e = q.get("ids");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
        } else if (e != null && e.isJsonPrimitive()) {
            for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        if (s("id") != null) out.add(s("id"));
        return out;
    }

    Part file(String name) {
        for (Part p : parts) if (p.fileName != null && (name == null || name.equals(p.name))) return p;
        return null;
    }

    JsonObject bodyObj() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }
}
