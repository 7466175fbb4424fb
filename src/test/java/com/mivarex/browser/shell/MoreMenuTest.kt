/*
 * Robolectric tests of the page's "more" menu. Before each test, setUp records the agreement,
 * starts the activity and opens a page. choose opens the menu and clicks a grid item by its
 * position. Each test then reads the activity the item started, the dialog it showed or the value
 * it saved.
 */
package com.mivarex.browser.shell

import android.app.Dialog
import android.view.View
import android.widget.GridView
import app.ui.binding.RadioGroupBinding
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import com.mivarex.browser.bookmark.BookmarkActivity
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.download.DownLoadTaskActivity
import com.mivarex.browser.settings.SettingTextSizeActivity
import com.mivarex.browser.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 5: the page's bottom "more" menu; each item reaches its screen or action. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    private lateinit var activity: BrowserActivity

    @Before
    fun setUp() {
        ShellApp.agree()
        activity = ShellApp.start().get()
        activity.openUrl("https://news.example/menu")
        ShellApp.settle { false }
    }

    @After
    fun tearDown() = ShellApp.stop()

    /** Taps "more" on the page's bottom bar, then the menu item at [position]. */
    private fun choose(position: Int) {
        // The newest dialog before the tap is kept, so the wait below passes only for a new menu
        // dialog and not for one left showing by an earlier call.
        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(R.id.menu_layout).performClick()
        assertTrue(ShellApp.settle { ShadowDialog.getLatestDialog().let { it != before && it.isShowing } })
        val grid = ShadowDialog.getLatestDialog().findViewById<GridView>(R.id.menu_view)
        // The click goes through the GridView's item listener with no view, using the position as
        // both position and id.
        grid.performItemClick(null, position, position.toLong())
        ShellApp.settle { false }
    }

    /**
     * nextStartedActivity takes the start off the shadow's queue, so each call reads the next
     * start only once.
     */
    private fun started() = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun menuItemsReachTheirScreens() {
        choose(1)
        assertEquals(BookmarkActivity::class.java.name, started())
        choose(2)
        // Item 2 starts a screen with the bookmark_tab extra set to 1; the default of -1 makes a
        // missing extra fail.
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("bookmark_tab", -1))
        choose(3)
        assertEquals(DownLoadTaskActivity::class.java.name, started())
        choose(5)
        assertEquals(SettingTextSizeActivity::class.java.name, started())
        choose(6)
        assertEquals(SettingsActivity::class.java.name, started())
        choose(7)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun addBookmarkAndDesktopMode() {
        choose(0)
        // Polls until the bookmark DAO finds a row for the page's url in that folder query.
        assertTrue(ShellApp.settle {
            runBlocking(Dispatchers.IO) {
                AppDataBase.getInstance(activity).bookmarkDao().findDuplicateInFolder(0, "https://news.example/menu", "https://news.example/menu", 0)
            } != null
        })

        choose(4)
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        // The sheet's design_bottom_sheet container holds the data-bound layout as its first
        // child; findBinding gives null for a view with no binding, which the next assert rejects.
        val ua = DataBindingUtil.findBinding<RadioGroupBinding>(sheet.findViewById<View>(R.id.design_bottom_sheet).let { (it as android.view.ViewGroup).getChildAt(0) })
        assertNotNull(ua)
        // Tapping dusPc and then labelTwo must store ua mode 1 in SPUtils, which is read with a
        // default of 0.
        ua!!.dusPc.performClick()
        ua.labelTwo.performClick()
        assertEquals(1, SPUtils.getInstance().getInt("sp_browser_ua_mode", 0))
    }
}
