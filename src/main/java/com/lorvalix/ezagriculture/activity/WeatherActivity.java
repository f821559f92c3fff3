/*
 * Shows a weather header and hosts WeatherNewsListFragment in the news container. Tapping the
 * header back arrow simply finishes the activity.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.WeatherNewsListFragment;

/**
 * Weather page: a header (back, address, temperature, description, air quality), a notice row
 * and the weather news of WeatherNewsListFragment. Nothing starts it.
 */
public class WeatherActivity extends AppCompatActivity {

    @BindView(R.id.header_background)
    ImageView headerBackground;
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_address)
    TextView headerAddress;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.weather_desc)
    TextView weatherDesc;
    @BindView(R.id.air_quality)
    TextView airQuality;
    @BindView(R.id.weather_notify_container)
    ConstraintLayout weatherNotifyContainer;
    @BindView(R.id.weather_news_list_container)
    FrameLayout weatherNewsListContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        ButterKnife.bind(this);
        headerBack.setOnClickListener(v -> finish());
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the existing one, and adding it again would stack a second list on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.weather_news_list_container, new WeatherNewsListFragment())
                    .commit();
        }
    }
}
