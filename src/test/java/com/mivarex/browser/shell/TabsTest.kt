/*
 * Drives the tab manager under Robolectric: new, switch, close and close-all, private tabs and
 * their limit, and tabs kept across starts. Each test starts the main screen itself and opens the
 * manager by tapping the tab button on the home page or the page's bottom bar. It lays the manager
 * out so its RecyclerViews bind their cards, then taps cards and buttons. It checks
 * WebViewManager's process-wide tab list, the current tab and the stored flags, and tearDown
 * closes the screen, since the list outlives it.
 */
package com.mivarex.browser.shell

import android.view.View
import android.widget.TextView
import app.settings.SettingsStore
import app.tabs.TabItemFragment
import app.tabs.TabManagerFragment
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 4: the tab manager; private tabs and their limit; tabs kept across starts. */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    /**
     * A getter, so each read sees the current list; the tests compare sizes before and after
     * actions that change it.
     */
    private val tabs get() = WebViewManager.getInstance().getFragments()

    @Before
    fun setUp() {
        // Only the install state is made here, because the last test stops and starts the screen
        // itself.
        ShellApp.agree()
    }

    @After
    fun tearDown() = ShellApp.stop()

    /** Opens the tab manager from the home page's tab button or the page's bottom bar. */
    private fun openManager(activity: BrowserActivity): TabManagerFragment {
        (activity.findViewById<View>(R.id.rb_apps) ?: activity.findViewById(R.id.multi_window_button)).performClick()
        ShellApp.settle { false }
        // Without a layout pass the manager's views have no size and its lists create no cards to
        // click.
        ShellApp.layout(activity)
        return activity.supportFragmentManager.findFragmentByTag("tabmanager") as TabManagerFragment
    }

    /** The tab cards of a page of the manager, laid out. */
    private fun cards(manager: TabManagerFragment, page: Int): TabItemFragment {
        // Each page of the manager keeps its own TabItemFragment, with the normal tabs at index 0
        // and the private ones at privateTabIndex.
        val list = manager.tabs[page]
        list.recycleView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // A RecyclerView creates view holders only after measure and layout, and without them
        // findViewHolderForAdapterPosition below returns null.
        list.recycleView.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * The card is found by its tab's position in that page's list; the !! fails if the tab is not
     * on that page or its card was not laid out.
     */
    private fun card(list: TabItemFragment, tabId: String): View =
        list.recycleView.findViewHolderForAdapterPosition(list.tabs.indexOfFirst { it.tabId == tabId })!!.itemView

    @Test
    fun newSwitchCloseAndCloseAllTabs() {
        val activity = ShellApp.start().get()
        activity.openUrl("https://news.example/a")
        ShellApp.settle { false }
        val page = tabs.single()
        activity.supportFragmentManager.popBackStackImmediate()

        // new tab: the home page in a second tab
        openManager(activity).binding.ivAddTab.performClick()
        ShellApp.settle { false }
        assertEquals(2, tabs.size)
        // A tab added from the manager starts on the home page, so the current fragment reports
        // atHome.
        assertTrue(WebViewManager.getInstance().getCurrentFragment()!!.atHome)

        // switch back to the page's tab
        var manager = openManager(activity)
        card(cards(manager, 0), page.tabId).findViewById<View>(R.id.llayout).performClick()
        ShellApp.settle { false }
        assertEquals(page.tabId, WebViewManager.currentTabId)
        // The page's fragment being visible shows that the switch left the home page for the
        // page's tab.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("main_webview_fragment")!!.isVisible)

        // close it
        manager = openManager(activity)
        // Closing a single card takes effect at once, so the counts are checked without settling.
        card(cards(manager, 0), page.tabId).findViewById<View>(R.id.iv_delete_item).performClick()
        assertEquals(1, tabs.size)
        assertFalse(tabs.contains(page))
        // one tab: no close-all (nor its word), back stays
        assertEquals(View.INVISIBLE, manager.binding.ivDeleteAllTab.visibility)
        assertEquals(View.INVISIBLE, manager.binding.root.findViewById<View>(R.id.delete_tab_word).visibility)
        assertEquals(View.VISIBLE, manager.binding.secondIcon.visibility)

        // close all, after the confirmation
        manager.binding.ivAddTab.performClick()
        ShellApp.settle { false }
        // The manager is opened again so its buttons show the new two-tab state.
        manager = openManager(activity)
        assertEquals(2, tabs.size)
        assertEquals(View.VISIBLE, manager.binding.ivDeleteAllTab.visibility)
        assertEquals(View.VISIBLE, manager.binding.root.findViewById<View>(R.id.delete_tab_word).visibility)
        // A copy is taken because the live list changes; after close-all the one tab left is a new
        // one, not any of these.
        val old = tabs.toList()
        manager.binding.ivDeleteAllTab.performClick()
        ShellApp.settle { false }
        // Close-all waits for the dialog's continue button; nothing is closed before it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_continue).performClick()
        ShellApp.settle { false }
        assertEquals(1, tabs.size)
        assertFalse(old.contains(tabs[0]))
    }

    @Test
    fun privatePageShowsTheTipAndLeavingItOpensAPrivateTab() {
        val activity = ShellApp.start().get()
        val manager = openManager(activity)
        // the strip shows the adapter's titles; tapping the private one shows the private grid
        val strip = manager.tabLayout.tabsContainer
        // The strip holds two titles, the normal page and the private page, each taken from the
        // pager's adapter.
        assertEquals(2, strip.childCount)
        for (i in 0 until 2) {
            assertEquals(manager.viewPager.adapter!!.getPageTitle(i), (strip.getChildAt(i) as TextView).text.toString())
        }
        assertEquals("无痕窗口", (strip.getChildAt(manager.privateTabIndex) as TextView).text.toString())
        strip.getChildAt(manager.privateTabIndex).performClick()
        ShellApp.settle { false }
        assertEquals(manager.privateTabIndex, manager.viewPager.currentItem)
        // The first visit to the private page shows a tip popup and stores the flag that records
        // the tip was shown.
        assertTrue(manager.tabs[manager.privateTabIndex].popupWindow!!.isShowing)
        assertTrue(SettingsStore.getInstance().getBoolean("sp_create_private_tab_tips"))

        // Back from the private page opens one private tab and turns private mode on.
        activity.onBackPressed()
        ShellApp.settle { false }
        assertEquals(1, tabs.count { it.isPrivate })
        assertTrue(SPUtils.getInstance().getBoolean("sp_private_mode"))
    }

    @Test
    fun privateCloseAllEmptiesThePrivatePage() {
        val activity = ShellApp.start().get()
        // two private tabs, opened from the manager's private page
        repeat(2) {
            val manager = openManager(activity)
            // With the private page current, the add button opens a private tab; done twice, it
            // gives two private tabs.
            manager.viewPager.currentItem = manager.privateTabIndex
            ShellApp.settle { false }
            manager.binding.ivAddTab.performClick()
            ShellApp.settle { false }
        }
        val manager = openManager(activity)
        // The manager reopens on the private page because private mode is on.
        assertEquals(manager.privateTabIndex, manager.viewPager.currentItem)
        assertEquals(2, cards(manager, manager.privateTabIndex).recycleView.childCount)
        manager.binding.ivDeleteAllTab.performClick()
        ShellApp.settle { false }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_continue).performClick()
        ShellApp.settle { false }
        assertEquals(0, tabs.count { it.isPrivate })
        // the page shows its empty state, no card of a closed tab
        val list = cards(manager, manager.privateTabIndex)
        assertEquals(0, list.recycleView.childCount)
        // Once no private tabs are left, the page shows its empty view and no cards.
        assertEquals(View.VISIBLE, list.binding.rlayoutPrivateModeEmpty.visibility)
    }

    @Test
    fun noPrivateTabPastTenTabs() {
        val activity = ShellApp.start().get()
        // The start's own tab and nine more make ten tabs, so leaving the private page opens no
        // private tab and private mode stays off.
        repeat(9) { WebViewManager.getInstance().createFragment(false) }
        val manager = openManager(activity)
        manager.viewPager.currentItem = manager.privateTabIndex
        ShellApp.settle { false }
        activity.onBackPressed()
        ShellApp.settle { false }
        assertEquals(0, tabs.count { it.isPrivate })
        assertFalse(SPUtils.getInstance().getBoolean("sp_private_mode"))
    }

    @Test
    fun openPagesAreRestoredOnTheNextStart() {
        val activity = ShellApp.start().get()
        activity.openUrl("https://news.example/kept")
        ShellApp.settle { false }
        val web = tabs.single().webView!!
        // the engine finishes the page; the tab is saved
        val system = web.view as android.webkit.WebView
        // The engine's page-finished callback is what saves the tab, so it is played here by hand
        // before the screen closes.
        shadowOf(system).webViewClient.onPageFinished(system, web.url)
        ShellApp.settle { false }
        ShellApp.stop()

        ShellApp.start()
        // The kept tab comes back asynchronously, so settle polls until its URL shows up.
        assertTrue(ShellApp.settle { tabs.any { it.url == "https://news.example/kept" } })
        // Two tabs in all after the restart: the restored page and one more.
        assertEquals(2, tabs.size)
    }
}
