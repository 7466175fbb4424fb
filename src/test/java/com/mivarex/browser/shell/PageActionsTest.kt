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
import org.junit.After
import org.junit.Assert.assertEquals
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
        system = WebViewManager.getInstance().getCurrentFragment()!!.webView!!.view as android.webkit.WebView
    }

    @After
    fun tearDown() = ShellApp.stop()

    @Test
    fun longPressedLinkOpensInThePage() {
        shadowOf(system).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://news.example/linked"))
        activity.onContextItemSelected(RoboMenuItem(1))
        ShellApp.settle { false }
        assertEquals("https://news.example/linked", system.url)
    }

    @Test
    fun fileChooserAnswersThePageWithThePickedFile() {
        var picked: Array<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        shadowOf(system).webChromeClient.onShowFileChooser(system, ValueCallback { picked = it }, params)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(100, chooser.requestCode)
        val file = Uri.parse("content://media/external/images/1")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked!!.toList())
    }

    @Test
    fun locationPromptAsksForThePermissionAndAnswersThePage() {
        var answer: Boolean? = null
        shadowOf(system).webChromeClient.onGeolocationPermissionsShowPrompt("https://news.example", GeolocationPermissions.Callback { _, allow, _ -> answer = allow })
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(2, request.requestCode)
        activity.onRequestPermissionsResult(2, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(true, answer)
    }
}
