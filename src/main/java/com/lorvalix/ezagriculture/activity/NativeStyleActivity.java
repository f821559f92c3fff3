/*
 * Hosts NativeStyleListFragment in a single container. It extends AppCompatActivity directly, so
 * none of TitleActivity's title handling applies.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.NativeStyleListFragment;

/**
 * Demo page holding NativeStyleListFragment. Nothing starts it.
 */
public class NativeStyleActivity extends AppCompatActivity {

    @BindView(R.id.main_container)
    FrameLayout mainContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_style);
        ButterKnife.bind(this);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it into the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new NativeStyleListFragment())
                    .commit();
        }
    }
}
