/*
 * Lets a card pager expose its cards, count and base elevation.
 */
package com.lorvalix.ezagriculture.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 7;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);
}
