/*
 * Registers the account routes of the stub server: login by SMS code or password with access and
 * refresh tokens, certification and role applications, the caller's own or bound cooperative,
 * follows and the message box. Most handlers read a Req, read or change the in-memory tables
 * reached through r.api, and either return a JSON value or throw Api.Fail with code 22 and a
 * message for the app to show. Submitting an application inserts a pending row into applications,
 * and some routes also put a pending mark on the user or on a cooperative. review later turns
 * pending rows into the granted certification, role, cooperative or binding, and sends the user a
 * notice.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Api.empty;
import static stubserver.Api.lng;
import static stubserver.Api.num;
import static stubserver.Api.obj;
import static stubserver.Api.str;

/**
 * Users and their sessions (SMS code, password, tokens), certifications, cooperative settle/bind
 * applications, follows and message boxes. The server has no review desk: an application is
 * approved by {@link #review} once stubserver.reviewSeconds (default 10) have passed on the server's
 * clock (Api.now; a test lets them pass at once with StubServer.passTime).
 */
final class Accounts {
    /**
     * Draws the six-digit SMS login codes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * An SMS code stays valid for 5 × 60,000 = 300,000 ms, which is five minutes after it is sent.
     */
    private static final long SMS_VALID_MS = 5 * 60_000L;
    /** Application kinds by the flag that checkUserFlag sends (2 informationer, 3 expert, 4 merchant). */
    private static final Map<Integer, String> KIND_BY_FLAG = Map.of(2, "messenger", 3, "expert", 4, "business");
    /**
     * Gives the display name of an application kind, used in the notice that review sends.
     */
    private static final Map<String, String> KIND_NAME = Map.of("realname", "实名认证", "messenger", "信息员认证",
            "expert", "专家认证", "business", "商户认证", "settle", "益农社入驻申请", "bind", "益农社绑定申请");
    /**
     * Indexed by userFlag (1 to 4). Index 0 is blank because no flag 0 is ever set here.
     */
    private static final String[] ROLE = {"", "普通用户", "益农社信息员", "专家", "商户"};
    /**
     * Indexed by merchantType. review copies the entry into a new merchant's mainBusiness.
     */
    private static final String[] MERCHANT_TYPE = {"", "农产品", "美食", "民宿", "休闲"};
    /** The table a follow type points at. */
    static final String[] FOLLOW_TABLE = {"", "users", "merchants", "cooperatives", "experts", "goods", "supplyServer", "products", "purchases"};

    private Accounts() {
    }

    /**
     * Each s.net call maps a path to a handler. Handlers that share logic call the private helpers
     * below, and review is kept apart from the routes.
     */
    static void register(StubServer s) {
        // ------------------------------------------------ login
        s.net("sms/verify", r -> {
            String mobile = mobile(r);
            String sign = r.s("sign"), stamp = r.s("timestamp");
            // The signature is checked only when both sign and timestamp are sent. It must equal
            // the mobile number followed by the timestamp, so mobile 13800000000 with timestamp 99
            // needs sign "1380000000099".
            if (sign != null && stamp != null && !sign.equals(mobile + stamp)) throw new Api.Fail(22, "签名错误");
            // %06d keeps leading zeros, so a draw of 4213 becomes the code "004213".
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            // Stores the code and its expiry time in ms as strings. A new request replaces any
            // earlier code for the same mobile, so only the latest code works.
            r.api.smsCodes.put(mobile, new String[]{code, String.valueOf(Api.now() + SMS_VALID_MS)});
            StubServer.sendSms(mobile, code);
            JsonObject u = r.api.userByMobile(mobile);
            // Tells the app whether this mobile already has an account.
            return obj("isRegister", u != null ? "yes" : "no");
        });
        s.net("users/sms", r -> {
            String mobile = mobile(r);
            // checkCode throws on a wrong or expired code and consumes a good one, so each code
            // logs in once.
            checkCode(r.api, mobile, r.s("code"));
            JsonObject u = r.api.userByMobile(mobile);
            if (u == null) {
                // The first SMS login creates the account. Its login name is the prefix plus the
                // last four digits of the mobile, so 13812345678 gets 用户5678. The account starts
                // as an ordinary user (userFlag 1) with no certification (certificationStatus 1)
                // and no password.
                u = r.api.insert("users", obj("userMobile", mobile, "userLogin", "用户" + mobile.substring(mobile.length() - 4),
                        "userName", "", "userSex", 1, "userFlag", 1, "certificationStatus", 1));
                r.api.notify(str(u, "userId"), "欢迎加入", "<p>欢迎使用益农服务！完成实名认证后即可发布供求信息。</p>");
            }
            return login(r.api, u);
        });
        s.net("users/login", r -> {
            // The mobile field wins over userLogin when both are sent. The account given may match
            // either field of any user, and the first match is used.
            String account = r.s("mobile") != null ? r.s("mobile") : r.s("userLogin");
            JsonObject u = account == null ? null : r.api.t("users").values().stream().filter(x ->
                    account.equals(str(x, "userMobile")) || account.equals(str(x, "userLogin"))).findFirst().orElse(null);
            // An account that has no password is refused with its own message. This check comes
            // before the comparison below, which would otherwise call equals on a null password.
            if (u != null && str(u, "password") == null) throw new Api.Fail(22, "该账号未设置密码，请用验证码登录或重置密码");
            if (u == null || !str(u, "password").equals(r.s("password"))) throw new Api.Fail(22, "账号或密码错误");
            return login(r.api, u);
        });
        s.net("users/password", r -> {
            String mobile = mobile(r);
            if (Api.empty(r.s("password")) || r.s("password").length() < 6) throw new Api.Fail(22, "密码至少6位");
            JsonObject u = r.api.userByMobile(mobile);
            if (u == null) throw new Api.Fail(22, "该手机号尚未注册");
            // The code is checked only after the password rule and the account lookup pass. A
            // request that fails those checks leaves the SMS code unused.
            checkCode(r.api, mobile, r.s("code"));
            u.addProperty("password", r.s("password"));
            return obj();
        });
        s.net("users/token", r -> {
            // the net form (RefreshToken) and the discern JSON body (UserIdentityInfo) share this path
            String refresh = r.body != null ? str(r.bodyObj(), "refreshToken") : r.s("refreshToken");
            // remove makes each refresh token single-use. A second refresh with the same token
            // finds no uid here.
            String uid = refresh != null ? r.api.refreshTokens.remove(refresh) : null;
            // Only form requests fall back to the logged-in user, so a valid access token can be
            // refreshed without a refresh token.
            if (uid == null && r.body == null && r.user != null) uid = str(r.user, "userId");
            if (uid == null) {
                // JSON callers get code 2001 inside a Raw reply. Form callers get Unauthorized
                // instead.
                if (r.body != null) return new StubServer.Raw(obj("code", 2001, "message", "token失效"));
                throw new Api.Unauthorized();
            }
            String token = r.api.issueToken(uid), newRefresh = r.api.issueToken(uid);
            // The second token is taken out of tokens and kept only in refreshTokens, so it works
            // for refresh and not as an access token.
            r.api.tokens.remove(newRefresh);
            r.api.refreshTokens.put(newRefresh, uid);
            if (r.body != null) {
                // Long.parseLong means this JSON reply needs a numeric userId string. The form
                // reply below sends the id as the string it is.
                return new StubServer.Raw(obj("code", 0, "payload", obj("id", Long.parseLong(uid), "token", token, "refreshToken", newRefresh)));
            }
            return obj("accessToken", token, "id", uid, "refreshToken", newRefresh);
        });
        s.net("users/logout", r -> {
            // Reads sysToken straight from the form. A missing token is not an error, and logout
            // still succeeds.
            String token = r.form.get("sysToken");
            if (token != null) r.api.tokens.remove(token);
            return obj();
        });
        s.net("users/info", r -> {
            r.me();
            // r.me() runs first so that the route needs a logged-in caller. Without userId the
            // caller's own record is returned; otherwise the user with that id is looked up.
            JsonObject u = r.s("userId") == null ? r.user : r.api.get("users", r.s("userId"));
            if (u == null) throw new Api.Fail(22, "用户不存在");
            return r.api.user(u);
        });
        s.net("users/update", r -> {
            JsonObject u = r.me();
            // Only these fields can be changed here, and they are copied as sent. That includes
            // password, which can change here without an SMS code.
            for (String k : new String[]{"userLogin", "userName", "userSex", "headphotoId", "province", "city", "county", "town", "password"}) {
                if (r.q.has(k)) u.add(k, r.q.get(k).deepCopy());
            }
            return obj();
        });
        s.net("users/delete", r -> {
            JsonObject u = r.me();
            // Deleting is soft. userFlag 9 makes login refuse the account, and every token mapped
            // to this userId is dropped, so all of the user's sessions end.
            u.addProperty("userFlag", 9);
            r.api.tokens.values().removeIf(str(u, "userId")::equals);
            return obj();
        });

        // ------------------------------------------------ certifications
        s.net("capacity/realname", r -> {
            JsonObject u = r.me();
            // certificationStatus 4 means certified. A user who is already certified, or who has a
            // pending realname application, cannot apply again.
            if (num(u, "certificationStatus", 1) == 4) throw new Api.Fail(22, "您已完成实名认证");
            if (pending(r.api, u, "realname") != null) throw new Api.Fail(22, "实名认证正在审核中");
            if (Api.empty(r.s("userName")) || Api.empty(r.s("identityCard"))) throw new Api.Fail(22, "请填写姓名和身份证号");
            // Status 2 marks the certification as under review. review sets it to 4, and
            // capacity/delete puts it back to 1.
            u.addProperty("certificationStatus", 2);
            u.addProperty("certificationTime", Api.now());
            apply(r, "realname", null);
            return obj();
        });
        // Creates one route per KIND_BY_FLAG entry: capacity/messenger, capacity/expert and
        // capacity/business. Each lambda keeps its own entry, so the flag and kind stay paired.
        for (Map.Entry<Integer, String> kind : KIND_BY_FLAG.entrySet()) {
            s.net("capacity/" + kind.getValue(), r -> {
                // r.me() is evaluated here before r.user is read on the next line.
                String refusal = refusal(r.api, r.me(), kind.getKey());
                if (refusal != null) throw new Api.Fail(22, refusal);
                if (pending(r.api, r.user, kind.getValue()) != null) throw new Api.Fail(22, "您的申请正在审核中");
                apply(r, kind.getValue(), null);
                return obj();
            });
        }
        s.net("capacity/checkUserFlag", r -> {
            int flag = r.i("flag", 0);
            String kind = KIND_BY_FLAG.get(flag);
            if (kind == null) throw new Api.Fail(22, "未知的认证类型");
            // checkStatus 2 means an application of this kind is pending, and -1 means the user
            // may apply. Any other case throws the refusal message.
            if (pending(r.api, r.me(), kind) != null) return obj("checkStatus", 2);
            String refusal = refusal(r.api, r.user, flag);
            if (refusal != null) throw new Api.Fail(22, refusal);
            return obj("checkStatus", -1);
        });
        s.net("capacity/my", r -> {
            String uid = r.myId();
            // Reports only the first of the caller's applications as ordered by Api.newest,
            // whatever its state. A user who has never applied gets the Fail below.
            return Api.newest(r.api.rows("applications", a -> uid.equals(str(a, "userId")))).stream()
                    .findFirst().map(a -> obj("createTime", lng(a, "createTime"), "type", str(a, "kind"), "state", str(a, "state")))
                    .orElseThrow(() -> new Api.Fail(22, "您还没有提交认证申请"));
        });
        s.net("capacity/delete", r -> {
            JsonObject u = r.me();
            String only = r.s("type");
            // Cancels the caller's pending applications, all of them or only those whose kind
            // equals type. Approved and already cancelled rows are left as they are.
            for (JsonObject a : r.api.rows("applications", a -> str(u, "userId").equals(str(a, "userId"))
                    && "pending".equals(str(a, "state")) && (only == null || only.equals(str(a, "kind"))))) {
                a.addProperty("state", "cancelled");
                // Cancelling a realname application also drops the user's status from under review
                // back to uncertified.
                if ("realname".equals(str(a, "kind"))) u.addProperty("certificationStatus", 1);
            }
            return obj();
        });

        // ------------------------------------------------ my cooperative (settle = own, bind = join)
        s.net("cooperatives/add", r -> {
            String uid = r.myId();
            if (Api.empty(r.s("gfcName"))) throw new Api.Fail(22, "请输入益农社名称");
            // A user may hold at most one cooperative, either owned through messengerId or joined
            // through a binding. The user must leave the current one before adding or binding
            // another.
            if (owned(r.api, uid) != null || binding(r.api, uid) != null) throw new Api.Fail(22, "您已有益农社，请先解约或解绑");
            JsonObject c = new JsonObject();
            Api.merge(c, r.q, "gfcId");
            c.addProperty("messengerId", uid);
            // checkStatus 2 marks the new cooperative as under review. The settle application's
            // approval sets it to 4, and only then can others bind to it.
            c.addProperty("checkStatus", 2);
            r.api.insert("cooperatives", c);
            apply(r, "settle", str(c, "gfcId"));
            return obj();
        });
        s.net("cooperatives/update", r -> {
            JsonObject c = owned(r.api, r.myId());
            if (c == null || !str(c, "gfcId").equals(r.s("gfcId"))) throw new Api.Fail(22, "只能修改自己的益农社");
            Api.merge(c, r.q, "gfcId", "messengerId", "checkStatus", "excellent");
            return obj();
        });
        s.net("cooperatives/bind", r -> {
            String uid = r.myId();
            JsonObject c = r.api.need("cooperatives", r.s("gfcId"));
            // Only approved cooperatives (checkStatus 4) can be joined.
            if (num(c, "checkStatus", 0) != 4) throw new Api.Fail(22, "该益农社尚未通过审核");
            if (owned(r.api, uid) != null || binding(r.api, uid) != null) throw new Api.Fail(22, "您已有益农社，请先解约或解绑");
            // releStatus 2 marks the binding as pending. review sets it to 4, and mine() counts a
            // bound cooperative only then.
            r.api.insert("bindings", obj("userId", uid, "gfcId", str(c, "gfcId"), "gfcEnterType", 2, "releStatus", 2,
                    "updateTime", Api.now()));
            apply(r, "bind", str(c, "gfcId"));
            return obj();
        });
        // Serves both unbind paths. It drops every binding of the caller and cancels any pending
        // bind application; with nothing bound it still succeeds.
        StubServer.Handler unbind = r -> {
            String uid = r.myId();
            r.api.t("bindings").values().removeIf(b -> uid.equals(str(b, "userId")));
            cancel(r.api, uid, "bind");
            return obj();
        };
        s.net("cooperatives/bindCencel", unbind);
        s.net("cooperatives/unbind", unbind);
        s.net("cooperatives/settleCancel", r -> {
            String uid = r.myId();
            JsonObject c = owned(r.api, uid);
            if (c == null) throw new Api.Fail(22, "您没有入驻的益农社");
            // An approved cooperative stays in the table with its owner cleared, so owned() no
            // longer finds it for this user. One not yet approved is deleted outright. Either way
            // the pending settle application is then cancelled.
            if (num(c, "checkStatus", 0) == 4) c.addProperty("messengerId", "");
            else r.api.t("cooperatives").remove(str(c, "gfcId"));
            cancel(r.api, uid, "settle");
            return obj();
        });
        // my reports the owned cooperative, or else the bound one. The next two routes look only
        // at ownership or only at binding.
        s.net("cooperatives/my", r -> myCooperative(r, true, true));
        s.net("cooperatives/settleStatus", r -> myCooperative(r, true, false));
        s.net("cooperatives/bindStatus", r -> myCooperative(r, false, true));
        s.net("cooperatives/bind/list", r -> Api.where(r.api.rows("cooperatives", c -> num(c, "checkStatus", 0) == 4), r, Api.AREA)
                .stream().map(c -> obj("gfcId", str(c, "gfcId"), "gfcName", str(c, "gfcName"))).collect(Collectors.toList()));
        s.net("cooperatives/my/message", r -> {
            JsonObject c = mine(r);
            // beenLeaveType 3 marks comments left on a cooperative. Only comments on the caller's
            // approved cooperative are paged here.
            return Api.page(r, Api.newest(r.api.rows("comments", m -> num(m, "beenLeaveType", 0) == 3
                    && str(c, "gfcId").equals(str(m, "beenLeaveId")))).stream().map(r.api::comment).collect(Collectors.toList()));
        });
        s.net("cooperatives/my/count", r -> count(r, mine(r)));

        // ------------------------------------------------ follows
        s.net("follows/add", r -> {
            r.me();
            int type = r.i("type", 0);
            String id = r.s("byFocusId");
            // The type must be 1 to 8 before it indexes FOLLOW_TABLE, and the followed row must
            // exist in that type's table.
            if (type < 1 || type > 8 || r.api.get(FOLLOW_TABLE[type], id) == null) throw new Api.Fail(22, "关注的对象不存在");
            // Following the same target twice leaves a single follow row.
            if (!r.api.followed(r.me(), type, id)) r.api.insert("follows", obj("userId", r.myId(), "byFocusId", id, "type", type));
            return obj();
        });
        s.net("cooperatives/follow", r -> {
            r.me();
            // Accepts the cooperative id as either gfcId or id. need makes a missing cooperative
            // fail before the follow is added.
            String id = r.s("gfcId") != null ? r.s("gfcId") : r.s("id");
            r.api.need("cooperatives", id);
            if (!r.api.followed(r.me(), Api.F_COOPERATIVE, id)) {
                r.api.insert("follows", obj("userId", r.myId(), "byFocusId", id, "type", Api.F_COOPERATIVE));
            }
            return obj();
        });
        s.net("follows/delete", r -> {
            List<String> ids = r.ids();
            // When ids are sent they win and are deleted in bulk. Otherwise the single follow
            // matching type and byFocusId is removed, if there is one.
            if (!ids.isEmpty()) return deleteFollows(r, ids);
            JsonObject f = r.api.findFollow(r.me(), r.i("type", 0), r.s("byFocusId"));
            // Follow rows are keyed by their focusId.
            if (f != null) r.api.t("follows").remove(str(f, "focusId"));
            return obj();
        });
        s.net("follows/deleteByIds", r -> deleteFollows(r, r.ids()));
        s.net("follows", r -> {
            int type = r.i("type", 0);
            if (type < 1 || type > 8) throw new Api.Fail(22, "未知的关注类型");
            String uid = r.myId();
            List<JsonObject> out = new ArrayList<>();
            // Follows whose target row has since gone are left out of the page rather than shown
            // empty.
            for (JsonObject f : Api.newest(r.api.rows("follows", f -> uid.equals(str(f, "userId")) && num(f, "type", 0) == type))) {
                JsonObject target = r.api.get(FOLLOW_TABLE[type], str(f, "byFocusId"));
                if (target != null) out.add(followView(r, type, f, target));
            }
            return Api.page(r, out);
        });
        s.net("cooperatives/follows", r -> {
            String uid = r.myId();
            return Api.page(r, Api.newest(r.api.rows("follows", f -> uid.equals(str(f, "userId")) && num(f, "type", 0) == Api.F_COOPERATIVE))
                    .stream().map(f -> r.api.get("cooperatives", str(f, "byFocusId"))).filter(c -> c != null)
                    .map(c -> r.api.cooperative(c, r.user)).collect(Collectors.toList()));
        });

        // ------------------------------------------------ message box
        s.net("messages/home", r -> unread(r).stream().map(m -> obj("id", str(m, "id"), "title", str(m, "title"),
                "content", str(m, "content"), "url", str(m, "url"))).collect(Collectors.toList()));
        // Lists only the caller's unread messages. unViewedCount below counts the same list.
        s.net("messages", r -> unread(r));
        s.net("messages/unViewedCount", r -> obj("count", unread(r).size()));
        s.net("messages/view", r -> {
            String uid = r.myId();
            for (String id : r.ids()) {
                JsonObject m = r.api.get("messages", id);
                // Ids that are missing or belong to another user are skipped without error.
                if (m != null && uid.equals(str(m, "userId"))) m.addProperty("viewed", true);
            }
            return obj();
        });
        s.net("messages/delete", r -> {
            String uid = r.myId();
            // computeIfPresent removes an entry when the function returns null, so only the
            // caller's own messages are deleted.
            r.ids().forEach(id -> r.api.t("messages").computeIfPresent(id, (k, m) -> uid.equals(str(m, "userId")) ? null : m));
            return obj();
        });
        s.net("messages/deleteAll", r -> {
            String uid = r.myId();
            r.api.t("messages").values().removeIf(m -> uid.equals(str(m, "userId")));
            return obj();
        });
    }

    // ---------------------------------------------------------------- login helpers

    private static String mobile(Req r) {
        String m = r.s("mobile");
        // Accepts exactly 11 digits starting with 1, such as 13800000000.
        if (m == null || !m.matches("1\\d{10}")) throw new Api.Fail(22, "请输入正确的手机号");
        return m;
    }

    private static void checkCode(Api api, String mobile, String code) {
        String[] sent = api.smsCodes.get(mobile);
        // A code that was never sent and one whose expiry has passed get the same message.
        if (sent == null || Long.parseLong(sent[1]) < Api.now()) throw new Api.Fail(22, "验证码已过期，请重新获取");
        // A wrong code keeps the stored entry, so the user can retry until the code expires.
        if (!sent[0].equals(code)) throw new Api.Fail(22, "验证码错误");
        // A code that matched is removed, so it cannot be reused.
        api.smsCodes.remove(mobile);
    }

    private static JsonObject login(Api api, JsonObject u) {
        // A user deleted by users/delete (userFlag 9) gets no token through either login route.
        if (num(u, "userFlag", 1) == 9) throw new Api.Fail(22, "该用户已被删除");
        return obj("accessToken", api.issueToken(str(u, "userId")), "user", api.user(u));
    }

    // ---------------------------------------------------------------- applications

    private static JsonObject apply(Req r, String kind, String gfcId) {
        // The whole request body is kept as the application's data. review later reads its fields,
        // such as userName, merchantType or thirdDomain.
        JsonObject data = r.q.deepCopy();
        // gfcId is null for certification kinds and holds the cooperative for settle and bind.
        return r.api.insert("applications", obj("userId", r.myId(), "kind", kind, "state", "pending", "gfcId", gfcId, "data", data));
    }

    /**
     * Returns the first pending application of this kind for the user, or null if there is none.
     */
    private static JsonObject pending(Api api, JsonObject u, String kind) {
        String uid = str(u, "userId");
        return api.t("applications").values().stream().filter(a -> uid.equals(str(a, "userId"))
                && kind.equals(str(a, "kind")) && "pending".equals(str(a, "state"))).findFirst().orElse(null);
    }

    private static void cancel(Api api, String uid, String kind) {
        api.t("applications").values().stream().filter(a -> uid.equals(str(a, "userId")) && kind.equals(str(a, "kind"))
                && "pending".equals(str(a, "state"))).forEach(a -> a.addProperty("state", "cancelled"));
    }

    /** Why a user may not apply for a role, or null (the app reads the message of resultFlag 22). */
    private static String refusal(Api api, JsonObject u, int flag) {
        // Checks run in this order: already in the requested role, then not yet certified, then
        // holding some other role. So userFlag 3 (certified) applying for flag 2 is told the user
        // is already 专家, and an uncertified ordinary user is told to certify first.
        int userFlag = num(u, "userFlag", 1);
        if (userFlag == flag) return "该用户已是" + ROLE[flag];
        if (num(u, "certificationStatus", 1) != 4) return "请先完成实名认证";
        // Flags past the end of ROLE, such as the deleted flag 9, get the generic other-role text
        // instead of an index error.
        if (userFlag != 1) return "该用户已是" + (userFlag < ROLE.length ? ROLE[userFlag] : "其他身份");
        return null;
    }

    /** The stand-in review desk: approves the applications that have waited long enough. */
    static void review(Api api) {
        // With reviewMillis at 10,000, an application created at time t is approved on the first
        // review at or after t + 10,000.
        long due = Api.now() - api.reviewMillis;
        for (JsonObject a : api.rows("applications", a -> "pending".equals(str(a, "state")) && lng(a, "createTime") <= due)) {
            // The state is set before the user is looked up. An application whose user has gone is
            // still marked approved, but nothing is granted and no notice is sent.
            a.addProperty("state", "approved");
            JsonObject u = api.get("users", str(a, "userId"));
            JsonObject d = a.getAsJsonObject("data");
            String kind = str(a, "kind");
            if (u == null) continue;
            switch (kind) {
                case "realname":
                    u.addProperty("certificationStatus", 4);
                    u.addProperty("userName", str(d, "userName"));
                    if (d.has("userSex")) u.addProperty("userSex", num(d, "userSex", 1));
                    break;
                case "messenger":
                    u.addProperty("userFlag", 2);
                    break;
                case "expert":
                    u.addProperty("userFlag", 3);
                    JsonObject e = obj("userId", str(u, "userId"), "online", 1, "consultCount", 0);
                    Api.merge(e, d, "fjImage1", "fjImage2", "aiivProjectAwardsList", "projectAwardsList", "awardsList");
                    // thirdDomain is a comma-separated list. Only its first code derives the
                    // coarser levels: "010203,0104" gives secondDomain "0102" and firstDomain
                    // "01". Codes shorter than 4 or 2 characters leave those levels null.
                    String third = str(d, "thirdDomain") == null ? "" : str(d, "thirdDomain").split(",")[0];
                    e.addProperty("thirdDomain", str(d, "thirdDomain"));
                    e.addProperty("secondDomain", third.length() >= 4 ? third.substring(0, 4) : null);
                    e.addProperty("firstDomain", third.length() >= 2 ? third.substring(0, 2) : null);
                    e.add("projectAwards", Api.json(Api.strings(d, "projectAwardsList")));
                    e.add("awards", Api.json(Api.strings(d, "awardsList")));
                    api.insert("experts", e);
                    break;
                case "business":
                    // A missing merchantType counts as 1. A type past the end of MERCHANT_TYPE
                    // gets an empty mainBusiness.
                    int type = num(d, "merchantType", 1);
                    u.addProperty("userFlag", 4);
                    u.addProperty("merchantType", type);
                    api.insert("merchants", obj("userId", str(u, "userId"), "enterpriseName", Api.displayName(u),
                            "merchantType", type, "mainBusiness", type < MERCHANT_TYPE.length ? MERCHANT_TYPE[type] : "",
                            "img", str(d, "fjImage1"), "detailedAddress", str(d, "detailedAddress")));
                    break;
                case "settle":
                    // Approving a settle application marks its cooperative approved, if the
                    // cooperative still exists.
                    JsonObject c = api.get("cooperatives", str(a, "gfcId"));
                    if (c != null) c.addProperty("checkStatus", 4);
                    break;
                case "bind":
                    // Every binding of the user becomes approved (releStatus 4) and gets a new
                    // updateTime.
                    api.t("bindings").values().stream().filter(b -> str(u, "userId").equals(str(b, "userId")))
                            .forEach(b -> {
                                b.addProperty("releStatus", 4);
                                b.addProperty("updateTime", Api.now());
                            });
                    break;
                default:
                    break;
            }
            api.notify(str(u, "userId"), "审核通知", "<p>您的" + KIND_NAME.get(kind) + "已审核通过。</p>");
        }
    }

    // ---------------------------------------------------------------- cooperative helpers

    private static JsonObject owned(Api api, String uid) {
        // Returns the first cooperative whose messengerId is the user, or null if there is none.
        return api.t("cooperatives").values().stream().filter(c -> uid.equals(str(c, "messengerId"))).findFirst().orElse(null);
    }

    private static JsonObject binding(Api api, String uid) {
        return api.t("bindings").values().stream().filter(b -> uid.equals(str(b, "userId"))).findFirst().orElse(null);
    }

    /**
     * The owned cooperative is preferred. A bound one is shown only when own is false or nothing
     * is owned, and it carries an extra messenger entry with the binding's type, state and time.
     */
    private static JsonObject myCooperative(Req r, boolean own, boolean bound) {
        String uid = r.myId();
        JsonObject c = own ? owned(r.api, uid) : null;
        if (c != null) return r.api.cooperative(c, r.user);
        JsonObject b = bound ? binding(r.api, uid) : null;
        JsonObject bc = b == null ? null : r.api.get("cooperatives", str(b, "gfcId"));
        if (bc == null) return null;
        JsonObject out = r.api.cooperative(bc, r.user);
        Api.map(out).add("messenger", obj("gfcEnterType", num(b, "gfcEnterType", 2), "releStatus", num(b, "releStatus", 2),
                "updateTime", lng(b, "updateTime")));
        return out;
    }

    /** The caller's approved cooperative (own or bound). */
    private static JsonObject mine(Req r) {
        String uid = r.myId();
        JsonObject c = owned(r.api, uid);
        JsonObject b = binding(r.api, uid);
        // A binding counts only once approved (releStatus 4), and only when the user owns no
        // cooperative.
        if (c == null && b != null && num(b, "releStatus", 0) == 4) c = r.api.get("cooperatives", str(b, "gfcId"));
        // Whichever cooperative is found must itself be approved, otherwise the route fails as if
        // there were none.
        if (c == null || num(c, "checkStatus", 0) != 4) throw new Api.Fail(22, "您还没有益农社");
        return c;
    }

    /** Per-day counts for the cooperative's statistics chart (startTime..endTime, yyyy-MM-dd). */
    private static JsonObject count(Req r, JsonObject c) throws Exception {
        Api api = r.api;
        String gfcId = str(c, "gfcId");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Without endTime the range ends today. Formatting now and parsing it back gives today's
        // midnight in the server's time zone.
        Date end = r.s("endTime") != null ? day.parse(r.s("endTime")) : day.parse(day.format(new Date(Api.now())));
        // Without startTime the range starts six days before the end, so both days included make a
        // week. An end on the 10th gives seven entries, the 4th to the 10th.
        cal.setTime(r.s("startTime") != null ? day.parse(r.s("startTime")) : new Date(end.getTime() - 6 * 86_400_000L));
        // Users are counted by the cooperative's county. A cooperative without a county matches no
        // one.
        List<JsonObject> users = api.rows("users", u -> str(c, "county") != null && str(c, "county").equals(str(u, "county")));
        List<JsonObject> follows = api.rows("follows", f -> num(f, "type", 0) == Api.F_COOPERATIVE && gfcId.equals(str(f, "byFocusId")));
        List<JsonObject> visits = api.rows("visits", v -> gfcId.equals(str(v, "gfcId")));
        JsonObject out = new JsonObject();
        // Each name is paired by index with a list in sources, so the two must keep the same order
        // and length.
        String[] names = {"list", "hotelList", "foodList", "playList", "supplyList", "purchaseList", "messageList", "informationIssueList", "focusList"};
        List<List<JsonObject>> sources = List.of(users,
                api.rows("supplyServer", x -> gfcId.equals(str(x, "sourceId")) && num(x, "serverType", 0) == 2),
                api.rows("supplyServer", x -> gfcId.equals(str(x, "sourceId")) && num(x, "serverType", 0) == 1),
                api.rows("supplyServer", x -> gfcId.equals(str(x, "sourceId")) && num(x, "serverType", 0) == 3),
                api.rows("goods", x -> gfcId.equals(str(x, "sourceId"))),
                api.rows("purchases", x -> gfcId.equals(str(x, "gfcId"))),
                api.rows("comments", x -> num(x, "beenLeaveType", 0) == 3 && gfcId.equals(str(x, "beenLeaveId"))),
                api.rows("informations", x -> gfcId.equals(str(x, "gfcId"))),
                follows);
        for (int n = 0; n < names.length; n++) {
            List<JsonObject> days = new ArrayList<>();
            Calendar d = (Calendar) cal.clone();
            // The loop includes the end day itself.
            while (!d.getTime().after(end)) {
                long from = d.getTimeInMillis(), to = from + 86_400_000L;
                List<JsonObject> src = sources.get(n);
                // count is the rows created that day and stockNum is all rows created before the
                // day ends. visitNum counts the cooperative's visits that day, so it is the same
                // in every list.
                days.add(obj("dateTime", day.format(d.getTime()),
                        "count", src.stream().filter(x -> lng(x, "createTime") >= from && lng(x, "createTime") < to).count(),
                        "stockNum", src.stream().filter(x -> lng(x, "createTime") < to).count(),
                        "visitNum", visits.stream().filter(x -> lng(x, "createTime") >= from && lng(x, "createTime") < to).count()));
                d.add(Calendar.DATE, 1);
            }
            out.add(names[n], StubServer.array(days));
        }
        // todayCount counts visits from today's midnight onward.
        long today = day.parse(day.format(new Date(Api.now()))).getTime();
        out.addProperty("todayCount", visits.stream().filter(v -> lng(v, "createTime") >= today).count());
        return out;
    }

    // ---------------------------------------------------------------- follows and messages

    private static JsonObject deleteFollows(Req r, List<String> ids) {
        String uid = r.myId();
        // Only follows owned by the caller are removed; other ids are left untouched.
        ids.forEach(id -> r.api.t("follows").computeIfPresent(id, (k, f) -> uid.equals(str(f, "userId")) ? null : f));
        return obj();
    }

    /** A follow as the list of its type expects it: AttentionResq{focusId, map}, TourBean, Merchant or a user. */
    private static JsonObject followView(Req r, int type, JsonObject f, JsonObject t) {
        Api api = r.api;
        String focusId = str(f, "focusId");
        switch (type) {
            // Followed users are returned as plain user views with no focusId around them, unlike
            // the other types.
            case Api.F_USER:
                return api.user(t);
            case Api.F_MERCHANT:
                return api.merchant(t, r.user);
            case Api.F_SERVICE: {
                JsonObject v = api.tour(t, r.user);
                return obj("focusId", focusId, "byFocusId", str(t, "id"), "map", obj("title", str(t, "title"), "address", str(t, "address"),
                        "imgUrl", str(v, "imgUrl"), "detail", obj("introduce", str(v, "introduce"), "serverType", num(t, "serverType", 0))));
            }
            case Api.F_EXPERT: {
                JsonObject v = api.expert(t, r.user);
                return obj("focusId", focusId, "map", obj("specialistId", str(t, "id"), "userName", str(Api.map(v), "userName"),
                        "imgUrl", str(Api.map(v), "imgUrl"), "individualResume", str(t, "individualResume"),
                        "detail", obj("online", num(t, "online", 0), "professional", num(t, "professional", 0),
                                "level", num(t, "level", 0), "consultCount", num(t, "consultCount", 0))));
            }
            case Api.F_BUYING: {
                JsonObject v = api.purchase(t, r.user);
                return obj("focusId", focusId, "map", obj("id", str(t, "id"), "imgUrl", str(v, "imgUrl"), "title", str(t, "title"), "price", str(t, "price")));
            }
            case Api.F_PRODUCT: {
                JsonObject v = api.product(t, r.user);
                return obj("focusId", focusId, "map", obj("productsId", str(t, "id"), "products_name", str(t, "productsName"),
                        "productsTitle", str(t, "productsTitle"), "remark", str(t, "remark"), "fjImageId", str(t, "fjImageId"),
                        "pecuilarity", str(t, "pecuilarity"), "place_of_origin", str(t, "placeOfOrigin"), "imgUrl", str(v, "imgUrl")));
            }
            case Api.F_COOPERATIVE: {
                JsonObject v = api.cooperative(t, r.user);
                return obj("focusId", focusId, "map", obj("gfcId", str(t, "gfcId"), "gfcName", str(t, "gfcName"),
                        "gfcType", num(t, "gfcType", 0), "fjImage1", str(t, "fjImage1"), "detailedAddress", str(t, "detailedAddress"),
                        "followedCount", api.followers(Api.F_COOPERATIVE, str(t, "gfcId")), "gfcImgUrl", str(v, "imgUrl"), "detail", v));
            }
            // Any other type that reaches here, in practice the supply (goods) type, is shown as a
            // goods card.
            default: { // supply
                JsonObject v = api.goods(t, r.user);
                JsonObject m = obj("id", str(t, "id"), "imgUrl", str(v, "imgUrl"), "title", str(t, "title"), "des", str(t, "des"), "price", str(t, "price"));
                // The four quality flags are copied as numbers, with 0 when absent.
                for (String k : new String[]{"greenFoodFlag", "organicFoodFlag", "nuisanceFreeFoodFlag", "geographyFlag"}) m.addProperty(k, num(t, k, 0));
                return obj("focusId", focusId, "map", m);
            }
        }
    }

    private static List<JsonObject> unread(Req r) {
        String uid = r.myId();
        // Messages marked viewed by messages/view are left out, and the rest are ordered by
        // Api.newest.
        return Api.newest(r.api.rows("messages", m -> uid.equals(str(m, "userId")) && !"true".equals(str(m, "viewed"))));
    }
}
