/*
 * Drives the messenger screens of the mine tab's cooperative entry against the stub server, on a
 * tall screen configuration so long forms and lists lay out in full. Tests set up or verify server
 * state directly: they post comments through the app's Retrofit services and read products with a
 * plain OkHttp call. The UI flows cover statistics and messages, the QR code, editing the
 * cooperative, publishing a tour and a product, settling and withdrawing, and binding and
 * unbinding. Some steps depend on the stub server's review delay, which Steps.passReviewTime
 * advances past. openMyCooperative is the shared entry path used by the seeded messenger's tests.
 */
package com.lorvalix.ezagriculture.club;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.shown;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.tapInDialog;
import static com.lorvalix.ezagriculture.Steps.type;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static com.lorvalix.ezagriculture.Steps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.BindCooperativeActivity;
import com.lorvalix.ezagriculture.activity.ClubDetailActivity;
import com.lorvalix.ezagriculture.activity.CooperativeIntroductionActivity;
import com.lorvalix.ezagriculture.activity.EnterCooperativeActivity;
import com.lorvalix.ezagriculture.activity.MyCooperativeActivity;
import com.lorvalix.ezagriculture.activity.MyCooperativeQrCodeActivity;
import com.lorvalix.ezagriculture.activity.MyPublishActivity;
import com.lorvalix.ezagriculture.activity.PublishCountrySideTourActivity;
import com.lorvalix.ezagriculture.activity.PublishExcellentProductActivity;
import com.lorvalix.ezagriculture.activity.RuZhuClubStatusActivity;
import com.lorvalix.ezagriculture.fragment.ClubDetailBottomOneFragment;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.CommentReq;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.widget.MyLineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** 我的益农社 from the mine tab: a messenger's cooperative, settling, binding and editing one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MyCooperativeTest extends HostedTest {
    /**
     * The seeded cooperative's name, used both to find its entry on the mine tab and to confirm
     * its screen has loaded; its id is "303" in the calls below.
     */
    private static final String COOPERATIVE = "洛龙区白马寺镇益农信息社";

    @Test
    public void messengerSeesStatisticsMessagesAndTheQrCode() throws Exception {
        Steps.logIn("13800000109");
        // Posts a cooperative-type comment on cooperative 303 directly through the service before
        // any UI opens, so the message list must show it; a resultFlag of 0 is the success value
        // this test expects.
        CommentReq comment = new CommentReq();
        comment.setBeenLeaveId("303");
        comment.setBeenLeaveType(CommentReq.BEEN_LEAVE_TYPE_COOPERATIVE);
        comment.setContent("葡萄采摘什么时候开始？");
        assertEquals(0, Services.mineService.submintComment(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(comment))
                .execute().body().getResultFlag());

        Activity mine = openMyCooperative();
        waitFor(mine, "葡萄采摘什么时候开始？");
        MyLineChart chart = (MyLineChart) shown(mine, R.id.week_biao);
        // The default period draws one data set with 7 entries, one per day.
        assertTrue(idleUntil(() -> chart.getLineData() != null && chart.getLineData().getDataSetCount() == 1, 10000));
        assertEquals(7, chart.getLineData().getDataSetByIndex(0).getEntryCount());
        ((Spinner) shown(mine, R.id.spinner)).setSelection(2);
        assertTrue(idleUntil(() -> chart.getLineData() != null && chart.getLineData().getDataSetCount() == 2, 10000));
        assertEquals("供应", chart.getLineData().getDataSetByIndex(0).getLabel());
        // Forces the first RecyclerView to bind its rows again; the rebound chart's first set must
        // still hold 7 entries, so binding a row twice must not append entries.
        RecyclerView rows = Steps.views(Steps.root(mine), RecyclerView.class).get(0);
        rows.getAdapter().notifyDataSetChanged();
        assertTrue(idleUntil(() -> !rows.isLayoutRequested(), 5000));
        MyLineChart rebound = (MyLineChart) shown(mine, R.id.week_biao);
        assertEquals("a day once", 7, rebound.getLineData().getDataSetByIndex(0).getEntryCount());

        // Tab 4 is the mine tab, whose cooperative card carries the QR code button.
        Activity home = Steps.home(4);
        waitFor(home, COOPERATIVE);
        shown(home, R.id.my_cooperative_qrcode).performClick();
        Intent qr = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCooperativeQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The qrCode extra is a URL ending in the server's file path for the seeded code.
        assertTrue(qr.getStringExtra("qrCode").endsWith("/files/seed-qr-303"));
        ImageView code = Steps.<Activity>open(qr).findViewById(R.id.my_cooperative_qrcode_activity_image);
        // The image is loaded asynchronously and counts as shown once a decoded BitmapDrawable is
        // set.
        assertTrue(idleUntil(() -> code.getDrawable() instanceof BitmapDrawable, 10000));
    }

    @Test
    public void messengerEditsTheCooperative() {
        Steps.logIn("13800000109");
        Activity mine = openMyCooperative();
        shown(mine, R.id.yi_nong_she_settings).performClick();
        // The settings screen is started for result, so its result code can be handed back to the
        // cooperative screen.
        ShadowActivity.IntentForResult settings = shadowOf(mine).getNextStartedActivityForResult();
        Activity edit = Steps.open(settings.intent);
        assertEquals(EnterCooperativeActivity.class, edit.getClass());
        // Waiting for the seeded intro confirms the form was filled from the server before it is
        // edited.
        waitFor(edit, "葡萄、牡丹种植，乡村旅游");
        type(edit, R.id.input_situation_intro, "枣园村葡萄7月开园，欢迎采摘。");
        edit.findViewById(R.id.btn_submit).performClick();
        waitForToast("设置成功");
        shadowOf(mine).receiveResult(settings.intent, shadowOf(edit).getResultCode(), null);
        // The edit screen finishes with result code 1, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(edit).getResultCode());
        // A fresh intro page for id 303 must show the edited text, which proves the server saved
        // it.
        Activity club = Steps.open(new Intent(mine, CooperativeIntroductionActivity.class).putExtra(CooperativeIntroductionActivity.COOPERATIVE_ID, "303"));
        waitFor(club, "枣园村葡萄7月开园，欢迎采摘。");
    }

    @Test
    public void messengerPublishesAToursAndAProductInsideTheCooperative() throws Exception {
        Steps.logIn("13800000109");
        Activity mine = openMyCooperative();
        shown(mine, R.id.publish_yns_trip).performClick();
        Activity tour = next(mine, PublishCountrySideTourActivity.class);
        Spinner type = tour.findViewById(R.id.input_type);
        // Picks the type by its label rather than by a fixed position; if the label occurs twice,
        // the last match wins.
        for (int i = 0; i < type.getCount(); i++) {
            if ("民宿".equals(type.getItemAtPosition(i))) {
                type.setSelection(i);
            }
        }
        type(tour, R.id.input_title, "葡萄园小木屋");
        tour.findViewById(R.id.select_location_contatiner).performClick();
        // Taps the three area levels in order, then confirms.
        tapInDialog("合肥市", "肥西县", "上派镇", "确定");
        Steps.pickMapAddress(tour, tour.findViewById(R.id.input_detail_address));
        type(tour, R.id.input_price, "168元/晚");
        type(tour, R.id.input_connection_person, "吴刚");
        type(tour, R.id.input_connection_phone, "13800000109");
        type(tour, R.id.input_merchant_intro, "推窗即是葡萄架。");
        Steps.addPicture(tour, tour.findViewById(R.id.publish_supply_rcy));
        tour.findViewById(R.id.btn_submit).performClick();
        waitForToast("发布成功");

        shown(mine, R.id.publish_yns_mytn).performClick();
        Activity product = next(mine, PublishExcellentProductActivity.class);
        type(product, R.id.input_product_name, "白马寺镇阳光玫瑰葡萄");
        type(product, R.id.product_min_cheng, "阳光玫瑰");
        product.findViewById(R.id.select_publish_supply_type_contatiner).performClick();
        tapInDialog("水果", "浆果类", "葡萄");
        product.findViewById(R.id.select_publish_sj_contatiner).performClick();
        // Choosing this merchant is what puts merchantId 201 on the product at the server, which
        // is checked below.
        tapInDialog("中牟海哥果蔬合作商行");
        type(product, R.id.input_product_origin_address, "洛阳市洛龙区白马寺镇");
        type(product, R.id.input_product_feature, "香甜无籽");
        type(product, R.id.input_product_intro, "设施栽培，8月上市。");
        type(product, R.id.input_product_tel, "13800000109");
        Steps.addPicture(product, product.findViewById(R.id.publish_supply_rcy));
        product.findViewById(R.id.btn_submit).performClick();
        waitForToast("发布成功");
        // Checks the raw JSON, so the stored merchant id must be the string "201".
        assertTrue(myProductsAtTheServer().contains("\"merchantId\":\"201\""));

        Activity club = Steps.open(new Intent(mine, ClubDetailActivity.class).putExtra(ClubDetailActivity.COOPERATIVE_ID, "303"));
        waitFor(club, "阳光玫瑰");
        // Collects the club page's tour fragments; the first one must list the new tour.
        List<Fragment> tours = new ArrayList<>();
        for (Fragment page : ((FragmentActivity) club).getSupportFragmentManager().getFragments()) {
            if (page instanceof ClubDetailBottomOneFragment) {
                tours.add(page);
            }
        }
        assertTrue(idleUntil(() -> visibleTexts(tours.get(0).getView()).contains("葡萄园小木屋"), 10000));

        shown(mine, R.id.yi_nong_she_my_publish).performClick();
        Activity publish = next(mine, MyPublishActivity.class);
        waitFor(publish, "阳光玫瑰");
        waitFor(publish, "葡萄园小木屋");
        // A product ticked and unticked again is not deleted.
        tap(publish, "乡村旅游");
        tap(publish, "选择");
        tap(publish, "名特优农产品");
        tap(publish, "阳光玫瑰");
        tap(publish, "阳光玫瑰");
        tap(publish.findViewById(R.id.delete));
        assertTrue(visibleTexts(Steps.root(publish)).contains("阳光玫瑰"));
    }

    @Test
    public void newMessengerSettlesWithdrawsThenBindsAndUnbinds() throws Exception {
        // A new messenger account has no cooperative, so the entry opens the screen offering to
        // settle or bind.
        Steps.loginAsNewMessenger("13911110007");
        Activity home = Steps.home(4);
        tap(home, "我的益农社");
        Activity none = next(home, MyCooperativeActivity.class);
        tap(none, "入驻益农社");
        Activity enter = next(none, EnterCooperativeActivity.class);
        type(enter, R.id.input_cooperative_name, "肥西县上派镇益农信息社");
        type(enter, R.id.input_cooperative_bian_hao, "YNS340123009");
        ((Spinner) enter.findViewById(R.id.input_cooperative_type)).setSelection(2);
        enter.findViewById(R.id.select_location_contatiner).performClick();
        tapInDialog("合肥市", "肥西县", "上派镇", "确定");
        Steps.pickMapAddress(enter, enter.findViewById(R.id.input_address_detail));
        type(enter, R.id.zhu_ying_ye_wu, "蔬菜种植、农资代购");
        type(enter, R.id.ying_ye_mian_ji, "40");
        type(enter, R.id.input_situation_intro, "服务上派镇周边农户。");
        Steps.addPicture(enter, enter.findViewById(R.id.publish_supply_rcy));
        enter.findViewById(R.id.btn_submit).performClick();
        waitForToast("入驻成功");

        // the server's review desk approves after stubserver.reviewSeconds: the status shows before that
        home = Steps.home(4);
        // While an application is under review, the mine tab entry carries a pending-review
        // suffix.
        tap(home, "我的益农社(审核中)");
        Activity status = next(home, RuZhuClubStatusActivity.class);
        waitFor(status, "入驻益农社");
        tap(status, "撤销申请");
        tapInDialog("确定");
        waitForToast("撤销成功");
        // After withdrawal the server reports no cooperative at all, so the result is null.
        assertNull(myCooperative());

        home = Steps.home(4);
        tap(home, "我的益农社");
        none = next(home, MyCooperativeActivity.class);
        tap(none, "关联益农社");
        Activity bind = next(none, BindCooperativeActivity.class);
        bind.findViewById(R.id.bind_cooperative_area).performClick();
        // Binding picks a province and city, then confirms, and chooses the cooperative from the
        // list this selection loads.
        tapInDialog("安徽省", "合肥市", "确定");
        bind.findViewById(R.id.bind_cooperative_name).performClick();
        tapInDialog("肥西县三河镇益农信息社");
        bind.findViewById(R.id.bind_cooperative_submit).performClick();
        waitForToast("申请已提交，请等待审核");
        home = Steps.home(4);
        tap(home, "我的益农社(审核中)");
        waitFor(next(home, RuZhuClubStatusActivity.class), "关联益农社");

        Steps.passReviewTime();
        // Past the review time, relation status 4 is the value taken as an approved binding.
        assertEquals("bind approved", 4, myCooperative().getMap().getMessenger().getReleStatus());
        home = Steps.home(4);
        tap(home, "肥西县三河镇益农信息社");
        Activity mine = next(home, MyCooperativeActivity.class);
        waitFor(mine, "肥西县三河镇益农信息社");
        tap(mine, "解绑");
        tapInDialog("确定");
        waitForToast("解绑成功");
        // After unbinding, the server again reports no cooperative.
        assertNull(myCooperative());
    }

    /** This user's products as the server keeps them (its JSON). */
    private static String myProductsAtTheServer() throws IOException {
        // Builds the form with the current token and an empty query and posts it straight to the
        // stub server with a fresh OkHttp client, bypassing the app's own network layer;
        // ensureStarted supplies the base URL.
        FormBody form = new FormBody.Builder().add("sysToken", KeyUtils.getSysToken()).add("queryInfo", "{}").build();
        Request call = new Request.Builder().url(StubServer.ensureStarted() + "/aiivapp/rest/products/my").post(form).build();
        // try-with-resources closes the response; the body is read once, as a string.
        try (Response reply = new OkHttpClient().newCall(call).execute()) {
            return reply.body().string();
        }
    }

    private static Cooperative myCooperative() {
        try {
            // Asks the server with an empty query; an IOException becomes an AssertionError so
            // callers need not declare it, and a null result means the user has no cooperative.
            return Services.mineService.myCooperatives(KeyUtils.sysToken, KeyUtils.key, "{}").execute().body().getResult();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the mine tab, waits for the seeded cooperative's name, taps it, and returns only once
     * the cooperative screen shows that name, meaning it has loaded.
     */
    private static Activity openMyCooperative() {
        Activity home = Steps.home(4);
        waitFor(home, COOPERATIVE);
        tap(home, COOPERATIVE);
        Activity mine = next(home, MyCooperativeActivity.class);
        waitFor(mine, COOPERATIVE);
        return mine;
    }
}
