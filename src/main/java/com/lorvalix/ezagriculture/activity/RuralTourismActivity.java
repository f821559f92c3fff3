/*
 * Hosts three fragments in a ViewPager behind three tab-like radio buttons, plus an area filter
 * that all three fragments share. A tab click moves the pager, and the pager's page-change
 * listener then marks the matching button as selected, so either path ends with one button
 * selected. A type extra of 1 or 2 opens on the second or third page. The area dialog returns an
 * array of District entries, which becomes the filter label and is pushed to all three fragments.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.FragmentViewPagerAdapter;
import com.lorvalix.ezagriculture.fragment.GoodFoodFragment;
import com.lorvalix.ezagriculture.fragment.MinSuFragment;
import com.lorvalix.ezagriculture.fragment.TripFragment;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：农村旅游
 */
public class RuralTourismActivity extends TitleActivity {
    @BindView(R.id.country_trip_radio_one)
    RadioButton countryTripRadioOne;
    @BindView(R.id.country_trip_raido_two)
    RadioButton countryTripRaidoTwo;
    @BindView(R.id.country_trip_radio_three)
    RadioButton countryTripRadioThree;
    @BindView(R.id.country_trip_radio_group)
    RadioGroup countryTripRadioGroup;
    @BindView(R.id.country_trip_select_address_tv)
    TextView countryTripSelectAddressTv;
    @BindView(R.id.country_trip_select_address_ly)
    LinearLayout countryTripSelectAddressLy;
    @BindView(R.id.country_trip_view_pager)
    ViewPager countryTripViewPager;
    private int type;//0 民宿 1 美食 2 行程
    /**
     * Order is fixed in initView: index 0 MinSuFragment, 1 GoodFoodFragment, 2 TripFragment. The
     * dialog callback casts by these indexes.
     */
    private List<Fragment> fragments;
    private int selectedFramentPosition;
    /**
     * Level last returned by the dialog; it is passed back as the dialog's level argument.
     */
    private int lv;
    /**
     * Starts as four nulls and is replaced by whatever array the dialog returns. It is sent back
     * to the dialog as its initial selection.
     */
    private District[] selectedArea = new District[4];

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call, so the Umeng agent sees each resume and pause of this
        // page.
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
        setContentView(R.layout.activity_rural_tourism);
        setTitle(this.getString(R.string.country_trip));
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        countryTripSelectAddressLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressSelectDialog();
            }
        });
    }

    /**
     * 描述：初始化视图
     */
    private void initView() {
        // The tabs use selected state, not RadioGroup checking. The first button starts selected
        // to match the pager's default page 0.
        countryTripRadioOne.setSelected(true);
        // Each click sets the selection directly and moves the pager; the page listener then
        // reapplies the same state when the page changes.
        countryTripRadioOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryTripRadioOne.setSelected(true);
                countryTripRaidoTwo.setSelected(false);
                countryTripRadioThree.setSelected(false);
                pageSwitchTo(0);
            }
        });
        countryTripRaidoTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryTripRadioOne.setSelected(false);
                countryTripRaidoTwo.setSelected(true);
                countryTripRadioThree.setSelected(false);
                pageSwitchTo(1);
            }
        });
        countryTripRadioThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryTripRadioOne.setSelected(false);
                countryTripRaidoTwo.setSelected(false);
                countryTripRadioThree.setSelected(true);
                pageSwitchTo(2);
            }
        });
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        MinSuFragment fragment1 = new MinSuFragment();
        fragments.add(fragment1);
        GoodFoodFragment fragment2 = new GoodFoodFragment();
        fragments.add(fragment2);
        TripFragment fragment3 = new TripFragment();
        fragments.add(fragment3);
        adapter.setFragments(fragments);
        countryTripViewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment retained instead of destroying
        // offscreen ones.
        countryTripViewPager.setOffscreenPageLimit(3);
        // Registered before the type extra is applied, so the initial jump to page 1 or 2 also
        // updates the button selection.
        countryTripViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectedFramentPosition = position;
                // 0 means no button, so a position outside 0 to 2 leaves all three unselected.
                int checkedId = 0;
                switch (position) {
                    case 0:
                        checkedId = R.id.country_trip_radio_one;
                        break;
                    case 1:
                        checkedId = R.id.country_trip_raido_two;
                        break;
                    case 2:
                        checkedId = R.id.country_trip_radio_three;
                        break;
                }

                radioBtnCheckedTo(checkedId);
            }
        });
        if (getIntent() != null) {
            // The default of -1 and a type of 0 both leave the pager on page 0.
            type = getIntent().getIntExtra("type", -1);
        }
        if (type == 1) {
            pageSwitchTo(1);
        } else if (type == 2) {
            pageSwitchTo(2);
        }
    }

    private void pageSwitchTo(int pageIndex) {
        countryTripViewPager.setCurrentItem(pageIndex);
    }


    /**
     * Clears all three buttons, then selects the one found by id. For example, position 2 gives
     * country_trip_radio_three, so only that button ends selected.
     */
    private void radioBtnCheckedTo(int checkedId) {
        countryTripRadioOne.setSelected(false);
        countryTripRaidoTwo.setSelected(false);
        countryTripRadioThree.setSelected(false);
        if (checkedId > 0) {
            RadioButton radioButton = (RadioButton) findViewById(checkedId);
            radioButton.setSelected(true);
        }
    }


    /**
     * 启动
     */
    public static void launch(Context context, int type) {
        // initView reads type: 1 opens the second page, 2 the third, and anything else the first.
        Intent i = new Intent(context, RuralTourismActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    //选择区域弹框
    private void showAddressSelectDialog() {
        // The args carry the previous level and areas so the dialog starts from the current
        // choice; isClick is passed as false.
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog();
        Bundle args = new Bundle();
        args.putBoolean("isClick", false);
        args.putInt("level", lv);
        args.putSerializable("selectedArea", selectedArea);
        addressSelectDialog.setArguments(args);
        addressSelectDialog.setOnCitySelectedListener(new AddressSelectDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(District[] selectedArea, int level) {
                lv = level;
                RuralTourismActivity.this.selectedArea = selectedArea;
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the non-null names, each followed by two spaces, so [A, B, null, null]
                // yields "A  B  ". An all-null array leaves the builder empty.
                for (District district : selectedArea) {
                    if (district != null) {
                        stringBuilder.append(district.getName() + "  ");
                    }
                }
                // Empty text restores the select_area prompt. In both branches the same array,
                // even an all-null one, is passed to all three fragments.
                if (!TextUtils.isEmpty(stringBuilder)) {
                    countryTripSelectAddressTv.setText(stringBuilder);
                    MinSuFragment minSuFragment = (MinSuFragment) fragments.get(0);
                    GoodFoodFragment goodFoodFragment = (GoodFoodFragment) fragments.get(1);
                    TripFragment tripFragment = (TripFragment) fragments.get(2);
                    minSuFragment.setAddress(selectedArea);
                    goodFoodFragment.setAddress(selectedArea);
                    tripFragment.setAddress(selectedArea);
                } else {
                    countryTripSelectAddressTv.setText(R.string.select_area);
                    MinSuFragment minSuFragment = (MinSuFragment) fragments.get(0);
                    GoodFoodFragment goodFoodFragment = (GoodFoodFragment) fragments.get(1);
                    TripFragment tripFragment = (TripFragment) fragments.get(2);
                    minSuFragment.setAddress(selectedArea);
                    goodFoodFragment.setAddress(selectedArea);
                    tripFragment.setAddress(selectedArea);
                }
            }
        });
        // Shown through a new transaction from the support fragment manager, under the tag
        // AddressSelectDialog.
        addressSelectDialog.show(getSupportFragmentManager().beginTransaction(), "AddressSelectDialog");
    }
}
