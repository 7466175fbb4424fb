/*
 * Drives the main screen under Robolectric through three things a page can ask of the app: a
 * long-pressed link or image handled from the context menu, a file chooser the page opens, and a
 * location prompt. Each test starts from a consented app with one tab on a page, then takes the
 * system WebView behind that tab. It uses that WebView's shadow to play the engine's part, by
 * stubbing a hit test result or calling the chrome client directly. It then checks the app's
 * answer: the URL loaded, the download service started, or the value handed back to the page's
 * callback.
 */
package com.mivarex.browser.shell

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.WebViewManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.download.DownloaderService
import common.util.BrowserUtils
import org.robolectric.shadows.ShadowNetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowWebView

/** Job 3: a page's long-pressed link, file upload and location prompt. */
@RunWith(RobolectricTestRunner::class)
class PageActionsTest {
    private lateinit var activity: BrowserActivity
    private lateinit var system: android.webkit.WebView

    @Before
    fun setUp() {
        ShellApp.agree()
        activity = ShellApp.start().get()
        activity.openUrl("https://news.example/page")
        ShellApp.settle { false }
        // The tab's webView wraps the platform view; the tests talk to that view and its shadow,
        // so the cast must hold for every test here.
        system = WebViewManager.getInstance().getCurrentFragment()!!.webView!!.view as android.webkit.WebView
    }

    @After
    fun tearDown() = ShellApp.stop()

    @Test
    fun longPressedLinkOpensInThePage() {
        // The context menu acts on the WebView's last hit test result, so the link has to be
        // stubbed before the item is picked.
        shadowOf(system).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://news.example/linked"))
        activity.onContextItemSelected(RoboMenuItem(1))
        ShellApp.settle { false }
        // The new URL on this same WebView shows the link loaded in the current tab, not in a new
        // one.
        assertEquals("https://news.example/linked", system.url)
    }

    @Test
    fun longPressedImageIsDownloadedOnceStorageIsAllowed() {
        // With storage already granted, the download goes ahead without a permission prompt that
        // would stop the flow.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow's active network is set to a connected Wi-Fi network, so the download path
        // sees a live connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(system).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, "https://news.example/img/cat.png"))
        val app = shadowOf(BrowserUtils.getContext() as Application)
        // Earlier starts are dropped, so the service peeked below can only come from this menu
        // action.
        app.clearStartedServices()
        activity.onContextItemSelected(RoboMenuItem(0))
        // the download engine is asked to start a task for the image
        assertTrue(ShellApp.settle { app.peekNextStartedService()?.component?.className == DownloaderService::class.java.name })
        // The peek only looks; nextStartedService takes the same intent, whose "data" extra
        // carries the task built for the image.
        val task = app.nextStartedService.getParcelableExtra<TaskBean>("data")!!
        assertEquals("https://news.example/img/cat.png", task.downURL)
    }

    @Test
    fun fileChooserAnswersThePageWithThePickedFile() {
        var picked: Array<Uri>? = null
        // Built by hand, the params ask to open images; createIntent gives a plain GET_CONTENT
        // intent.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        // The callback stores whatever array of Uris the app finally hands to the page.
        shadowOf(system).webChromeClient.onShowFileChooser(system, ValueCallback { picked = it }, params)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // The chooser is started for result with code 100, and the result must come back on that
        // same intent for the activity to match it.
        assertEquals(100, chooser.requestCode)
        val file = Uri.parse("content://media/external/images/1")
        // RESULT_OK with the picked Uri as the intent's data reaches the activity's result
        // handling, which answers the page with an array holding that one Uri.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked!!.toList())
    }

    @Test
    fun locationPromptAsksForThePermissionAndAnswersThePage() {
        val answers = ArrayList<Boolean>()
        // Each round calls the prompt afresh, and the callback records the allow flag the app
        // passes back.
        val prompt = { shadowOf(system).webChromeClient.onGeolocationPermissionsShowPrompt("https://news.example", GeolocationPermissions.Callback { _, allow, _ -> answers.add(allow) }) }
        // the page has no answer until the user's: Deny leaves it without location, Allow grants it
        for (result in listOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)) {
            prompt()
            // The prompt leads to a runtime permission request with code 2, which is the code the
            // result below is sent back with.
            assertEquals(2, shadowOf(activity).lastRequestedPermission.requestCode)
            activity.onRequestPermissionsResult(2, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(result))
        }
        // One answer per round and in order: the denied round gives false and the granted round
        // gives true; a missing or repeated answer would change the list.
        assertEquals(listOf(false, true), answers)
    }
}
