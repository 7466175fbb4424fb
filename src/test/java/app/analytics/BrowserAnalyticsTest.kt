package app.analytics

import android.app.Application
import com.mivarex.analyticssdk.database.AnalyticsDatabaseManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J6: the facade stores events in bs_analytics.db only with the provider permission. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserAnalyticsTest {

    @Test
    fun eventsStoredOnlyWithPermission() {
        val app = RuntimeEnvironment.getApplication()
        val db = AnalyticsDatabaseManager.getInstance(app)
        shadowOf(app).denyPermissions("com.mivarex.permission.ACCESS_PROVIDER")
        BrowserAnalytics.init(app)
        BrowserAnalytics.sendEvent(1970061L, mapOf("channel_name" to "__all__"))
        assertEquals(0, db.getTableDataCount("table_priority_10"))

        shadowOf(app).grantPermissions("com.mivarex.permission.ACCESS_PROVIDER")
        BrowserAnalytics.init(app)
        BrowserAnalytics.sendEvent(1970061L, mapOf("channel_name" to "__all__"))
        BrowserAnalytics.trackEvent(1970007L)
        BrowserAnalytics.reportPageEvent(1970063L, null, null, "homepage")
        BrowserAnalytics.reportPageEvent(1970063L, null, null, "homepage")
        println("J6 " + app.getDatabasePath("bs_analytics.db").exists())
        assertEquals(3, db.getTableDataCount("table_priority_10"))
    }
}
