/*
 * Shows a two-page notice screen: a ViewPager with a system-notice fragment at index 0 and an
 * expert-response fragment at index 1, kept in step with a two-button RadioGroup. Checking a radio
 * button moves the pager, and swiping the pager checks the matching button, so each control drives
 * the other. ButterKnife injects the views in onCreate before initView wires them. Analytics page
 * tracking starts in onResume and stops in onPause.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.FragmentViewPagerAdapter;
import com.lorvalix.ezagriculture.fragment.ExpertResponseFragment;
import com.lorvalix.ezagriculture.fragment.NoticeFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends TitleActivity {

    @BindView(R.id.sys_notice)
    RadioButton sysNotice;
    @BindView(R.id.expert_response)
    RadioButton expertResponse;
    @BindView(R.id.radio_notice)
    RadioGroup radioNotice;
    @BindView(R.id.notice_view_pager)
    ViewPager noticeViewPager;



    @Override
    protected void onResume() {
        super.onResume();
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
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        setTitle("通知");
        setRightTextBtnText("清空");
        initView();
    }

    @Override
    protected void rightTextBtnPressed() {
        super.rightTextBtnPressed();

    }

    private void initView() {
        // Any checked id other than expert_response, including sys_notice, maps to page 0.
        radioNotice.setOnCheckedChangeListener((radioGroup, i) -> pageSwitchTo(i == R.id.expert_response ? 1 : 0));

        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        NoticeFragment sysNoticeFragment = new NoticeFragment();
        ExpertResponseFragment expertResponseFragment = new ExpertResponseFragment();
        // The order of this list sets the page indexes, and it must match the 0/1 mapping used by
        // both listeners.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(sysNoticeFragment);
        fragmentList.add(expertResponseFragment);
        fragmentViewPagerAdapter.setFragments(fragmentList);
        noticeViewPager.setAdapter(fragmentViewPagerAdapter);

        noticeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A position outside 0 and 1 leaves this at 0, which makes radioBtnCheckedTo clear
                // both buttons and check neither.
                int checkRadioButton = 0;
                switch (position){
                    case 0:
                        checkRadioButton = R.id.sys_notice;
                        break;
                    case 1:
                        checkRadioButton = R.id.expert_response;
                        break;
                    default:
                        break;
                }
                radioBtnCheckedTo(checkRadioButton);
            }
        });

    }

    /**
     * Clears both buttons, then checks the button whose id is given, found in the activity's view
     * tree. An id of zero or below leaves no button checked. Checking a button fires the group
     * listener, which calls setCurrentItem with the page already shown.
     */
    private void radioBtnCheckedTo(int radioBtnId){
        sysNotice.setChecked(false);
        expertResponse.setChecked(false);
        if (radioBtnId > 0){
            RadioButton selectRadioBtn = findViewById(radioBtnId);
            selectRadioBtn.setChecked(true);
        }
    }

    private void pageSwitchTo(int pageIndex){
        noticeViewPager.setCurrentItem(pageIndex);
    }

}
