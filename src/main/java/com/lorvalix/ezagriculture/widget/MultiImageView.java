/*
 * Shows up to nine remote images as equal square cells. setList stores the urls, rebuilds one
 * ImageView child per url and starts a Glide load into each. onMeasure and onLayout then derive
 * cell size and column count from the stored url count, so the url list and the children must stay
 * in step. Apart from the single image, cell size is figured for three columns, so the 2×2 grid
 * spans about two thirds of the width.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：一张图时显示一张较大的方图，四张时 2×2，其余按每行三张排列，最多九张。
 * 点击某张图时把那张 ImageView 和它的序号交给 OnItemClickListener。
 */
public class MultiImageView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int MAX_COLUMNS = 3;

    /**
     * 4dp in pixels, fixed at construction; for example, 8px at density 2.0.
     */
    private final int gap;
    private final List<String> urls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null clears the grid, and urls after the ninth are dropped.
     */
    public void setList(List<String> list) {
        urls.clear();
        if (list != null) {
            for (String url : list) {
                if (urls.size() == MAX_COUNT) {
                    break;
                }
                urls.add(url);
            }
        }
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            // A final copy so each click lambda reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            // These MATCH_PARENT params don't set the size; onMeasure gives each child an exact
            // cell-sized spec.
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(imageView).load(urls.get(i)).apply(GlideUtils.getImageCoverReqOptions()).into(imageView);
        }
        requestLayout();
    }

    private int columns() {
        int count = urls.size();
        // 1 image gives 1 column, 4 give 2, and any other count gives 3.
        return count == 1 ? 1 : count == 4 ? 2 : MAX_COLUMNS;
    }

    /**
     * 单元格边长：按三列算，只有一张图时取可用宽度的三分之二
     */
    private int cellSize(int contentWidth) {
        if (urls.size() == 1) {
            // With 300px of content and an 8px gap, one image gets 200; otherwise each cell gets
            // (300 − 16) / 3 = 94.
            return contentWidth * 2 / 3;
        }
        return (contentWidth - gap * (MAX_COLUMNS - 1)) / MAX_COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, the screen width is used instead.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int count = urls.size();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(contentWidth);
        // Ceiling division: 7 images in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (count + columns() - 1) / columns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps go only between rows, none after the last; resolveSize then fits the total to the
        // parent's height spec.
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cell = cellSize(getWidth() - getPaddingLeft() - getPaddingRight());
        int columns = columns();
        for (int i = 0; i < count; i++) {
            // Row-major order: with 3 columns, child 4 goes to column 1, row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
