/*
 * Shows a drawable through one image matrix built from three layers: a base matrix that reproduces
 * the chosen ScaleType, a gesture matrix that accumulates drags, pinches and twists, and an
 * optional per-frame matrix from the AnimTransform runner. When enabled, touch events feed a
 * gesture, a rotate and a scale detector whose callbacks add steps to the gesture layer. Lifting
 * the finger queues a spring-back animation that turns rotation to a multiple of 90, enlarges an
 * image smaller than the widget and re-centres it or aligns its edges. After every matrix change
 * the drawable's on-screen bounds are recomputed into mDrawableRectF, which the scroll checks,
 * drag clamping and restore math all read. animFrom and animTo animate between this view and a
 * rectangle described by an ImageViewInfo, clipping the canvas to a rect that widens or shrinks
 * along the way; an animFrom arriving before the base is configured is parked and replayed by
 * configureBase if that happens within the wait time.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import com.lorvalix.ezagriculture.discern.network.bean.ImageViewInfo;

/**
 * 实现了拖拽，放大，缩小，旋转功能。
 */
public class PhotoImageView extends ImageView {

    private static final String TAG = PhotoImageView.class.getName();

    /**
     * 双击放大的倍数。
     */
    private static final float ZOOM_LARGE_MULTIPLE = 2.0f;

    /**
     * 动画过渡时间。
     */
    private int mAnimTime = 240;
    /**
     * 接收数据超时时间。
     */
    private long mWaitTime = RESTORE_TIME;

    private static final int RESTORE_TIME = 200;

    /**
     * Pinch-zoom limit applied to mScaleFactor in both directions: with the default 5 the
     * accumulated factor is held between 1/5 = 0.2 and 5.
     */
    private float mMaxScaleFactor = 5;

    /**
     * The three detectors receive every event in dispatchTouchEvent while mIsEnable is set; their
     * listeners are the anonymous fields near the end of the class.
     */
    private GestureDetector mDetector;
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;

    private ScaleType mScaleType;

    /**
     * Maps the drawable's intrinsic rect to the placement its ScaleType asks for; rebuilt by
     * configureBase and left null for MATRIX or for a drawable without intrinsic size.
     */
    private Matrix mBaseMatrix = null;
    /**
     * 该矩阵存储动画过程中的矩阵变换信息。
     */
    private Matrix mAnimMatrix = new Matrix();
    /**
     * Scratch matrix holding the base, gesture and frame layers combined; rebuilt from scratch on
     * every executeTransform and handed to setImageMatrix.
     */
    private Matrix mMatrix = new Matrix();

    /**
     * Reusable source and destination rects for setRectToRect in the FIT_XY, FIT_START and FIT_END
     * branch of configureBase.
     */
    private RectF mTempSrc = new RectF();
    private RectF mTempDst = new RectF();

    /**
     * 控件自身的矩形区域。
     */
    private RectF mWidgetRectF = new RectF();
    /**
     * 图片初始的原始大小。
     */
    private RectF mBaseDrawableRectF = new RectF();
    /**
     * 图片按照ScaleType最后呈现的基础大小，该大小进行动画过渡的时候会重复使用。
     */
    private RectF mScaleBaseDrawableRectF = new RectF();
    /**
     * 图片当前真实的矩形大小。
     */
    private RectF mDrawableRectF = new RectF();
    /**
     * 裁剪，动画时候生效。
     */
    private RectF mClipRectF = new RectF();

    /**
     * 存放当前图片的放大倍数用于设置scale时候的操作。
     */
    private float mScaleFactor = 1.0f;
    /**
     * 当前图片的旋转角度。
     */
    private int mDegree;

    /**
     * Per-gesture switches set by setGestureEnable; a disabled gesture's callback returns before
     * applying its step.
     */
    private boolean mCanRotate = true;
    private boolean mCanTranslate = true;
    private boolean mCanScale = true;

    /**
     * Starts false, so until enable() is called touch events take the normal ImageView path and
     * none of the zoom, drag or rotate handling runs.
     */
    private boolean mIsEnable = false;
    /**
     * 是否已知控件尺寸。
     */
    private boolean mIsKnowSize = false;
    /**
     * 记录是否已完成configureBase()的配置。
     */
    private boolean mIsConfigureBase = false;
    /**
     * 多指操作。
     */
    private boolean isMultiTouch;
    /**
     * 存储上一次的触点位置，放大的时候用到。
     */
    private PointF mLastTouch = new PointF();
    /**
     * 是否执行onUp()里面的动画,有拖动,缩放,旋转操作后才进行onUp()的恢复动画。
     */
    private boolean isUpToRestore;

    /**
     * 记录上一次动画目前展现的状态。
     */
    private AnimTransform mAnimTransform = new AnimTransform();

    /**
     * Pending animFrom request kept while the base is not yet configured; a mLastAnimFromTime of 0
     * means nothing is pending, since the elapsed time then far exceeds mWaitTime.
     */
    private ImageViewInfo mSaveInfo;
    private long mLastAnimFromTime = 0;
    private OnAnimListener mSaveOnAnimListener;

    /**
     * Kept separately because, while enabled, dispatchTouchEvent does not call super, so the
     * platform's own click and long-click detection never sees the events and these listeners are
     * invoked from the gesture listener instead.
     */
    private View.OnClickListener mOnClickListener;
    private View.OnLongClickListener mOnLongClickListener;

    /**
     * 是否处于双击放大状态。
     */
    private boolean isZoomLarge;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The superclass is pinned to MATRIX here and setScaleType below never forwards to it, so the
     * ImageView draws with the image matrix this class computes; configureBase checks for that.
     */
    private void init() {
        super.setScaleType(ScaleType.MATRIX);
        mRotateDetector = new RotateGestureDetector(mRotateListener);
        mDetector = new GestureDetector(getContext(), mGestureListener);
        mScaleDetector = new ScaleGestureDetector(getContext(), mScaleListener);
    }

    /**
     * Records the requested type only in mScaleType and rebuilds the base layer; a repeated call
     * with the same type does nothing.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (mScaleType == null || mScaleType != scaleType) {
            mScaleType = scaleType;
            configureBase();
        }
    }

    /**
     * Reports the logical type, not the MATRIX type the superclass actually uses.
     */
    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * Any failure loading the resource ends in a null drawable, which clears the image;
     * configureBase then returns at its first check.
     */
    @Override
    public void setImageResource(int resId) {
        Drawable drawable = null;
        try {
            drawable = getResources().getDrawable(resId);
        } catch (Exception e) {
            drawable = null;
        }
        setImageDrawable(drawable);
    }

    /**
     * Each new drawable rebuilds the base matrix and derived rects; before the view has a size
     * this only stores the drawable.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        configureBase();
    }

    /**
     * Snapshot of screen position, current drawable bounds, widget rect and scale type, the form
     * animFrom and animTo consume.
     */
    public ImageViewInfo getImageViewInfo() {
        PointF location = PhotoUtil.getViewLocationOnScreen(this);
        return new ImageViewInfo(location, mDrawableRectF, mWidgetRectF, mScaleType);
    }

    public void setAnimTime(int animTime) {
        mAnimTime = animTime;
    }

    /**
     * 设置动画等待时间,在不确定的时间段内，动画结束后如果要去获取结束信息则会产生延迟,在这次延迟中进行切换再去执行
     * animFrom 以满足动画。
     *
     * @param waitTime 等待时间
     */
    public void setWaitAnimTime(int waitTime) {
        mWaitTime = waitTime;
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        mMaxScaleFactor = maxScaleFactor;
    }

    public void enable() {
        mIsEnable = true;
    }

    public void disEnable() {
        mIsEnable = false;
    }

    public void setGestureEnable(boolean rotate, boolean translate, boolean scale) {
        mCanRotate = rotate;
        mCanTranslate = translate;
        mCanScale = scale;
    }

    /**
     * The view is made clickable so the platform path still delivers clicks while gestures are
     * disabled.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (!isClickable()) {
            setClickable(true);
        }
        mOnClickListener = l;
        super.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        mOnLongClickListener = l;
        super.setOnLongClickListener(l);
    }

    /**
     * mClipRectF normally equals the widget bounds; during animFrom and animTo it is interpolated
     * so the image appears cut to the other side's visible area.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mClipRectF != null) {
            canvas.clipRect(mClipRectF);
        }
        super.draw(canvas);
    }

    /**
     * Widget and clip rects follow every size change, but configureBase only runs on the first
     * one; later resizes keep the old base matrix.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidgetRectF.set(0, 0, w, h);
        mClipRectF.set(0, 0, w, h);
        if (!mIsKnowSize) {
            mIsKnowSize = true;
            configureBase();
        }
    }

    /**
     * Builds the base layer and the derived rects, then either replays a parked animFrom or
     * applies the current transform. It needs a drawable with size, a known view size, a non-null
     * mScaleType and the superclass on MATRIX, and returns silently otherwise.
     */
    private void configureBase() {
        if (getDrawable() == null || !PhotoUtil.hasSize(getDrawable())) {
            return;
        }
        if (!mIsKnowSize) {
            return;
        }
        if (mScaleType == null || super.getScaleType() != ScaleType.MATRIX) {
            return;
        }
        final int dwidth = getDrawable().getIntrinsicWidth();
        final int dheight = getDrawable().getIntrinsicHeight();

        // Available area excludes padding, while mWidgetRectF set in onSizeChanged does not.
        final int vwidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int vheight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        mBaseDrawableRectF.set(0, 0, dwidth, dheight);

        if (dwidth > 0 && dheight > 0) {
            getDrawable().setBounds(0, 0, dwidth, dheight);
            if (ScaleType.MATRIX == mScaleType) {
                mBaseMatrix = null;
            } else if (ScaleType.CENTER == mScaleType) {
                // CENTER keeps the intrinsic size and offsets by half the spare room, rounded to
                // whole pixels; a larger drawable gets a negative offset.
                mBaseMatrix = new Matrix();
                mBaseMatrix.setTranslate(Math.round((vwidth - dwidth) * 0.5f), Math.round((vheight - dheight) * 0.5f));
            } else if (ScaleType.CENTER_CROP == mScaleType) {
                mBaseMatrix = new Matrix();
                float scale, dx = 0, dy = 0;
                // Cross-multiplied aspect comparison: a relatively wider drawable is scaled to the
                // view height and its overflow split left and right. Example: 1000x500 in
                // 1080x1920 gives 1000*1920 > 1080*500, scale 1920/500 = 3.84, dx = (1080 - 3840)
                // / 2 = -1380.
                if (dwidth * vheight > vwidth * dheight) {
                    scale = (float) vheight / (float) dheight;
                    dx = (vwidth - dwidth * scale) * 0.5f;
                } else {
                    scale = (float) vwidth / (float) dwidth;
                    dy = (vheight - dheight * scale) * 0.5f;
                }
                mBaseMatrix.setScale(scale, scale);
                mBaseMatrix.postTranslate(Math.round(dx), Math.round(dy));
            } else if (ScaleType.CENTER_INSIDE == mScaleType) {
                mBaseMatrix = new Matrix();
                float scale;
                float dx;
                float dy;
                // A drawable that already fits is never enlarged; otherwise the smaller ratio
                // keeps both sides inside.
                if (dwidth <= vwidth && dheight <= vheight) {
                    scale = 1.0f;
                } else {
                    scale = Math.min((float) vwidth / (float) dwidth, (float) vheight / (float) dheight);
                }
                dx = Math.round((vwidth - dwidth * scale) * 0.5f);
                dy = Math.round((vheight - dheight * scale) * 0.5f);
                mBaseMatrix.setScale(scale, scale);
                mBaseMatrix.postTranslate(dx, dy);
            } else if (ScaleType.FIT_CENTER == mScaleType) {
                mBaseMatrix = new Matrix();
                // This branch scales by width alone and centres vertically only when height is
                // left over. Example: 1000x500 in 1080x1920 gives scale 1.08, height 540, dy =
                // (1920 - 540) / 2 = 690.
                float scale = (float) vwidth / (float) dwidth;
                mBaseMatrix.setScale(scale, scale);
                if (vheight > dheight * scale) {
                    float dy = (vheight - dheight * scale) * 0.5f;
                    mBaseMatrix.postTranslate(0, Math.round(dy));
                }
            } else {
                // Only FIT_XY, FIT_START and FIT_END reach here, because MATRIX, CENTER,
                // CENTER_CROP, CENTER_INSIDE and FIT_CENTER are handled above.
                mBaseMatrix = new Matrix();
                mTempSrc.set(0, 0, dwidth, dheight);
                mTempDst.set(0, 0, vwidth, vheight);
                mBaseMatrix.setRectToRect(mTempSrc, mTempDst, scaleTypeToScaleToFit(mScaleType));
            }
        } else {
            // Without an intrinsic size the drawable is stretched over the content area and no
            // base matrix is used.
            getDrawable().setBounds(0, 0, vwidth, vheight);
            mBaseMatrix = null;
        }

        // From here on animFrom runs immediately instead of parking its request.
        mIsConfigureBase = true;

        // 没有基础矩阵时相当于单位矩阵
        if (mBaseMatrix == null) {
            mScaleBaseDrawableRectF.set(mBaseDrawableRectF);
        } else {
            mBaseMatrix.mapRect(mScaleBaseDrawableRectF, mBaseDrawableRectF);
        }

        // An animFrom parked less than mWaitTime ago is replayed now. mDrawableRectF is first set
        // to the base placement because animFrom reads it through getImageViewInfo and
        // executeTransform has not yet run for this drawable.
        if (System.currentTimeMillis() - mLastAnimFromTime <= mWaitTime) {
            if (mBaseMatrix == null) {
                mDrawableRectF.set(mBaseDrawableRectF);
            } else {
                mBaseMatrix.mapRect(mDrawableRectF, mBaseDrawableRectF);
            }
            animFrom(mSaveInfo, mSaveOnAnimListener);
            mSaveInfo = null;
            mLastAnimFromTime = 0;
        } else {
            executeTransform();
        }
    }

    /**
     * Translates the three FIT types into Matrix.ScaleToFit; null is returned for any other type.
     */
    private Matrix.ScaleToFit scaleTypeToScaleToFit(ScaleType st) {
        if (st.equals(ScaleType.FIT_XY)) {
            return Matrix.ScaleToFit.FILL;
        } else if (st.equals(ScaleType.FIT_START)) {
            return Matrix.ScaleToFit.START;
        } else if (st.equals(ScaleType.FIT_END)) {
            return Matrix.ScaleToFit.END;
        } else {
            return null;
        }
    }

    /**
     * While enabled, every event goes to all three detectors and is always consumed; the
     * spring-back is checked after each up or cancel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsEnable) {
            int action = ev.getActionMasked();
            // Updated on every event and read by canScrollHorizontally, canScrollVertically and
            // onScroll.
            isMultiTouch = ev.getPointerCount() >= 2;
            mDetector.onTouchEvent(ev);
            mRotateDetector.onTouchEvent(ev);
            mScaleDetector.onTouchEvent(ev);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onUp();
            }
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Spring-back after a drag, pinch or twist: it queues a rotation to a multiple of 90, an
     * enlarge if the result would be smaller than the widget on both axes, and a translate to
     * align or centre, all over RESTORE_TIME, then starts them together. It does nothing if no
     * gesture happened since the last down, an animation is running, or the image already covers
     * the widget.
     */
    private void onUp() {
        if (!isUpToRestore || mAnimTransform.isRunning) {
            return;
        }

        if (mDrawableRectF.contains(mWidgetRectF)) {
            return;
        }

        // The remainder of the total rotation picks the direction. Example: mDegree 60 gives div
        // 60, above 45, so +30 reaches 90; mDegree 30 gives -30 back to 0; mDegree -60 gives div
        // -60 and +60 back to 0.
        int targetDegree;
        int div = mDegree % 90;
        if (div > 45) {
            targetDegree = 90 - div;
        } else {
            targetDegree = -div;
        }
        if (!mDrawableRectF.contains(mWidgetRectF)) {
            mAnimTransform.withRotate(targetDegree, mDrawableRectF.centerX(), mDrawableRectF.centerY(), RESTORE_TIME);
        }

        // Bounds the image would have after that rotation, so scale and translate are computed for
        // the final orientation rather than the current one.
        final RectF dstRectF = getDrawableWH(targetDegree);
        float scaleFactor = getRestoreScaleFactor(dstRectF);
        // 缩放
        if (scaleFactor != 1.0f) {
            mAnimTransform.withScale(scaleFactor, scaleFactor, mDrawableRectF.centerX(), mDrawableRectF.centerY(), RESTORE_TIME);
        }
        // 平移
        int translateX = getRestoreTranslateX(dstRectF);
        int translateY = getRestoreTranslateY(dstRectF);
        if (translateX != 0 || translateY != 0) {
            mAnimTransform.withTranslate(translateX, translateY, RESTORE_TIME);
        }
        // All queued parts share one duration and run as one animation; scrollers not queued are
        // finished and add nothing.
        mAnimTransform.start();
    }

    /**
     * While two or more pointers are down the answer is always true; otherwise it depends on
     * whether the image overflows the widget on that side.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (isMultiTouch) {
            return true;
        } else {
            return canScrollHorizontallySelf(direction);
        }
    }

    /**
     * A positive direction asks about the right edge, anything else about the left. The overflow
     * is truncated to int first, so an edge sticking out by 0.7 pixels reports false.
     */
    private boolean canScrollHorizontallySelf(int direction) {
        if (direction > 0) {
            int distance = (int) (mDrawableRectF.right - mWidgetRectF.right);
            if (distance > 0) {
                return true;
            }
        } else {
            int distance = (int) (mDrawableRectF.left - mWidgetRectF.left);
            if (distance < 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (isMultiTouch) {
            return true;
        } else {
            return canScrollVerticallySelf(direction);
        }
    }

    /**
     * Same test for bottom and top edges, without the int truncation, so any positive overflow
     * counts.
     */
    private boolean canScrollVerticallySelf(int direction) {
        if (direction > 0) {
            float distance = mDrawableRectF.bottom - mWidgetRectF.bottom;
            if (distance > 0) {
                return true;
            }
        } else {
            float distance = mDrawableRectF.top - mWidgetRectF.top;
            if (distance < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 图片拖动结束后获取水平轴上的平移量，结合getRestoreTranslateY(final RectF
     * dstRectF)可以在适当的时候使图片回弹。
     *
     * @return 正值代表水平轴向右移动多少，负值代表水平轴向左移动多少
     */
    private int getRestoreTranslateX(final RectF dstRectF) {
        int translate = 0;
        if (dstRectF == null || dstRectF.isEmpty()) {
            return translate;
        }

        // An image wider than the widget only moves when a gap shows at an edge, pulling that edge
        // flush; a narrower one is centred. Example: widget 1080 wide, rect left 100 and width
        // 1500 gives -100; a rect 800 wide centred at 300 gives 540 - 300 = 240.
        if (dstRectF.width() > mWidgetRectF.width()) {
            if (dstRectF.left > mWidgetRectF.left) {
                translate = (int) (mWidgetRectF.left - dstRectF.left);
            } else if (dstRectF.right < mWidgetRectF.right) {
                translate = (int) (mWidgetRectF.right - dstRectF.right);
            }
        } else {
            translate = (int) (mWidgetRectF.centerX() - dstRectF.centerX());
        }
        return translate > 0 ? Math.round(translate) : -Math.round(-translate);
    }

    /**
     * 图片拖动结束后获取垂直轴上的平移量，结合getRestoreTranslateX(final RectF
     * dstRectF)可以在适当的时候使图片回弹。
     *
     * @return 正值代表垂直轴向下移动多少，负值代表垂直轴向上移动多少
     */
    private int getRestoreTranslateY(final RectF dstRectF) {
        int translate = 0;
        if (dstRectF == null || dstRectF.isEmpty()) {
            return translate;
        }
        // Vertical counterpart: a gap at the top or bottom is closed when the rect is taller than
        // the widget, otherwise the centres are matched.
        if (dstRectF.height() > mWidgetRectF.height()) {
            if (dstRectF.top > mWidgetRectF.top) {
                translate = (int) (mWidgetRectF.top - dstRectF.top);
            } else if (dstRectF.bottom < mWidgetRectF.bottom) {
                translate = (int) (mWidgetRectF.bottom - dstRectF.bottom);
            }
        } else {
            translate = (int) (mWidgetRectF.centerY() - dstRectF.centerY());
        }
        return translate > 0 ? Math.round(translate) : -Math.round(-translate);
    }

    /**
     * 获取恢复的缩放比例。
     *
     * @param dstRectF 目标矩形
     */
    private float getRestoreScaleFactor(final RectF dstRectF) {
        // Returns 1 unless the rect is smaller than the widget in both width and height, then the
        // smaller of the two ratios so the image just meets the nearer pair of edges. Example:
        // widget 1080x1920, rect 540x600 gives 2.0 and 3.2, so 2.0.
        float scaleFactor = 1.0f;
        if (dstRectF == null || dstRectF.isEmpty()) {
            return scaleFactor;
        }
        float drawableWidth = dstRectF.width();
        float drawableHeight = dstRectF.height();
        if (drawableWidth >= mWidgetRectF.width() || drawableHeight >= mWidgetRectF.height()) {
            return scaleFactor;
        } else {
            scaleFactor = mWidgetRectF.width() / drawableWidth;
            float scaleY = mWidgetRectF.height() / drawableHeight;
            if (scaleFactor < scaleY) {
                return scaleFactor;
            } else {
                return scaleY;
            }
        }
    }

    /**
     * 依次叠加基础矩阵、动画矩阵和临时矩阵，更新图片矩形并应用到控件上。
     */
    private void executeTransform() {
        executeTransform(null);
    }

    /**
     * mDrawableRectF becomes the axis-aligned bounds of the intrinsic rect under the combined
     * matrix, so a rotated image yields its enclosing box. Passing null applies only the stored
     * layers, as gestures do, while AnimTransform passes its frame matrix without committing it.
     */
    private void executeTransform(Matrix tempMatrix) {

        mMatrix.reset();
        if (mBaseMatrix == null) {
            mMatrix.set(mAnimMatrix);
        } else {
            mMatrix.set(mBaseMatrix);
            // 第一层变换。这一层变换是为了将UI规范到ScaleType的状态。
            mMatrix.postConcat(mAnimMatrix);
            // 第二层变换。该层变换是围绕上一层变换后的坐标系在变换，一般都是放大缩小，旋转，平移等动画中间态。
        }

        if (tempMatrix != null) {
            mMatrix.postConcat(tempMatrix);
            // 第三层变换，该层变换是围绕上一层变换后的坐标系在变换，一般都是动画的中间态。
        }
        mMatrix.mapRect(mDrawableRectF, mBaseDrawableRectF);
        setImageMatrix(mMatrix);
    }

    /**
     * 计算旋转后的外切矩形大小，该方法不修改对象内部的矩阵。
     *
     * @param degrees 旋转角度
     * @return 旋转后的外切矩形
     */
    private RectF getDrawableWH(float degrees) {
        // 保存最终的矩形大小。不能用全局变量，因为还用当前矩形变量mDrawableRectF在下面的函数中进行运算呢
        RectF dstRectF = new RectF();
        // Starting from the matrix currently on the view, the extra rotation is applied around the
        // present centre and the intrinsic rect mapped, giving a fresh rect each call.
        final RectF srcRectF = mBaseDrawableRectF;
        if (degrees != 0) {
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postRotate(degrees, mDrawableRectF.centerX(), mDrawableRectF.centerY());
            matrix.mapRect(dstRectF, srcRectF);
        } else { // 不旋转时直接使用当前矩形
            dstRectF.set(mDrawableRectF);
        }
        return dstRectF;
    }

    /**
     * Enters from the rectangle in imageViewInfo: the gesture layer is set so this image sits over
     * that rect, then it animates back to the base placement while the clip widens to the whole
     * widget. A null info is ignored; before configureBase has run the request is parked.
     */
    public void animFrom(ImageViewInfo imageViewInfo, OnAnimListener listener) {
        if (imageViewInfo == null) {
            return;
        }
        if (!mIsConfigureBase) {
            mSaveInfo = imageViewInfo;
            mSaveOnAnimListener = listener;
            mLastAnimFromTime = System.currentTimeMillis();
            return;
        }
        // A running animation is finished first so its end state is folded into the matrices
        // before they are replaced.
        mAnimTransform.stop();
        ImageViewInfo to = getImageViewInfo();
        RectF toRectF = imageViewInfo.getImageRectF();
        // An empty image rect falls back to that side's whole widget rect.
        if (toRectF.isEmpty()) {
            toRectF.set(imageViewInfo.getWidgetRectF());
        }
        float toCenterX = toRectF.centerX();
        float toCenterY = toRectF.centerY();
        float fromCenterX = to.getImageRectF().centerX();
        float fromCenterY = to.getImageRectF().centerY();
        float scaleX = toRectF.width() / to.getImageRectF().width();
        float scaleY = toRectF.height() / to.getImageRectF().height();
        // The larger ratio is used, so the image covers the source rect on both axes. Example: a
        // 200x100 source against an own 1080x540 image gives 0.185 for both.
        float scaleFactor = scaleX > scaleY ? scaleX : scaleY;
        // Centre difference in screen coordinates, adding each side's on-screen location. Example:
        // source centre (100,50) at location (100,500) and own centre (540,960) at (0,0) gives
        // (200 - 540, 550 - 960) = (-340, -410).
        float translateX = toCenterX + imageViewInfo.getLocation().x - (to.getLocation().x + fromCenterX);
        float translateY = toCenterY + imageViewInfo.getLocation().y - (to.getLocation().y + fromCenterY);
        // The gesture layer is replaced, not added to, so earlier drags, pinches and twists are
        // discarded.
        mAnimMatrix.reset();
        // 第一层
        mAnimMatrix.postScale(scaleFactor, scaleFactor, fromCenterX, fromCenterY);
        mAnimMatrix.postTranslate(translateX, translateY);
        float rotationOffset = mDegree / 360;
        mAnimMatrix.postRotate(-rotationOffset, fromCenterX, fromCenterY);
        mDegree = 0;
        // Multiplied here and multiplied by 1/scaleFactor when the animation ends in saveEndState,
        // so mScaleFactor returns to its earlier value.
        mScaleFactor *= scaleFactor;
        // The clip starts as the source's visible image area, moved from the source's screen
        // origin into this view's coordinates.
        mClipRectF.setIntersect(toRectF, imageViewInfo.getWidgetRectF());
        mClipRectF.offset(imageViewInfo.getLocation().x - to.getLocation().x, imageViewInfo.getLocation().y - to.getLocation().y);
        // Applied immediately so the first drawn frame already shows the image over the source
        // rect, and so the next snapshot reads the moved bounds.
        executeTransform();
        to = getImageViewInfo();
        float toNowCenterX = to.getImageRectF().centerX();
        float toNowCenterY = to.getImageRectF().centerY();
        float toBaseCenterX = mScaleBaseDrawableRectF.centerX();
        float toBaseCenterY = mScaleBaseDrawableRectF.centerY();
        // Each part is measured from the bounds just applied: translate back to the base centre,
        // undo the scale, and widen the clip to the whole widget, all over mAnimTime.
        mAnimTransform.withTranslate((int) (toBaseCenterX - toNowCenterX), (int) (toBaseCenterY - toNowCenterY), mAnimTime);
        mAnimTransform.withScale(1 / scaleFactor, 1 / scaleFactor, toNowCenterX, toNowCenterY, mAnimTime);
        mAnimTransform.withRotate((int) rotationOffset, toNowCenterX, toNowCenterY, mAnimTime);
        mAnimTransform.withClip(mClipRectF, to.getWidgetRectF(), mAnimTime);
        mAnimTransform.start(listener);
    }

    /**
     * Exit counterpart of animFrom. Without a configured base or a target, the listener's onEnd is
     * still called so a caller waiting for the end carries on.
     */
    public void animTo(ImageViewInfo info, OnAnimListener listener) {
        if (!mIsConfigureBase || info == null) {
            if (listener != null) {
                listener.onEnd();
            }
            return;
        }
        // The remainder keeps the sign of mDegree, so only values within one degree of a multiple
        // of 360 count as unrotated.
        int tempDegree = mDegree % 360;
        // 当图片只存在平移，缩放的情况时，不需进行恢复时候的封装
        if ((tempDegree >= -1 && tempDegree <= 0) || (tempDegree <= 1 && tempDegree >= 0)) {
            animToNoContainRotate(info, mAnimTime, listener);
        } else {
            // 先用一半时间恢复旋转，再用另一半时间过渡到目标位置
            final int oldTime = mAnimTime / 2;
            // Example: mAnimTime 240 gives 120 for undoing the rotation and 120 for moving to the
            // target.
            final int newTime = mAnimTime / 2;
            // The second phase starts from this listener's onEnd, which AnimTransform.stop calls
            // after folding the first phase's end state.
            restoreAnim(tempDegree, oldTime, new OnAnimListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd() {
                    animToNoContainRotate(info, newTime, listener);
                }
            });
        }
    }

    /**
     * 将旋转的图片恢复至正常状态。
     *
     * @param degrees  旋转角度
     * @param animte   动画时间
     * @param listener 动画监听
     */
    private void restoreAnim(int degrees, int animte, OnAnimListener listener) {
        // 恢复动画包括旋转、缩放和平移。
        final float toCenterX = mDrawableRectF.centerX();
        // Rotation and scale pivot on the current centre captured here, and the translate moves
        // that centre onto the centre of mScaleBaseDrawableRectF, so all three parts end at the
        // ScaleType placement.
        final float toCenterY = mDrawableRectF.centerY();
        float scaleX;
        float scaleY;
        // A half-turn remainder of 0 means the bounding box already has the base orientation, so
        // plain width and height ratios are used.
        int halfDegrees = degrees % 180;
        boolean isSame = Math.abs(halfDegrees) > 0;
        if (isSame) {

            // 旋转90度时宽高互换，直接对调宽高计算缩放系数，否则计算旋转回0度后的外切矩形得到缩放系数。
            final boolean isCover = Math.abs(halfDegrees) == 90;
            // Example at 90 degrees: a 1080x540 base whose current box is 540x1080 gives 1080/1080
            // = 1 and 540/540 = 1.
            if (isCover) {
                scaleX = mScaleBaseDrawableRectF.width() / mDrawableRectF.height();
                scaleY = mScaleBaseDrawableRectF.height() / mDrawableRectF.width();
            } else {
                // 旋转一定角度到0的时候，对应图片的外切矩形宽高
                RectF toWH = getDrawableWH(-degrees);
                // For other angles the box the image would have once turned back is measured,
                // since the current box is enlarged by the tilt.
                scaleX = mScaleBaseDrawableRectF.width() / toWH.width();
                scaleY = mScaleBaseDrawableRectF.height() / toWH.height();
            }
        } else {
            scaleX = mScaleBaseDrawableRectF.width() / mDrawableRectF.width();
            scaleY = mScaleBaseDrawableRectF.height() / mDrawableRectF.height();
        }
        // 平移
        int translateX = (int) (mScaleBaseDrawableRectF.centerX() - toCenterX);
        int translateY = (int) (mScaleBaseDrawableRectF.centerY() - toCenterY);
        // 旋转
        int target = 360 - degrees;
        int rotateDegrees;
        if (degrees <= target) {
            rotateDegrees = -degrees;
        } else {
            rotateDegrees = target;
        }
        mAnimTransform.withRotate(rotateDegrees, toCenterX, toCenterY, animte);
        mAnimTransform.withScale(scaleX, scaleY, toCenterX, toCenterY, animte);
        mAnimTransform.withTranslate(translateX, translateY, animte);
        mAnimTransform.start(listener);
    }

    /**
     * Moves and scales the current image onto the target rect in info and shrinks the clip to its
     * visible area over the given time; it adds no rotation.
     */
    private void animToNoContainRotate(ImageViewInfo info, int time, OnAnimListener listener) {
        mAnimTransform.stop();
        ImageViewInfo from = getImageViewInfo();
        RectF fromRectF = info.getImageRectF();
        if (fromRectF.isEmpty()) {
            fromRectF.set(info.getWidgetRectF());
        }
        float fromTempCenterX = fromRectF.centerX();
        float fromTempCenterY = fromRectF.centerY();
        float toTempCenterX = from.getImageRectF().centerX();
        float toTempCenterY = from.getImageRectF().centerY();
        // Same larger-ratio rule as animFrom, here from the current bounds to the target rect.
        float scaleX = fromRectF.width() / from.getImageRectF().width();
        float scaleY = fromRectF.height() / from.getImageRectF().height();
        float scaleFactor = scaleX > scaleY ? scaleX : scaleY;
        // Screen-coordinate centre difference, with the target's location added and this view's
        // subtracted.
        float translateX = fromTempCenterX + info.getLocation().x - (from.getLocation().x + toTempCenterX);
        float translateY = fromTempCenterY + info.getLocation().y - (from.getLocation().y + toTempCenterY);
        // Target clip: the target image area cut to its widget, shifted into this view's
        // coordinates.
        RectF clipRectF = new RectF();
        clipRectF.setIntersect(fromRectF, info.getWidgetRectF());
        clipRectF.offset(info.getLocation().x - from.getLocation().x, info.getLocation().y - from.getLocation().y);
        mAnimTransform.withTranslate((int) translateX, (int) translateY, time);
        mAnimTransform.withScale(scaleFactor, scaleFactor, toTempCenterX, toTempCenterY, time);
        // The clip interpolates from the current mClipRectF to that target.
        mAnimTransform.withClip(mClipRectF, clipRectF, time);
        mAnimTransform.start(listener);
    }

    /**
     * 用各自的Scroller分别计算缩放、平移、旋转和裁剪的中间值，每帧合成一个临时矩阵进行变换。
     */
    class AnimTransform implements Runnable {
        /**
         * Scroller works in ints, so fractional scale and clip progress are carried multiplied by
         * 10000 and divided back each frame.
         */
        private static final int INT_MULTIPLE = 10000;
        private static final float FLOAT_MULTIPLE = 10000f;

        private PointF vScaleCenter = new PointF(); // 缩放中心。
        private PointF vRotateCenter = new PointF(); // 旋转中心。

        /**
         * Current frame values; start resets them to identity and run overwrites each from its
         * scroller.
         */
        private int degree;
        private int translateX;
        private int translateY;
        private RectF vClipSrcRectF = new RectF();
        private RectF vClipDstRectF = new RectF();

        private float scaleX = 1;
        private float scaleY = 1;

        /**
         * Set when any scroller advanced this frame; false ends the animation.
         */
        private boolean vIsNeedAnim;

        private Matrix vTempMatrix = new Matrix();
        /**
         * Read outside the runner to block double tap, fling and onUp while an animation plays.
         */
        private boolean isRunning;

        private OnAnimListener vOnAnimListener;

        private Scroller vScaleScroller; //用于计算缩放系数
        private Scroller vTranslateScroller; //用于计算平移系数
        private Scroller vRotateScroller; //用于计算旋转系数
        private Scroller vClipScroller; //用于计算裁剪的数值

        /**
         * Shared by all four scrollers, so every part eases out the same way.
         */
        Interpolator interpolator = new DecelerateInterpolator();

        AnimTransform() {
            vScaleScroller = new Scroller(getContext(), interpolator);
            vTranslateScroller = new Scroller(getContext(), interpolator);
            vRotateScroller = new Scroller(getContext(), interpolator);
            vClipScroller = new Scroller(getContext(), interpolator);
        }

        /**
         * Starts at 10000 and moves by 10000*(scale-1). Example: scale 1.5 runs from 10000 to
         * 15000, read back as 1.0 to 1.5. Scales below 1 give a negative delta; the cast
         * truncates, so precision is 1/10000.
         */
        void withScale(float scaleX, float scaleY, float fx, float fy, int animTime) {
            // 缩放系数放大INT_MULTIPLE倍后交给Scroller计算
            vScaleCenter.set(fx, fy);
            vScaleScroller.abortAnimation();
            vScaleScroller.startScroll(INT_MULTIPLE, INT_MULTIPLE, (int) (INT_MULTIPLE * (scaleX - 1)), (int) (INT_MULTIPLE * (scaleY - 1)), animTime);
        }

        /**
         * Offsets run from 0, so each frame's value is the total shift so far, not a step.
         */
        void withTranslate(int toAddX, int toAddY, int animTime) {
            vTranslateScroller.abortAnimation();
            vTranslateScroller.startScroll(0, 0, toAddX, toAddY, animTime);
        }

        /**
         * Only the x channel of the scroller carries degrees; y stays 0.
         */
        void withRotate(int degrees, float fx, float fy, int animTime) {
            vRotateCenter.set(fx, fy);
            vRotateScroller.abortAnimation();
            vRotateScroller.startScroll(0, 0, degrees, 0, animTime);

        }

        /**
         * The clip scroller only supplies progress from 0 to 10000; the rects are copied so later
         * changes to the passed objects do not affect interpolation.
         */
        void withClip(RectF clipSrc, RectF clipDst, int animTime) {
            vClipSrcRectF.set(clipSrc);
            vClipDstRectF.set(clipDst);
            vClipScroller.abortAnimation();
            vClipScroller.startScroll(0, 0, INT_MULTIPLE, 0, animTime);
        }

        /**
         * Ending folds the values reached so far into mAnimMatrix, mDegree and mScaleFactor before
         * aborting the scrollers. A stop while nothing runs does nothing, so onEnd is not
         * repeated.
         */
        void stop() {
            if (!isRunning) {
                return;
            }
            saveEndState();
            isRunning = false;
            vScaleScroller.abortAnimation();
            vTranslateScroller.abortAnimation();
            vRotateScroller.abortAnimation();
            vClipScroller.abortAnimation();
            if (vOnAnimListener != null) {
                vOnAnimListener.onEnd();
            }
        }

        void start() {
            start(null);
        }

        /**
         * Called after the with* calls: it clears the frame values, marks the runner busy and
         * posts the first frame; onStart runs after posting, before any frame.
         */
        void start(OnAnimListener listener) {
            vOnAnimListener = listener;
            isRunning = true;
            scaleX = scaleY = 1f;
            translateX = translateY = 0;
            degree = 0;
            postExecute();
            if (vOnAnimListener != null) {
                vOnAnimListener.onStart();
            }
        }

        /**
         * Adds the final frame values to mDegree, mScaleFactor (using the x scale) and mAnimMatrix
         * in the order scale, translate, rotate, the rotation pivoting on the current drawable
         * centre.
         */
        private void saveEndState() {
            mDegree += degree;
            mScaleFactor *= scaleX;
            mAnimMatrix.postScale(scaleX, scaleY, vScaleCenter.x, vScaleCenter.y);
            mAnimMatrix.postTranslate(translateX, translateY);
            mAnimMatrix.postRotate(degree, mDrawableRectF.centerX(), mDrawableRectF.centerY());
        }

        /**
         * One frame: each scroller still moving updates its value, the frame matrix is rebuilt and
         * applied on top of the stored layers, and the next frame is posted. A Scroller returns
         * true once more with its final value on the frame it finishes, so the last values are
         * drawn before stop.
         */
        @Override
        public void run() {
            //已停止则不再执行.
            if (!isRunning) {
                // A frame still queued after stop exits here without posting another.
                return;
            }

            vIsNeedAnim = false;
            if (vScaleScroller.computeScrollOffset()) {
                vIsNeedAnim = true;
                scaleX = vScaleScroller.getCurrX() / FLOAT_MULTIPLE;
                scaleY = vScaleScroller.getCurrY() / FLOAT_MULTIPLE;
            }
            if (vTranslateScroller.computeScrollOffset()) {
                vIsNeedAnim = true;
                translateX = vTranslateScroller.getCurrX();
                translateY = vTranslateScroller.getCurrY();
            }
            if (vRotateScroller.computeScrollOffset()) {
                vIsNeedAnim = true;
                degree = vRotateScroller.getCurrX();
            }
            if (vClipScroller.computeScrollOffset()) {
                vIsNeedAnim = true;
                // Linear blend of each edge between source and destination clip. Example: progress
                // 0.5 with left going from 100 to 0 gives 50.
                float percent = vClipScroller.getCurrX() / FLOAT_MULTIPLE;
                float newLeft = vClipSrcRectF.left + (vClipDstRectF.left - vClipSrcRectF.left) * percent;
                float newTop = vClipSrcRectF.top + (vClipDstRectF.top - vClipSrcRectF.top) * percent;
                float newRight = vClipSrcRectF.right + (vClipDstRectF.right - vClipSrcRectF.right) * percent;
                float newBottom = vClipSrcRectF.bottom + (vClipDstRectF.bottom - vClipSrcRectF.bottom) * percent;
                mClipRectF.set(newLeft, newTop, newRight, newBottom);
            }
            //还有未完成的属性则应用本帧的变换.
            if (vIsNeedAnim) {
                // Order within the frame is scale, rotate, translate; identity parts are skipped.
                vTempMatrix.reset();
                if (scaleX != 1 || scaleY != 1) {
                    vTempMatrix.postScale(scaleX, scaleY, vScaleCenter.x, vScaleCenter.y);
                }
                if (degree != 0) {
                    vTempMatrix.postRotate(degree, vRotateCenter.x, vRotateCenter.y);
                }
                if (translateX != 0 || translateY != 0) {
                    vTempMatrix.postTranslate(translateX, translateY);
                }
                executeTransform(vTempMatrix);
                postExecute();
            } else {
                //这次动画属性都处理完成了,没有需要执行的属性了.
                stop();
            }
        }

        /**
         * Frames are scheduled on the view's message queue every 10 ms rather than per display
         * frame.
         */
        private void postExecute() {
            //每10ms执行一帧.
            PhotoImageView.this.postDelayed(this, 10);
        }
    }

    /**
     * Applies each twist step to the gesture layer around the fingers' focus, rounded to whole
     * degrees so mDegree stays an int; the total is not wrapped and may go negative or past 360.
     */
    private OnRotateListener mRotateListener = new OnRotateListener() {
        @Override
        public void onRotate(float degrees, float focusX, float focusY) {
            if (!mCanRotate) {
                return;
            }
            int rotateDegree = Math.round(degrees);
            mDegree += rotateDegree;
            mAnimMatrix.postRotate(rotateDegree, focusX, focusY);
            executeTransform();
            // Marks that the next finger-up should run the spring-back in onUp.
            isUpToRestore = true;
        }
    };

    private ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!mCanScale) {
                return true;
            }
            float scaleFactor = detector.getScaleFactor();

            // A step pushing further past a limit already exceeded is ignored, while a step back
            // toward the range is allowed.
            if (scaleFactor < 1 && mScaleFactor < 1 / mMaxScaleFactor || scaleFactor > 1 && mScaleFactor > mMaxScaleFactor) {
                return true;
            }
            mScaleFactor *= scaleFactor;
            // The step is shrunk so the accumulated scale lands on the limit; for example, with a
            // limit of 5, the current 4 times 1.5 gives 6, so the step becomes 5/4.
            if (scaleFactor < 1 && mScaleFactor < 1 / mMaxScaleFactor) {
                scaleFactor = 1 / mMaxScaleFactor * scaleFactor / mScaleFactor;
                mScaleFactor = 1 / mMaxScaleFactor;
            }
            if (scaleFactor > 1 && mScaleFactor > mMaxScaleFactor) {
                scaleFactor = mMaxScaleFactor * scaleFactor / mScaleFactor;
                mScaleFactor = mMaxScaleFactor;
            }
            // A non-finite step is never applied to the matrix.
            if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                return false;
            }
            // Scales around the pinch focus, so the point between the fingers stays in place.
            mAnimMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            executeTransform();
            isUpToRestore = true;
            return true;
        }
    };

    /**
     * Posted by onSingleTapUp and removed by onDown, so a second touch within 250 ms cancels the
     * first tap's click.
     */
    private Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(PhotoImageView.this);
            }
        }
    };


    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public void onLongPress(MotionEvent e) {
            if (mOnLongClickListener != null) {
                mOnLongClickListener.onLongClick(PhotoImageView.this);
            }
        }

        // Each new touch clears the spring-back flag and cancels a pending delayed click.
        @Override
        public boolean onDown(MotionEvent e) {
            isUpToRestore = false;
            removeCallbacks(mClickRunnable);
            return false;
        }

        // Flings are refused while an animation runs; otherwise the default result is returned.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mAnimTransform.isRunning) {
                return false;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // Drag step. distanceX and distanceY are the previous position minus the current one, so
        // positive values mean the finger moved left or up, and the matrix is shifted by their
        // negatives.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Any running animation is ended first with its progress committed, so the drag starts
            // from what is on screen.
            mAnimTransform.stop();
            if (!mCanTranslate) {
                return false;
            }

            float dTranslateToLeft = 0;
            float dTranslateToTop = 0;
            if (!isMultiTouch) {// 单指拖动，平移量不超过图片与控件边缘的距离
                // 水平方向的平移量
                if (distanceX > 0) { // 图片向左移动
                    // 图片右边超出控件右边的距离
                    float distanceLeft = mDrawableRectF.right - mWidgetRectF.right;
                    // Example: the finger moves 30 left while the right edge sticks out 20: 30
                    // exceeds 20, so the step is cut to 20 and the edge ends flush with the
                    // widget; with no overflow nothing moves.
                    if (distanceLeft > 0) {
                        dTranslateToLeft = (distance(distanceX, distanceLeft)) ? distanceLeft : distanceX;
                    }
                } else { // 图片向右移动
                    float distanceRight = mDrawableRectF.left - mWidgetRectF.left;
                    // Here both values are negative, and the step is capped by the left edge's
                    // overflow in the same way.
                    if (distanceRight < 0) {
                        dTranslateToLeft = (distance(distanceX, distanceRight)) ? distanceRight : distanceX;
                    }
                }

                // 垂直方向的平移量
                if (distanceY > 0) { // 图片向上移动
                    // 图片下边超出控件下边的距离
                    float distanceBottom = mDrawableRectF.bottom - mWidgetRectF.bottom;
                    if (distanceBottom > 0) {
                        dTranslateToTop = (distance(distanceY, distanceBottom)) ? distanceBottom : distanceY;
                    }
                } else { // 图片向下移动
                    // 图片上边超出控件上边的距离
                    float distanceTop = mDrawableRectF.top - mWidgetRectF.top;
                    if (distanceTop < 0) {
                        dTranslateToTop = (distance(distanceY, distanceTop)) ? distanceTop : distanceY;
                    }
                }
            } else {
                // With two or more fingers the drag is not clamped; onUp pulls the image back
                // afterwards.
                dTranslateToLeft = distanceX;
                dTranslateToTop = distanceY;
            }
            if (dTranslateToLeft != 0 || dTranslateToTop != 0) {
                mAnimMatrix.postTranslate(-dTranslateToLeft, -dTranslateToTop);
                executeTransform();
            }
            // Set even when clamping left nothing to move.
            isUpToRestore = true;
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 延迟触发点击，以便双击时取消
            postDelayed(mClickRunnable, 250);
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Refused while an animation runs, so the zoom state cannot toggle mid-animation.
            if (mAnimTransform.isRunning) {
                return false;
            }
            // The second double tap restores the base placement, rotation included; the first
            // zooms 2x around the tap point. isZoomLarge only flips here, so pinch zooming does
            // not change which one comes next.
            if (isZoomLarge) {
                restoreAnim(mDegree % 360, RESTORE_TIME, null);
            } else {
                mAnimTransform.withScale(ZOOM_LARGE_MULTIPLE, ZOOM_LARGE_MULTIPLE, e.getX(), e.getY(), RESTORE_TIME);
                mLastTouch.set(e.getX(), e.getY());
            }
            isZoomLarge = !isZoomLarge;
            mAnimTransform.start();
            return false;
        }
    };

    /**
     * True when the requested step is larger in magnitude than the available overflow.
     */
    private boolean distance(float distance, float target) {
        return Math.abs(distance) > Math.abs(target);
    }
}
