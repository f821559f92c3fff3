/*
 * Hosts the area-and-field filtered expert list under a title bar with no right button. The
 * activity only sets up the screen, attaches the list fragment once and reports page visits to
 * Umeng analytics.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.AddressFilterExpertListFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 专家列表: every expert, filtered by area and field, in AddressFilterExpertListFragment.
 */
public class ExpertListActivity extends TitleActivity {

    @BindView(R.id.expert_list_container)
    FrameLayout expertListContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_list);
        ButterKnife.bind(this);
        setTitle(getString(R.string.expert_list_title));
        setRightTextBtnGone();
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already in the container, and replacing it again would discard its
        // state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expert_list_container, new AddressFilterExpertListFragment())
                    .commit();
        }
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
}
