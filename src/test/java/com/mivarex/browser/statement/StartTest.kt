package com.mivarex.browser.statement

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import b.a.a.statement.StatementFragment
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.data.ScreenAd
import com.mivarex.browser.network.TestBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The app's start as a new user meets it: the launcher shows the statement, which lets the user
 * on only once the box is ticked.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        TestBackend.start()
    }

    @Test
    fun consentOpensTheBrowserOnlyWhenTicked() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val statement = launcher.supportFragmentManager.findFragmentById(R.id.container) as StatementFragment

        statement.binding.firstText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // utilcode's toast shows its text in its own view
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(launcher.getString(R.string.please_read_and_check_it_first), toast.text.toString())
        assertNull(shadowOf(launcher).nextStartedActivity)

        statement.binding.statementCheckbox.isChecked = true
        statement.binding.firstText.performClick()
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("target_tab_index", 0))
        assertTrue(SPUtils.getInstance().getBoolean("isNeedStatement"))
        assertTrue(launcher.isFinishing)
    }

    /**
     * Runs what is due on the main looper until [done] gives a value, for up to 10 s: the
     * stand-ins and Glide answer on threads of their own, and the looper's clock stands still.
     */
    private fun <T> until(done: () -> T?): T? {
        for (i in 0 until 500) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            return done() ?: continue
        }
        return null
    }

    /** Starts the launcher of a later run and waits for what it starts once the announcement is in. */
    private fun launchAfterTheAnnouncement(): Intent? {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        return until { shadowOf(launcher).nextStartedActivity }
    }

    @Test
    fun laterRunAsksForTheSplashAnnouncement() {
        SPUtils.getInstance().put("isNeedStatement", true)
        // its picture at a path the stand-in doesn't serve
        val announcement = TestBackend.start().data().getAsJsonObject("announcement")
        val picture = announcement.get("PicUrl")
        announcement.addProperty("PicUrl", "pic/none.png")
        try {
            // the launcher asks after 500 ms; the stand-in's announcement leads to the splash screen
            val splash = launchAfterTheAnnouncement()
            assertEquals(StatementActivity::class.java.name, splash!!.component!!.className)
            assertEquals(21, splash.getParcelableExtra<ScreenAd>("screenAd")!!.id)

            // without its picture the splash gives up after 2 s and opens the browser
            val statement = Robolectric.buildActivity(StatementActivity::class.java, splash).setup().get()
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            assertEquals(BrowserActivity::class.java.name, shadowOf(statement).nextStartedActivity.component!!.className)
            assertTrue(statement.isFinishing)
        } finally {
            announcement.add("PicUrl", picture)
        }
    }

    @Test
    fun leavingTheSplashBeforeItsWaitEndsOpensNothingLater() {
        val ad = ScreenAd(21, "splash", "", 0, "", showAnimTitle = null, deepLinkPkgName = null)
        val intent = Intent(RuntimeEnvironment.getApplication(), StatementActivity::class.java).putExtra("screenAd", ad)
        val statement = Robolectric.buildActivity(StatementActivity::class.java, intent).setup().get()
        // back on a screen that isn't the task's root finishes it
        statement.finish()
        // the splash's 2 s wait is over by now
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(shadowOf(statement).nextStartedActivity)
    }

    @Test
    fun aReplyWithoutAnnouncementOpensTheBrowser() {
        SPUtils.getInstance().put("isNeedStatement", true)
        val data = TestBackend.start().data()
        val announcement = data.remove("announcement")
        try {
            assertEquals(BrowserActivity::class.java.name, launchAfterTheAnnouncement()!!.component!!.className)
        } finally {
            data.add("announcement", announcement)
        }
    }

    @Test
    fun splashWithItsPictureCountsDownAndItsTapOpensTheAd() {
        SPUtils.getInstance().put("isNeedStatement", true)
        // a later run's app start inits the SDKs (the splash reports to analytics)
        BrowserApplication.instance.initSdk(false)
        // the stand-in's announcement, as the launcher hands it to the splash, which has Glide fetch
        // its picture from the stand-in; once it is in, the splash shows the announcement (the
        // looper's clock stands still meanwhile, so the 2 s timeout can't come first)
        val statement = Robolectric.buildActivity(StatementActivity::class.java, launchAfterTheAnnouncement()).setup().get()
        val splash = until { statement.supportFragmentManager.findFragmentById(R.id.frame_container) as? ScreenAdFragment }!!
        assertEquals(21, splash.screenAd!!.id)
        // it counts down over the picture (a failed load would show the error drawable, a shape)
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS)
        assertTrue(splash.binding.tvTime.isShown)
        assertTrue(until { splash.binding.iconImage.drawable as? BitmapDrawable } != null)
        assertTrue(splash.binding.iconImage.isShown)
        splash.binding.loadingAnimation.performClick()
        assertEquals("https://news.example/splash", shadowOf(statement).nextStartedActivity.getStringExtra("target_url"))
    }

    @Test
    fun aLinkOnANewInstallOpensOnceTheConsentIsGiven() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/page"))
            .setClass(RuntimeEnvironment.getApplication(), StatementActivity::class.java)
        val statement = Robolectric.buildActivity(StatementActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        val consent = statement.supportFragmentManager.findFragmentById(R.id.frame_container) as StatementFragment
        consent.binding.statementCheckbox.isChecked = true
        consent.binding.firstText.performClick()
        assertEquals("https://example.com/page", shadowOf(statement).nextStartedActivity.getStringExtra("target_url"))
    }

    @Test
    fun browserFetchesItsConfigAtStart() {
        SPUtils.getInstance().put("isNeedStatement", true)
        Robolectric.buildActivity(BrowserActivity::class.java, Intent().putExtra("target_tab_index", 1)).setup()
        val dao = AppDataBase.getInstance(RuntimeEnvironment.getApplication()).engineDao()
        val engines = { runBlocking(Dispatchers.IO) { dao.allEngines } }
        for (i in 0 until 500) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            if (engines().isNotEmpty() && SPUtils.getInstance().getLong("sp_get_cms_config_time") > 0) break
        }
        // the stand-in's cms config: updates every 7200 s, 3000 ms for the announcement
        assertEquals(7_200_000L, SPUtils.getInstance().getLong("sp_cache_time"))
        assertEquals(3000L, SPUtils.getInstance().getLong("sp_connect_time_out"))
        assertTrue(engines().isNotEmpty())
    }
}
