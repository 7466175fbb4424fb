package com.mivarex.browser.shell

import android.content.Intent
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R
import com.mivarex.browser.view.TextBannerView
import com.mivarex.browser.core.database.closeAppDataBase
import com.mivarex.browser.network.TestBackend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as the statement screen leaves it after "agree" (consent stored, SDKs started), with the
 * backend stand-in running; the main screen is started as the statement screen starts it.
 */
object ShellApp {
    fun agree() {
        TestBackend.start()
        closeAppDataBase()
        // a new install: TestBackend.start() has made the settings singletons anew on this app;
        // they start empty
        SPUtils.getInstance().clear(true)
        SPUtils.getInstance().put("isNeedStatement", true)
        BrowserApplication.instance.initSdk(true)
        // Bugly's crash handler ends the process; a fault in the background is printed instead
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }

    private var running: ActivityController<BrowserActivity>? = null

    fun start(intent: Intent? = null): ActivityController<BrowserActivity> =
        Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().also {
            running = it
            // the search box's hint banners flip from the start, with no hints yet: Android leaves
            // an empty flipper alone, Robolectric's ViewAnimator shadow divides by its child count
            for (id in listOf(R.id.tv_banner, R.id.tv_banner_bottom)) it.get().findViewById<TextBannerView>(id)?.running = false
            settle { false }
        }

    /** Closes the main screen, as the user leaving it does; its tabs live in a process-wide list. */
    fun stop() {
        running?.pause()?.stop()?.destroy()
        running = null
        closeAppDataBase()
    }

    /** Lays the screen out at a phone's size, as the first frame does. */
    fun layout(activity: android.app.Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
        settle { false }
    }

    /**
     * Runs the main looper until done() or two seconds have passed (IO work ends on main).
     */
    fun settle(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}

