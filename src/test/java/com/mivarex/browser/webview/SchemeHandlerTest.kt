/*
 * Calls handleSchemeIntent with a fixed app link and a page host, then checks both answers on the
 * ask sheet, allow and cancel, each with "don't ask again" ticked. The stored choice is read back
 * with raw SQL from scheme_behavior, keyed by the host in the scheme column: 0 after allow, 1
 * after cancel. A second call for the same host must then act without showing any dialog.
 */
package com.mivarex.browser.webview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.mivarex.browser.R
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An app link from a page: the choice stored in scheme_behavior for the page's host decides, and
 * without one the ask sheet stores what the user chose with "don't ask again".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SchemeHandlerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = BsWebView(activity)
    private val link = Intent(Intent.ACTION_VIEW, Uri.parse("someapp://open?id=1"))

    @After
    fun closeDatabase() {
        closeAppDataBase()
    }

    /**
     * Polls for up to a second, since the row may land after the click returns; returns null if
     * none appears.
     */
    private fun storedBehavior(host: String): Int? {
        val end = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < end) {
            val behavior = runBlocking(Dispatchers.IO) {
                AppDataBase.getInstance(context).openHelper.readableDatabase
                    .query("select behavior from scheme_behavior where scheme = ?", arrayOf(host))
                    .use { if (it.moveToFirst()) it.getInt(0) else null }
            }
            if (behavior != null) return behavior
            Thread.sleep(10)
        }
        return null
    }

    private fun ask(host: String) {
        // handleSchemeIntent runs inside runBlocking on IO. The main looper is then drained so
        // that any sheet it posted is showing before the test looks for it.
        runBlocking(Dispatchers.IO) { handleSchemeIntent(activity, host, link, webView) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun allowWithDontAskOpensTheAppAndIsRememberedForTheHost() {
        ask("news.example.com")
        val dialog = webView.dialog!!
        assertTrue(dialog.isShowing)
        // Ticks "don't ask again" before allow, so the allow click both starts the link's activity
        // and stores 0 for this host.
        dialog.findViewById<TextView>(R.id.not_ask)!!.performClick()
        dialog.findViewById<TextView>(R.id.allow)!!.performClick()

        assertEquals(link, shadowOf(activity).nextStartedActivity)
        assertEquals(0, storedBehavior("news.example.com"))

        // the next link from that host opens at once
        ask("news.example.com")
        assertNull(webView.dialog)
        // The remembered choice starts the link from the application context rather than the
        // activity, so this check reads the application's shadow.
        assertEquals(link, shadowOf(context).nextStartedActivity)
    }

    @Test
    fun cancelWithDontAskIsRememberedAndLaterLinksStayBlocked() {
        ask("shop.example.com")
        val dialog = webView.dialog!!
        dialog.findViewById<TextView>(R.id.not_ask)!!.performClick()
        dialog.findViewById<TextView>(R.id.cancel)!!.performClick()
        assertEquals(1, storedBehavior("shop.example.com"))

        ask("shop.example.com")
        assertNull(webView.dialog)
        // Both shadows are checked, because a blocked link must start nothing from either context.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
