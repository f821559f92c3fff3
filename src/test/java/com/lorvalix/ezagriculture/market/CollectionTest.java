/*
 * Tests the mine tab's lists of followed items. Each test logs in with its own mobile and follows
 * items through Steps.follow, then opens the list and waits for every followed title. It then
 * enters select mode, picks a category tab and one item, and confirms the removal. Finally it
 * checks on the server that only that follow was dropped. The class's qualifiers give a 360×2400
 * dp screen, leaving the lists tall room for their rows.
 */
package com.lorvalix.ezagriculture.market;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.tapInDialog;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.MyAttentionActivity;
import com.lorvalix.ezagriculture.activity.MyCollectionActivity;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** 我的收藏 and 我的关注 from the mine tab: the followed items by kind, select mode and unfollowing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CollectionTest extends HostedTest {

    @Test
    public void collectionShowsFourKindsAndUnfollowsTheSelectedOnes() throws Exception {
        // Each test uses its own mobile, so one test's follows do not show in the other's lists.
        Steps.logIn("13911110003");
        // Each follow pairs a type constant with the item's id on the server; the four types cover
        // the four kinds the list shows.
        Steps.follow(AttentionReq.ATTENTION_TYPE_SUPPLY, "401");
        Steps.follow(AttentionReq.ATTENTION_TYPE_SERVICE, "484");
        Steps.follow(AttentionReq.ATTENTION_TYPE_PRODUCE, "471");
        Steps.follow(AttentionReq.ATTENTION_TYPE_BUYING, "452");
        Activity mine = Steps.home(4);
        tap(mine, "我的收藏");
        Activity collection = next(mine, MyCollectionActivity.class);
        // One title is listed per followed kind, in the same order as the follows above.
        for (String item : List.of("中牟新鲜大蒜 直供", "玫瑰谷民宿", "中牟大蒜", "求购鲜玫瑰花 每天500斤")) {
            waitFor(collection, item);
        }
        tap(collection, "选择");
        // The produce category is chosen first, so that the next tap selects that row.
        tap(collection, "名特优农产品");
        tap(collection, "中牟大蒜");
        tap(collection, "删除");
        tapInDialog("确定");
        View root = collection.getWindow().getDecorView();
        // The row goes only after the removal round trip, so the visible texts are polled for up
        // to 10 seconds.
        assertTrue(idleUntil(() -> !visibleTexts(root).contains("中牟大蒜"), 10000));
        assertFalse(Steps.followed(AttentionReq.ATTENTION_TYPE_PRODUCE, "471"));
        // The supply follow is still in place, which shows that only the selected item was
        // unfollowed.
        assertTrue(Steps.followed(AttentionReq.ATTENTION_TYPE_SUPPLY, "401"));
    }

    @Test
    public void attentionShowsExpertsAndCooperativesAndUnfollowsTheSelectedOnes() throws Exception {
        Steps.logIn("13911110004");
        Steps.follow(AttentionReq.ATTENTION_TYPE_EXPERT, "502");
        Steps.follow(AttentionReq.ATTENTION_TYPE_COOPERATIVE, "302");
        Activity mine = Steps.home(4);
        tap(mine, "我的关注");
        Activity attention = next(mine, MyAttentionActivity.class);
        waitFor(attention, "陈静");
        waitFor(attention, "平阴县玫瑰镇益农信息社");
        tap(attention, "选择");
        // The cooperatives' category is selected before its row is tapped.
        tap(attention, "益农社");
        tap(attention, "平阴县玫瑰镇益农信息社");
        tap(attention, "取消关注");
        tapInDialog("确定");
        View root = attention.getWindow().getDecorView();
        assertTrue(idleUntil(() -> !visibleTexts(root).contains("平阴县玫瑰镇益农信息社"), 10000));
        assertFalse(Steps.followed(AttentionReq.ATTENTION_TYPE_COOPERATIVE, "302"));
        // The expert follow survives, which shows the removal was limited to the selection.
        assertTrue(Steps.followed(AttentionReq.ATTENTION_TYPE_EXPERT, "502"));
    }
}
