package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.BestProduceListFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * All featured products (名特优) of one cooperative, in BestProduceListFragment.
 */
public class BestProduceActivity extends TitleActivity {
    /**
     * This key carries the id from launch to onCreate. The id is held nowhere else.
     */
    private static final String EXTRA_COOPERATIVE_ID = "cooperative_id";

    public static void launch(Context context, String cooperativeId) {
        Intent intent = new Intent(context, BestProduceActivity.class);
        intent.putExtra(EXTRA_COOPERATIVE_ID, cooperativeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_container);
        setTitle(getString(R.string.best_produce_title));
        setRightTextBtnGone();
        // The fragment keeps the id only in a field, so a restored one is replaced by a new one.
        BestProduceListFragment fragment = new BestProduceListFragment();
        fragment.setCooperativeId(getIntent().getStringExtra(EXTRA_COOPERATIVE_ID));
        // commitNow attaches the fragment synchronously, so refresh() below runs on a fragment
        // that is already added.
        getSupportFragmentManager().beginTransaction().replace(R.id.screens_container, fragment).commitNow();
        // The list loads on refresh only (the first time, or when pulled).
        fragment.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is paired with the call in onPause so the analytics session covers only the time
        // the screen is resumed.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
