/*
 * Looks up the views of a CooperativeIntroductionActivity layout and assigns them to the
 * activity's fields. It also wires the comment_all and submit_comment views to the activity's
 * onViewClicked. The constructor fills every field and listener at once. unbind later nulls the
 * same fields and detaches both listeners. The two calls must happen in that order, and unbind may
 * run only once.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.widget.MyMapView;
import com.youth.banner.Banner;

public class CooperativeIntroductionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null here marks the bindings as cleared and is what the
     * unbind guard checks.
     */
    private CooperativeIntroductionActivity target;

    /**
     * Kept only so unbind can detach the click listener, because target.commentAll is nulled
     * before the listeners are removed.
     */
    private View commentAllClickView;
    private View submitCommentClickView;

    @UiThread
    public CooperativeIntroductionActivity_ViewBinding(CooperativeIntroductionActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set, or
        // every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CooperativeIntroductionActivity_ViewBinding(final CooperativeIntroductionActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException, quoting the field description,
        // when the id is missing from the layout or the view is not the given class; a layout edit
        // that drops any id fails here rather than later.
        target.topBackImage = Utils.findRequiredViewAsType(source, R.id.top_back_image, "field 'topBackImage'", Banner.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.clubType = Utils.findRequiredViewAsType(source, R.id.club_type, "field 'clubType'", TextView.class);
        target.attentionCount = Utils.findRequiredViewAsType(source, R.id.attention_count, "field 'attentionCount'", TextView.class);
        target.informationer = Utils.findRequiredViewAsType(source, R.id.informationer, "field 'informationer'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.clubIntro = Utils.findRequiredViewAsType(source, R.id.club_intro, "field 'clubIntro'", TextView.class);
        target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
        target.countryTripDetailAddress = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_address, "field 'countryTripDetailAddress'", TextView.class);
        target.countryTripDetailDistance = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_distance, "field 'countryTripDetailDistance'", TextView.class);
        // Bound as a plain View with no type check, so any widget may carry this id.
        target.countryTripDetailAddressLine = Utils.findRequiredView(source, R.id.country_trip_detail_address_line, "field 'countryTripDetailAddressLine'");
        target.countryTripDetailGoHere = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_go_here, "field 'countryTripDetailGoHere'", TextView.class);
        target.countryTripDetailMap = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_map, "field 'countryTripDetailMap'", MapView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.clubGfcCode = Utils.findRequiredViewAsType(source, R.id.club_gfc_code, "field 'clubGfcCode'", TextView.class);
        target.countryTripDetailMyMapView = Utils.findRequiredViewAsType(source, R.id.country_trip_detail_my_map_view, "field 'countryTripDetailMyMapView'", MyMapView.class);
        target.clubIntroText = Utils.findRequiredViewAsType(source, R.id.club_intro_text, "field 'clubIntroText'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        // Reused for each view that has both a field and a click handler, so one lookup serves the
        // cast and the listener.
        View view;
        // The description names both the field and the method so a missing view's error says which
        // binding needs it.
        view = Utils.findRequiredView(source, R.id.comment_all, "field 'commentAll' and method 'onViewClicked'");
        target.commentAll = Utils.castView(view, R.id.comment_all, "field 'commentAll'", TextView.class);
        commentAllClickView = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled. doClick passes the clicked view through, so the activity can tell the two
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ConstraintLayout.class);
        // Same pattern as comment_all; both click sources end in the single target.onViewClicked.
        view = Utils.findRequiredView(source, R.id.submit_comment, "field 'submitComment' and method 'onViewClicked'");
        target.submitComment = Utils.castView(view, R.id.submit_comment, "field 'submitComment'", TextView.class);
        submitCommentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputCommentLy = Utils.findRequiredViewAsType(source, R.id.input_comment_ly, "field 'inputCommentLy'", LinearLayout.class);
        target.commentListCyl = Utils.findRequiredViewAsType(source, R.id.comment_list_cyl, "field 'commentListCyl'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CooperativeIntroductionActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target and the click
        // views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the bindings count as gone even if a later step fails.
        this.target = null;

        // Dropping every view reference stops the activity from holding the view tree after
        // unbind.
        target.topBackImage = null;
        target.name = null;
        target.clubType = null;
        target.attentionCount = null;
        target.informationer = null;
        target.phone = null;
        target.clubIntro = null;
        target.inputComment = null;
        target.countryTripDetailAddress = null;
        target.countryTripDetailDistance = null;
        target.countryTripDetailAddressLine = null;
        target.countryTripDetailGoHere = null;
        target.countryTripDetailMap = null;
        target.scrollView = null;
        target.clubGfcCode = null;
        target.countryTripDetailMyMapView = null;
        target.clubIntroText = null;
        target.comment = null;
        target.commentAll = null;
        target.mainContainer = null;
        target.submitComment = null;
        target.inputCommentLy = null;
        target.commentListCyl = null;

        // The anonymous listeners capture target, so they are removed from the views to release
        // the activity too.
        commentAllClickView.setOnClickListener(null);
        commentAllClickView = null;
        submitCommentClickView.setOnClickListener(null);
        submitCommentClickView = null;
    }
}
