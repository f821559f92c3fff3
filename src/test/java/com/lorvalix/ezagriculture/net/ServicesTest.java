/*
 * Calls the app's Retrofit services directly against the stub server. Each request passes the
 * token and SYS_KEY and builds its JSON body from a request bean with GsonUtils.objToJson. login
 * runs the SMS flow: requestCode makes the server hold a code, StubServer.lastSmsCode reads it
 * back, and mobileCodeLogin trades it for an access token. Each test that logs in starts from
 * newMobile, so its user has no earlier follows or publications. ok asserts that ResponseUtils
 * counts a response as a success and then unwraps its BaseResp.
 */
package com.lorvalix.ezagriculture.net;

import static com.lorvalix.ezagriculture.Steps.newMobile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.AttentionResq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.net.bean.LoginOutBean;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginReq;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.net.bean.TypePageableReq;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.net.bean.UserIdReq;
import com.lorvalix.ezagriculture.net.bean.UserInfoResp;
import com.lorvalix.ezagriculture.net.bean.VerifyCodeReq;
import com.lorvalix.ezagriculture.net.bean.VerifyCodeResp;
import com.lorvalix.ezagriculture.net.bean.attention.SupplyMapBean;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.ResponseUtils;
import com.lorvalix.ezagriculture.util.RetrofitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import retrofit2.Response;
import stubserver.StubServer;

/**
 * The app's own Services calls against the stub server (stubs/server), made the way the screens
 * make them: queryInfo from the request beans through GsonUtils, then execute().
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends HostedTest {
    /** The value of KeyUtils.key, which the app sends as sysKey. */
    private static final String SYS_KEY = "-1";

    @Test
    public void smsCodeLoginThenUserInfo() throws IOException {
        // A fresh number is unknown to the server, so the first code request reports it as
        // unregistered.
        String mobile = newMobile();
        VerifyCodeResp sent = requestCode(mobile);
        assertFalse("a new mobile is not registered yet", sent.isRegister());

        MobileCodeLoginResp login = login(mobile);
        assertNotNull(login.getAccessToken());

        UserIdReq req = new UserIdReq();
        req.setUserId(login.getUser().getUserId());
        // userInfo takes the token as its first argument and the user id in the JSON body.
        UserInfoResp info = ok(Services.userService.userInfo(login.getAccessToken(), SYS_KEY, GsonUtils.objToJson(req)).execute());
        assertEquals(mobile, info.getUserMobile());
        assertEquals(login.getUser().getUserId(), info.getUserId());

        // Logging in registered the mobile, so the same request now reports it as known.
        assertTrue("the second code request knows the mobile", requestCode(mobile).isRegister());
    }

    @Test
    public void publishedSupplyIsListedMineAndDetailed() throws IOException {
        String token = login(newMobile()).getAccessToken();
        // The upload is a temporary file of a few bytes. upload2 sends the token and the key as
        // string parts beside the file part.
        File picture = File.createTempFile("supply", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        UploadResp upload = ok(Services.commonService.upload2(RetrofitUtils.createPartFromString(token),
                RetrofitUtils.createPartFromString(SYS_KEY), RetrofitUtils.createFilePart("file", picture)).execute());

        // A random suffix keeps the title unique, so find matches only this supply among the
        // others in the lists.
        String title = "测试供应 " + UUID.randomUUID();
        QueryInfo info = new QueryInfo();
        info.setTitle(title);
        info.setPrice("2.5");
        // The image is referred to by the fjId that the upload returned.
        info.setFjImage1(upload.getFjId());
        info.setSupplySource(1);
        ok(Services.buySellService.submitSupplyInfo(token, SYS_KEY, GsonUtils.objToJson(info)).execute());

        // Only page 0 is searched, and find returns null when the title is absent, which the
        // assertion then reports.
        MerchantProduct listed = find(ok(Services.buySellService.supplyList(token, SYS_KEY, GsonUtils.objToJson(page(0))).execute()), title);
        assertNotNull("the new supply is in the list", listed);
        // The id for the detail call is taken from the user's own list.
        MerchantProduct mine = find(ok(Services.mineService.mySupplyList(token, SYS_KEY, GsonUtils.objToJson(page(0))).execute()), title);
        assertNotNull("the new supply is in my list", mine);

        IdReq idReq = new IdReq();
        idReq.setId(mine.getId());
        MerchantProduct detail = ok(Services.buySellService.supplyDetail(token, SYS_KEY, GsonUtils.objToJson(idReq)).execute());
        assertEquals(title, detail.getTitle());
        // The detail turns the stored image id into a URL that ends in /files/ followed by that
        // id.
        assertTrue(detail.getMap().getImgUrl().endsWith("/files/" + upload.getFjId()));
    }

    @Test
    public void followedSupplyIsInFollows() throws IOException {
        String token = login(newMobile()).getAccessToken();
        // Any supply will do, so the first one on page 0 is followed.
        MerchantProduct supply = ok(Services.buySellService.supplyList(token, SYS_KEY, GsonUtils.objToJson(page(0))).execute()).getList().get(0);

        AttentionReq follow = new AttentionReq();
        follow.setType(AttentionReq.ATTENTION_TYPE_SUPPLY);
        follow.setByFocusId(supply.getId());
        ok(Services.mineService.attention(token, SYS_KEY, GsonUtils.objToJson(follow)).execute());

        TypePageableReq req = new TypePageableReq();
        req.setCurrentPage(0);
        req.setType(AttentionReq.ATTENTION_TYPE_SUPPLY);
        PageListResp<AttentionResq<SupplyMapBean>> follows = ok(Services.mineService.myAttentionSupply(token, SYS_KEY, GsonUtils.objToJson(req)).execute());
        // Exactly one follow is expected, because the user is new.
        assertEquals(1, follows.getList().size());
        assertEquals(supply.getId(), follows.getList().get(0).getMap().getId());
    }

    @Test
    public void pagePastTheEndHasNoNextPage() throws IOException {
        // An empty token is passed, and the call must still succeed, so the list is readable
        // without logging in.
        PageListResp<MerchantProduct> first = ok(Services.buySellService.supplyList("", SYS_KEY, GsonUtils.objToJson(page(0))).execute());
        // Requesting currentPage 0 returns pageNum 1, so requests count pages from 0 while
        // responses count from 1.
        assertEquals(1, first.getPageNum());
        // Requesting currentPage equal to pages lands one past the last page: with 3 pages,
        // request page 3 is the fourth page. It must be empty and report no next page.
        PageListResp<MerchantProduct> past = ok(Services.buySellService.supplyList("", SYS_KEY, GsonUtils.objToJson(page(first.getPages()))).execute());
        assertTrue(past.getList().isEmpty());
        assertFalse(past.isHasNextPage());
    }

    @Test
    public void loggedOutTokenGets401() throws IOException {
        MobileCodeLoginResp login = login(newMobile());
        // A successful logout must also invalidate the token for later calls.
        Response<BaseResp<LoginOutBean>> out = Services.userService.userLoginOut(login.getAccessToken(), SYS_KEY, GsonUtils.objToJson(new EmptyBean())).execute();
        assertTrue(ResponseUtils.isRespSuccess(out));

        UserIdReq req = new UserIdReq();
        req.setUserId(login.getUser().getUserId());
        Response<BaseResp<UserInfoResp>> after = Services.userService.userInfo(login.getAccessToken(), SYS_KEY, GsonUtils.objToJson(req)).execute();
        // The same token now yields HTTP 401, which ResponseUtils reads as a need to log in again.
        assertEquals(401, after.code());
        assertTrue(ResponseUtils.isNeedReLogin(after));
    }

    // ------------------------------------------------------------------ helpers

    /** As LoginActivity.getVerify: the sign is the mobile followed by the timestamp. */
    private static VerifyCodeResp requestCode(String mobile) throws IOException {
        VerifyCodeReq req = new VerifyCodeReq();
        req.setMobile(mobile);
        long time = System.currentTimeMillis();
        // The timestamp and the sign share the same time value, so the two fields agree.
        req.setTimestamp(time);
        req.setSign(mobile + time);
        // Code requests are sent with an empty token.
        return ok(Services.userService.getVerifyCode("", SYS_KEY, GsonUtils.objToJson(req)).execute());
    }

    /** As LoginActivity.login, with the code the server "sent" by SMS. */
    private static MobileCodeLoginResp login(String mobile) throws IOException {
        // A code is requested first, so the server holds one for this mobile for lastSmsCode to
        // return.
        requestCode(mobile);
        MobileCodeLoginReq req = new MobileCodeLoginReq();
        req.setMobile(mobile);
        req.setCode(StubServer.lastSmsCode(mobile));
        return ok(Services.userService.mobileCodeLogin("", SYS_KEY, GsonUtils.objToJson(req)).execute());
    }

    private static PageableReq page(int currentPage) {
        PageableReq req = new PageableReq();
        req.setCurrentPage(currentPage);
        return req;
    }

    /**
     * A linear search by exact title that returns null when no item matches.
     */
    private static MerchantProduct find(PageListResp<MerchantProduct> page, String title) {
        for (MerchantProduct p : page.getList()) {
            if (title.equals(p.getTitle())) return p;
        }
        return null;
    }

    /** The result of a response that ResponseUtils accepts as a success. */
    private static <T> T ok(Response<BaseResp<T>> response) {
        // The failure message carries the HTTP code and the server's description of the error.
        assertTrue(response.code() + " " + ResponseUtils.getRespDesc(response), ResponseUtils.isRespSuccess(response));
        // body() is read only after the success check has passed.
        return response.body().getResult();
    }
}
