package com.mivarex.browser.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.scroll.ScrollNotifier;
import app.browser.scroll.ScrollPositionListener;

import java.util.List;

/**
 * Article page container: stacks its children vertically (the NestedScrollWebView, the views
 * under it and a RecyclerView at the bottom) and scrolls itself between them. The web view
 * scrolls its page first and hands the rest of a drag or fling to this group; the group hands
 * what is left at its bottom end to the RecyclerView, and at its top end back to the web view.
 */
public class NestedWebViewRecyclerViewGroup extends ViewGroup implements NestedScrollingParent3 {
    public NestedScrollWebView webView;
    public RecyclerView bottomContainer;
    /**
     * Told the group's scroll offset after each scroll change; null until the first listener.
     */
    public List<ScrollPositionListener> scrollListeners;
    public OverScroller scroller;
    public ValueAnimator scrollAnimator;

    private ScrollPositionListener onScrollListener;
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private final ScrollNotifier scrollNotifier = new ScrollNotifier(this);
    private final int touchSlop;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private int downY;
    private int lastY;
    private boolean dragging;
    private int flingDirection;

    public NestedWebViewRecyclerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (webView == null && child instanceof NestedScrollWebView) {
                webView = (NestedScrollWebView) child;
            }
        }
        findBottomContainer(this);
    }

    /**
     * The bottom list may be added later (a fragment), so it is looked up again when missing.
     */
    private void findBottomContainer(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount() && bottomContainer == null; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView) {
                bottomContainer = (RecyclerView) child;
            } else if (child instanceof ViewGroup) {
                findBottomContainer((ViewGroup) child);
            }
        }
    }

    public void setOnScrollListener(ScrollPositionListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            if (lp.height == LayoutParams.MATCH_PARENT) {
                // A full-height child fills the group's visible height, the rest scrolls
                int space = height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(space, 0), MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        // A shorter content after a relayout must not leave the group scrolled past its end
        scrollTo(0, getScrollY());
    }

    /**
     * How far the group can scroll: the stacked children's height beyond its own.
     */
    public int getScrollRange() {
        int bottom = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                bottom += lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            }
        }
        return Math.max(0, bottom + getPaddingBottom() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        int range = getScrollRange();
        if (y > range) {
            y = range;
        }
        if (y < 0) {
            y = 0;
        }
        super.scrollTo(0, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrolled(t);
        }
        removeCallbacks(scrollNotifier);
        post(scrollNotifier);
    }

    public void stopScrollAnimation() {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    public void stopWebViewScroll() {
        if (webView != null) {
            OverScroller webScroller = webView.getScroller();
            if (webScroller != null && !webScroller.isFinished()) {
                webScroller.abortAnimation();
            }
        }
    }

    public void stopBottomViewScroll() {
        if (bottomContainer == null) {
            findBottomContainer(this);
        }
        if (bottomContainer != null) {
            bottomContainer.stopScroll();
        }
    }

    /**
     * Settles the group before its offsets are read: a pending fling ends where it is, the bottom
     * list is looked up if it came later, and scrollY is clamped to the current range.
     */
    public void syncScrollState() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (bottomContainer == null) {
            findBottomContainer(this);
        }
        scrollTo(0, getScrollY());
    }

    private void flingGroup(int velocityY) {
        flingDirection = velocityY > 0 ? 1 : -1;
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            int velocity = (int) scroller.getCurrVelocity();
            if (flingDirection > 0 && getScrollY() >= getScrollRange()) {
                // Reached the bottom: the list takes the rest of the fling
                scroller.abortAnimation();
                if (bottomContainer == null) {
                    findBottomContainer(this);
                }
                if (bottomContainer != null && velocity > 0) {
                    bottomContainer.fling(0, velocity);
                }
            } else if (flingDirection < 0 && getScrollY() <= 0) {
                // Reached the top: the web page takes the rest of the fling
                scroller.abortAnimation();
                if (webView != null && velocity > 0) {
                    webView.fling(0, -velocity, true);
                }
            } else {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    /**
     * Whether (x, y), in this view's coordinates, lies on the web view or the bottom list.
     */
    private boolean isOverScrollingChild(int x, int y) {
        int[] own = new int[2];
        getLocationInWindow(own);
        int[] location = new int[2];
        if (bottomContainer == null) {
            findBottomContainer(this);
        }
        View[] children = {webView, bottomContainer};
        for (View child : children) {
            if (child != null && child.isShown()) {
                child.getLocationInWindow(location);
                int left = location[0] - own[0];
                int top = location[1] - own[1];
                if (x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = (int) ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The web view and the list scroll through nested scrolling; drags on the other
                // children (texts, ads, dividers) scroll the group itself.
                if (!dragging && Math.abs((int) ev.getY() - downY) > touchSlop
                        && !isOverScrollingChild((int) ev.getX(), downY)) {
                    dragging = true;
                    lastY = (int) ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = (int) ev.getY();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(0, lastY - y);
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocityY = -(int) velocityTracker.getYVelocity();
                    if (velocityY != 0) {
                        flingGroup(velocityY);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        if (type == ViewCompat.TYPE_TOUCH && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    /**
     * Before the child scrolls: with the group scrolled down, a pull toward the page top first
     * brings the web view back; a push on the list first scrolls the group to its end.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int scrollY = getScrollY();
        int delta = 0;
        if (target == webView) {
            if (dy < 0 && scrollY > 0) {
                delta = Math.max(dy, -scrollY);
            }
        } else if (dy > 0) {
            delta = Math.min(dy, getScrollRange() - scrollY);
        }
        if (delta != 0) {
            scrollBy(0, delta);
            consumed[1] += getScrollY() - scrollY;
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    /**
     * What the child could not scroll moves the group.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        int scrollY = getScrollY();
        scrollBy(0, dyUnconsumed);
        consumed[1] += getScrollY() - scrollY;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    /**
     * A fling that starts while the group sits between its ends is the group's: from the web
     * view whenever the group is scrolled down, from the list while the group is not at its end.
     */
    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        int scrollY = getScrollY();
        boolean groupFlings = target == webView
                ? scrollY > 0
                : velocityY > 0 && scrollY < getScrollRange();
        if (groupFlings) {
            flingGroup((int) velocityY);
        }
        return groupFlings;
    }

    /**
     * The web view reports here the fling it could not finish at the end of its page.
     */
    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        if (!consumed && target == webView) {
            flingGroup((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
