/*
 * Follows the food card on the home tab into the rural tourism screen, opens a homestay's detail,
 * checks that the distance to the user is shown and then follows the homestay. Location permission
 * is granted first so the detail can show a distance. Following works as on other detail screens:
 * the first tap while logged out opens login, and a tap after Steps.logIn records a follow of
 * service type for item 484.
 */
package com.lorvalix.ezagriculture.club;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.shown;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.CountryTripDetailActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.RuralTourismActivity;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 乡村旅游 from the home tab: homestays, foods and leisure, their details and following one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TourismTest extends HostedTest {

    @Test
    public void homeCardsOpenTheTourismListsWhoseItemsOpenAndFollow() {
        // Robolectric denies runtime permissions until granted, and the detail screen needs fine
        // location to show its distance line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = Steps.home(0);
        shown(home, R.id.home_food).performClick();
        Activity tourism = next(home, RuralTourismActivity.class);
        // The food card opens the tourism pager on page 1; a ViewPager also creates the pages next
        // to the current one, so texts from the other lists can be found without swiping.
        assertEquals(1, ((ViewPager) tourism.findViewById(R.id.country_trip_view_pager)).getCurrentItem());
        waitFor(tourism, "建国家常菜馆");
        waitFor(tourism, "白马寺镇葡萄采摘园");
        tap(tourism, "玫瑰谷民宿");
        Activity detail = next(tourism, CountryTripDetailActivity.class);
        waitFor(detail, "民宿详情");
        waitFor(detail, "花海环绕，五月玫瑰季一房难求。");
        TextView distance = detail.findViewById(R.id.country_trip_detail_distance);
        // Waits until the distance view is shown and reads like "距您3.2千米", with any digits and
        // dots between the prefix and the unit.
        assertTrue("distance shows", idleUntil(() -> distance.isShown() && distance.getText().toString().matches("距您[0-9.]+千米"), 10000));

        View star = detail.findViewById(R.id.title_bar_right_image_1);
        star.performClick();
        // The star tapped while logged out starts LoginActivity instead of following.
        next(detail, LoginActivity.class);
        Steps.logIn("13911110008");
        star.performClick();
        // The second tap, after logging in, must record a follow of service type for item 484.
        assertTrue(idleUntil(() -> Steps.followed(AttentionReq.ATTENTION_TYPE_SERVICE, "484"), 10000));
    }
}
