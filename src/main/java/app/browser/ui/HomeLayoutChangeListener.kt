/*
 * Recomputes the home pager's mode when the observed view's bottom edge moves, and ignores all
 * other layout changes. It measures viewPager's on-screen visible height and passes it to
 * MyPagerAdapter.setMode. HomeOffsetListener makes the same call on each app bar offset change.
 */
package app.browser.ui

import android.graphics.Rect
import android.view.View
import com.mivarex.browser.MainHomeFragment

class HomeLayoutChangeListener(private val fragment: MainHomeFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        // The adapter is cast to MyPagerAdapter, so one must already be set on viewPager when the
        // bottom edge changes.
        if (bottom != oldBottom) {
            val rect1 = Rect()
            fragment.binding.viewPager.getGlobalVisibleRect(rect1)
            (fragment.binding.viewPager.adapter as MainHomeFragment.MyPagerAdapter).setMode(rect1.height())
        }
    }
}
