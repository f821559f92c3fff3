/*
 * Vertical layout whose first child is a header that scrolls away before the content does, done by
 * scrolling this view itself between 0 and the header height. dispatchTouchEvent follows each
 * gesture, moves the header while it is allowed to move, and cancels or restarts the child's touch
 * stream as control passes between header and content. Header flings run on an OverScroller
 * through computeScroll, and whatever is left of an upward fling once the header is gone goes to
 * the content through HeaderScrollHelper.
 */
package com.lorvalix.ezagriculture.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 头部可以整体滑出的纵向布局：第一个子 view 是头部，其余（一般是一个 match_parent 的列表容器）
 * 占满本 view 的高度。上滑先把头部滚出去，头部完全隐藏后再交给内容滚动；下拉时只有内容已经
 * 在顶部（HeaderScrollHelper.isTop）才把头部拉回来。当前的内容 view 由
 * setCurrentScrollableContainer 提供。
 */
public class HeaderScrollView extends LinearLayout {
    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    /**
     * Runs header flings; the next ACTION_DOWN stops a running one.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained at the first event of a gesture and recycled at its UP or CANCEL.
     */
    private VelocityTracker velocityTracker;

    //头部的高度，也就是最大滚动距离
    private int maxY;
    private float downX;
    private float downY;
    /**
     * Finger y at the previous MOVE, used to turn each move into a scroll delta.
     */
    private float lastY;
    //本次手势是否已判定方向、是否纵向拖动
    private boolean directionDecided;
    private boolean verticalDrag;
    //子 view 的触摸是否因为头部在滚动而被取消
    private boolean childCancelled;

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer scrollableContainer) {
        scrollHelper.setCurrentScrollableContainer(scrollableContainer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        maxY = 0;
        if (header != null && header.getVisibility() != GONE) {
            // The header is measured with unbounded height so that maxY is its full natural
            // height, margins included.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) header.getLayoutParams();
            // Example: a 1000 px parent and a 300 px header give a 1300 px tall layout that
            // scrolls from 0 to 300; a GONE or missing header leaves maxY at 0, so nothing
            // scrolls.
            maxY = header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // one viewport plus the header: after the header has scrolled away the content fills the view
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // If the header got shorter, the scroll position is pulled back inside the new maxY.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and each fling step, passes through this clamp to
        // 0..maxY.
        super.scrollTo(x, Math.max(0, Math.min(maxY, y)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                directionDecided = false;
                verticalDrag = false;
                childCancelled = false;
                // A new touch stops any header fling still running.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!directionDecided) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    // Inside the slop nothing is decided yet, and the event goes on to the
                    // children unchanged.
                    if (dx <= touchSlop && dy <= touchSlop) {
                        break;
                    }
                    directionDecided = true;
                    // Example: with an 8 px slop, dx 3 and dy 20 counts as vertical, while dx 20
                    // and dy 5 marks the whole gesture horizontal and leaves it entirely to the
                    // children.
                    verticalDrag = dy > dx;
                    // lastY is reset here so that the slop distance is not applied as a jump of
                    // the header.
                    lastY = y;
                }
                if (!verticalDrag) {
                    break;
                }
                // delta is positive when the finger moves up, which matches an increase in
                // scrollY.
                float delta = lastY - y;
                lastY = y;
                int scrollY = getScrollY();
                // The header moves on an upward drag while it is not fully hidden, or on a
                // downward drag while it is partly hidden and the content is already at its top.
                boolean moveHeader = (delta > 0 && scrollY < maxY) || (delta < 0 && scrollY > 0 && scrollHelper.isTop());
                if (moveHeader) {
                    scrollBy(0, Math.round(delta));
                    if (!childCancelled) {
                        // the content must not also scroll or take this as a click
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        childCancelled = true;
                    }
                    // The move is consumed here, and the children do not see it.
                    return true;
                }
                if (childCancelled) {
                    // the header is out of the way: the content takes over from here
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    // Example: dragging up past the point where the header is fully hidden carries
                    // on as a content scroll within the same gesture.
                    super.dispatchTouchEvent(down);
                    down.recycle();
                    childCancelled = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (verticalDrag && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Velocity is in px per second, capped at the maximum and negated, so an
                    // upward flick of 2000 px/s gives +2000 and flings the header toward maxY.
                    int velocity = Math.round(-velocityTracker.getYVelocity());
                    int scrollYNow = getScrollY();
                    boolean flingHeader = (velocity > 0 && scrollYNow < maxY) || (velocity < 0 && scrollYNow > 0 && scrollHelper.isTop());
                    if (Math.abs(velocity) > minFlingVelocity && flingHeader) {
                        // The fling is bounded to 0..maxY, and postInvalidateOnAnimation makes
                        // computeScroll run on each frame.
                        scroller.fling(0, scrollYNow, 0, velocity, 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                if (childCancelled) {
                    // The child has already received a CANCEL, so its UP is withheld and the event
                    // is consumed here.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // keep receiving the gesture when it starts on a part of the header nothing else handles
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the fling has finished, which ends the frame
        // loop.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            scrollTo(0, currY);
            // Only an upward fling that ends at maxY gets here; getCurrVelocity is an unsigned
            // speed, so the content is flung toward its end.
            if (currY >= maxY && scroller.getFinalY() >= maxY && !scroller.isFinished()) {
                // the header is gone: the rest of an upward fling goes on in the content
                scrollHelper.flingScrollable(Math.round(scroller.getCurrVelocity()));
                // The header fling stops here because the content has taken over the rest of the
                // motion.
                scroller.abortAnimation();
                return;
            }
            postInvalidateOnAnimation();
        }
    }
}
