/*
 * Drives card scale and elevation from ViewPager scroll callbacks. The constructor registers the
 * object as page-change listener, and onPageScrolled works out which card is leaving and which is
 * arriving. It then sets each card's scale and elevation by linear interpolation on the turn's
 * progress. transformPage does nothing, so the page transformer role adds no effect. Direction
 * comes from comparing the offset with the previous callback's, held in lastOffset.
 */
package com.lorvalix.ezagriculture.widget;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.lorvalix.ezagriculture.adapter.CardAdapter;

/**
 * 卡片翻页效果：当前卡片最大、阴影最高，翻页时当前卡片缩小、阴影降低，下一张卡片相应放大、升高。
 * enableScaling(true) 打开缩放（否则只变阴影）。
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    //当前卡片额外放大的比例
    private static final float SCALE_EXTRA = 0.1f;

    private final ViewPager viewPager;
    private final CardAdapter cardAdapter;
    private float lastOffset;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter cardAdapter) {
        this.viewPager = viewPager;
        this.cardAdapter = cardAdapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        // Only the card at the current item is animated; with an empty adapter none is, though the
        // flag still changes.
        CardView current = cardAdapter.getCount() > 0 ? cardAdapter.getCardViewAt(viewPager.getCurrentItem()) : null;
        if (scalingEnabled && !enable) {
            if (current != null) {
                current.animate().scaleY(1f).scaleX(1f);
            }
        } else if (!scalingEnabled && enable) {
            if (current != null) {
                current.animate().scaleY(1f + SCALE_EXTRA).scaleX(1f + SCALE_EXTRA);
            }
        }
        scalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // the cards are changed in onPageScrolled, where both cards of a turn are known
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = cardAdapter.getCount();
        if (count == 0) {
            return;
        }
        float baseElevation = cardAdapter.getBaseElevation();
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        boolean goingLeft = lastOffset > positionOffset;
        // a turn to the left reports the left page as position, so the roles swap
        if (goingLeft) {
            // For example, position 2 at offset 0.3 after 0.4: card 3 is leaving with realOffset
            // 0.7, so with scaling it goes to 1.03 and card 2 to 1.07.
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }
        // At the last page, position + 1 is past the end; lastOffset is still saved so the next
        // call compares against it.
        if (nextPosition > count - 1 || realCurrentPosition > count - 1) {
            lastOffset = positionOffset;
            return;
        }

        CardView currentCard = cardAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            if (scalingEnabled) {
                currentCard.setScaleX(1 + SCALE_EXTRA * (1 - realOffset));
                currentCard.setScaleY(1 + SCALE_EXTRA * (1 - realOffset));
            }
            // Elevation falls linearly from base × MAX_ELEVATION_FACTOR at realOffset 0 to base at
            // 1. For example, base 4 and a factor of 8 at 0.25 give 4 + 4·7·0.75 = 25.
            currentCard.setCardElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - realOffset));
        }

        CardView nextCard = cardAdapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (scalingEnabled) {
                nextCard.setScaleX(1 + SCALE_EXTRA * realOffset);
                nextCard.setScaleY(1 + SCALE_EXTRA * realOffset);
            }
            nextCard.setCardElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * realOffset);
        }
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
