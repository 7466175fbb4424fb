/*
 * Checks the share targets under Robolectric. Packages are installed on the shadow PackageManager,
 * the handlers' static api fields are reset before each test, and each test reads back the intent
 * that the share started. QqShareHandler must start an mqqapi URI for a result, with Base64 query
 * fields, or fail on a non-http link. BrowserUtils.shareTo must route platform 3 to the
 * com.tencent.wework extras and route platform 0 without its app to a market URI. The share
 * dialog's copy and more buttons are checked against the clipboard and an ACTION_SEND intent.
 */
package app.share

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.util.Base64
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.mivarex.browser.R
import com.mivarex.browser.utils.DialogUtils
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import com.blankj.utilcode.util.Utils
import common.util.BrowserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 16: the share sheet's targets. QQ goes through Tencent.shareToQQ2's checks to the QQ app,
 * WeWork through the WeWork API, and a missing app sends the user to the app store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(context)
        // The api fields are static, so without this a handler instance from an earlier test would
        // carry into the next one.
        QqShareHandler.api = null
        WeWorkShareHandler.api = null
    }

    private fun install(packageName: String, version: String) {
        // A PackageInfo holding only the name and versionName is enough for the shadow to list the
        // package as installed.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            versionName = version
        })
    }

    /** QQ connect needs its two activities in the app's manifest. */
    private fun declareQqActivities() {
        for (name in listOf("com.tencent.tauth.AuthActivity", "com.tencent.connect.common.AssistActivity")) {
            // Each activity is registered under this app's own package, so a look-up of the app's
            // activities on the shadow PackageManager finds it.
            shadowOf(context.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                packageName = context.packageName
                this.name = name
            })
        }
    }

    /**
     * The query values are Base64 with NO_WRAP, and decoding them back to a String lets the
     * asserts compare plain text.
     */
    private fun param(uri: android.net.Uri, key: String) =
        String(Base64.decode(uri.getQueryParameter(key), Base64.NO_WRAP))

    @Test
    fun qqWebpageShareOpensQqWithTheLink() {
        install("com.tencent.mobileqq", "8.9.0")
        declareQqActivities()
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        var result: Boolean? = null
        QqShareHandler().share(activity, ShareInfo("Title", "Desc", "https://example.com/a", "", null)) { result = it }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(10103, started.requestCode)
        assertEquals("com.tencent.mobileqq", started.intent.`package`)
        val uri = started.intent.data!!
        assertEquals("mqqapi", uri.scheme)
        assertEquals("Title", param(uri, "title"))
        assertEquals("Desc", param(uri, "description"))
        assertEquals("https://example.com/a", param(uri, "url"))
        // A successful hand-off does not call the callback, unlike the failing path below, which
        // answers at once.
        assertNull(result)
    }

    @Test
    fun qqShareWithoutAnHttpLinkFails() {
        install("com.tencent.mobileqq", "8.9.0")
        declareQqActivities()
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        var result: Boolean? = null
        // An ftp link makes the handler answer false synchronously and start no activity.
        QqShareHandler().share(activity, ShareInfo("Title", "Desc", "ftp://example.com/a", "", null)) { result = it }
        assertEquals(false, result)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun weworkShareFromTheSheetSendsTheLink() {
        install("com.tencent.wework", "4.1.0")
        val info = ShareInfo("Title", "Desc", "https://example.com/a", "https://example.com/i.png", null)
        // Platform 3 is the value that sends BrowserUtils.shareTo to the intent checked below.
        info.platform = 3
        BrowserUtils.shareTo(context, info)

        val sent = shadowOf(context).nextStartedActivity
        assertEquals("com.tencent.wework", sent.`package`)
        assertEquals("https://example.com/a", sent.getStringExtra("_wwobject_webpageUrl"))
        assertEquals("https://example.com/i.png", sent.getStringExtra("_wwobject_thumbUrl"))
        assertEquals("Title", sent.getStringExtra("_wwobject_title"))
        assertEquals(context.packageName, sent.getStringExtra("_wwapi_app_pkg"))
    }

    @Test
    fun wechatShareWithoutWechatOffersTheAppStore() {
        val info = ShareInfo("Title", "Desc", "https://example.com/a", "", null)
        // Platform 0 with no package installed must lead to the store page for com.tencent.mm
        // instead.
        info.platform = 0
        BrowserUtils.shareTo(context, info)
        assertEquals("market://details?id=com.tencent.mm", shadowOf(context).nextStartedActivity.dataString)
    }

    @Test
    fun shareSheetCopiesTheLinkAndHandsItToTheSystemShare() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // Each option is clicked on a freshly shown sheet. Idling the main looper runs the posted
        // work, so the new dialog is the latest one.
        fun sheet(): android.app.Dialog {
            DialogUtils.showShareDialog(activity, "https://example.com/a", "Title", "Desc", "", null, false, "", 0, "")
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return ShadowDialog.getLatestDialog()
        }
        sheet().findViewById<View>(R.id.share_copy).performClick()
        assertEquals("https://example.com/a", ClipboardUtils.getText().toString())
        val more = sheet()
        more.findViewById<View>(R.id.tv_share_more).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The system share text is the title in 【】 brackets followed directly by the link.
        assertEquals("\u3010Title\u3011https://example.com/a", sent.getStringExtra(Intent.EXTRA_TEXT))
        // Choosing more must also dismiss the sheet.
        assertFalse(more.isShowing)
    }
}
