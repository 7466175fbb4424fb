/*
 * Tests the home and tab widgets by building them in the application context over a three-page
 * adapter and driving them with synthetic touch events and clicks. SlideViewPager is checked for
 * its scroll lock and for carrying a linked pager along. SwipeDelLayout is measured and laid out
 * by hand, then swiped to see whether its menu opens. SlidingTabLayout is bound to a pager and its
 * tab click is checked against the page selected, its listener and the tab's selected state.
 */
package com.mivarex.browser.core.widget

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mivarex.browser.core.widget.tablayout.SlidingTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The paging rules of the home and tab pagers: a locked pager takes no swipe, a tab click selects
 * its page, and a driving pager carries its linked pager along.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Each page is a bare View added to the container. instantiateItem returns that view itself,
     * so isViewFromObject can compare by identity, and destroyItem casts back to View.
     */
    private class TitlePagerAdapter(private val titles: List<String>) : PagerAdapter() {
        override fun getCount() = titles.size
        override fun getPageTitle(position: Int) = titles[position]
        override fun isViewFromObject(view: View, item: Any) = view === item
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
            container.removeView(item as View)
    }

    /**
     * Three pages, so index 2 is the last valid page.
     */
    private fun pager() = SlideViewPager(context).apply { adapter = TitlePagerAdapter(listOf("a", "b", "c")) }

    /**
     * A single ACTION_DOWN at (10, 10), with its down time and event time equal.
     */
    private fun down(): MotionEvent {
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
    }

    @Test
    fun lockedPagerRefusesSwipes() {
        val pager = pager()
        pager.setCanScroll(false)
        // While locked, the pager neither intercepts the down nor handles it.
        assertFalse(pager.onInterceptTouchEvent(down()))
        assertFalse(pager.onTouchEvent(down()))

        pager.setCanScroll(true)
        // Once unlocked, the same kind of down event is taken.
        assertTrue(pager.onTouchEvent(down()))
    }

    @Test
    fun linkedPagerFollowsTheSelectedPage() {
        val tabs = pager()
        val content = pager()
        // The tabs pager drives the content pager, so selecting a page on the tabs must move the
        // content to it.
        tabs.setViewPager(content)

        // The false argument turns off smooth scrolling, so the check below can follow at once.
        tabs.setCurrentItem(2, false)

        assertEquals(2, content.currentItem)
    }

    private fun swipeLeft(row: View) {
        // Goes down at x = 900 and makes ten moves of 20 px, 50 ms apart, down to x = 700, then
        // lifts at 600 ms. That is 200 px of leftward travel, the width of the menu view added in
        // the test below.
        val start = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 900f, 50f, 0))
        for (step in 1..10) {
            row.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 50L, MotionEvent.ACTION_MOVE, 900f - step * 20f, 50f, 0))
        }
        row.dispatchTouchEvent(MotionEvent.obtain(start, start + 600L, MotionEvent.ACTION_UP, 700f, 50f, 0))
    }

    @Test
    fun swipeRowOpensItsMenuOnlyWhenSwipingIsOn() {
        val row = SwipeDelLayout(context)
        // The content view is 1000 px wide and the menu view 200 px, so the menu is as wide as the
        // swipe's travel.
        row.addView(View(context), ViewGroup.LayoutParams(1000, 100))
        row.addView(View(context), ViewGroup.LayoutParams(200, 100))
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        // Measuring and laying out gives the children real sizes, which the swipe needs to move
        // the row against.
        row.layout(0, 0, 1000, 100)

        // With swiping off, the same gesture must leave the row closed.
        row.setSwipeEnable(false)
        swipeLeft(row)
        assertFalse(row.isOpen)

        row.setSwipeEnable(true)
        swipeLeft(row)
        assertTrue(row.isOpen)
    }

    @Test
    fun tabClickSelectsItsPage() {
        val pager = pager()
        val tabLayout = SlidingTabLayout(context)
        // Binding to the three-page pager gives the tab strip one tab per page, hence three
        // children.
        tabLayout.setViewPager(pager)
        val selected = ArrayList<Int>()
        tabLayout.setOnTabSelectListener { selected.add(it) }

        assertEquals(3, tabLayout.tabsContainer.childCount)
        // A click on the second tab moves the pager to page 1 and calls the listener once with 1.
        // It also marks that tab as selected.
        tabLayout.tabsContainer.getChildAt(1).performClick()

        assertEquals(1, pager.currentItem)
        assertEquals(listOf(1), selected)
        assertTrue(tabLayout.tabsContainer.getChildAt(1).isSelected)
    }
}
