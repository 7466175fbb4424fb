package com.mivarex.browser.start

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import b.a.a.statement.StatementFragment
import com.mivarex.analyticssdk.database.AnalyticsDatabaseManager
import com.mivarex.analyticssdk.utils.Constants
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.network.TestBackend
import com.mivarex.browser.search.SearchActivity
import com.mivarex.browser.statement.LauncherActivity
import com.mivarex.browser.view.TextBannerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (see the README): the app's start under Robolectric with the backend, ad
 * server and analytics stand-ins, as a new user goes through it: the statement, the home page, then
 * each text of -Dopen (a URL or a search, several split by " | ") typed into the home search box.
 * Prints every screen, then the analytics rows that reached the stand-in.
 * Not a test: surefire runs it only when asked by name (-Dtest=StartCommand).
 */
@RunWith(RobolectricTestRunner::class)
class StartCommand {
    @Test
    fun start() {
        TestBackend.start()
        // the install: a device grants the install-time permissions without asking (the dangerous
        // ones stay behind the app's own prompts); the last is granted by the maker's system app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE", "android.permission.FOREGROUND_SERVICE",
            "android.permission.RECEIVE_BOOT_COMPLETED", "com.mivarex.permission.ACCESS_PROVIDER")
        // the network is up: a device keeps its state as a sticky broadcast, which a receiver
        // (the analytics SDK's ConnectionReceiver) is sent as it registers
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        settle()
        print(launcher)
        val statement = launcher.supportFragmentManager.findFragmentById(R.id.container) as StatementFragment
        statement.binding.statementCheckbox.isChecked = true
        statement.binding.firstText.performClick()
        // the agreement starts Bugly, whose crash handler ends the JVM: a crash is printed instead
        Thread.setDefaultUncaughtExceptionHandler { _, e -> println("CRASH: " + e.stackTraceToString()) }
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // the search box's hint banners flip from the start, with no hints yet: Android leaves an
        // empty flipper alone, Robolectric's ViewAnimator shadow divides by its child count
        for (id in listOf(R.id.tv_banner, R.id.tv_banner_bottom)) browser.findViewById<TextBannerView>(id)?.running = false
        settle()
        print(browser)

        for (text in System.getProperty("open", "").split(" | ").filter { it.isNotBlank() }) {
            // from a page, Back leads to the home page and its search box
            for (i in 0 until 3) {
                if (browser.findViewById<View>(R.id.textView)?.isShown == true) break
                browser.onBackPressed()
                settle()
            }
            browser.findViewById<View>(R.id.textView).performClick()
            settle()
            val asked = shadowOf(browser).nextStartedActivity
            val search = Robolectric.buildActivity(SearchActivity::class.java, asked).setup().get()
            settle()
            search.findViewById<EditText>(R.id.et_search).setText(text)
            settle()
            search.findViewById<View>(R.id.tv_search).performClick()
            settle()
            print(search)
            shadowOf(browser).receiveResult(asked, shadowOf(search).resultCode, shadowOf(search).resultIntent ?: Intent())
            settle()
            print(browser)
            val tab = WebViewManager.getInstance().getCurrentFragment()
            println("   tab: ${tab?.webView?.url ?: tab?.url} ${tab?.webView?.title ?: ""}")
        }

        // 8 s after the network broadcast the analytics SDK uploads its tables
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        val db = AnalyticsDatabaseManager.getInstance(browser)
        val tables = listOf(Constants.TABLE_PRIORITY_ZERO, Constants.TABLE_PRIORITY_TEN, Constants.TABLE_PRIORITY_TWENTY, Constants.TABLE_PRIORITY_THIRTY)
        for (i in 0 until 10) {
            if (tables.sumOf { db.getTableDataCount(it) } == 0L) break
            settle()
        }
        val rows = TestBackend.analytics.events()
        println("== analytics: ${rows.size} rows on the stand-in, ${tables.sumOf { db.getTableDataCount(it) }} left in the tables")
        for (row in rows) println("   ${row.getLong("event_id")} ${row.getString("content_plain")}")
    }

    /** Lets the replies of the backend stand-in come in and runs what the main looper has due. */
    private fun settle() {
        repeat(30) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun print(activity: Activity) {
        val texts = ArrayList<String>()
        collect(activity.window.decorView, texts)
        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        println("   " + texts.joinToString(" | "))
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
            if (text.isNotEmpty()) texts.add(text.replace('\n', ' '))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
