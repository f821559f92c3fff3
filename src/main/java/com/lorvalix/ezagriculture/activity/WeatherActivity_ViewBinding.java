/*
 * Binds eight view fields of a WeatherActivity to views found by resource id, and clears them
 * again on unbind. The one-argument constructor passes the window's decor view to the two-argument
 * constructor as the root to search. A binding can be unbound only once, and afterwards the
 * activity's bound fields are null.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class WeatherActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the binding as already cleared.
   */
  private WeatherActivity target;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // Searches the whole window. Each lookup below is required, so every id must already be in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    target.headerBackground = Utils.findRequiredViewAsType(source, R.id.header_background, "field 'headerBackground'", ImageView.class);
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
    target.headerAddress = Utils.findRequiredViewAsType(source, R.id.header_address, "field 'headerAddress'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.weatherDesc = Utils.findRequiredViewAsType(source, R.id.weather_desc, "field 'weatherDesc'", TextView.class);
    target.airQuality = Utils.findRequiredViewAsType(source, R.id.air_quality, "field 'airQuality'", TextView.class);
    target.weatherNotifyContainer = Utils.findRequiredViewAsType(source, R.id.weather_notify_container, "field 'weatherNotifyContainer'", ConstraintLayout.class);
    target.weatherNewsListContainer = Utils.findRequiredViewAsType(source, R.id.weather_news_list_container, "field 'weatherNewsListContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    // A second unbind call fails here rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBackground = null;
    target.headerBack = null;
    target.headerAddress = null;
    target.temperature = null;
    target.weatherDesc = null;
    target.airQuality = null;
    target.weatherNotifyContainer = null;
    target.weatherNewsListContainer = null;
  }
}
