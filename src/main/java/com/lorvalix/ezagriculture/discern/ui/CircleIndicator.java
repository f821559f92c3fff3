/*
 * Draws one filled dot per page of a bound ViewPager, plus a rounded bar over the current page's
 * dot, and acts as that pager's page-change listener. setupViewPager must be called first: onDraw
 * and the measuring code read the adapter's count on every pass, and draw nothing useful without a
 * pager. Scroll callbacks update mCurrentPage, mPageOffset and mSnapPage, and onDraw turns these
 * into the bar position. With snap off the bar slides along with the scroll; with snap on it jumps
 * to a page only when that page is selected. Each pager callback is then forwarded to the listener
 * set through setOnPageChangeListener, if any, and only the current page is kept across save and
 * restore.
 */
package com.lorvalix.ezagriculture.discern.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import com.lorvalix.ezagriculture.R;

/**
 * Draws filled circles (one for each view) and a rounded bar that marks the current view position.
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Orientation values accepted by setOrientation. HORIZONTAL lays the dots along x and makes
     * the width the long measured side; VERTICAL does the same along y.
     */
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    /**
     * Fills every page's dot; its color comes from the attributes or from setNormalColor.
     */
    private final Paint mPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the bar that is drawn over the dots after they are painted.
     */
    private final Paint mPaintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager mViewPager;
    /**
     * Gets every pager event after this view has handled it, because this view takes the pager's
     * single listener slot.
     */
    private ViewPager.OnPageChangeListener mListener;

    /**
     * Dot radius in pixels; it also sets the cross-axis size in measureShort.
     */
    private float mRadius;
    /**
     * Center-to-center spacing of neighbouring dots in pixels; the bar moves by this much per
     * page.
     */
    private float mDistance;
    //当前 indicator 长度
    private float mIndicatorLength;
    //当前 indicator 半高 (圆角半径)
    private float mIndicatorRadius;
    /**
     * Last scroll state reported by the pager; with snap off, onPageSelected moves the bar only
     * when this is idle.
     */
    private int mScrollState;
    private int mCurrentPage;

    /**
     * Page the bar shows in snap mode; it is set on selection and on restore, never by scroll
     * callbacks.
     */
    private int mSnapPage;
    /**
     * Fraction in [0, 1) of the way towards the next page, taken from onPageScrolled; it is used
     * only when snap is off.
     */
    private float mPageOffset;

    private boolean mCentered;
    private boolean mSnap;
    private int mOrientation;


    /**
     * Reused for every bar that is drawn, so onDraw allocates nothing.
     */
    private RectF mIndicatorRectF = new RectF();

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor no attributes are read, so the fields keep their zero values and
        // the paints keep their defaults.
        if (isInEditMode()) return;
        getResources();

        // Attributes are read by index into R.styleable.CircleIndicator, so each index must match
        // that styleable's declared order or the wrong attribute feeds the field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator, defStyleAttr, 0);
        mCentered = typedArray.getBoolean(2, true);
        mOrientation = typedArray.getInt(0, HORIZONTAL);
        mPaintNormal.setStyle(Paint.Style.FILL);
        mPaintNormal.setColor(typedArray.getColor(7, Color.GREEN));
        mPaintIndicator.setStyle(Paint.Style.FILL);
        mPaintIndicator.setColor(typedArray.getColor(4, Color.GRAY));
        // getDimension returns pixels, so the fallbacks of 6, 6 and 9 are raw pixels, not dp.
        mRadius = typedArray.getDimension(8, 6.0f);
        mIndicatorRadius = typedArray.getDimension(6, 6.0f);

        //当前 indicator 长度
        mIndicatorLength = typedArray.getDimension(5, 0);

        mDistance = typedArray.getDimension(3, 9.0f);
        mSnap = typedArray.getBoolean(9, false);

        Drawable background = typedArray.getDrawable(1);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        typedArray.recycle();
    }

    public void setCentered(boolean centered) {
        mCentered = centered;
        invalidate();
    }

    public boolean isCentered() {
        return mCentered;
    }

    public void setIndicatorColor(int indicatorColor) {
        mPaintIndicator.setColor(indicatorColor);
        invalidate();
    }

    @ColorInt
    public int getIndicatorColor() {
        return mPaintIndicator.getColor();
    }

    /**
     * Only the two constants are accepted and any other value throws. A new orientation swaps
     * which axis is the long one, so a layout is requested rather than just a redraw.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case VERTICAL:
            case HORIZONTAL:
                mOrientation = orientation;
                requestLayout();
                break;

            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setNormalColor(int normalColor) {
        mPaintNormal.setColor(normalColor);
        invalidate();
    }

    public int getNormalColor() {
        return mPaintNormal.getColor();
    }

    /**
     * This only redraws; the size computed in measureShort from the radius waits for the next
     * layout pass.
     */
    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    public boolean isSnap() {
        return mSnap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setupViewPager has bound a pager.
        if (mViewPager == null) {
            return;
        }
        // The count is read from the adapter on each draw, so data changes appear after any
        // invalidate.
        final int count = mViewPager.getAdapter().getCount();
        //判断是否有数据
        if (count == 0) {
            return;
        }
        //判断当前的index
        if (mCurrentPage >= count) {
            // A page index past the end, for example after the adapter shrank, is pulled back to
            // the last page. setCurrentItem invalidates, so the correct frame comes from the next
            // draw.
            setCurrentItem(count - 1);
            return;
        }
        //绘制点的中心坐标
        float cy, cx;
        //开始绘制的坐标
        float dx1;

        if (mOrientation == HORIZONTAL) {
            cy = getHeight() / 2;
            dx1 = cx = getPaddingLeft();
            if (mCentered) {
                // The centered start is the content midpoint minus half the span of the dot
                // centers. For width 100, no padding, 3 pages and distance 9, that is 50 - 9 = 41,
                // so the dots sit at 41, 50 and 59. Without centering, the first dot's center sits
                // on the padding edge.
                dx1 = cx += ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f - ((count - 1) * mDistance) / 2.0f);
            }
        } else {
            cx = getWidth() / 2;
            dx1 = cy = getPaddingTop();
            if (mCentered) {
                dx1 = cy += ((getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0f - ((count - 1) * mDistance) / 2.0f);
            }
        }
        //绘制普通的圆点
        for (int iLoop = 0; iLoop < count; iLoop++) {
            // Dot i sits i * mDistance past the start along the long axis; the cross-axis
            // coordinate stays at the center.
            float drawingPosition = dx1 + (float) iLoop * mDistance;
            if (mOrientation == HORIZONTAL) {
                cx = drawingPosition;
            } else {
                cy = drawingPosition;
            }
            // 绘制普通的圆点
            canvas.drawCircle(cx, cy, mRadius, mPaintNormal);
        }
        //绘制滑动的长条实心点
        float highLightPosition = mSnap ? mSnapPage : mCurrentPage;
        // In snap mode the bar sits exactly on mSnapPage; otherwise it sits at mCurrentPage plus
        // the scroll fraction. For example, page 1 at offset 0.5 with distance 9 puts the bar 13.5
        // px past the first dot.
        float highLightPosition1 = highLightPosition * mDistance;
        if (!mSnap) {
            highLightPosition1 += mPageOffset * (float) mDistance;
        }
        if (mOrientation == HORIZONTAL) {
            cx = dx1 + highLightPosition1;
        } else {
            cy = dx1 + highLightPosition1;
        }
        // The rectangle is centered on the bar position: mIndicatorLength wide along x and twice
        // mIndicatorRadius tall along y, in both orientations. With the default length of 0 it has
        // no width.
        mIndicatorRectF.set(cx - mIndicatorLength / 2, cy - mIndicatorRadius, cx + mIndicatorLength / 2, cy + mIndicatorRadius);
        canvas.drawRoundRect(mIndicatorRectF, mIndicatorRadius, mIndicatorRadius, mPaintIndicator);
    }

    /**
     * Rebinding the same pager does nothing. The old pager's listener is cleared before the
     * adapter check, so a throw here still leaves the old pager without its listener.
     * setOnPageChangeListener replaces any listener the new pager had.
     */
    public void setupViewPager(ViewPager pager) {
        if (mViewPager == pager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
        }
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        mViewPager = pager;
        mViewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setupViewPager(ViewPager view, int currentItem) {
        // Binding must come first, because setCurrentItem throws when no pager is bound.
        setupViewPager(view);
        setCurrentItem(currentItem);
    }

    /**
     * This moves the pager and records the page at once, so the bar doesn't wait for a scroll
     * callback. mSnapPage isn't set here, so in snap mode the bar waits for onPageSelected.
     */
    public void setCurrentItem(int currentItem) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(currentItem);
        mCurrentPage = currentItem;
        invalidate();
    }

    public void notifyDataSetChanged() {
        // This only redraws. onDraw rereads the count, but the measured length waits for the next
        // layout pass.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Kept for onPageSelected, which compares it with SCROLL_STATE_IDLE.
        mScrollState = state;

        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll frame moves the non-snap bar: position is the first visible page and
        // positionOffset is the fraction towards the next one.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();

        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With snap off, a selection during a drag or settle is skipped because onPageScrolled
        // already moves the bar. In snap mode, or when idle, both pages jump here.
        if (mSnap || mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mSnapPage = position;
            invalidate();
        }

        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    /**
     * Set the page change listener which will receive forwarded events.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The long axis must fit every dot and the bar, while the short axis fits one dot.
        if (mOrientation == HORIZONTAL) {
            setMeasuredDimension(measureLong(widthMeasureSpec), measureShort(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureShort(widthMeasureSpec), measureLong(heightMeasureSpec));
        }
    }

    /**
     * Determines the size of this view along its orientation
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The size of the view, honoring constraints from measureSpec
     */
    private int measureLong(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // An exact size is used as given. With no pager bound there is no count, so the spec size
        // is taken as it is even outside EXACTLY mode.
        if ((specMode == MeasureSpec.EXACTLY) || (mViewPager == null)) {
            //We were told how big to be
            result = specSize;
        } else {
            //Calculate the size according the views count
            final int count = mViewPager.getAdapter().getCount();
            // Example: 3 pages, distance 9, radius 6, bar length 0, no padding: 18 + 12 + 1 = 31 px.
            final int padding = mOrientation == HORIZONTAL ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
            // The length is (count - 1) gaps, plus whichever is wider of a dot diameter or the
            // bar, plus one pixel; the int cast truncates the sum.
            result = (int) (padding + (count - 1) * mDistance + Math.max(2 * mRadius, mIndicatorLength) + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                // AT_MOST caps the computed length, while UNSPECIFIED keeps it.
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    /**
     * Determines the size of this view across its orientation
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The size of the view, honoring constraints from measureSpec
     */
    private int measureShort(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // The cross size is one dot diameter plus top and bottom padding plus one pixel in either
        // orientation, so radius 6 with no padding gives 13. The bar's height is not part of it.
        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the size
            result = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mCurrentPage = savedState.currentPage;
        // Both pages are restored from the one saved value, so the bar comes back on that page in
        // either mode; the scroll offset is not saved.
        mSnapPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only the current page is saved, and the snap page is rebuilt from it on restore.
        savedState.currentPage = mCurrentPage;
        return savedState;
    }

    /**
     * Carries the current page across recreation, on top of the View's own saved state.
     */
    static class SavedState extends BaseSavedState {

        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // The int is read after super, so it comes right after the parent's data, in the same
            // order writeToParcel writes them.
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        /**
         * Parcelable needs this creator so the framework can rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

}
