/*
 * Drives the home screen's look from the app bar's scroll offset on every offset callback. It
 * first resizes the pager mode from viewPager's visible height and toggles the collapsed search
 * bar. It then compares the scrolled distance with a threshold taken from clipLayout's top. Past
 * the threshold it enters the ceiling state: it saves flags and today's date to SettingsStore,
 * hides recyclerView, paints white, and posts one CeilingChangedEvent. Below the threshold it
 * restores the gradient background and, for a big doodle, shows lastDrawable on the app bar.
 */
package app.browser.ui

import android.graphics.Rect
import android.util.Log
import android.view.View
import app.event.CeilingChangedEvent
import app.settings.SettingsStore
import com.mivarex.browser.MainHomeFragment
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.appbar.AppBarLayout
import com.my.adpoymer.R
import common.util.BrowserUtils
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date

class HomeOffsetListener(private val fragment: MainHomeFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

        // This runs on every offset change, not only at the threshold, so the pager mode follows
        // the visible height continuously while scrolling.
        val rect1 = Rect()
        fragment.binding.viewPager.getGlobalVisibleRect(rect1)
        (fragment.binding.viewPager.adapter as MainHomeFragment.MyPagerAdapter).setMode(rect1.height())
        // The collapsed bar's search box (textView8) shows only once the header has collapsed, so
        // the header's own box is the one shown until then, also over a big doodle.
        fragment.binding.layout2.visibility =
                if (-verticalOffset < fragment.binding.appBar.totalScrollRange) View.INVISIBLE else View.VISIBLE

        val tabsOffsetY = fragment.binding.clipLayout.top
        // For example, if clipLayout's top is 600 px and dp2px(24f) gives 72 px, then any
        // verticalOffset of -528 or further enters the ceiling branch.
        val headerViewOffset = tabsOffsetY - BrowserUtils.dp2px(24f)
        val headerBgAlpha = Math.abs(verticalOffset * 1f)
        Math.abs(verticalOffset).run {
            if (this >= headerViewOffset) {
                // These writes repeat on every callback while past the threshold. The date is
                // formatted as yyyy-MM-dd in the device's default locale and time zone.
                SettingsStore.getInstance().putBoolean("sp_home_page_open_status", false)
                SettingsStore.getInstance().putBoolean("sp_is_ceiling", true)
                SettingsStore.getInstance()
                        .putString("sp_ceiling_time",
                                SimpleDateFormat("yyyy-MM-dd").format(
                                        Date().time
                                )
                        )
                fragment.binding.recyclerView.visibility = View.GONE
                fragment.binding.coordinator.setBackgroundColor(fragment.requireActivity().getColor(R.color.white))
                Log.i("MainHomeFragment", "initView: ")
                fragment.binding.appBar.setBackgroundColor(
                        fragment.requireActivity().getColor(
                                R.color.white
                        )
                )
                // needsRefresh lets only one CeilingChangedEvent(1) be posted while it stays true,
                // even though this branch runs on every scroll step.
                if (!fragment.needsRefresh) {
                    EventBus.getDefault().post(CeilingChangedEvent(1))
                    fragment.needsRefresh = true
                }
            } else {
                // The coordinator gets the gradient back on every callback below the threshold,
                // undoing the white set in the ceiling branch.
                val drawable = fragment.requireActivity().getDrawable(R.drawable.toolbar_gradient_bg)
                fragment.binding.coordinator.background = drawable
                if (fragment.doodleBig && fragment.lastDrawable != null) {
                    // The doodle drawable is not applied while animator is running, so the
                    // background is not replaced in the middle of an animation.
                    if (fragment.animator == null || fragment.animator?.isRunning == false) {
                        if (fragment.lastDrawable is GifDrawable) {
                            val gifDrawable: GifDrawable = fragment.lastDrawable as GifDrawable
                            if (!gifDrawable.isRunning) {
                                // If starting the GIF throws IllegalArgumentException, the
                                // exception is only logged, so the background is still applied and
                                // scroll handling goes on.
                                try {
                                    gifDrawable.start()
                                } catch (e: IllegalArgumentException) {
                                    Log.i("MainHomeFragment", "setBackground: ${e.message}")
                                }
                            }
                        }

                        Log.i("MainHomeFragment", "initView: ")
                        fragment.binding.appBar.background = fragment.lastDrawable
                    }
                }
             }
        }
    }
}
