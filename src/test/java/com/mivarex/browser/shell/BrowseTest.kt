/*
 * Robolectric tests that drive the browser's main activity through loading a page, showing its
 * progress, moving back and forward by buttons and swipes, dimming the forward button, replacing a
 * blacklisted page, full-screen video, and saving a page's title and icon. Each test starts the
 * activity through ShellApp after setUp has recorded the agreement, and lets pending work run with
 * ShellApp.settle. It then takes the current tab from the WebViewManager singleton and casts its
 * engine view to android.webkit.WebView, so the Robolectric shadow can push history entries and
 * fire the chrome client's callbacks. tearDown stops the app after every test.
 */
package com.mivarex.browser.shell

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.mivarex.browser.HomeFragment
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.core.database.bean.HistoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: pages load in a tab from the search box, go back and forward; blacklisted ones are not shown. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    @Before
    fun setUp() {
        // The agreement is recorded before any test calls ShellApp.start, which each test does
        // itself.
        ShellApp.agree()
    }

    @After
    fun tearDown() = ShellApp.stop()

    @Test
    fun searchResultLoadsShowsProgressAndNavigatesBackAndForward() {
        val activity = ShellApp.start().get()
        // The home screen is found by its fragment tag "home"; the !! fails the test at once if
        // its inner home page has not been created.
        val main = (activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment).mainHomeFragment!!
        main.binding.root.findViewById<View>(R.id.textView).performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("searchContent", "news.example/a"))
        // settle gets a condition that never holds and its result is dropped, so the call is made
        // only to let the load run before the reads below.
        ShellApp.settle { false }

        // The tab that the search result opened is the manager's current fragment.
        val tab = WebViewManager.getInstance().getCurrentFragment()!!
        val web = tab.webView!!
        assertEquals("https://news.example/a", web.url)
        assertTrue(!tab.atHome)
        // the engine keeps the page history
        val system = web.view as android.webkit.WebView
        // a secure page may show plain-http pictures but runs no plain-http script
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, system.settings.mixedContentMode)
        // Each loaded url is pushed onto the shadow's history by hand, so the back and forward
        // buttons have entries to move between.
        shadowOf(system).pushEntryToHistory(web.url)
        // Firing the chrome client's progress callback with 40 must show 40 on the tab's progress
        // bar, main_layout_div.
        shadowOf(system).webChromeClient.onProgressChanged(system, 40)
        assertEquals(40, tab.requireView().findViewById<ProgressBar>(R.id.main_layout_div).progress)

        // The second page loads in the same tab, so the same web and its history are reused; after
        // the next push the history holds a, then b.
        activity.openUrl("https://news.example/b")
        ShellApp.settle { false }
        assertEquals("https://news.example/b", web.url)
        shadowOf(system).pushEntryToHistory(web.url)
        val page = activity.supportFragmentManager.findFragmentByTag("main_webview_fragment")!!.requireView()
        // Back must move to a and forward must return to b, each read straight from web.url.
        page.findViewById<View>(R.id.back_button).performClick()
        assertEquals("https://news.example/a", web.url)
        page.findViewById<View>(R.id.forward_button).performClick()
        assertEquals("https://news.example/b", web.url)
    }

    /**
     * Builds a two-page history (a, b) and goes back, so forward history exists and the forward
     * icon is at full alpha 255. Going forward to the end then drops it to 120, while refresh
     * stays at 255 the whole time.
     */
    @Test
    fun forwardButtonIsDimmedOnlyWithoutForwardHistory() {
        val activity = ShellApp.start().get()
        activity.openUrl("https://news.example/a")
        ShellApp.settle { false }
        val web = WebViewManager.getInstance().getCurrentFragment()!!.webView!!
        val system = web.view as android.webkit.WebView
        shadowOf(system).pushEntryToHistory(web.url)
        activity.openUrl("https://news.example/b")
        ShellApp.settle { false }
        shadowOf(system).pushEntryToHistory(web.url)
        val page = activity.supportFragmentManager.findFragmentByTag("main_webview_fragment")!!.requireView()
        val forward = page.findViewById<ImageView>(R.id.forward_button)
        val refresh = page.findViewById<ImageView>(R.id.refresh_button)
        page.findViewById<View>(R.id.back_button).performClick()
        assertEquals(255, forward.imageAlpha)
        assertEquals(255, refresh.imageAlpha)
        forward.performClick()
        assertEquals(120, forward.imageAlpha)
        assertEquals(255, refresh.imageAlpha)
    }

    @Test
    fun blacklistedUrlFromTheServerShowsTheBlackListPage() {
        val activity = ShellApp.start().get()
        // the home page synced the server's blacklist when it resumed; its whole-url rule
        activity.openUrl("https://bad.example/page.html")
        ShellApp.settle { false }
        val web = WebViewManager.getInstance().getCurrentFragment()!!.webView!!
        val system = web.view as android.webkit.WebView
        // settle polls the condition and the result is asserted: the engine's last loaded url must
        // become the web view's mBlackListUrl, the page shown in place of the blacklisted one.
        assertTrue(ShellApp.settle { shadowOf(system).lastLoadedUrl == web.mBlackListUrl })
    }

    @Test
    fun fullScreenVideoTurnsTheScreenAndBackLeavesIt() {
        val activity = ShellApp.start().get()
        activity.openUrl("https://video.example/play")
        ShellApp.settle { false }
        val tab = WebViewManager.getInstance().getCurrentFragment()!!
        val system = tab.webView!!.view as android.webkit.WebView
        var hidden = false
        // The chrome client gets a plain view as the full-screen video, with a callback that
        // records when it is hidden. Entering full screen must turn the activity to landscape and
        // keep the view in tab.customView.
        shadowOf(system).webChromeClient.onShowCustomView(View(activity)) { hidden = true }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertTrue(tab.customView != null)

        // Back in full screen must call that callback, return the activity to portrait and leave
        // the page's url unchanged.
        activity.onBackPressed()
        assertTrue(hidden)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals("https://video.example/play", tab.webView!!.url)
    }

    @Test
    fun horizontalSwipeGoesBackAndForward() {
        val activity = ShellApp.start().get()
        activity.openUrl("https://news.example/a")
        ShellApp.settle { false }
        val web = WebViewManager.getInstance().getCurrentFragment()!!.webView!!
        val system = web.view as android.webkit.WebView
        shadowOf(system).pushEntryToHistory(web.url)
        activity.openUrl("https://news.example/b")
        ShellApp.settle { false }
        shadowOf(system).pushEntryToHistory(web.url)
        // the engine reports the page is scrolled to its side edge
        web.clampedX = true
        // Sends one horizontal gesture: down at from, a move at the midpoint 10 ms later, and up
        // at to after 20 ms, all at y 500.
        fun swipe(from: Float, to: Float) {
            val t = SystemClock.uptimeMillis()
            web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 500f, 0))
            web.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 500f, 0))
            web.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 500f, 0))
        }
        // A rightward drag of 800 px, from 100 to 900, goes back to a; the leftward drag from 900
        // to 100 then goes forward to b.
        swipe(100f, 900f)
        assertEquals("https://news.example/a", web.url)
        swipe(900f, 100f)
        assertEquals("https://news.example/b", web.url)
    }

    @Test
    fun loadedPageTitleAndIconUpdateItsHistoryRowAndBookmark() {
        val activity = ShellApp.start().get()
        activity.openUrl("https://news.example/t")
        ShellApp.settle { false }
        val web = WebViewManager.getInstance().getCurrentFragment()!!.webView!!
        val system = web.view as android.webkit.WebView
        val db = AppDataBase.getInstance(activity)
        // A history row with an empty title and a bookmark named "old" are stored for the page's
        // url first, on the IO dispatcher, so the callbacks below have rows to update.
        runBlocking(Dispatchers.IO) {
            db.historyDao().insert(HistoryBean(id = null, title = "", url = web.url))
            db.bookmarkDao().insertBookmark(BookmarkBean(id = null, name = "old", url = web.url))
        }
        // The title "Page" and a 16x16 icon are fired straight into the chrome client.
        shadowOf(system).webChromeClient.onReceivedTitle(system, "Page")
        shadowOf(system).webChromeClient.onReceivedIcon(system, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888))
        // the title written is the one the web view shows, 0.3 s later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // Polls until the newest history row (offset 0, one row; single() throws if there is none)
        // and the bookmark found for the url both carry web.title and a non-null favicon.
        assertTrue(ShellApp.settle {
            runBlocking(Dispatchers.IO) {
                val row = db.historyDao().getRecentHistory(0, 1).single()
                val mark = db.bookmarkDao().findByUrl(-1, web.url)
                row.title == web.title && row.favicon != null && mark.name == web.title && mark.favicon != null
            }
        })
    }
}
