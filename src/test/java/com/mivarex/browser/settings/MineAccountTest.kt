/*
 * Drives the Mine tab, the About screen and the account screens under Robolectric against the
 * local test backend, checking what the user sees and what the app sends out. Each test hosts a
 * MineSettingsFragment through mine(), signs in with signIn() when it needs an account, and waits
 * with await(), which sleeps and drains the main looper until work on other threads has reached
 * the views. setUp registers the app's central object and the account provider again for each
 * test, and tearDown signs out, empties FileProvider's cache and closes the database, so no test
 * inherits another's user, folders or open database. Started activities, services and broadcasts
 * are read from the shadows in the order they were queued.
 */
package com.mivarex.browser.settings

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.content.DialogInterface
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.BrowserAnalytics
import app.update.UpdateAppDialogFragment
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import com.mivarex.browser.data.AppUpdateInfo
import com.mivarex.browser.dorriren.EntryActivity
import com.mivarex.browser.network.TestBackend
import com.mivarex.bsaccount.oauthsdk.web.AuthWebActivity
import com.mivarex.bsaccount.sdk.comm.AccountProfileProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import app.browser.dialog.PermissionHandler
import app.download.DownloadStatus
import app.download.DownloaderProxy
import app.download.TaskCallback
import com.mivarex.browser.download.DownloaderService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import androidx.core.content.FileProvider
import com.mivarex.browser.core.database.bean.TaskBean
import java.io.File
import app.settings.SettingsStore
import com.mivarex.browser.HomeFragment
import app.result.ApiResult
import app.result.DispatcherProvider
import app.result.remote.BrowserAccountRemoteDataSource
import com.mivarex.browser.core.data.UserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.mivarex.browser.webview.pageRequest

/**
 * The Mine tab and what it opens: the profile header before and after signing in through the web
 * sign-in page, the account screen, log-off, About with the update check and the update sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MineAccountTest {
    /**
     * The shadow of this application records the started activities, services, broadcasts and
     * granted permissions that the tests read back.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The backend must be up before any repository call made by the sign-in, profile or update
        // checks.
        TestBackend.start()
        BrowserAnalytics.init(app)
        // as at the app's start after consent; the sign-in client is made once per process
        BsBrowserCenter.sharkClient = null
        // register runs with sharkClient already reset, so every test starts from the same state a
        // fresh process would.
        BsBrowserCenter.register(app)
        // Each test starts with UA mode 0, the value the UA badge test reads its first label
        // against.
        SPUtils.getInstance().put("sp_browser_ua_mode", 0)
        // Robolectric does not start the manifest's providers, so the account profile provider is
        // set up by hand under its authority; signIn() and tearDown change its state through its
        // static signIn and signOut.
        Robolectric.setupContentProvider(AccountProfileProvider::class.java, "com.mivarex.bsaccount.sdk.comm.provider")
    }

    @After
    fun tearDown() {
        // Without this, a profile signed in by one test would show in the next test's Mine header.
        AccountProfileProvider.signOut()
        // FileProvider keeps the folders it resolved first, and each test here has other ones
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The next test opens AppDataBase again; writes still running on other threads must end
        // before this point.
        closeAppDataBase()
    }

    /**
     * Runs every task now due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 10 ms for at most 10 s of wall time, draining the main looper each round so
     * results posted from other threads reach the views; a condition that turns true after about
     * 40 ms ends the loop after about four rounds.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
        // The condition is checked once more after the loop, so a success in the last round still
        // passes while a timeout fails the test.
        assertTrue(condition())
    }

    /**
     * A fresh host activity and fragment each call, so a second call shows the state a new start
     * of the tab would read.
     */
    private fun mine(): Pair<FragmentActivity, MineSettingsFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineSettingsFragment()
        // commitNow attaches the fragment before returning, so its binding and view model exist by
        // the time the pair is handed back.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }

    /**
     * Wraps the URL with pageRequest for the sign-in page's shouldOverrideUrlLoading.
     */
    private fun request(url: String) = pageRequest(url)

    /** Signs in from the Mine header: the consent sheet, the web sign-in page and its answer. */
    private fun signIn(fragment: MineSettingsFragment) {
        // The provider holds a signed-in user with this name before the header is clicked; the
        // callers later compare the header with "Hi, " plus the same name.
        AccountProfileProvider.signIn("演示用户", "")
        fragment.binding.headerLayout.performClick()
        // The consent sheet shows on a later looper turn, so the test waits for its login button
        // to exist.
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.login_btn) != null }
        val sheet = ShadowDialog.getLatestDialog()
        // With the auto-login box ticked, the login button starts AuthWebActivity on the
        // application, which is read back just below.
        sheet.findViewById<CheckBox>(R.id.checkbox_auto_login).isChecked = true
        sheet.findViewById<View>(R.id.login_btn).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(AuthWebActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(AuthWebActivity::class.java, page).create().get()
        // The redirect carries the code the backend accepts for a sign-in; the same code is sent
        // to login() in the log-off test.
        val redirect = "http://127.0.0.1:8002/browser/login/callback?code=demo-auth-code&state=profile"
        // Passing the redirect to the page's WebViewClient, not loading it, makes the page hand
        // the answer on to EntryActivity.
        shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, request(redirect))
        val answer = shadowOf(app).nextStartedActivity
        assertEquals(EntryActivity::class.java.name, answer.component!!.className)
        // Only create() is run; the profile then arrives from other threads, which is why every
        // caller awaits the header text.
        Robolectric.buildActivity(EntryActivity::class.java, answer).create()
    }

    @Test
    fun mineHeaderSignedOutThenSignedIn() {
        val (_, fragment) = mine()
        // Signed out, the nickname row shows the sign-in prompt.
        assertEquals(fragment.getString(R.string.click_avatar_login), fragment.binding.tvNickname.text.toString())
        signIn(fragment)
        await { fragment.binding.tvNickname.text.toString() == "Hi, 演示用户" }
        assertEquals(fragment.getString(R.string.my_mi_account), fragment.binding.tvPhone.text.toString())
    }

    @Test
    fun mineRowsOpenTheirScreensAndTheUaBadgeFollowsTheSetting() {
        val (activity, fragment) = mine()
        // itemFourth opens the settings hub and itemSecond the UA screen, each started from the
        // activity.
        fragment.binding.itemFourth.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        fragment.binding.itemSecond.performClick()
        val ua = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserUaSettingsActivity::class.java.name, ua.component!!.className)
        // setTipView(true) returns the badge's TextView, read here while the mode is still 0.
        assertEquals(fragment.getString(R.string.mine_browser_mode_pc), fragment.binding.itemSecond.setTipView(true).text.toString())
        // Ticking the PC box in the UA screen stores the mode at once; after idle() the same
        // fragment's badge shows the mobile label without being recreated.
        Robolectric.buildActivity(BrowserUaSettingsActivity::class.java, ua).setup().get().binding.cbPc.isChecked = true
        idle()
        assertEquals(fragment.getString(R.string.mine_browser_mode_mobile), fragment.binding.itemSecond.setTipView(true).text.toString())
        // feedback: the feedback app is not installed, so a sheet offers to install it
        fragment.binding.itemThird.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aboutShowsTheVersionAndTheUpdateSheet() {
        val (activity, fragment) = mine()
        // The update check runs straight on the repository; its answer turns on the About row's
        // red dot.
        runBlocking { BsBrowserCenter.getRepository().checkAppUpdate() }
        idle()
        assertEquals(View.VISIBLE, fragment.binding.itemFirst.showRedDot(true).visibility)
        fragment.binding.itemFirst.performClick()
        // The start may be recorded on the application or on the activity, so both shadows are
        // tried.
        val intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        assertTrue(about.binding.tvVersion.text.contains("1.0.0"))
        about.findViewById<View>(R.id.itemCheckUpdate).performClick()
        idle()
        // single() also asserts that the click added exactly one update sheet.
        val sheet = about.supportFragmentManager.fragments.filterIsInstance<UpdateAppDialogFragment>().single()
        assertTrue(sheet.isCancelable)
        // the sheet waits for its buttons, with no size question over it: 忽略 closes it
        await { sheet.binding.versionText.hasOnClickListeners() }
        // The pause and idle() give any further dialog time to open over the sheet, and the next
        // line checks the sheet is still the latest one.
        Thread.sleep(300)
        idle()
        assertTrue(ShadowDialog.getLatestDialog() === sheet.dialog)
        sheet.binding.versionText.performClick()
        idle()
        // Once closed, the sheet is detached from the fragment manager, so the next click builds a
        // fresh one.
        assertFalse(sheet.isAdded)
        // 立即更新 on mobile data asks about the size first
        about.findViewById<View>(R.id.itemCheckUpdate).performClick()
        idle()
        val again = about.supportFragmentManager.fragments.filterIsInstance<UpdateAppDialogFragment>().single()
        await { again.binding.timeText.hasOnClickListeners() }
        // Storage permissions are granted before the click so the download does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(*PermissionHandler.storagePermissions)
        again.binding.timeText.performClick()
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvUpdateAnyway) != null }
        // tvWaitWifi keeps the task but marks it to wait for Wi-Fi, stored as requireWiFi = 1,
        // with the URL from the backend's update answer.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvWaitWifi).performClick()
        assertEquals(1, again.downloadTask.requireWiFi)
        assertEquals("https://download.example/browser-1.1.0.apk", again.downloadTask.downURL)
    }

    @Test
    fun logoutFromTheMineHeaderTellsTheAccountApp() {
        val (_, fragment) = mine()
        signIn(fragment)
        await { fragment.getMineViewModel().userProfile != null && fragment.binding.tvNickname.text.startsWith("Hi") }
        // The SIM is set ready before the second header click, after the one signIn() made.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        fragment.pendingTime = 0
        fragment.binding.headerLayout.performClick()
        // no account app screen to show the profile: the sign-out question instead
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { shadowOf(app).broadcastIntents.any { it.action == "com.mivarex.bsaccount.Intent.ACTION_REQ_LOGOUT" } }
        await { fragment.binding.tvNickname.text.toString() == fragment.getString(R.string.click_avatar_login) }
    }

    @Test
    fun aProfileCallWithACancelledTokenLogsTheAppOutLocally() {
        val (_, fragment) = mine()
        signIn(fragment)
        await { fragment.getMineViewModel().userProfile != null && fragment.binding.tvNickname.text.startsWith("Hi") }
        // the server no longer knows the token (signed out there)
        val viewModel = fragment.getMineViewModel()
        // Logging out straight on the remote source makes the backend forget the token while the
        // app still stores it.
        runBlocking { BrowserAccountRemoteDataSource.getInstance(DispatcherProvider()).logout(viewModel.userProfile!!) }
        // the next start: its Mine sends the refused token (108) and reads the sign-in prompt
        val (_, again) = mine()
        // The stored login is cleared only after the refused profile call comes back, so this
        // waits on the local source rather than on the view.
        await { !runBlocking { viewModel.accountRepository.localDataSource.isLogin() } }
        assertEquals(again.getString(R.string.click_avatar_login), again.binding.tvNickname.text.toString())
    }

    @Test
    fun forcedUpdateCannotBeDismissedAndShowsItsDownload() {
        // the APK served from this machine in pieces, as a slow network gives it, byte ranges honoured
        val apk = ByteArray(300_777) { it.toByte() }
        // Port 0 takes any free port, read back when the download URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split("-")
            // A request with "bytes=100000-" has an empty end, so to becomes 300776: the answer is
            // 206 with Content-Range "bytes 100000-300776/300777" and 200,777 bytes; with no Range
            // header the whole file goes out with 200.
            val from = range?.get(0)?.toInt() ?: 0
            val to = range?.get(1)?.toIntOrNull() ?: (apk.size - 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${apk.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, (to - from + 1).toLong())
            // Sent in 32 KiB pieces with 100 ms between them, the whole file takes ten pieces and
            // about a second, long enough for progress between 1 and 99 percent to show.
            exchange.responseBody.use { out ->
                apk.copyOfRange(from, to + 1).asList().chunked(32 * 1024).forEach { out.write(it.toByteArray()); out.flush(); Thread.sleep(100) }
            }
        }
        server.start()
        SPUtils.getInstance().put("sp_download_dir", "")
        // ACCESS_NETWORK_STATE lets the download read the network type; storage permissions let it
        // write the file without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, *PermissionHandler.storagePermissions)
        val info = AppUpdateInfo(downloadUrl = "http://127.0.0.1:${server.address.port}/browser-1.1.0.apk", versionName = "1.1.0", appName = "Browser")
        // A forced update gives a sheet that cannot be cancelled, shows new_version_required and
        // starts its download by itself, with requireWiFi 0.
        info.forceUpdate = true
        val about = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java).putExtra("app_update_info", info)).setup().get()
        about.findViewById<View>(R.id.itemCheckUpdate).performClick()
        idle()
        val sheet = about.supportFragmentManager.fragments.filterIsInstance<UpdateAppDialogFragment>().single()
        assertFalse(sheet.isCancelable)
        assertEquals(about.getString(R.string.new_version_required), sheet.binding.versionText.text.toString())
        await { sheet.progressDialog != null }
        assertEquals(0, sheet.downloadTask.requireWiFi)
        // Back is pressed on the dialog itself; a forced update must keep it showing.
        sheet.dialog!!.onBackPressed()
        assertTrue(sheet.dialog!!.isShowing)

        // the download runs; a listener added after the sheet's hears it to its end
        val heard = ArrayList<DownloadStatus>()
        DownloaderProxy.addListener(object : TaskCallback {
            override fun onTaskAction(taskBean: TaskBean, downloadStatus: DownloadStatus) { heard.add(downloadStatus) }
            override fun onTaskChecked(taskBean: TaskBean, checked: Boolean) {}
            override fun onTaskProgress(taskKey: String, progress: Int) {}
            override fun onTasksLoaded(list: List<TaskBean>) {}
        })
        // Robolectric does not run started services, so queued services are taken off in order
        // until the one with action "start", which is then created and run by hand.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.getStringExtra("action") == "start" }
        Robolectric.buildService(DownloaderService::class.java, start).create().startCommand(0, 1)
        val shown = sheet.progressDialog!!.findViewById<TextView>(R.id.tvProgressForceUpdate)!!
        val seen = ArrayList<String>()
        // the engine reports progress at most once a second of the clock, which moves here as the app runs
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); seen.add(shown.text.toString()); heard.any { it is DownloadStatus.CompletedStatus } }
        server.stop(0)
        // the sheet showed the progress rising, then made way for the installer
        val percents = seen.distinct().map { it.removeSuffix("%").toInt() }
        assertEquals(percents.sorted(), percents)
        assertTrue(percents.any { it in 1..99 })
        assertFalse(sheet.progressDialog!!.isShowing)
        // After the download the sheet closes its progress dialog, starts the package installer
        // and finishes About.
        val install = shadowOf(about).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(about.isFinishing)
    }

    @Test
    fun accountScreenMasksThePhoneAndLogoffReachesTheServer() {
        val (_, fragment) = mine()
        signIn(fragment)
        await { fragment.binding.tvNickname.text.toString() == "Hi, 演示用户" }
        val hub = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        hub.binding.itemOne.performClick()
        val account = Robolectric.buildActivity(AccountManageSettingsActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        // The account screen loads the phone from the backend and shows it masked, the middle four
        // digits as stars.
        await { account.binding.tvPhone.text.toString() == "138****0000" }
        assertEquals(account.getString(R.string.login_meta), account.binding.loginBtn.text.toString())

        account.findViewById<View>(R.id.iv_line).performClick()
        val logoff = Robolectric.buildActivity(LogoffServiceSettingsActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        logoff.binding.logoffServiceCheckBox.isChecked = true
        logoff.binding.btnLogoff.performClick()
        // Polls up to 1,001 times, 10 ms apart, for the account app's verification request, idling
        // the looper each time.
        val verify = (0..1000).asSequence().map { Thread.sleep(10); idle(); shadowOf(logoff).nextStartedActivityForResult }
            .first { it?.intent?.action == "com.mivarex.bsaccount.action.ACCOUNT_VERIFY" }!!
        // the account app verifies the user and answers OK
        shadowOf(logoff).receiveResult(verify.intent, Activity.RESULT_OK, null)
        idle()
        // Started activities are taken off until the reason screen, skipping any others queued
        // before it.
        val next = generateSequence { shadowOf(logoff).nextStartedActivity }.first { it.component?.className == LogoffReasonActivity::class.java.name }
        val reasons = Robolectric.buildActivity(LogoffReasonActivity::class.java, next).setup().get()
        assertTrue(logoff.isFinishing)
        reasons.findViewById<View>(R.id.logoff_reason_5).performClick()
        // the server dropped the account: the same sign-in code now makes a new user
        val remote = BrowserAccountRemoteDataSource.getInstance(DispatcherProvider())
        // Once the server has dropped the account, the same code no longer signs in user 10001, so
        // the test retries login until a different id comes back.
        await {
            val again = runBlocking { remote.login(UserProfile(authToken = "demo-auth-code")) }
            (again as ApiResult.ResultSuccess).value.userId != 10001L
        }
        // the cancelled user is gone from the phone too
        await { runBlocking { fragment.getMineViewModel().accountRepository.loadProfile() } is ApiResult.ResultError }
    }

    @Test
    fun accountScreenShowsTheTipForAShortPhone() {
        // The backend's first user gets a seven-digit phone, and the finally block puts the old
        // value back so later tests see the original data.
        val user = TestBackend.start().data().getAsJsonArray("users")[0].asJsonObject
        val phone = user.get("Phone")
        user.addProperty("Phone", "1381234")
        try {
            val (_, fragment) = mine()
            signIn(fragment)
            await { fragment.binding.tvNickname.text.toString() == "Hi, 演示用户" }
            val hub = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            hub.binding.itemOne.performClick()
            val account = Robolectric.buildActivity(AccountManageSettingsActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
            await { account.binding.tvNickname.text.toString() == "演示用户" }
            // A phone of this length is not masked; the row shows the sign-in tip text instead.
            assertEquals(account.getString(R.string.click_avatar_login_tip), account.binding.tvPhone.text.toString())
        } finally {
            user.add("Phone", phone)
        }
    }

    @Test
    fun incognitoToggleFromTheMineTab() {
        // Private mode starts off so the two clicks below can be checked as on, then off again.
        SettingsStore.getInstance().putBoolean("sp_private_mode", false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Tab 5 makes the home fragment add the Mine fragment under the tag "mine_settings", found
        // just below.
        home.switchTab(5)
        idle()
        val mine = home.childFragmentManager.findFragmentByTag("mine_settings") as MineSettingsFragment
        // The first row flips private mode on each click and stores it in SettingsStore.
        mine.requireView().findViewById<View>(R.id.first_item).performClick()
        assertTrue(SettingsStore.getInstance().getBoolean("sp_private_mode"))
        mine.requireView().findViewById<View>(R.id.first_item).performClick()
        assertFalse(SettingsStore.getInstance().getBoolean("sp_private_mode"))
    }

    @Test
    fun finishedUpdateOpensTheInstaller() {
        val url = "https://download.example/browser-1.1.0.apk"
        SPUtils.getInstance().put("sp_download_dir", "")
        // The file is written in the folder the downloader resolves, so the stored task points at
        // a file that is really there.
        val dir = DownloaderProxy.getDownloadDir()
        File(dir, "Browser1.1.0.apk").writeBytes(ByteArray(16))
        // A finished task with the update's URL; the sheet is expected to pick it up by that URL
        // and reuse its uuid instead of starting a new download.
        val done = TaskBean(uuid = "update", fileName = "Browser1.1.0.apk", downURL = url, path = dir.absolutePath, status = DownloadStatus.COMPLETED)
        val tasks = AppDataBase.getInstance(app).taskDao()
        runBlocking(Dispatchers.IO) { tasks.insert(done) }
        shadowOf(app).grantPermissions(*PermissionHandler.storagePermissions)
        val info = AppUpdateInfo(downloadUrl = url, versionName = "1.1.0", appName = "Browser")
        info.forceUpdate = false
        val about = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java).putExtra("app_update_info", info)).setup().get()
        about.findViewById<View>(R.id.itemCheckUpdate).performClick()
        idle()
        val sheet = about.supportFragmentManager.fragments.filterIsInstance<UpdateAppDialogFragment>().single()
        await { sheet.binding.timeText.hasOnClickListeners() }
        assertEquals("update", sheet.downloadTask.uuid)
        // With the file already there, the button opens the installer rather than downloading
        // again.
        sheet.binding.timeText.performClick()
        idle()
        val install = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed to the installer as a content URI under the app's FileProvider
        // authority.
        assertEquals(app.packageName + ".fileprovider", install.data!!.authority)
    }
}
