/*
 * Lays out a row child and a menu child side by side and lets a ViewDragHelper slide both
 * together. The drag callback keeps the row between its resting place and one menu width to the
 * left, shifts the menu by the same amount, and on release picks open or closed and settles there;
 * computeScroll drives that settle frame by frame. The open flag is shared by onLayout, close and
 * setSwipeEnable, so a new layout pass puts the row where the flag says.
 */
package com.mivarex.browser.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * List row with a delete menu behind it: the first child is the row, the second the menu laid
 * out past its right edge. Dragging the row left opens the menu, half way or a fast fling is
 * enough; close() slides it back. With swiping off the row cannot be dragged.
 */
public class SwipeDelLayout extends ViewGroup {
    /**
     * Drives both finger drags and the settle and close animations; those animations only advance
     * through computeScroll.
     */
    private final ViewDragHelper dragHelper;
    private boolean swipeEnable = true;
    /**
     * Set at release and in close before the animation ends, so a layout pass mid-slide places the
     * row at its final spot.
     */
    private boolean open;

    public SwipeDelLayout(Context context) {
        this(context, null);
    }

    public SwipeDelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable && open) {
            close();
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        // Cleared first so that a layout during the slide already puts the row back at its closed
        // place.
        open = false;
        View content = getContent();
        // Skips rows already at rest; smoothSlideViewTo returns true only when movement is needed,
        // and the invalidate then starts the computeScroll loop.
        if (content != null && content.getLeft() != getPaddingLeft()
                && dragHelper.smoothSlideViewTo(content, getPaddingLeft(), content.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Only the first two children count; measure, layout and dragging ignore any others.
     */
    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        View menu = getMenu();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
        }
        // The menu width is left out, so the menu lies beyond the right bound; e.g. a 300 px row
        // with 8 px padding each side under AT_MOST 400 gives 316.
        int width = resolveSize(content == null ? 0 : content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content == null ? 0 : content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        if (menu != null) {
            // The menu is as tall as the row
            int menuHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            // Unspecified width lets the menu take its own width, which becomes the drag range.
            measureChild(menu, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content == null) {
            return;
        }
        // Open with 0 padding and a 120 px menu puts the row at -120.
        int left = getPaddingLeft() - (open ? getMenuWidth() : 0);
        int top = getPaddingTop();
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        View menu = getMenu();
        if (menu != null) {
            // The menu starts at the row's right edge, so it always trails the row.
            menu.layout(content.getRight(), top, content.getRight() + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle by one frame; true means still moving, so another frame is asked
        // for.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the row is captured; touches on the menu reach its own children.
            return swipeEnable && child == getContent();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // With no menu the range is 0, and horizontal moves are not taken as drags.
            return getMenuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = getPaddingLeft() - getMenuWidth();
            // With 0 padding and a 120 px menu, left stays in -120..0: a drag to -200 gives -120,
            // one to 30 gives 0.
            return Math.max(min, Math.min(left, getPaddingLeft()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            View menu = getMenu();
            if (menu != null) {
                // Moves the menu by the row's dx so it stays against the row's right edge.
                menu.offsetLeftAndRight(dx);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int dragged = getPaddingLeft() - releasedChild.getLeft();
            // A fast leftward fling opens; otherwise it opens only when not moving right and past
            // half: with a 120 px menu, 70 px dragged at zero speed opens, 50 px closes.
            open = xvel < -dragHelper.getMinVelocity() || (xvel <= 0 && dragged > getMenuWidth() / 2);
            int left = open ? getPaddingLeft() - getMenuWidth() : getPaddingLeft();
            // The settle animation this starts runs through computeScroll.
            dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeDelLayout.this);
        }
    }
}
