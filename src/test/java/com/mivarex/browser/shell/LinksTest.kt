/*
 * Robolectric tests of how links enter the browser. A link opened from another app goes through
 * StatementActivity, which starts BrowserActivity with a target_url or target_tab_index extra.
 * BrowserActivity acts on those extras both when it starts and on a new intent. A link tapped
 * inside a page goes through the web view client's shouldOverrideUrlLoading.
 */
package com.mivarex.browser.shell

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.HomeFragment
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.statement.StatementActivity
import com.mivarex.browser.webview.pageRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: links from other apps reach the main screen, the page they name or the feed tab. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    @Before
    fun setUp() {
        ShellApp.agree()
    }

    @After
    fun tearDown() = ShellApp.stop()

    /** What the link screen starts for a link tapped in another app. */
    private fun follow(link: String): Intent {
        // setup() takes StatementActivity through create, start and resume with an ACTION_VIEW
        // intent; the activity it then starts is taken off the shadow's queue and returned.
        val statement = Robolectric.buildActivity(StatementActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        return shadowOf(statement).nextStartedActivity
    }

    private fun currentUrl() = WebViewManager.getInstance().getCurrentFragment()!!.webView!!.url

    @Test
    fun linkSchemesNameThePageOrTheFeedTab() {
        val web = follow("https://news.example/x?a=1")
        assertEquals(BrowserActivity::class.java.name, web.component!!.className)
        assertEquals("https://news.example/x?a=1", web.getStringExtra("target_url"))
        // The url carried in the url or web_url query parameter arrives percent-decoded as
        // target_url.
        assertEquals("https://news.example/o", follow("openurl://open?url=https%3A%2F%2Fnews.example%2Fo").getStringExtra("target_url"))
        assertEquals("https://news.example/m", follow("mibrowser://web?web_url=https%3A%2F%2Fnews.example%2Fm").getStringExtra("target_url"))
        // The default 1 passed to getIntExtra would fail the check, so the extra must be present
        // and equal to 2.
        assertEquals(2, follow("discovery://feed").getIntExtra("target_tab_index", 1))

        // the main screen opens the page of the link
        ShellApp.start(web)
        ShellApp.settle { false }
        assertEquals("https://news.example/x?a=1", currentUrl())
    }

    @Test
    fun newIntentOpensThePageOrTheTab() {
        val controller = ShellApp.start()
        val activity = controller.get()
        controller.newIntent(Intent(activity, BrowserActivity::class.java).putExtra("target_url", "https://news.example/n"))
        ShellApp.settle { false }
        assertEquals("https://news.example/n", currentUrl())

        // A second new intent that carries only a tab index must show the home fragment on tab 2.
        controller.newIntent(Intent(activity, BrowserActivity::class.java).putExtra("target_tab_index", 2))
        ShellApp.settle { false }
        val home = activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment
        assertEquals(2, home.currentTab)
        assertEquals(true, home.isVisible)
    }

    @Test
    fun linkTappedInAPageIsCheckedThenLoadedOrAsked() {
        val activity = ShellApp.start().get()
        activity.openUrl("https://news.example/a")
        ShellApp.settle { false }
        val page = WebViewManager.getInstance().getCurrentFragment()!!.webView!!
        val engine = page.view as WebView
        // the engine asks its client on the main thread, as for a finger's tap
        fun tap(url: String) = shadowOf(engine).webViewClient.shouldOverrideUrlLoading(engine, pageRequest(url, gesture = true))
        // shouldOverrideUrlLoading must return false for a web page, leaving the load to the
        // engine. It must return true for an app scheme, which the page answers by showing its
        // dialog.
        assertFalse(tap("https://news.example/b"))
        assertTrue(tap("weixin://dl/scan"))
        assertTrue(ShellApp.settle { page.dialog?.isShowing == true })
    }
}
