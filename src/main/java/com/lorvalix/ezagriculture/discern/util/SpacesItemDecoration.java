/*
 * Adds the same space on all four sides of normal items. Items tagged with TAG_INVALID_DECORATION
 * get only a vertical gap: below the first adapter item, and above every other tagged item.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView空白
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    //设置边距
    private int space;

    public SpacesItemDecoration(int spaces) {
        this.space = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        Object tag = view.getTag();
        // The tag is matched with equals against the constant string. Views with no tag or a
        // different tag take the four-sided branch.
        if (null != tag && tag.equals(RecyclerViewConstants.TAG_INVALID_DECORATION)) {


            // Only adapter position 0 gets bottom spacing, for example a space of 8 gives the
            // first item bottom=8 and later tagged items top=8.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.bottom = space;
            } else {
                outRect.top = space;
            }

        } else {

            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
