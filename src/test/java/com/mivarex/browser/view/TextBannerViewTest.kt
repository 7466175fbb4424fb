/*
 * Checks that TextBannerView, given three texts, advances its flipper by exactly one child after
 * three seconds of main-looper time, and reports the newly shown position and text once to its
 * change listener.
 */
package com.mivarex.browser.view

import android.app.Activity
import android.app.Application
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The home page search banner: its timer flips to the next text with the default slide anims
 * (numeric ids 0x7f01000f/0x7f010010) and reports the shown item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextBannerViewTest {

    @Test
    fun flipsToTheNextTextAndReportsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = TextBannerView(activity, null)
        activity.setContentView(banner)
        val changes = ArrayList<String>()
        banner.setItemOnChangeListener { item, pos -> changes.add("$pos:$item") }
        banner.setDatas(listOf("weather", "news", "maps"))

        // The start index is read rather than assumed, so (before + 1) % 3 holds whichever child
        // setDatas left showing; from 2 it wraps to 0.
        val before = banner.flipper.displayedChild

        // Runs three seconds of posted work on the main looper. The single entry expected in
        // changes shows only one flip happened in that time.
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS)

        val shown = (before + 1) % 3
        assertEquals(shown, banner.flipper.displayedChild)
        val text = (banner.flipper.currentView as TextView).text.toString()
        assertEquals(listOf("weather", "news", "maps")[shown], text)
        assertEquals(listOf("$shown:$text"), changes)
    }
}
