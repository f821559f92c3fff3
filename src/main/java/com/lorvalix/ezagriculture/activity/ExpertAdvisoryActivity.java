/*
 * Shows the expert consultation screen as a ViewPager of message-list fragments, with radio-button
 * tabs above it. The logged-in user's flag, read once from DataCenter in onCreate, decides the
 * layout. Flag 3 gets two tabs and two fragments, and any other user gets one fragment and no tab
 * bar. Tab clicks move the pager, and page changes move the tab highlight back, so the two stay in
 * step through pageSwitchTo and radioBtnCheckedTo. Umeng analytics is told of each resume and
 * pause.
 */
package com.lorvalix.ezagriculture.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.FragmentViewPagerAdapter;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.fragment.ExpertLeaveMessageFragment;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ExpertAdvisoryActivity extends TitleActivity {

    @BindView(R.id.radio_btn_1)
    RadioButton radioButton1;
    @BindView(R.id.radio_btn_2)
    RadioButton radioButton2;
    @BindView(R.id.radio_btn_3)
    RadioButton radioButton3;
    @BindView(R.id.radio_div_view)
    View dividerView;
    @BindView(R.id.radio_advisory)
    RadioGroup radioAdvisory;
    @BindView(R.id.advisory_view_pager)
    ViewPager advisoryViewPager;
    @BindView(R.id.delete)
    Button delete;
    /**
     * Pages in pager order; the page at index i is the one that tab i+1 selects.
     */
    private List<Fragment> fragments;
    /**
     * Read from DataCenter in onCreate before initView, which dereferences it, so the order of
     * those two calls matters.
     */
    private MobileCodeLoginResp.UserBean user;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_advisory);
        ButterKnife.bind(this);
        setTitle("专家咨询");
        setRightTextBtnGone();
        user = DataCenter.getInstance().getUserInfo();
        initView();
    }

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
    protected void rightTextBtnPressed() {
        super.rightTextBtnPressed();
    }

    /**
     * Builds the page list, the tab labels and the two-way link between tabs and pager. The tab
     * highlight uses setSelected rather than RadioGroup checking, so each handler clears the other
     * buttons itself.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        fragments = new ArrayList<>();
        // Flag 3 gets two pages: page 0 with isLeaveMasseage false and page 1 with it true. The
        // third tab and its divider are hidden in both branches.
        if (user.getUserFlag() == 3) {
            radioButton1.setSelected(true);
            radioButton1.setText("我的回复");
            radioButton2.setText("我的问题");
            dividerView.setVisibility(View.GONE);
            radioButton3.setVisibility(View.GONE);
            ExpertLeaveMessageFragment fragment1 = new ExpertLeaveMessageFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("isLeaveMasseage", false);
            fragment1.setArguments(bundle1);
            ExpertLeaveMessageFragment fragment2 = new ExpertLeaveMessageFragment();
            bundle1 = new Bundle();
            bundle1.putBoolean("isLeaveMasseage", true);
            fragment2.setArguments(bundle1);
            fragments.add(fragment1);
            fragments.add(fragment2);
        } else {
            radioButton1.setSelected(true);
            radioButton1.setText(R.string.leave_message_advisory);
            radioButton2.setText(R.string.online_advisory);
            dividerView.setVisibility(View.GONE);
            radioButton3.setVisibility(View.GONE);
            ExpertLeaveMessageFragment fragment = new ExpertLeaveMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLeaveMasseage", true);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            // With a single page the whole tab bar is hidden, so the second tab, whose handler
            // asks for page 1, cannot be tapped here.
            radioAdvisory.setVisibility(View.GONE);
        }
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton1.setSelected(true);
                radioButton2.setSelected(false);
                radioButton3.setSelected(false);
                pageSwitchTo(0);
            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton1.setSelected(false);
                radioButton2.setSelected(true);
                radioButton3.setSelected(false);
                pageSwitchTo(1);
            }
        });
        // The fragment list is handed to the adapter before setAdapter, so the pager is attached
        // to an adapter that already has its pages.
        PagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        ((FragmentViewPagerAdapter) pagerAdapter).setFragments(fragments);
        advisoryViewPager.setAdapter(pagerAdapter);
        // A limit of 5 exceeds the at most two pages built here, so the ViewPager keeps every page
        // alive instead of destroying the one off screen.
        advisoryViewPager.setOffscreenPageLimit(5);
        // Keeps the highlight in step when the user swipes; for example, swiping to position 1
        // selects radio_btn_2.
        advisoryViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int id;
                switch (position) {
                    case 0:
                        id = R.id.radio_btn_1;
                        break;
                    case 1:
                        id = R.id.radio_btn_2;
                        break;
                    case 2:
                        id = R.id.radio_btn_3;
                        break;
                    default:
                        // Positions beyond 2 map to id 0, which radioBtnCheckedTo treats as
                        // clearing all buttons and selecting none.
                        id = 0;
                        break;
                }
                radioBtnCheckedTo(id);
            }
        });
    }

    /**
     * Clears all three highlights, then highlights the button with the given id. An id of zero or
     * below leaves no button selected.
     */
    private void radioBtnCheckedTo(int resId) {
        radioButton1.setSelected(false);
        radioButton2.setSelected(false);
        radioButton3.setSelected(false);
        if (resId > 0) {
            // Looked up by id through the activity's view tree rather than through the bound
            // fields.
            RadioButton btn = findViewById(resId);
            btn.setSelected(true);
        }
    }

    /**
     * Gets index 0 or 1 from the tab handlers. When the page actually changes, the ViewPager fires
     * onPageSelected, which applies the highlight again.
     */
    private void pageSwitchTo(int index) {
        advisoryViewPager.setCurrentItem(index);
    }
}
