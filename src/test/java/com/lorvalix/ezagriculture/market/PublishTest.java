/*
 * Tests the publish flow of the supply-and-demand tab. The "+" in the title bar opens an entry
 * screen, whose sell and buy icons lead to the forms. For users who lack the right, they lead
 * instead to toasts or to certification. The form tests fill each field through Steps helpers and
 * submit through the title bar's right button. They then find the new item in the tab's list, its
 * detail screen and 我的发布. Required fields are checked by submitting early and waiting for the
 * message that names the missing one.
 */
package com.lorvalix.ezagriculture.market;

import static com.lorvalix.ezagriculture.Steps.addPicture;
import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.pickMapAddress;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.tapInDialog;
import static com.lorvalix.ezagriculture.Steps.type;
import static com.lorvalix.ezagriculture.Steps.waitFor;
import static com.lorvalix.ezagriculture.Steps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.BuyingDetailActivity;
import com.lorvalix.ezagriculture.activity.ExpertRenZhengActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.MyPublishActivity;
import com.lorvalix.ezagriculture.activity.PublishBuySellActivity;
import com.lorvalix.ezagriculture.activity.PublishBuyingActivity;
import com.lorvalix.ezagriculture.activity.PublishSupplyActivity;
import com.lorvalix.ezagriculture.activity.SupplyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Publishing from the 供求 tab's "+" and the user's own publications (我的发布). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PublishTest extends HostedTest {

    @Test
    public void merchantPublishesASupplyThatTheListsShowAndMyPublishDeletes() throws Exception {
        // Logs in as a merchant who may open the supply form.
        Steps.logIn("13800000103");
        Activity home = Steps.home(2);
        // Steps.shown picks the visible view with this id, and the click goes to it.
        Steps.shown(home, R.id.title_right_btn).performClick();
        Activity entry = next(home, PublishBuySellActivity.class);
        entry.findViewById(R.id.sell_icon).performClick();
        Activity form = next(entry, PublishSupplyActivity.class);

        type(form, R.id.input_product_name, "现摘线椒 500斤");
        form.findViewById(R.id.select_publish_supply_type_contatiner).performClick();
        // The type dialog is walked level by level, from category down to kind.
        tapInDialog("蔬菜", "茄果类", "辣椒");
        // Submitting before an area is chosen must stop with its message, so nothing is sent yet.
        form.findViewById(R.id.text_rigth_operate).performClick();
        waitForToast("请选择所在地区");
        form.findViewById(R.id.select_location_contatiner).performClick();
        tapInDialog("合肥市", "肥西县", "三河镇", "确定");
        // The map picker fills the detail address. The address it returns is later expected on the
        // detail screen.
        String address = pickMapAddress(form, form.findViewById(R.id.input_address_detail));
        type(form, R.id.input_product_price, "2.5");
        type(form, R.id.input_product_num, "500");
        type(form, R.id.input_product_tel, "13800000103");
        type(form, R.id.input_product_product_address, "中牟县");
        type(form, R.id.input_product_online, "http://shop.example/wanghai");
        type(form, R.id.input_product_description, "辣度适中，当天采摘发货。");
        addPicture(form, form.findViewById(R.id.publish_supply_rcy));
        // The contact person is still empty here, so this submit stops at 请输入联系人.
        form.findViewById(R.id.text_rigth_operate).performClick();
        waitForToast("请输入联系人");
        type(form, R.id.input_product_body, "王海");
        form.findViewById(R.id.text_rigth_operate).performClick();
        waitForToast("发布成功");
        // A successful publish finishes the form.
        assertTrue(form.isFinishing());

        // A fresh home on the same tab loads the list again, which now holds the new title.
        Activity again = Steps.home(2);
        tap(again, "现摘线椒 500斤");
        Activity detail = next(again, SupplyDetailActivity.class);
        waitFor(detail, address);
        // The shop button is expected to be visible for this supply, which was given an online
        // shop link.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.go_shop).getVisibility());

        Activity mine = Steps.home(4);
        tap(mine, "我的发布");
        Activity publish = next(mine, MyPublishActivity.class);
        tap(publish, "选择");
        tap(publish, "现摘线椒 500斤");
        // Delete acts on the rows picked in select mode and asks for confirmation first.
        publish.findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        View root = publish.getWindow().getDecorView();
        // The deleted title must disappear while 露地番茄 大量供应 stays, so only the selected row was
        // removed. The visible texts form the failure message.
        assertTrue(visibleTexts(root).toString(), idleUntil(() -> !visibleTexts(root).contains("现摘线椒 500斤") && visibleTexts(root).contains("露地番茄 大量供应"), 10000));
    }

    @Test
    public void entryGatesEachSideOnTheUsersCertification() {
        Activity home = Steps.home(2);
        // With no user logged in, the "+" leads to LoginActivity instead of the entry screen.
        Steps.shown(home, R.id.title_right_btn).performClick();
        next(home, LoginActivity.class);
        // This user is logged in but not certified, so each control below is refused or redirected
        // in its own way.
        Steps.logIn("13911110002");
        Steps.shown(home, R.id.title_right_btn).performClick();
        Activity entry = next(home, PublishBuySellActivity.class);
        entry.findViewById(R.id.sell_icon).performClick();
        waitForToast("您暂时没有权限，请先去申请");
        entry.findViewById(R.id.buy_icon).performClick();
        waitForToast("请先实名认证");
        entry.findViewById(R.id.sell_apply).performClick();
        waitForToast("请先完成实名认证");
        entry.findViewById(R.id.buy_apply).performClick();
        // Only the buy-side apply starts certification here, with a CONTENT_TYPE extra of 4.
        Intent certify = shadowOf(entry).getNextStartedActivity();
        assertEquals(ExpertRenZhengActivity.class.getName(), certify.getComponent().getClassName());
        assertEquals(4, certify.getIntExtra(ExpertRenZhengActivity.CONTENT_TYPE, 0));
    }

    @Test
    public void certifiedUserPublishesABuyingThatTheListAndMyPublishShow() throws Exception {
        // loginCertified signs in a user who has passed real-name certification.
        Steps.loginCertified("13911110009");
        Activity home = Steps.home(2);
        Steps.shown(home, R.id.title_right_btn).performClick();
        Activity entry = next(home, PublishBuySellActivity.class);
        // A certified user gets no buy-side apply button.
        assertEquals(View.GONE, entry.findViewById(R.id.buy_apply).getVisibility());
        entry.findViewById(R.id.sell_apply).performClick();
        // The sell-side apply starts certification only after a delay, so the next started intent
        // is polled for up to 10 seconds. Its CONTENT_TYPE extra is 2.
        assertTrue(idleUntil(() -> shadowOf(entry).peekNextStartedActivity() != null, 10000));
        Intent certify = shadowOf(entry).getNextStartedActivity();
        assertEquals(ExpertRenZhengActivity.class.getName(), certify.getComponent().getClassName());
        assertEquals(2, certify.getIntExtra(ExpertRenZhengActivity.CONTENT_TYPE, 0));
        entry.findViewById(R.id.buy_icon).performClick();
        Activity form = next(entry, PublishBuyingActivity.class);
        type(form, R.id.input_title, "求购商薯19鲜薯 10吨");
        form.findViewById(R.id.select_buying_type_contatiner).performClick();
        tapInDialog("粮油", "谷物", "玉米");
        form.findViewById(R.id.select_location_contatiner).performClick();
        tapInDialog("六安市", "金寨县", "梅山镇", "确定");
        type(form, R.id.input_buying_price, "1.2元/斤");
        type(form, R.id.input_address_detail, "梅山镇红石村");
        type(form, R.id.input_description, "要求个头均匀，无破损。");
        type(form, R.id.input_connection_person, "孟实名");
        type(form, R.id.input_connection_phone, "13911110009");
        addPicture(form, form.findViewById(R.id.publish_buying_select_image_rcy));
        form.findViewById(R.id.text_rigth_operate).performClick();
        waitForToast("发布成功");

        Activity again = Steps.home(2);
        // Buying requests are listed under the 求购 tab, which must be selected before the new title
        // can be tapped.
        tap(again, "求购");
        tap(again, "求购商薯19鲜薯 10吨");
        waitFor(next(again, BuyingDetailActivity.class), "梅山镇红石村");
        Activity mine = Steps.home(4);
        tap(mine, "我的发布");
        Activity publish = next(mine, MyPublishActivity.class);
        // The buying request also shows among the user's own publications.
        waitFor(publish, "求购商薯19鲜薯 10吨");
    }
}
