/*
 * Runs one of four certification flows (expert, merchant, informationer, real-name) inside a
 * single content container. init reads the flow type and check status from the intent. Status 2
 * shows the waiting-for-review page. Status -1, and -2 for real-name, starts a chain where each
 * step fragment gets a callback that replaces the container with the next step and hands on the
 * data gathered so far. Every chain ends at the waiting-for-review page, and nothing is added to
 * the back stack, so back leaves the whole flow rather than one step.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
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
import com.lorvalix.ezagriculture.fragment.ShiMingRenZhengThreeFragment;
import com.lorvalix.ezagriculture.util.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

public class ExpertRenZhengActivity extends AppCompatActivity {
    /**
     * Intent key for the flow type; a missing value falls back to expert certification.
     */
    public static final String CONTENT_TYPE = "content_type";
//    审核状态
    public static final String CHECK_STATUS = "check_status";
    /**
     * 专家认证
     */
    public static final int CONTENT_TYPE_EXPERT_CERTIFICATION = 1;
    /**
     * 商家认证
     */
    public static final int CONTENT_TYPE_MERCHANT_CERTIFICATION = 2;
    /**
     * 信息员认证
     */
    public static final int CONTENT_TYPE_INFORMATIONER_CERTIFICATION = 3;
    /**
     * 实名认证
     */
    public static final int CONTENT_TYPE_NAME_CERTIFICATION = 4;


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.content_container)
    FrameLayout contentContainer;

    /**
     * Flow type and review status, read once from the intent in init.
     */
    private int contentType;
    private int checkStatus;

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause called as a pair.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.StatusBarLightMode(this);
        setContentView(R.layout.activity_expert_ren_zheng);
        // Binds titleBack, titleText and contentContainer, which the title and back-arrow setup
        // below use.
        ButterKnife.bind(this);

        init();
        // Must follow init, because init sets the title per flow; before it, getTitle would give
        // the activity's own label.
        titleText.setText(getTitle());

        // The title-bar back arrow closes the whole activity, not just the current step.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // checkStatus 2: waiting for review, -1: not yet certified
    private void init() {
        // A missing check status gives -2, which only the real-name flow starts from (as the buy
        // apply button asks); the other flows then show just the title.
        contentType = getIntent().getIntExtra(CONTENT_TYPE, CONTENT_TYPE_EXPERT_CERTIFICATION);
        checkStatus = getIntent().getIntExtra(CHECK_STATUS,-2);
        switch (contentType) {
            // Expert chain: introduce, base info, advance info, personal profile,
            // ExpertRengZhengFiveFragment, then waiting. Each step's data feeds the next, and the
            // last step's data3 is not passed on.
            case CONTENT_TYPE_EXPERT_CERTIFICATION: {
                setTitle(R.string.expert_certification);

                if (checkStatus== 2) {
                    // Same effect as replaceFragment, written out in full.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_container, CertificationWaitingCheckFragment.newInstance(contentType)).commit();
                }else if (checkStatus== -1) {
                    // Any other status, for example 0, leaves the container empty under the title.
                    replaceFragment(
                            CertificationIntroduceFragment.newInstance(CONTENT_TYPE_EXPERT_CERTIFICATION, () ->
                                    replaceFragment(
                                            CertificationBaseInfoFragment.newInstance(CONTENT_TYPE_EXPERT_CERTIFICATION, data ->
                                                    replaceFragment(
                                                            ExpertCertificationAdvanceInfoFragment.newInstance(data, data1 ->
                                                                    replaceFragment(
                                                                            CertificationPersonalProfileFragment.newInstance(data1, data2 ->
                                                                                    replaceFragment(
                                                                                            ExpertRengZhengFiveFragment.newInstance(contentType, data2, data3 ->
                                                                                                    replaceFragment(
                                                                                                            CertificationWaitingCheckFragment.newInstance(contentType))))))))))));
                }
                break;
            }
            case CONTENT_TYPE_MERCHANT_CERTIFICATION: {
                setTitle(R.string.merchant_certification);

                if (checkStatus== 2) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_container, CertificationWaitingCheckFragment.newInstance(contentType)).commit();
                }else if (checkStatus== -1) {
                    // Merchant chain: introduce, type select, base info built from the chosen
                    // type, MeChantRenZhengFourFragment given 1, MeChantRenZhengFiveFragment given
                    // 2, then waiting.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_container,
                            CertificationIntroduceFragment.newInstance(CONTENT_TYPE_MERCHANT_CERTIFICATION, () ->
                                    replaceFragment(
                                            MerchantTypeSelectFragment.newInstance(data->
                                                    replaceFragment(MerchantCertificationBaseInfoFragment.newInstance(data, data1 ->
                                                            replaceFragment(
                                                                    MeChantRenZhengFourFragment.newInstance(contentType,1,data1,data2 ->
                                                                            replaceFragment(
                                                                                    MeChantRenZhengFiveFragment.newInstance(contentType,2,data2,data3 ->
                                                                                            replaceFragment(
                                                                                                    CertificationWaitingCheckFragment.newInstance(contentType))))))))))))
                            .commit();
                }
                break;
            }
            case CONTENT_TYPE_INFORMATIONER_CERTIFICATION: {
                setTitle(R.string.informationer_certification);

                if (checkStatus== 2) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_container, CertificationWaitingCheckFragment.newInstance(contentType)).commit();
                }else if (checkStatus== -1) {
                    // Informationer chain is shorter: introduce, base info,
                    // InfomationerRenZhengThree given 5, then waiting.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_container, CertificationIntroduceFragment.newInstance(CONTENT_TYPE_INFORMATIONER_CERTIFICATION, () ->
                            replaceFragment(
                                    InfomationerCertificationBaseInfoFragment.newInstance(contentType, data ->
                                            replaceFragment(
                                                    InfomationerRenZhengThree.newInstance(contentType, 5, data, data1 ->
                                                            replaceFragment(
                                                                    CertificationWaitingCheckFragment.newInstance(contentType))))))))
                            .commit();
                }
                break;
            }
            case CONTENT_TYPE_NAME_CERTIFICATION: {
                setTitle(R.string.name_certification);

                if (checkStatus== 2) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_container, CertificationWaitingCheckFragment.newInstance(contentType)).commit();
                }else if (checkStatus== -1 || checkStatus == -2) {// -2: opened from PublishBuySellActivity's buy apply button
                    // Real-name chain reuses CertificationBaseInfoFragment with its own type, then
                    // ShiMingRenZhengThreeFragment, then waiting.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_container, CertificationIntroduceFragment.newInstance(CONTENT_TYPE_NAME_CERTIFICATION, () ->
                            replaceFragment(
                                    CertificationBaseInfoFragment.newInstance(CONTENT_TYPE_NAME_CERTIFICATION, data ->
                                            replaceFragment(
                                                    ShiMingRenZhengThreeFragment.newInstance(contentType, data, data1 ->
                                                            replaceFragment(
                                                                    CertificationWaitingCheckFragment.newInstance(contentType))))))))
                            .commit();
                }
                break;
            }
            // An unknown type sets no title and no fragment, so the title bar shows the activity's
            // label.
            default:
                break;
        }

    }

    /**
     * Each step replaces the previous fragment without adding to the back stack. The commit is
     * scheduled rather than run at once.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_container, fragment).commit();
    }

    /**
     * Always sets both extras, so the -2 default comes only from an intent built without
     * CHECK_STATUS, or from passing -2 here.
     */
    public static void startActivity(Context context, int contentType,int checkStatus) {
        Intent intent = new Intent(context, ExpertRenZhengActivity.class);
        intent.putExtra(CONTENT_TYPE, contentType);
        intent.putExtra(CHECK_STATUS, checkStatus);
        context.startActivity(intent);
    }
}
