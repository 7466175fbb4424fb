/*
 * Drives a push message through to a visible notification and back out to a page. First PushClient
 * registers the app, then PushService.dispatch delivers an adNotice whose title, text and deeplink
 * the test reads back from the posted notification and from the activity its click starts.
 * Robolectric only records started services, so runStartedServices must run after each step that
 * starts some: it idles the main looper and builds and runs each queued service by hand.
 */
package com.mivarex.browser.push

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.analytics.BrowserAnalytics
import app.settings.SettingsStore
import com.blankj.utilcode.util.Utils
import com.mivarex.push.library.client.PushClient
import com.mivarex.push.library.client.PushMessageHandleService
import com.mivarex.push.service.PushService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J7: the app registers with the push app (its stand-in), which then delivers an "adNotice": the
 * app's PushReceiver shows the notification, and its click opens the message's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdNoticeTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Runs the services started: the push app's commands and the app's handle service. */
    private fun runStartedServices() {
        // The loop idles before each poll because running one service can post work or start
        // further services. It only stops once no started intent is left.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(app).nextStartedService ?: return
            // Intents for the handle service are run synchronously through onHandleIntent on this
            // thread. Every other intent is treated as a PushService command.
            if (intent.component?.className == PushMessageHandleService::class.java.name) {
                Robolectric.buildService(PushMessageHandleService::class.java, intent).create().get().onHandleIntent(intent)
            } else {
                Robolectric.buildService(PushService::class.java, intent).create().startCommand(0, 1)
            }
        }
    }

    @Test
    fun adNoticeShownAndOpened() {
        Utils.init(app)
        BrowserAnalytics.init(app)
        SettingsStore.getInstance().putBoolean("isNeedStatement", true)
        PushClient().register(app, "YOUR_PUSH_APP_ID", app.packageName)
        runStartedServices()

        val message = """{"actionType":"adNotice","layoutType":"ad_text","deeplink":"https://news.example/p/1",
            "contentData":{"contentTitle":"冬至","abstract":"今天吃饺子"}}"""
        // A true result means PushService accepted message m7 for this package.
        assertTrue(PushService.dispatch(app, app.packageName, "m7", message))
        runStartedServices()
        val manager = app.getSystemService(NotificationManager::class.java)
        // single fails the test if the title matches no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single { it.extras.getString("android.title") == "冬至" }
        assertEquals("今天吃饺子", notification.extras.getString("android.text"))

        // Sending the content intent and then idling lets Robolectric record the activity the
        // click starts.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The message's deeplink becomes the VIEW intent's data.
        assertEquals("https://news.example/p/1", opened.dataString)
    }
}
