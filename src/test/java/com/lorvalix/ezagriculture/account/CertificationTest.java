/*
 * Drives the app as a user through the certification screen ExpertRenZhengActivity and checks the
 * role the mine tab then shows, plus the gates that refuse or redirect a user without real-name
 * certification. Each test starts from an AccountSteps helper that logs a user in through the mine
 * tab. Most tests use a fresh mobile from Steps.newMobile, so the server holds no earlier
 * certification for that user. Each test then steps through the screen's fragments, waiting for
 * each one with AccountSteps.step. Steps.passReviewTime moves the stub server's clock 11 s, past
 * its 10 s review, and home.pause().resume() makes the tab reload the user so the approved role
 * appears.
 */
package com.lorvalix.ezagriculture.account;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.tap;
import static com.lorvalix.ezagriculture.Steps.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.activity.ExpertRenZhengActivity;
import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.activity.PublishBuySellActivity;
import com.lorvalix.ezagriculture.activity.PublishBuyingActivity;
import com.lorvalix.ezagriculture.activity.PublishSupplyActivity;
import com.lorvalix.ezagriculture.fragment.CertificationBaseInfoFragment;
import com.lorvalix.ezagriculture.fragment.CertificationIntroduceFragment;
import com.lorvalix.ezagriculture.fragment.CertificationPersonalProfileFragment;
import com.lorvalix.ezagriculture.fragment.CertificationWaitingCheckFragment;
import com.lorvalix.ezagriculture.fragment.ExpertCertificationAdvanceInfoFragment;
import com.lorvalix.ezagriculture.fragment.ExpertRengZhengFiveFragment;
import com.lorvalix.ezagriculture.fragment.InfomationerCertificationBaseInfoFragment;
import com.lorvalix.ezagriculture.fragment.InfomationerRenZhengThree;
import com.lorvalix.ezagriculture.fragment.MeChantRenZhengFiveFragment;
import com.lorvalix.ezagriculture.fragment.MeChantRenZhengFourFragment;
import com.lorvalix.ezagriculture.fragment.MerchantCertificationBaseInfoFragment;
import com.lorvalix.ezagriculture.fragment.MerchantTypeSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Certifications through ExpertRenZhengActivity, from the mine tab and the home cards. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends HostedTest {

    /**
     * submitRealName leaves the screen on its waiting step, and only after that does the status on
     * the mine tab change.
     */
    @Test
    public void realNameCertificationFromTheMineTabWaitsForReviewThenShowsOnTheTab() {
        ActivityController<HomeActivity> home = AccountSteps.loggedIn(Steps.newMobile());
        ExpertRenZhengActivity cert = AccountSteps.submitRealName(home);
        assertEquals("实名认证", ((TextView) cert.findViewById(R.id.title_text)).getText().toString());
        TextView intro = cert.findViewById(R.id.page_intro);
        // The waiting page's intro is filled in asynchronously, so the test polls for its "您于"
        // prefix instead of reading it at once.
        assertTrue(idleUntil(() -> intro.getText().toString().startsWith("您于"), 10000));
        // On the waiting step, btn_next closes the certification screen rather than moving to
        // another step.
        tap(cert.findViewById(R.id.btn_next));
        assertTrue(cert.isFinishing());

        TextView role = home.get().findViewById(R.id.user_flag);
        // The tab re-reads the user only on resume, so without pause().resume() the label would
        // keep its pre-submission text.
        home.pause().resume();
        assertTrue(idleUntil(() -> "实名认证（审核中）".equals(role.getText().toString()), 10000));
        // While the review is pending, the verification row opens the screen directly on the
        // waiting step and skips the intro.
        tap(home.get().findViewById(R.id.go_verified));
        AccountSteps.step(next(home.get(), ExpertRenZhengActivity.class), CertificationWaitingCheckFragment.class);
        // Only after the 11 s pass does the server approve, and the label drops its "（审核中）"
        // suffix.
        Steps.passReviewTime();
        home.pause().resume();
        assertTrue(role.getText().toString(), idleUntil(() -> "实名认证".equals(role.getText().toString()), 10000));
    }

    /**
     * The home cards need an approved real name, so this test starts from realNameCertified rather
     * than loggedIn.
     */
    @Test
    public void informationerCertificationFromTheHomeCardAfterRealName() {
        ActivityController<HomeActivity> home = AccountSteps.realNameCertified();
        ExpertRenZhengActivity cert = AccountSteps.certificationFromHomeCard(home, R.id.home_xin_xi_yuan_ren_zheng);
        tap(AccountSteps.step(cert, CertificationIntroduceFragment.class).getView().findViewById(R.id.certification_btn));
        AccountSteps.step(cert, InfomationerCertificationBaseInfoFragment.class);
        tap(cert.findViewById(R.id.certification_area_region));
        // The region picker is a dialog tapped in order: city, then county, then town, then 确定.
        // Each tap waits for its text, so later levels may load after earlier taps.
        tapInDialog("合肥市", "肥西县", "上派镇", "确定");
        ((EditText) cert.findViewById(R.id.certification_area_detail)).setText("上派镇益农社1号");
        tap(cert.findViewById(R.id.btn_next));
        AccountSteps.step(cert, InfomationerRenZhengThree.class);
        // pickPicture settles after each answer, so every upload finishes before the next photo is
        // tapped.
        AccountSteps.uploadPhotos(cert, R.id.fragment_infomationer_ren_zheng_three_one, R.id.fragment_infomationer_ren_zheng_three_two);
        tap(cert.findViewById(R.id.btn_next));
        AccountSteps.step(cert, CertificationWaitingCheckFragment.class);
        TextView intro = cert.findViewById(R.id.page_intro);
        assertTrue(idleUntil(() -> intro.getText().toString().startsWith("您于"), 10000));

        // Re-entering from the same card while the review is pending lands on the waiting step,
        // not on the intro.
        ExpertRenZhengActivity again = AccountSteps.certificationFromHomeCard(home, R.id.home_xin_xi_yuan_ren_zheng);
        AccountSteps.step(again, CertificationWaitingCheckFragment.class);
    }

    @Test
    public void merchantCertificationFromTheHomeCardAfterRealName() {
        ActivityController<HomeActivity> home = AccountSteps.realNameCertified();
        ExpertRenZhengActivity cert = AccountSteps.certificationFromHomeCard(home, R.id.home_shang_jia_ren_zheng);
        tap(AccountSteps.step(cert, CertificationIntroduceFragment.class).getView().findViewById(R.id.certification_btn));
        AccountSteps.step(cert, MerchantTypeSelectFragment.class);
        ((RadioGroup) cert.findViewById(R.id.merchant_type_group)).check(R.id.merchant_type_product);
        tap(cert.findViewById(R.id.btn_next));
        AccountSteps.step(cert, MerchantCertificationBaseInfoFragment.class);
        tap(cert.findViewById(R.id.certification_area_region));
        tapInDialog("合肥市", "肥西县", "三河镇", "确定");
        ((EditText) cert.findViewById(R.id.certification_area_detail)).setText("三河古镇农贸市场");
        tap(cert.findViewById(R.id.btn_next));
        AccountSteps.step(cert, MeChantRenZhengFourFragment.class);
        AccountSteps.uploadPhotos(cert, R.id.fragment_me_chant_ren_zheng_four_one, R.id.fragment_me_chant_ren_zheng_four_two);
        tap(cert.findViewById(R.id.btn_next));
        AccountSteps.step(cert, MeChantRenZhengFiveFragment.class);
        // The second photo step is answered through the same two view ids as the first step.
        AccountSteps.uploadPhotos(cert, R.id.fragment_me_chant_ren_zheng_four_one, R.id.fragment_me_chant_ren_zheng_four_two);
        tap(cert.findViewById(R.id.btn_next));
        AccountSteps.step(cert, CertificationWaitingCheckFragment.class);
        // The test leaves the waiting page before the review passes, so approval is observed only
        // on the mine tab.
        tap(cert.findViewById(R.id.btn_next));

        Steps.passReviewTime();
        ((RadioGroup) home.get().findViewById(R.id.home_tab_group)).check(R.id.home_tab_mine);
        home.pause().resume();
        TextView role = home.get().findViewById(R.id.user_flag);
        assertTrue(role.getText().toString(), idleUntil(() -> "商户-农产品".equals(role.getText().toString()), 10000));
    }

    @Test
    public void theHomeCardsRefuseAUserWithoutRealName() {
        // loggedIn without any certification gives a user who lacks real name, which the home
        // cards refuse.
        ActivityController<HomeActivity> home = AccountSteps.loggedIn(Steps.newMobile());
        ((RadioGroup) home.get().findViewById(R.id.home_tab_group)).check(R.id.home_tab_home);
        idleUntil(() -> home.get().findViewById(R.id.home_zhuan_jia_ren_zheng) != null, 5000);
        tap(home.get().findViewById(R.id.home_zhuan_jia_ren_zheng));
        assertTrue(idleUntil(() -> "请先完成实名认证".equals(Steps.toast()), 10000));
        // The toast alone is not enough, so this also checks that the tap started no activity.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void expertCertificationFromTheHomeCardAfterRealName() {
        ActivityController<HomeActivity> home = AccountSteps.realNameCertified();
        ExpertRenZhengActivity cert = AccountSteps.certificationFromHomeCard(home, R.id.home_zhuan_jia_ren_zheng);
        tap(AccountSteps.step(cert, CertificationIntroduceFragment.class).getView().findViewById(R.id.certification_btn));
        AccountSteps.step(cert, CertificationBaseInfoFragment.class);
        ((Spinner) cert.findViewById(R.id.input_expert_type)).setSelection(1);
        ((Spinner) cert.findViewById(R.id.input_expert_level)).setSelection(1);
        ((EditText) cert.findViewById(R.id.input_address_detail)).setText("肥西县农技站");
        tap(cert.findViewById(R.id.input_address_region));
        tapInDialog("合肥市", "肥西县", "上派镇", "确定");
        tap(cert.findViewById(R.id.btn_next));

        AccountSteps.step(cert, ExpertCertificationAdvanceInfoFragment.class);
        ((Spinner) cert.findViewById(R.id.expert_zhi_cheng_spinner)).setSelection(1);
        ((Spinner) cert.findViewById(R.id.input_education_level)).setSelection(1);
        tap(cert.findViewById(R.id.zhuan_ye_sheng_chan_one));
        // The specialty picker is a three-level dialog followed by 确定, tapped in the same way as
        // the region picker.
        tapInDialog("种植业", "粮食作物", "小麦栽培", "确定");
        ((EditText) cert.findViewById(R.id.zhu_yao_yan_jiu_ling_yu_edit_one)).setText("小麦节水栽培");
        ((EditText) cert.findViewById(R.id.zhu_yao_ke_yan_xiang_mu_edit_one)).setText("江淮小麦高产示范");
        ((EditText) cert.findViewById(R.id.zhu_yao_ke_yan_cheng_guo_edit_one)).setText("省农技推广三等奖");
        tap(cert.findViewById(R.id.btn_next));

        AccountSteps.step(cert, CertificationPersonalProfileFragment.class);
        ((EditText) cert.findViewById(R.id.personal_profile)).setText("从事小麦栽培技术推广二十年。");
        tap(cert.findViewById(R.id.btn_next));
        AccountSteps.step(cert, ExpertRengZhengFiveFragment.class);
        AccountSteps.uploadPhotos(cert, R.id.fragment_expert_ren_zheng_five_one, R.id.fragment_expert_ren_zheng_five_two);
        tap(cert.findViewById(R.id.btn_next));
        AccountSteps.step(cert, CertificationWaitingCheckFragment.class);
        // After leaving the waiting step, approval shows as the plain label "专家" once the review
        // time passes and the tab reloads.
        tap(cert.findViewById(R.id.btn_next));

        Steps.passReviewTime();
        ((RadioGroup) home.get().findViewById(R.id.home_tab_group)).check(R.id.home_tab_mine);
        home.pause().resume();
        TextView role = home.get().findViewById(R.id.user_flag);
        assertTrue(role.getText().toString(), idleUntil(() -> "专家".equals(role.getText().toString()), 10000));
    }

    @Test
    public void publishGatesSendAUserWithoutRealNameToCertification() {
        // A new user has no real name, so the buy_apply entry is shown for them.
        PublishBuySellActivity publish = publishFromBuySellTab(AccountSteps.loggedIn(Steps.newMobile()));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.buy_apply).getVisibility());
        tap(publish.findViewById(R.id.buy_icon));
        // tap settles the looper before returning, so the toast can be read directly without
        // polling.
        assertEquals("请先实名认证", Steps.toast());
        tap(publish.findViewById(R.id.sell_icon));
        assertEquals("您暂时没有权限，请先去申请", Steps.toast());
        // Neither icon tap may open a publish screen for this user; only toasts answer them.
        assertNull(shadowOf(publish).getNextStartedActivity());
        tap(publish.findViewById(R.id.sell_apply));
        // sell_apply is also refused with a toast, while buy_apply below opens certification.
        assertTrue(idleUntil(() -> "请先完成实名认证".equals(Steps.toast()), 10000));

        tap(publish.findViewById(R.id.buy_apply));
        ExpertRenZhengActivity cert = next(publish, ExpertRenZhengActivity.class);
        Button start = AccountSteps.step(cert, CertificationIntroduceFragment.class).getView().findViewById(R.id.certification_btn);
        // The intro button's label shows that the screen opened on the real-name flow.
        assertEquals(cert.getString(R.string.action_certification_name), start.getText().toString());
    }

    @Test
    public void publishGatesLetAProduceMerchantBuyAndSell() {
        // A mobile starting with 138 belongs to the server's seed users. By the test's name this
        // one is a produce merchant, so both apply entries are hidden.
        PublishBuySellActivity publish = publishFromBuySellTab(AccountSteps.loggedIn("13800000103"));
        assertEquals(View.GONE, publish.findViewById(R.id.buy_apply).getVisibility());
        assertEquals(View.GONE, publish.findViewById(R.id.sell_apply).getVisibility());
        tap(publish.findViewById(R.id.buy_icon));
        // Each icon tap opens its own publish screen, checked by type through next.
        next(publish, PublishBuyingActivity.class);
        tap(publish.findViewById(R.id.sell_icon));
        next(publish, PublishSupplyActivity.class);
    }

    private static PublishBuySellActivity publishFromBuySellTab(ActivityController<HomeActivity> home) {
        ((RadioGroup) home.get().findViewById(R.id.home_tab_group)).check(R.id.home_tab_buy_sell);
        // Steps.launch tags tab fragments "home_tab_" plus their index, and the buy-sell tab is
        // index 2. The wait also requires the fragment's view so that findViewById on it works.
        Fragment[] tab = new Fragment[1];
        assertTrue(idleUntil(() -> (tab[0] = home.get().getSupportFragmentManager().findFragmentByTag("home_tab_2")) != null
                && tab[0].getView() != null, 5000));
        tap(tab[0].getView().findViewById(R.id.title_right_btn));
        return next(home.get(), PublishBuySellActivity.class);
    }
}
