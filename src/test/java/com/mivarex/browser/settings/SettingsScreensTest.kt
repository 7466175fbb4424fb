/*
 * Opens the settings hub and each screen its rows lead to, the way the app starts them, and checks
 * what they store and show. open() clicks a hub row, asserts which activity it asked for and
 * builds that activity from the same intent, so each screen gets the extras the hub put there.
 * Preferences are read through SPUtils or SettingsStore, and the database through AppDataBase;
 * setUp starts the backend and the download provider, and tearDown closes the database. Work that
 * ends on other threads is waited for with await(), and bottom-sheet questions are answered with
 * confirm().
 */
package com.mivarex.browser.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.BrowserAnalytics
import app.download.DownloadConfig
import app.settings.SettingsStore
import app.ui.binding.SettingsBindingImpl2
import backend.BrowserBackend
import b.a.a.statement.StatementFragment
import com.blankj.utilcode.util.SPUtils
import com.liulishuo.okdownload.OkDownloadProvider
import com.mivarex.browser.R
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import com.mivarex.browser.core.database.bean.HistoryBean
import com.mivarex.browser.download.SelectDownloadDirActivity
import com.mivarex.browser.network.TestBackend
import com.mivarex.browser.statement.LauncherActivity
import com.mivarex.browser.utils.maybeGetConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The settings hub and the screens its rows open, started as the app starts them: from the hub's
 * rows, each on its own intent.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * The application whose shadow records the popups, started activities and results read below.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks SPUtils for its instance again instead of holding one from the
     * start.
     */
    private val sp get() = SPUtils.getInstance()
    /**
     * Kept for its data, so the engine test compares against the number of engines the backend
     * serves.
     */
    private lateinit var backend: BrowserBackend

    @Before
    fun setUp() {
        // The backend must be running before the hub and the config fetch call it.
        backend = TestBackend.start()
        BrowserAnalytics.init(app)
        // the system starts the manifest's providers with the app; Robolectric does not
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
    }

    @After
    fun tearDown() {
        // Room writes still running on other threads must end before this close, which is why some
        // tests await them first.
        closeAppDataBase()
    }

    /**
     * Runs the main-looper tasks due now without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for background work (Room, coroutines) while idling the main looper. */
    private fun await(condition: () -> Boolean) {
        // Checks every 10 ms for at most 10 s of wall time, idling the main looper between checks;
        // the last assertTrue fails the test if the condition never held.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
        assertTrue(condition())
    }

    /**
     * A fully set up hub, built fresh for each test.
     */
    private fun hub() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /** Clicks a hub row and starts the screen it asked for. */
    private fun <T : Activity> open(hub: Activity, row: View, cls: Class<T>): T {
        row.performClick()
        // The hub starts its screens on itself, so the intent is read from the activity's shadow.
        val intent = shadowOf(hub).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Building from the hub's own intent keeps the extras that pick, for example, which page a
        // PrivacyPolicyActivity shows.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Confirms the latest bottom-sheet dialog. */
    private fun confirm() {
        // tv_continue is the confirming button of the bottom sheets these screens show; idle()
        // then runs what the confirmation posted.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_continue).performClick()
        idle()
    }

    @Test
    fun hubRowsReachTheirScreens() {
        val hub = hub()
        val b = hub.binding
        open(hub, b.itemOne, AccountManageSettingsActivity::class.java)
        // the web browsing screen is titled as the hub's row names it
        val web = open(hub, b.itemTwo, WebBrowserSettingsActivity::class.java)
        // The title is taken from the row's intent, so it must equal the hub's
        // settings_browser_title string.
        assertEquals(hub.getString(R.string.settings_browser_title), web.binding.titleLayout.tvTitle.text.toString())
        open(hub, b.itemFour, DownloadSettingsActivity::class.java)
        open(hub, b.itemSeven, PersonalizationSettingsActivity::class.java)
        val policy = open(hub, b.itemEight, PrivacyPolicyActivity::class.java)
        // The privacy row loads the policy page for the zh_CN language.
        assertEquals("https://docs.example/res/doc/privacy_browser.html?lang=zh_CN", shadowOf(policy.binding.webView).lastLoadedUrl)
        // the third-party sharing list has its own title
        val share = open(hub, b.itemTen, PrivacyPolicyActivity::class.java)
        assertEquals(hub.getString(R.string.text_privacy_share), share.binding.titleLayout.tvTitle.text.toString())
        b.titleLayout.ivBack.performClick()
        // The back arrow finishes the hub.
        assertTrue(hub.isFinishing)
    }

    @Test
    fun restoreDefaultsAfterConfirm() {
        val db = AppDataBase.getInstance(app).openHelper.writableDatabase
        // One remembered scheme choice, written with raw SQL so the reset can be seen to empty the
        // table.
        db.execSQL("INSERT INTO scheme_behavior (scheme, behavior) VALUES (?, ?)", arrayOf("weixin", 1))
        sp.put("sp_browser_ua_mode", 1)
        sp.put("sp_search_engines", 2)
        sp.put("default_text_size", 1.2f)
        sp.put("sp_download_dir", "/sdcard/x")
        DownloadConfig.downloadTaskCount = 5
        val hub = hub()
        // A stored text scale of 1.2 shows as "big" on the hub's text-size row.
        assertEquals(hub.getString(R.string.big), hub.binding.itemFive.arrowTextView.text)
        // Nothing changes until the sheet is confirmed.
        hub.binding.itemNine.performClick()
        confirm()
        assertEquals(0, sp.getInt("sp_browser_ua_mode"))
        assertEquals(1, sp.getInt("sp_search_engines"))
        assertEquals("baidu", sp.getString("sp_engine_identity"))
        assertEquals(1.0f, sp.getFloat("default_text_size"))
        assertEquals("", sp.getString("sp_download_dir"))
        // Restoring defaults puts the parallel download count back to 3 from the 5 set above.
        assertEquals(3, DownloadConfig.downloadTaskCount)
        assertEquals(hub.getString(R.string.standard), hub.binding.itemFive.arrowTextView.text)
        // the remembered scheme choices go on a background thread, before tearDown closes the database
        await { db.query("SELECT id FROM scheme_behavior").use { it.count == 0 } }
    }

    @Test
    fun textSizeTabsRescaleThePreviewAndTheHub() {
        val hub = hub()
        val screen = open(hub, hub.binding.itemFive, SettingTextSizeActivity::class.java)
        val tabs = screen.binding.tabLayout
        // The middle tab of three is selected for the standard scale.
        assertEquals(1, tabs.selectedTabPosition)
        tabs.selectTab(tabs.getTabAt(2))
        assertEquals(1.2f, sp.getFloat("default_text_size"))
        // The preview title should be the 16 dp dimension scaled by 1.2, read in pixels.
        val px = screen.resources.getDimension(R.dimen.dp_16) * 1.2f
        assertEquals(px, screen.binding.titleText.textSize, 0.01f)
        idle()
        // After idle() the hub, still open behind, reads the stored scale again and shows "big".
        assertEquals(hub.getString(R.string.big), hub.binding.itemFive.arrowTextView.text)
        tabs.selectTab(tabs.getTabAt(0))
        assertEquals(0.8f, sp.getFloat("default_text_size"))
        screen.binding.titleLayout.ivBack.performClick()
        // Leaving returns RESULT_OK, so the hub knows to refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun uaChoiceIsStoredAndTheBoxesExcludeEachOther() {
        sp.put("sp_browser_ua_mode", 0)
        val screen = Robolectric.buildActivity(BrowserUaSettingsActivity::class.java).setup().get()
        assertTrue(screen.binding.cbAndroid.isChecked)
        // Checking one box stores its mode and unchecks the other; PC is 1, Android 0.
        screen.binding.cbPc.isChecked = true
        assertEquals(1, sp.getInt("sp_browser_ua_mode"))
        assertTrue(!screen.binding.cbAndroid.isChecked)
        screen.binding.cbAndroid.isChecked = true
        assertEquals(0, sp.getInt("sp_browser_ua_mode"))
    }

    @Test
    fun clearDataRowsClearAfterTheirConfirm() {
        val dao = AppDataBase.getInstance(app).historyDao()
        // One history row, so the clear can be seen to empty it.
        runBlocking(Dispatchers.IO) { dao.insert(HistoryBean(id = null, title = "a", url = "https://a.example/", created = 1L)) }
        sp.put("history_search_key", "x")
        val hub = hub()
        val screen = open(hub, hub.binding.itemThree, ClearDataSettingsActivity::class.java)
        val b = screen.binding
        b.itemAbout.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The first dialog only asks; the history row is still there until confirm().
        assertEquals(1, runBlocking(Dispatchers.IO) { dao.getHistorySince(0).size })
        confirm()
        // The search history key is removed at once, while the browsing history is cleared on
        // another thread and awaited.
        assertTrue(!sp.contains("history_search_key"))
        await { runBlocking(Dispatchers.IO) { dao.getHistorySince(0).isEmpty() } }
        // Every other clear row has its own question, confirmed one after another.
        for (row in listOf(b.itemAccount, b.itemNotify, b.itemCache, b.itemClear, b.itemPrivacy, b.titleText)) {
            row.performClick()
            confirm()
        }
    }

    @Test
    fun downloadSettingsFolderAndParallelCount() {
        DownloadConfig.downloadTaskCount = 3
        val hub = hub()
        val screen = open(hub, hub.binding.itemFour, DownloadSettingsActivity::class.java)
        // The default folder shown ends in Download/ plus the package name.
        assertTrue(screen.binding.clearItem.arrowTextView.text.endsWith("/Download/" + app.packageName))
        // downloading on mobile data without asking: off until turned on, as the downloader reads it
        val mobile = (screen.binding as SettingsBindingImpl2).downloadSwitch
        assertFalse(mobile.switchOn)
        // The switch reacts to a click on its icon, not on the whole row.
        mobile.mView.findViewById<View>(R.id.switch_icon).performClick()
        assertTrue(sp.getBoolean("sp_download_settings_mode"))
        screen.binding.clearItem.performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SelectDownloadDirActivity::class.java.name, pick.intent.component!!.className)
        // The picked folder is stored before the result comes back, as the picker would, so the
        // screen reads it when it gets RESULT_OK.
        SettingsStore.getInstance().putString("sp_download_dir", "/data/picked")
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals("/data/picked", screen.binding.clearItem.arrowTextView.text.toString())

        screen.binding.cacheItem.performClick()
        val list = screen.popupWindow!!.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.task_count_recycler)
        // The popup's list has no window here, so it is measured and laid out by hand for its view
        // holders to exist.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Position 4 holds count 5; one click stores it in DownloadConfig and in the preferences
        // and updates the row.
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(5, DownloadConfig.downloadTaskCount)
        assertEquals(5, sp.getInt("sp_download_task_count"))
        assertEquals("5", screen.binding.cacheItem.arrowTextView.text.toString())
    }

    @Test
    fun searchEngineFromTheConfigList() {
        val served = backend.data().getAsJsonArray("engines").size()
        // The config fetch fills the engine table from the backend.
        runBlocking { maybeGetConfig(0, -1, app, Long.MAX_VALUE) }
        val dao = AppDataBase.getInstance(app).engineDao()
        // the app inserts the fetched engines one by one
        await { runBlocking(Dispatchers.IO) { dao.allEngines.size == served } }
        val engines = runBlocking(Dispatchers.IO) { dao.allEngines }
        val hub = hub()
        val screen = open(hub, hub.binding.itemTwo, WebBrowserSettingsActivity::class.java)
        // The browsing screen shows the first stored engine's name once it has loaded the list.
        await { screen.binding.settingItem.arrowTextView.text.toString() == engines[0].engineName }
        screen.binding.settingItem.performClick()
        val popup = shadowOf(app).latestPopupWindow
        val rows = popup.contentView.findViewById<ViewGroup>(R.id.llayout_engine_list)
        // The popup shows one row per stored engine.
        assertEquals(engines.size, rows.childCount)
        val other = engines[1]
        rows.getChildAt(1).performClick()
        assertEquals(other.engineId, sp.getInt("sp_search_engines"))
        assertEquals(other.searchUrl, sp.getString("sp_base_search_url"))
        // Picking an engine stores its id and URL and marks that the user has chosen one.
        assertTrue(sp.getBoolean("sp_has_search_engine_set"))
        assertEquals(other.engineName, screen.binding.settingItem.arrowTextView.text.toString())
    }

    @Test
    fun permissionRowsOpenTheAppsSystemSettings() {
        val hub = hub()
        val screen = open(hub, hub.binding.itemSix, PermissionSettingsActivity::class.java)
        screen.binding.firstItem.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The permission row opens the system's details page for this package.
        assertEquals("package:" + app.packageName, intent.dataString)
    }

    @Test
    fun withdrawingConsentCountsDownThenLeavesTheApp() {
        // The withdraw button shows only while consent is needed, so the flag is set first.
        SettingsStore.getInstance().putBoolean("isNeedStatement", true)
        val hub = hub()
        val policy = open(hub, hub.binding.itemEight, PrivacyPolicyActivity::class.java)
        val withdraw = policy.binding.titleLayout.tvRight
        assertEquals(View.VISIBLE, withdraw.visibility)
        withdraw.performClick()
        idle()
        val ok = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_continue)
        // The confirm button stays disabled during a countdown; moving the clock 6 s ends it.
        assertFalse(ok.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(ok.isEnabled)
        confirm()
        // Two questions in a row are confirmed, after which both the policy screen and the hub
        // finish.
        confirm()
        assertTrue(policy.isFinishing)
        assertTrue(hub.isFinishing)
        // the next start asks for the consent again
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        idle()
        // With consent withdrawn, the launcher shows the statement fragment again in its
        // container.
        assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.container) is StatementFragment)
        // the next test's app starts from the settings this process cached: consent given
        sp.put("isNeedStatement", true)
    }
}
