/*
 * Binds PersonInfoEditActivity's five view fields from its layout and routes clicks on the avatar
 * and area views to the activity's onViewClicked, using debounced listeners. The one-argument
 * constructor searches the activity's decor view; unbind clears the fields and removes both
 * listeners.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class PersonInfoEditActivity_ViewBinding implements Unbinder {
    private PersonInfoEditActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view7f0902bf;
    private View view7f0904c3;

    @UiThread
    public PersonInfoEditActivity_ViewBinding(PersonInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoEditActivity_ViewBinding(final PersonInfoEditActivity target, View source) {
        this.target = target;

        View view;
        target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
        target.inputSex = Utils.findRequiredViewAsType(source, R.id.input_sex, "field 'inputSex'", Spinner.class);
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.input_avatar, "field 'inputAvatar' and method 'onViewClicked'");
        target.inputAvatar = Utils.castView(view, R.id.input_avatar, "field 'inputAvatar'", ImageView.class);
        view7f0902bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputIntro = Utils.findRequiredViewAsType(source, R.id.input_intro, "field 'inputIntro'", EditText.class);
        view = Utils.findRequiredView(source, R.id.select_area, "field 'locationArea' and method 'onViewClicked'");
        target.locationArea = Utils.castView(view, R.id.select_area, "field 'locationArea'", TextView.class);
        view7f0904c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoEditActivity target = this.target;
        // Unbinding is allowed once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputName = null;
        target.inputSex = null;
        target.inputAvatar = null;
        target.inputIntro = null;
        target.locationArea = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        view7f0902bf.setOnClickListener(null);
        view7f0902bf = null;
        view7f0904c3.setOnClickListener(null);
        view7f0904c3 = null;
    }
}
