package com.lorvalix.ezagriculture.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ExpertRenZhengActivity;
import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.fragment.CertificationIntroduceFragment;
import com.lorvalix.ezagriculture.fragment.CertificationWaitingCheckFragment;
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

    @Test
    public void realNameCertificationFromTheMineTabWaitsForReviewThenShowsOnTheTab() {
        ActivityController<HomeActivity> home = AccountSteps.loggedIn(AccountSteps.newMobile());
        ExpertRenZhengActivity cert = AccountSteps.submitRealName(home);
        TextView intro = cert.findViewById(R.id.page_intro);
        assertTrue(idleUntil(() -> intro.getText().toString().startsWith("您于"), 10000));
        cert.findViewById(R.id.btn_next).performClick();
        assertTrue(cert.isFinishing());

        TextView role = home.get().findViewById(R.id.user_flag);
        home.pause().resume();
        assertTrue(idleUntil(() -> "实名认证（审核中）".equals(role.getText().toString()), 10000));
        idleUntil(() -> false, 10500);
        home.pause().resume();
        assertTrue(role.getText().toString(), idleUntil(() -> "实名认证".equals(role.getText().toString()), 10000));
    }

    @Test
    public void informationerCertificationFromTheHomeCardAfterRealName() {
        ActivityController<HomeActivity> home = AccountSteps.realNameCertified();
        ExpertRenZhengActivity cert = AccountSteps.certificationFromHomeCard(home, R.id.home_xin_xi_yuan_ren_zheng);
        AccountSteps.step(cert, CertificationIntroduceFragment.class).getView().findViewById(R.id.certification_btn).performClick();
        InfomationerCertificationBaseInfoFragment area = AccountSteps.step(cert, InfomationerCertificationBaseInfoFragment.class);
        cert.findViewById(R.id.certification_area_region).performClick();
        AccountSteps.pickArea(area.getChildFragmentManager(), "合肥市", "肥西县", "上派镇");
        ((EditText) cert.findViewById(R.id.certification_area_detail)).setText("上派镇益农社1号");
        cert.findViewById(R.id.btn_next).performClick();
        AccountSteps.step(cert, InfomationerRenZhengThree.class);
        AccountSteps.uploadPhotos(cert, R.id.fragment_infomationer_ren_zheng_three_one, R.id.fragment_infomationer_ren_zheng_three_two);
        cert.findViewById(R.id.btn_next).performClick();
        AccountSteps.step(cert, CertificationWaitingCheckFragment.class);
        TextView intro = cert.findViewById(R.id.page_intro);
        assertTrue(idleUntil(() -> intro.getText().toString().startsWith("您于"), 10000));

        ExpertRenZhengActivity again = AccountSteps.certificationFromHomeCard(home, R.id.home_xin_xi_yuan_ren_zheng);
        AccountSteps.step(again, CertificationWaitingCheckFragment.class);
    }

    @Test
    public void merchantCertificationFromTheHomeCardAfterRealName() {
        ActivityController<HomeActivity> home = AccountSteps.realNameCertified();
        ExpertRenZhengActivity cert = AccountSteps.certificationFromHomeCard(home, R.id.home_shang_jia_ren_zheng);
        AccountSteps.step(cert, CertificationIntroduceFragment.class).getView().findViewById(R.id.certification_btn).performClick();
        AccountSteps.step(cert, MerchantTypeSelectFragment.class);
        ((RadioGroup) cert.findViewById(R.id.merchant_type_group)).check(R.id.merchant_type_product);
        cert.findViewById(R.id.btn_next).performClick();
        MerchantCertificationBaseInfoFragment area = AccountSteps.step(cert, MerchantCertificationBaseInfoFragment.class);
        cert.findViewById(R.id.certification_area_region).performClick();
        AccountSteps.pickArea(area.getChildFragmentManager(), "合肥市", "肥西县", "三河镇");
        ((EditText) cert.findViewById(R.id.certification_area_detail)).setText("三河古镇农贸市场");
        cert.findViewById(R.id.btn_next).performClick();
        AccountSteps.step(cert, MeChantRenZhengFourFragment.class);
        AccountSteps.uploadPhotos(cert, R.id.fragment_me_chant_ren_zheng_four_one, R.id.fragment_me_chant_ren_zheng_four_two);
        cert.findViewById(R.id.btn_next).performClick();
        AccountSteps.step(cert, MeChantRenZhengFiveFragment.class);
        AccountSteps.uploadPhotos(cert, R.id.fragment_me_chant_ren_zheng_four_one, R.id.fragment_me_chant_ren_zheng_four_two);
        cert.findViewById(R.id.btn_next).performClick();
        AccountSteps.step(cert, CertificationWaitingCheckFragment.class);
        cert.findViewById(R.id.btn_next).performClick();

        idleUntil(() -> false, 10500);
        home.get().findViewById(R.id.home_tab_mine).performClick();
        ((RadioGroup) home.get().findViewById(R.id.home_tab_group)).check(R.id.home_tab_mine);
        home.pause().resume();
        TextView role = home.get().findViewById(R.id.user_flag);
        assertTrue(role.getText().toString(), idleUntil(() -> "商户-农产品".equals(role.getText().toString()), 10000));
    }

    @Test
    public void theHomeCardsRefuseAUserWithoutRealName() {
        ActivityController<HomeActivity> home = AccountSteps.loggedIn(AccountSteps.newMobile());
        ((RadioGroup) home.get().findViewById(R.id.home_tab_group)).check(R.id.home_tab_home);
        idleUntil(() -> home.get().findViewById(R.id.home_zhuan_jia_ren_zheng) != null, 5000);
        idleUntil(() -> false, 200);
        home.get().findViewById(R.id.home_zhuan_jia_ren_zheng).performClick();
        assertTrue(idleUntil(() -> "请先完成实名认证".equals(AccountSteps.lastToast()), 10000));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }
}
