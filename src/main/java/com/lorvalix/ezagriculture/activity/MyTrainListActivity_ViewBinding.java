/*
 * Fills the activity's four view fields from its layout and clears them on unbind. The
 * one-argument constructor searches under the window's decor view, and the two-argument one
 * searches any given root. unbind nulls target first, so calling it a second time throws.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class MyTrainListActivity_ViewBinding implements Unbinder {
    private MyTrainListActivity target;

    @UiThread
    public MyTrainListActivity_ViewBinding(MyTrainListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTrainListActivity_ViewBinding(MyTrainListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is absent or the
        // view is not of the given class.
        target.newSupplyListFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.new_supply_list_fragment_pullrv, "field 'newSupplyListFragmentPullrv'", PullLoadRecyclerView.class);
        target.trainListContainer = Utils.findRequiredViewAsType(source, R.id.train_list_container, "field 'trainListContainer'", FrameLayout.class);
        target.noEmptyLayout = Utils.findRequiredViewAsType(source, R.id.no_empty_layout, "field 'noEmptyLayout'", LinearLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTrainListActivity target = this.target;
        // Guards against a repeated unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newSupplyListFragmentPullrv = null;
        target.trainListContainer = null;
        target.noEmptyLayout = null;
        target.emptyLayout = null;
    }
}
