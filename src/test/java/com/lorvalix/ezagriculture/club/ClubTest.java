/*
 * Checks the cooperative tab and the cooperative pages against seeded server data. Tests either
 * open home at tab 3 or open ClubDetailActivity directly with a cooperative id, then tap texts,
 * follow started activities with next and wait for texts to appear. The page helper finds the tab
 * fragment by its tag and returns the visible texts of one child page chosen by fragment type,
 * which lets assertions tell apart the all-by-area, excellent and followed lists. @Config gives
 * every test a 360 by 2400 dp screen.
 */
package com.lorvalix.ezagriculture.club;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.tapInDialog;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static com.lorvalix.ezagriculture.Steps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.AllCommonActivity;
import com.lorvalix.ezagriculture.activity.BestProduceActivity;
import com.lorvalix.ezagriculture.activity.BuyingDetailActivity;
import com.lorvalix.ezagriculture.activity.ClubDetailActivity;
import com.lorvalix.ezagriculture.activity.ClubDetailGongYingDetailActivity;
import com.lorvalix.ezagriculture.activity.ClubDetailQiuGouDetailActivity;
import com.lorvalix.ezagriculture.activity.CooperativeIntroductionActivity;
import com.lorvalix.ezagriculture.activity.ExcellentDetailActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.NewsCenterActivity;
import com.lorvalix.ezagriculture.activity.NewsDetailsActivity;
import com.lorvalix.ezagriculture.activity.SupplyDetailActivity;
import com.lorvalix.ezagriculture.fragment.AddressSelectedFragment;
import com.lorvalix.ezagriculture.fragment.CollectClubFragment;
import com.lorvalix.ezagriculture.fragment.ExcellentClubFragment;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The 益农社 tab: all, excellent and followed cooperatives, and a cooperative's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ClubTest extends HostedTest {
    /**
     * Four seeded cooperatives: the first two are on the excellent page and the third is not, the
     * third is the one followed, and the fourth is the only one left after filtering to 合肥市.
     */
    private static final List<String> ALL = List.of("中牟县城关镇益农信息社", "平阴县玫瑰镇益农信息社", "洛龙区白马寺镇益农信息社", "肥西县三河镇益农信息社");

    @Test
    public void tabListsAllByAreaTheExcellentAndTheFollowedCooperatives() {
        Activity home = Steps.home(3);
        // All four must appear on the all-by-area page before any login.
        assertTrue(idleUntil(() -> page(home, AddressSelectedFragment.class).containsAll(ALL), 10000));
        assertTrue(idleUntil(() -> page(home, ExcellentClubFragment.class).containsAll(ALL.subList(0, 2)), 10000));
        assertFalse(page(home, ExcellentClubFragment.class).contains(ALL.get(2)));
        // Logged out, the followed page's label is not among the tab's visible texts.
        assertFalse(visibleTexts(home.getWindow().getDecorView()).contains("我的益农社"));

        // Logging in with a seeded mobile makes the followed page's label appear on the tab.
        Steps.logIn("13911110005");
        waitFor(home, "我的益农社");
        assertTrue(idleUntil(() -> page(home, AddressSelectedFragment.class).contains(ALL.get(2)), 10000));
        tap(home, ALL.get(2));
        Activity club = next(home, ClubDetailActivity.class);
        waitFor(club, ALL.get(2));
        // The star in the title bar follows the cooperative, and the followed page then lists it,
        // without the first cooperative, which was never followed.
        club.findViewById(R.id.title_right_image_1).performClick();
        assertTrue(idleUntil(() -> page(home, CollectClubFragment.class).contains(ALL.get(2)), 10000));
        assertFalse(page(home, CollectClubFragment.class).contains(ALL.get(0)));

        // Tapping the province label opens the area dialog; choosing 合肥市 narrows the list.
        tap(home, "省");
        tapInDialog("合肥市", "确定");
        // The filter counts as applied once the city is shown and exactly one of the four names
        // remains; the next line checks that it is the fourth.
        assertTrue(idleUntil(() -> page(home, AddressSelectedFragment.class).contains("合肥市")
                && page(home, AddressSelectedFragment.class).stream().filter(ALL::contains).count() == 1, 10000));
        assertTrue(page(home, AddressSelectedFragment.class).contains(ALL.get(3)));
    }

    @Test
    public void cooperativePageOpensItsNewsSuppliesBuyingsProductsAndIntroduction() {
        Activity home = Steps.home(3);
        tap(home, "中牟县城关镇益农信息社");
        Activity club = next(home, ClubDetailActivity.class);
        tap(club, "关于组织大蒜统一收购的通知");
        // Tapping a news item starts NewsDetailsActivity with that item's id passed as a string
        // extra.
        Intent news = shadowOf(club).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("631", news.getStringExtra("id"));
        club.findViewById(R.id.news_center_more).performClick();
        // The news more button opens the full news centre, which shows a further seeded item.
        waitFor(next(club, NewsCenterActivity.class), "益农社开展农资团购活动");

        club.findViewById(R.id.club_detail_gong_ying_more).performClick();
        Activity supplies = next(club, ClubDetailGongYingDetailActivity.class);
        tap(supplies, "8424西瓜 地头现摘");
        Activity supply = next(supplies, SupplyDetailActivity.class);
        waitFor(supply, "沙瓤脆甜，含糖量高，支持整车发货。");
        tap(supply, "进入益农社");
        // The supply detail's 进入益农社 opens the owning cooperative, id 301, the same one opened from
        // the tab.
        assertEquals("301", next(supply, ClubDetailActivity.class).getIntent().getStringExtra(ClubDetailActivity.COOPERATIVE_ID));
        club.findViewById(R.id.club_detail_qiu_gou_more).performClick();
        Activity buyings = next(club, ClubDetailQiuGouDetailActivity.class);
        tap(buyings, "求购优质小麦 200吨");
        Activity buying = next(buyings, BuyingDetailActivity.class);
        waitFor(buying, "收购当季小麦，水分13%以下，上门收购现款结算。");
        tap(buying, "进入益农社");
        // The buying detail leads back to the same cooperative 301, like the supply detail.
        assertEquals("301", next(buying, ClubDetailActivity.class).getIntent().getStringExtra(ClubDetailActivity.COOPERATIVE_ID));

        tap(club, "中牟西瓜");
        Activity product = next(club, ExcellentDetailActivity.class);
        waitFor(product, "特点：皮薄沙瓤，甜度高");
        tap(product, "进入益农社");
        // The product detail from the cooperative page also leads back to cooperative 301.
        assertEquals("301", next(product, ClubDetailActivity.class).getIntent().getStringExtra(ClubDetailActivity.COOPERATIVE_ID));
        club.findViewById(R.id.best_produce_more).performClick();
        Activity products = next(club, BestProduceActivity.class);
        waitFor(products, "中牟大蒜");
        waitFor(products, "中牟西瓜");
        // Earlier screens are still alive in Robolectric, so the test keeps tapping on the
        // cooperative page after opening the others.
        tap(club, "益农社简介 >");
        waitFor(next(club, CooperativeIntroductionActivity.class), "编号：YNS410122001");
    }

    @Test
    public void followersFollowTheCooperativeAndCommentOnItsIntroduction() {
        // The cooperative page is opened directly for id 301 while logged out.
        Activity club = Steps.open(new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class)
                .putExtra(ClubDetailActivity.COOPERATIVE_ID, "301"));
        waitFor(club, "中牟县城关镇益农信息社");
        club.findViewById(R.id.title_right_image_1).performClick();
        // Following while logged out starts LoginActivity instead of following.
        next(club, LoginActivity.class);
        Steps.logIn("13911110006");
        // After logging in, the same star tap follows, and Steps.followed confirms a follow of
        // cooperative type for 301.
        club.findViewById(R.id.title_right_image_1).performClick();
        assertTrue(idleUntil(() -> Steps.followed(AttentionReq.ATTENTION_TYPE_COOPERATIVE, "301"), 10000));

        tap(club, "益农社简介 >");
        Activity intro = next(club, CooperativeIntroductionActivity.class);
        waitFor(intro, "希望多组织几次农资团购。");
        ((TextView) intro.findViewById(R.id.input_comment)).setText("大蒜收购很及时，点赞。");
        intro.findViewById(R.id.submit_comment).performClick();
        // A successful comment shows the toast and then appears among the introduction's comments.
        waitForToast("评论成功");
        waitFor(intro, "大蒜收购很及时，点赞。");
        tap(intro, "查看全部 >");
        Activity all = next(intro, AllCommonActivity.class);
        // The full comment list holds the new comment together with the seeded one.
        waitFor(all, "大蒜收购很及时，点赞。");
        waitFor(all, "社里组织的大蒜统一收购价格很公道，点赞！");

        Activity first = Steps.open(new Intent(intro, CooperativeIntroductionActivity.class)
                .putExtra(CooperativeIntroductionActivity.COOPERATIVE_ID, "304"));
        // Cooperative 304 starts with no comments, so the link to all comments is hidden until the
        // first comment is sent.
        assertFalse(first.findViewById(R.id.comment_all).isShown());
        ((TextView) first.findViewById(R.id.input_comment)).setText("三河古镇的米饺很好吃。");
        first.findViewById(R.id.submit_comment).performClick();
        waitFor(first, "三河古镇的米饺很好吃。");
        tap(first, "查看全部 >");
        waitFor(next(first, AllCommonActivity.class), "三河古镇的米饺很好吃。");

        // A cooperative the server doesn't know has no detail: a comment sent there goes nowhere.
        Activity unknown = Steps.open(new Intent(intro, CooperativeIntroductionActivity.class)
                .putExtra(CooperativeIntroductionActivity.COOPERATIVE_ID, "399"));
        ((TextView) unknown.findViewById(R.id.input_comment)).setText("有人吗？");
        tap(unknown.findViewById(R.id.submit_comment));
        // Only the screen staying open is checked for the unknown cooperative.
        assertFalse(unknown.isFinishing());
    }

    /** The texts of one page of the cooperative tab. */
    private static List<String> page(Activity home, Class<? extends Fragment> type) {
        // The cooperative tab is found by its fragment tag, and its pages are the child fragments.
        Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("home_tab_3");
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            // A page without a view is skipped, since it has not been created or has been
            // destroyed.
            if (type.isInstance(page) && page.getView() != null) {
                return visibleTexts(page.getView());
            }
        }
        // An empty list when no matching page has a view, so idleUntil callers keep polling.
        return List.of();
    }
}
