/*
 * Returns a tinted copy of a drawable, using either a color state list or a single color; null
 * passes through unchanged. Both overloads wrap a new instance from the constant state when there
 * is one, or else the drawable itself, and call mutate before tinting.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTools {
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable;
        if (drawable != null) {
            Drawable.ConstantState state = drawable.getConstantState();
            // Without a constant state the original is wrapped, so the tint lands on the caller's
            // own drawable.
            if (state == null) {
                wrappedDrawable = DrawableCompat.wrap(drawable);
            } else {
                wrappedDrawable = DrawableCompat.wrap(state.newDrawable());
            }
            // mutate keeps the tint from reaching other drawables that share the same state.
            drawable = wrappedDrawable.mutate();
            DrawableCompat.setTintList(drawable, colors);
        }
        return drawable;
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        final Drawable wrappedDrawable;
        if (drawable != null) {
            Drawable.ConstantState state = drawable.getConstantState();
            if (state == null) {
                wrappedDrawable = DrawableCompat.wrap(drawable);
            } else {
                wrappedDrawable = DrawableCompat.wrap(state.newDrawable());
            }
            drawable = wrappedDrawable.mutate();
            DrawableCompat.setTint(drawable, color);
        }
        return drawable;
    }
}
