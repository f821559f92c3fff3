/*
 * Shows one base image that switches to a pressed or selected variant, built as a
 * StateListDrawable and handed to the ImageView. In DRAWABLE mode the variants are supplied
 * images; in COLOR mode they are the base image tinted with colours taken from a ColorStateList.
 * init and most setters store fields and then call initStateDrawable, which derives the variants
 * when needed and calls settingStateListDrawable to install the result.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.util.DrawableTools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 实现多种状态切换效果的图片控件
 *
 */

public class StateNPSImageView extends AppCompatImageView {

    /**
     * Base image, and also the source that COLOR mode tints.
     */
    private Drawable mDrawable;
    private Drawable mPressedDrawable;
    private Drawable mSelectedDrawable;
    private ColorStateList mColorStateList;

    /**
     * Either COLOR or DRAWABLE; init overwrites this with the XML value.
     */
    private int mType = DRAWABLE;

    public StateNPSImageView(Context context) {
        super(context);
        init(context, null);
    }

    public StateNPSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StateNPSImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 is the base drawable, 1 the pressed drawable, 2 the
        // selected drawable, 3 the colour list and 4 the type.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateNPSImageView);
        mDrawable = typedArray.getDrawable(0);

        // With no type attribute the mode falls back to COLOR.
        mType = typedArray.getInt(4, COLOR);

        // Only the inputs of the chosen mode are read, so in COLOR mode any pressed and selected
        // drawables given in XML are ignored.
        if (mType == COLOR) {
            mColorStateList = typedArray.getColorStateList(3);
        } else if (mType == DRAWABLE) {
            mPressedDrawable = typedArray.getDrawable(1);
            mSelectedDrawable = typedArray.getDrawable(2);
        }
        typedArray.recycle();

        initStateDrawable();
    }

    public void setType(@Type int type) {
        // Only stores the mode; the image is rebuilt on the next call that runs initStateDrawable.
        mType = type;
    }

    public void setColorStateList(int colorStateList) {
        mType = COLOR;
        // If the resource is missing the exception is swallowed and the image is not rebuilt,
        // although the mode has already switched to COLOR.
        try {
            mColorStateList = ContextCompat.getColorStateList(getContext(), colorStateList);
            initStateDrawable();
        } catch (Resources.NotFoundException e) {
            /*ignore*/
        }
    }

    @SuppressWarnings("unused")
    public void setDrawable(@DrawableRes int resId) {
        try {
            // Keeps the current mode; a missing resource leaves everything unchanged.
            setDrawable(ContextCompat.getDrawable(getContext(), resId));
        } catch (Resources.NotFoundException e) {
            /*ignore*/
        }
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
        initStateDrawable();
    }

    public void setDrawables(@DrawableRes int normal, @DrawableRes int pressed, @DrawableRes int selected) {
        // Unlike the Drawable overload, this leaves mType as it is. If a later resource is
        // missing, the fields already assigned stay and the image is not rebuilt.
        try {
            mDrawable = ContextCompat.getDrawable(getContext(), normal);
            mPressedDrawable = ContextCompat.getDrawable(getContext(), pressed);
            mSelectedDrawable = ContextCompat.getDrawable(getContext(), selected);
            initStateDrawable();
        } catch (Resources.NotFoundException e) {
            /*ignore*/
        }
    }

    public void setDrawables(Drawable normal, Drawable pressed, Drawable selected) {
        mType = DRAWABLE;
        mDrawable = normal;
        mPressedDrawable = pressed;
        mSelectedDrawable = selected;
        initStateDrawable();
    }

    private void initStateDrawable() {
        if (mType == COLOR) {
            // Without a base image there is nothing to tint, so the current image stays.
            if (mDrawable == null) {
                return;
            }
            if (mColorStateList == null) {
                settingStateListDrawable();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 0 is the fallback for no match; a result of 0 leaves that state's drawable as it
                // was.
                int color = mColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0);
                if (color != 0) {
                    mSelectedDrawable = DrawableTools.tintDrawable(mDrawable, color);
                }
                color = mColorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, 0);
                if (color != 0) {
                    mPressedDrawable = DrawableTools.tintDrawable(mDrawable, color);
                }
                settingStateListDrawable();
            } else {
                // Below Lollipop the whole colour list is applied as one tint and the result is
                // set directly, without a StateListDrawable.
                super.setImageDrawable(DrawableTools.tintDrawable(mDrawable, mColorStateList));
            }
        } else {
            settingStateListDrawable();
        }
    }

    private void settingStateListDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so selected is added before
        // pressed and wins when both hold; the empty state set goes last and matches any state.
        if (mSelectedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, mSelectedDrawable);
        }
        if (mPressedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, mPressedDrawable);
        }

        if (mDrawable != null) {
            stateListDrawable.addState(new int[]{}, mDrawable);
        }
        // If all three drawables are null, an empty StateListDrawable is set, which shows nothing.
        super.setImageDrawable(stateListDrawable);
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface Type {
    }

    /**
     * Values for mType and for the type attribute at index 4.
     */
    public static final int COLOR = 0X01;
    public static final int DRAWABLE = 0X02;

}
