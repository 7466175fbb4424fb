/*
 * Builds one TextView tab per adapter page in notifyDataSetChanged, which runs from setViewPager
 * and whenever the observed adapter reports a change. As the pager's page-change listener,
 * onPageScrolled stores the page and scroll fraction that scrollToCurrentTab and onDraw use to
 * scroll the strip and place the indicator, while onPageSelected restyles the tabs and tells the
 * select listener. Until setViewPager is called the strip stays empty.
 */
package com.mivarex.browser.core.widget.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.tablayout.TabClickListener;
import app.ui.tablayout.TabSelectListener;

/**
 * A strip of page titles bound to a ViewPager: one tab per adapter page, a click on a tab selects
 * its page (TabClickListener), and an indicator under the tabs follows the pager's scrolling.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The scroll view's only child; child index, tab index and page index are the same number.
     */
    public final LinearLayout tabsContainer;
    public ViewPager viewPager;
    /**
     * With true, a tab click switches the page without the scroll animation.
     */
    public boolean instantSwitch = false;

    private TabSelectListener tabSelectListener;
    /**
     * Kept so the observer can be unregistered when a pager with another adapter is set.
     */
    private PagerAdapter observedAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };
    /**
     * Page index and 0..1 fraction toward the next page, from the latest onPageScrolled.
     */
    private int currentTab;
    private float currentPositionOffset;
    /**
     * Lets scrollToCurrentTab skip scrollTo when the target has not moved.
     */
    private int lastScrollX;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int selectedTextColor = Color.BLACK;
    private int unselectedTextColor = Color.GRAY;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Without this onDraw would not run and no indicator would be drawn.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        density = context.getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(Color.BLACK);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = viewPager;
        // Removing first keeps one registration when the same pager is set twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // the tabs follow the adapter: its notifyDataSetChanged rebuilds them
        if (observedAdapter != viewPager.getAdapter()) {
            if (observedAdapter != null) {
                observedAdapter.unregisterDataSetObserver(adapterObserver);
            }
            observedAdapter = viewPager.getAdapter();
            observedAdapter.registerDataSetObserver(adapterObserver);
        }
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager adapter's page titles.
     */
    public void notifyDataSetChanged() {
        // Runs before the null check, so without a pager the strip is emptied.
        tabsContainer.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp in pixels; at density 2 this is 24.
        int padding = (int) (12 * density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new TabClickListener(this));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps the index inside the tabs: pager item 5 with 3 pages gives 2, and 0 pages gives 0.
        currentTab = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        updateTabSelection(currentTab);
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        // The pager's own callbacks then restyle the tabs and update the scroll state.
        viewPager.setCurrentItem(currentTab, smoothScroll);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the left page of the pair in view, so currentTab follows it during a
        // drag.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabSelection(int position) {
        // Every tab is restyled; only the one at position gets the selected color and bold face.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            boolean selected = i == position;
            child.setSelected(selected);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? selectedTextColor : unselectedTextColor);
                ((TextView) child).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    /**
     * Keeps the current tab, shifted by the scroll offset, in view near the left edge.
     */
    private void scrollToCurrentTab() {
        // Guards an empty strip or an index left over from before a rebuild.
        if (tabsContainer.getChildCount() <= 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // At fraction 0.5 of a 200 px tab the target moves 100 px.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset;
        if (currentTab > 0 || offset > 0) {
            // Centers the tab: view 1000 px, tab 200 px at left 600 gives scroll 200, so the tab
            // shows at 400..600; the first tab at rest stays at scroll 0.
            newScrollX -= getWidth() / 2 - tab.getWidth() / 2;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            // HorizontalScrollView clamps the value, so a negative or too-large target stops at
            // the strip's ends.
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // The layout editor gets no indicator.
        if (isInEditMode() || count <= 0 || currentTab >= count) {
            return;
        }
        // The indicator slides from the current tab toward the next one as the pager scrolls.
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentPositionOffset > 0 && currentTab < count - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            // Tab 0..100, next 100..300, fraction 0.5: the indicator spans 50..200 and is centered
            // at 125.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float indicatorWidth = 16 * density;
        float center = (left + right) / 2;
        float bottom = getHeight() - getPaddingBottom();
        // A bar 16 dp wide and 3 dp tall on the bottom padding line; at density 3 it is 48 by 9
        // px.
        canvas.drawRect(center - indicatorWidth / 2, bottom - 3 * density,
                center + indicatorWidth / 2, bottom, indicatorPaint);
    }
}
