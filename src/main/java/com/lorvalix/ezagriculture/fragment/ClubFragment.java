/*
 * Hosts the association screen: a title bar with its side buttons hidden, three radio buttons and
 * a ViewPager of child fragments for all, excellent and followed clubs. initView builds the pages
 * and wires the buttons. It runs from onCreateView and again whenever a ReFreshClubFragment event
 * arrives on the main thread, so the page set follows the current login state. Button clicks move
 * the pager, and the pager's page-change listener marks the matching button, so the two stay in
 * step through the selected flag rather than the radio group's checked state.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.FragmentViewPagerAdapter;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshClubFragment;
import com.lorvalix.ezagriculture.view.CommonSearchTitle;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 协会
 */

public class ClubFragment extends BaseFragment {

    @BindView(R.id.common_search)
    CommonSearchTitle commonSearch;
    @BindView(R.id.radio_group_club)
    RadioGroup radioGroupClub;
    @BindView(R.id.club_view_pager)
    ViewPager clubViewPager;
    @BindView(R.id.my_club)
    RadioButton myClub;
    @BindView(R.id.excellent_club)
    RadioButton excellentClub;
    @BindView(R.id.all_club)
    RadioButton allClub;

    /**
     * Child pages are recreated on every initView call; their order in the adapter list fixes page
     * indexes 0 (all), 1 (excellent) and 2 (followed).
     */
    private ExcellentClubFragment excellentClubFragment;
    private AddressSelectedFragment allCooperativeListFragment;
    private CollectClubFragment collectClubFragment;

    /**
     * Attaches an empty argument Bundle; nothing is read back from it in this class.
     */
    public static ClubFragment newInstance() {
        ClubFragment fragment = new ClubFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy so refresh events reach isVisibilityMyClub;
        // onDestroy unregisters so the bus stops delivering to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the whole pager, adapter and child fragments included, so a login or logout can add
     * or remove the followed-clubs page.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void isVisibilityMyClub(ReFreshClubFragment reFreshClubFragment) {
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club, container, false);
        // Binding has to happen before initView, which reads the bound buttons and pager.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        commonSearch.setLeftBtnGone();
        commonSearch.setRightBtnGone();
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        allCooperativeListFragment = new AddressSelectedFragment();
        excellentClubFragment = new ExcellentClubFragment();
        collectClubFragment = new CollectClubFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(allCooperativeListFragment);
        list.add(excellentClubFragment);
        // Logged in gives three pages with the my-club button shown for index 2; logged out hides
        // that button and only pages 0 and 1 exist, so no listener asks for index 2.
        if (DataCenter.getInstance().isLogin()) {
            allClub.setSelected(true);
            excellentClub.setSelected(false);
            myClub.setSelected(false);
            list.add(collectClubFragment);
            myClub.setVisibility(View.VISIBLE);

            // Each click listener sets the three selected flags itself and then moves the pager;
            // the page-change listener below then sets the same state again.
            allClub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allClub.setSelected(true);
                    excellentClub.setSelected(false);
                    myClub.setSelected(false);
                    pageSwitchTo(0);
                }
            });

            excellentClub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allClub.setSelected(false);
                    excellentClub.setSelected(true);
                    myClub.setSelected(false);
                    pageSwitchTo(1);
                }
            });


            myClub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allClub.setSelected(false);
                    excellentClub.setSelected(false);
                    myClub.setSelected(true);
                    pageSwitchTo(2);
                }
            });

        } else {
            allClub.setSelected(true);
            excellentClub.setSelected(false);
            myClub.setVisibility(View.GONE);
            myClub.setSelected(false);

            allClub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allClub.setSelected(true);
                    excellentClub.setSelected(false);
                    myClub.setSelected(false);
                    pageSwitchTo(0);
                }
            });

            excellentClub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allClub.setSelected(false);
                    excellentClub.setSelected(true);
                    myClub.setSelected(false);
                    pageSwitchTo(1);
                }
            });
        }

        // The adapter gets the list only after the login branch has decided whether it holds two
        // or three fragments.
        adapter.setFragments(list);
        clubViewPager.setAdapter(adapter);
        // A limit of 3 is at least the page count, so every page stays attached while the user
        // swipes.
        clubViewPager.setOffscreenPageLimit(3);
        clubViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Maps a page index back to its button id, e.g. position 1 selects excellent_club;
                // any other index leaves id at 0, which radioBtnCheckedTo treats as select none.
                int id = 0;
                switch (position) {
                    case 0:
                        id = R.id.all_club;
                        break;
                    case 1:
                        id = R.id.excellent_club;
                        break;
                    case 2:
                        id = R.id.my_club;
                        break;
                }
                radioBtnCheckedTo(id);
            }
        });
    }

    /**
     * Clears all three selected flags first, then marks only the button found by id under the
     * fragment's root view; a zero id leaves every button unselected.
     */
    private void radioBtnCheckedTo(int id) {
        myClub.setSelected(false);
        excellentClub.setSelected(false);
        allClub.setSelected(false);
        if (id > 0) {
            RadioButton rb = getView().findViewById(id);
            rb.setSelected(true);
        }
    }

    /**
     * Only moves the pager; button state comes from the click handler and the page-change
     * listener.
     */
    private void pageSwitchTo(int position) {
        clubViewPager.setCurrentItem(position);
    }
}
