/*
 * Binds CountryTripDetailActivity's view fields to the views in its layout by id, and clears them
 * again. The constructors look up each field's view under a root view with findRequiredView or
 * findRequiredViewAsType. Both fail with a message naming the field if the view is missing, and
 * the typed lookup also fails if the view has the wrong type. unbind nulls every field and can
 * succeed only once per binding.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.widget.MyMapView;
import com.youth.banner.Banner;

public class CountryTripDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; unbind nulls it to mark the binding as cleared.
   */
  private CountryTripDetailActivity target;

  @UiThread
  public CountryTripDetailActivity_ViewBinding(CountryTripDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content; setContentView must already have run, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryTripDetailActivity_ViewBinding(CountryTripDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error when its view is missing or has the
    // wrong type.
    target.countryTripDetailBanner = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_banner, "field 'countryTripDetailBanner'", Banner.class);
    target.countryTripDetailTitle = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_title, "field 'countryTripDetailTitle'", TextView.class);
    target.countryTripDetailPrice = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_price, "field 'countryTripDetailPrice'", TextView.class);
    target.countryTripDetailConnectionPersonPre = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_connection_person_pre, "field 'countryTripDetailConnectionPersonPre'", TextView.class);
    target.countryTripDetailConnectionPerson = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_connection_person, "field 'countryTripDetailConnectionPerson'", TextView.class);
    target.countryTripDetailAddress = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_address, "field 'countryTripDetailAddress'", TextView.class);
    target.countryTripDetailDistance = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_distance, "field 'countryTripDetailDistance'", TextView.class);
    // A field declared as a plain View needs no cast, so it uses findRequiredView instead of the
    // typed lookup.
    target.countryTripDetailAddressLine = Utils.findRequiredView(source, R.id.country_trip_detail_address_line, "field 'countryTripDetailAddressLine'");
    target.countryTripDetailGoHere = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_go_here, "field 'countryTripDetailGoHere'", TextView.class);
    target.countryTripDetailMap = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_map, "field 'countryTripDetailMap'", MapView.class);
    target.countryTripDetailMyMapView = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_my_map_view, "field 'countryTripDetailMyMapView'", MyMapView.class);
    target.countryTripDetailProductIntroTitle = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_product_intro_title, "field 'countryTripDetailProductIntroTitle'", TextView.class);
    target.countryTripDetailProductIntro = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_product_intro, "field 'countryTripDetailProductIntro'", TextView.class);
    target.countryTripDetailConnectionSeller = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_connection_seller, "field 'countryTripDetailConnectionSeller'", TextView.class);
    target.countryTripDetailConnectionSellerContainer = Utils.findRequiredView(source, R.id.country_trip_detail_connection_seller_container, "field 'countryTripDetailConnectionSellerContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryTripDetailActivity target = this.target;
    // A second unbind call throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that the activity no longer holds its views after unbinding.
    target.countryTripDetailBanner = null;
    target.countryTripDetailTitle = null;
    target.countryTripDetailPrice = null;
    target.countryTripDetailConnectionPersonPre = null;
    target.countryTripDetailConnectionPerson = null;
    target.countryTripDetailAddress = null;
    target.countryTripDetailDistance = null;
    target.countryTripDetailAddressLine = null;
    target.countryTripDetailGoHere = null;
    target.countryTripDetailMap = null;
    target.countryTripDetailMyMapView = null;
    target.countryTripDetailProductIntroTitle = null;
    target.countryTripDetailProductIntro = null;
    target.countryTripDetailConnectionSeller = null;
    target.countryTripDetailConnectionSellerContainer = null;
  }
}
