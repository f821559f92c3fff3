/*
 * Shows a themed dialog that can be placed just below an anchor view and can close itself on
 * outside touches. showAsDropDown turns the anchor's window position into top-left window
 * coordinates before showing. The close-on-outside-touch behaviour depends on the flag from
 * setCanceledOnTouchOutside, which onTouchEvent checks against the window's width and height.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lorvalix.ezagriculture.R;

public class PopupDialog extends Dialog {

    /**
     * Only onTouchEvent reads this flag; the overriding setter does not call super, so Dialog's
     * built-in outside-touch handling is left unchanged.
     */
    private boolean isCanceledOnTouchOutside = false;

    /**
     * One static buffer is shared by every instance and overwritten on each showAsDropDown call.
     */
    private static final int[] mDrawingLocation = new int[2];

    public PopupDialog(Context context) {
        this(context, R.style.AppTheme_PopupDialogTheme);
    }

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
    }

    public void setAnimationStyle(int widnowAnimationStyle) {
        getWindow().setWindowAnimations(widnowAnimationStyle);
    }

    public void setLayout(int width, int height) {
        getWindow().setLayout(width, height);
    }

    public void setGravity(int gravity) {
        getWindow().getAttributes().gravity = gravity;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    /**
     * Anchor at window (40, 100) with height 50, xoff 10, yoff 5 and diff 2 gives x = 50 and y =
     * 157. That places the dialog's top-left just under the anchor.
     */
    public void showAsDropDown(View view, int xoff, int yoff, int diff) {
        final int height = view.getHeight();
        view.getLocationInWindow(mDrawingLocation);
        final int x = mDrawingLocation[0] + xoff;
        final int y = mDrawingLocation[1] + height + yoff + diff;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Gravity TOP|LEFT makes x and y offsets from the window's top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = x;
        params.y = y;

        show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The dialog counts as the rectangle from 0,0 to the layout width and height in event
        // coordinates. A touch outside it dismisses the dialog, and the event still goes to super.
        if (isCanceledOnTouchOutside) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            RectF dialogArea = new RectF(0, 0, params.width, params.height);
            if (!dialogArea.contains(event.getX(), event.getY())) {
                dismiss();
            }
        }
        return super.onTouchEvent(event);
    }
}
