/*
 * Seeds the black_list table with one whole-URL rule and one host substring rule through the
 * generated DAO's insertion adapter, then checks BsWebView two ways. On loadUrl the verdict comes
 * back through IO and then the main thread, so the test drains the main looper until the flag is
 * set. checkBlackListSync answers directly inside an IO coroutine. request builds the main-frame
 * GET that the sync check takes, with the gesture flag the caller chooses.
 */
package com.mivarex.browser.webview

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import app.analytics.BrowserAnalytics
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import com.mivarex.browser.core.database.bean.BlackList
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The blacklist check of BsWebView against the Room table black_list: a whole-url rule (0) and a
 * host substring rule (1), as the server sync stores them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlackListCheckTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var webView: BsWebView

    /**
     * Implements the engine's own WebResourceRequest interface imported above, not
     * android.webkit's, because checkBlackListSync takes this type.
     */
    private fun request(url: String, gesture: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = gesture
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Before
    fun setUp() {
        BrowserAnalytics.init(context)
        runBlocking(Dispatchers.IO) {
            // The cast to the generated BlackListDaoImpl reaches its insertion adapter directly.
            // Null ids let the table assign keys. Type 0 is the whole-URL rule and type 1 is the
            // host substring rule.
            AppDataBase.getInstance(context).blackListDao().let { it as app.database.dao.BlackListDaoImpl }
                .insertionAdapterOfBlackList.insert(
                    listOf(BlackList(null, "bad.example.com/path/page.html", 0), BlackList(null, "casino", 1))
                )
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        webView = BsWebView(activity)
    }

    @After
    fun closeDatabase() {
        closeAppDataBase()
    }

    /** Runs the main looper until the check (IO, then main) has finished or a second has passed. */
    private fun settle(done: () -> Boolean) {
        // Returns quietly on timeout; the assertions after each call report the failure.
        val end = System.currentTimeMillis() + 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun loadUrlOfAWholeUrlRuleShowsTheBlackListPage() {
        webView.loadUrl("https://bad.example.com/path/page.html")
        settle { webView.httpErrorOrBlackListUrl }

        assertTrue(webView.httpErrorOrBlackListUrl)
        // The blocked address is kept in mRequestUrl, while the engine's view was last pointed at
        // mBlackListUrl instead.
        assertEquals("https://bad.example.com/path/page.html", webView.mRequestUrl)
        assertEquals(webView.mBlackListUrl, shadowOf(webView.view as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun linkCheckMatchesHostSubstringButNotOtherUrls() = runBlocking(Dispatchers.IO) {
        assertTrue(webView.checkBlackListSync("http://www.casino-games.example/", true, request("http://www.casino-games.example/", false)))
        // the same page under another path of the whole-url rule's host is allowed
        assertFalse(webView.checkBlackListSync("https://bad.example.com/other", true, request("https://bad.example.com/other", true)))
    }
}
