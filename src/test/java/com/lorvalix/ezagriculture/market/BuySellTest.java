/*
 * Drives the buy/sell tab of the home screen under Robolectric, opened with Steps.home(2), by
 * tapping visible texts and checking the intent each tap starts and the text the new screen shows.
 * The first test checks that the banner caption is laid out in full and that taps open the web
 * page and each of the three detail screens. The second test applies a category filter and checks
 * that all three lists narrow. The third test opens detail screens directly by id, logs in when
 * following is first tried, follows and unfollows three kinds of item, and checks the dial and
 * map-app intents. Asynchronous results are polled with idleUntil for up to 10000 ms.
 */
package com.lorvalix.ezagriculture.market;

import static org.robolectric.Shadows.shadowOf;

import static com.lorvalix.ezagriculture.Steps.followed;
import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.open;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.tapInDialog;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.BuyingDetailActivity;
import com.lorvalix.ezagriculture.activity.ExcellentDetailActivity;
import com.lorvalix.ezagriculture.activity.SupplyDetailActivity;
import com.lorvalix.ezagriculture.activity.WebActivity;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.util.MapNaviUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The 供求 tab: its banner, three lists, category filter and the detail screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BuySellTest extends HostedTest {

    @Test
    public void tabListsProductsSuppliesAndBuyingsAndOpensTheirDetails() {
        // The permission is granted before any screen opens, because the supply detail's distance
        // line checked later needs location access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = Steps.home(2);
        TextView caption = waitFor(home, "中牟大蒜集中上市");
        Rect shown = new Rect(), dots = new Rect();
        // getGlobalVisibleRect is false when the caption is fully hidden, and a partly clipped
        // caption gives a smaller rect: for example, 30 visible pixels against a view height of 48
        // fails the test.
        assertTrue("caption whole", caption.getGlobalVisibleRect(shown) && shown.height() == caption.getHeight());
        ((ViewGroup) home.findViewById(R.id.buy_sell_banner_two)).getChildAt(1).getGlobalVisibleRect(dots);
        // Child 1 of the banner container is taken as the page indicator, and its rect must not
        // overlap the caption's.
        assertFalse("dots clear of the caption", Rect.intersects(shown, dots));
        tap(home, "中牟大蒜集中上市");
        // Taking the next started intent consumes it, so later checks see only newer intents.
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), banner.getComponent().getClassName());
        // Only the path suffix is compared, so the test does not depend on the server host.
        assertTrue(banner.getStringExtra("url").endsWith("/pages/informations/631"));
        tap(home, "平阴玫瑰");
        waitFor(next(home, ExcellentDetailActivity.class), "产地：山东省济南市平阴县");

        tap(home, "供应");
        tap(home, "胶州大白菜");
        Activity supply = next(home, SupplyDetailActivity.class);
        waitFor(supply, "地理标志产品，帮嫩味甜，冷库储存可长期供应。");
        TextView distance = supply.findViewById(R.id.distance);
        // The distance fills in asynchronously, and the pattern needs digits and dots between the
        // words, as in 距您12.5千米.
        assertTrue("distance shows", idleUntil(() -> distance.isShown() && distance.getText().toString().matches("距您[0-9.]+千米"), 10000));

        tap(home, "求购");
        tap(home, "采购红薯种苗");
        waitFor(next(home, BuyingDetailActivity.class), "需要商薯19种苗约两万株，质量好价格可谈。");
    }

    @Test
    public void categoryFilterNarrowsAllThreeLists() {
        Activity home = Steps.home(2);
        // The unfiltered list must be on screen first, so that the cabbage disappearing below
        // shows the filter took effect.
        waitFor(home, "胶州大白菜");
        tap(home, "选择类别");
        // The dialog is tapped in order: category, subcategory, then confirm.
        tapInDialog("花卉", "鲜切花", "确定");
        waitFor(home, "鲜切花");
        View root = home.getWindow().getDecorView();
        // The current visible texts are the failure message, which shows what was still on screen.
        assertTrue(visibleTexts(root).toString(), idleUntil(() -> !visibleTexts(root).contains("胶州大白菜"), 10000));
        List<String> texts = visibleTexts(root);
        // Each of the three lists keeps its flower entry, and the other entries are gone.
        assertTrue(texts.toString(), texts.containsAll(List.of("平阴玫瑰", "平阴重瓣红玫瑰花蕾", "求购鲜玫瑰花 每天500斤")));
        assertFalse(texts.toString(), texts.contains("中牟大蒜") || texts.contains("求购优质小麦 200吨"));
    }

    @Test
    public void detailsFollowOnceLoggedInAndUnfollowAndCallTheSeller() {
        Context context = RuntimeEnvironment.getApplication();
        Activity supply = open(new Intent(context, SupplyDetailActivity.class).putExtra("supply_id", "405"));
        waitFor(supply, "胶州大白菜");
        // The star is tapped while logged out, and this must lead to the login screen before any
        // follow is stored.
        supply.findViewById(R.id.title_bar_right_image_1).performClick();
        next(supply, LoginActivity.class);
        Steps.logIn("13911110001");

        // After login the same supply screen is reused, so the follow runs without opening the
        // screen again.
        followAndUnfollow(supply, "胶州大白菜", AttentionReq.ATTENTION_TYPE_SUPPLY, "405");
        followAndUnfollow(open(new Intent(context, BuyingDetailActivity.class).putExtra("buying_product_id", "451")),
                "求购优质小麦 200吨", AttentionReq.ATTENTION_TYPE_BUYING, "451");
        followAndUnfollow(open(new Intent(context, ExcellentDetailActivity.class).putExtra("excellent_product_id", "472")), "中牟西瓜",
                AttentionReq.ATTENTION_TYPE_PRODUCE, "472");

        tap(supply, "联系卖家");
        tapInDialog("呼叫");
        Intent dial = shadowOf(supply).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the seller's number for supply 405 without placing a call.
        assertEquals("tel:13800000104", dial.getDataString());

        // 到这里去 offers the map apps that the phone has
        PackageInfo gaode = new PackageInfo();
        // Registering a package with Gaode's package name is what makes that map app appear as a
        // choice.
        gaode.packageName = MapNaviUtils.PN_GAODE_MAP;
        shadowOf(context.getPackageManager()).installPackage(gaode);
        tap(supply.findViewById(R.id.go_here));
        tapInDialog("高德地图");
        assertEquals(MapNaviUtils.PN_GAODE_MAP, shadowOf(supply).getNextStartedActivity().getPackage());
    }

    /**
     * The follow is checked twice, once in the server's follow state through followed and once in
     * the star icon. Unfollowing needs a confirm dialog, which following does not.
     */
    private static void followAndUnfollow(Activity detail, String title, int type, String id) {
        waitFor(detail, title);
        ImageView star = detail.findViewById(R.id.title_bar_right_image_1);
        star.performClick();
        assertTrue(title + " followed", idleUntil(() -> followed(type, id) && shows(star, R.drawable.collection_yes), 10000));
        star.performClick();
        tapInDialog("确定");
        assertTrue(title + " unfollowed", idleUntil(() -> !followed(type, id) && shows(star, R.drawable.collection), 10000));
    }

    private static boolean shows(ImageView image, int drawable) {
        // The drawable is matched by the resource id Robolectric recorded when it was created, not
        // by comparing images.
        return shadowOf(image.getDrawable()).getCreatedFromResId() == drawable;
    }
}
