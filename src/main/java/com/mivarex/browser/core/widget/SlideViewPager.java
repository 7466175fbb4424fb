package com.mivarex.browser.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off, and which can drive a second pager: a page
 * selected here is selected in the linked pager too, without animation.
 */
public class SlideViewPager extends ViewPager {
    private boolean canScroll = true;
    private ViewPager linkedPager;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getCanScroll() {
        return canScroll;
    }

    /**
     * With false, touches no longer page; setCurrentItem still works.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setViewPager(ViewPager pager) {
        if (linkedPager == null) {
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (linkedPager != null && linkedPager.getCurrentItem() != position) {
                        linkedPager.setCurrentItem(position, false);
                    }
                }
            });
        }
        linkedPager = pager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
