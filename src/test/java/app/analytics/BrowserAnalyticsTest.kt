/*
 * Checks that the analytics facade stores events only while the app holds the provider permission,
 * by counting rows of table_priority_10 in the analytics database before and after sending.
 * Denied, one sent event leaves the count unchanged; granted, the stored events raise it by
 * exactly 3.
 */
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
        // Counting from the rows already present keeps the assertions independent of whatever else
        // has written to the same database.
        val before = db.getTableDataCount("table_priority_10")
        shadowOf(app).denyPermissions("com.mivarex.permission.ACCESS_PROVIDER")
        BrowserAnalytics.init(app)
        BrowserAnalytics.sendEvent(1970061L, mapOf("channel_name" to "__all__"))
        assertEquals(before, db.getTableDataCount("table_priority_10"))

        shadowOf(app).grantPermissions("com.mivarex.permission.ACCESS_PROVIDER")
        BrowserAnalytics.init(app)
        BrowserAnalytics.sendEvent(1970061L, mapOf("channel_name" to "__all__"))
        BrowserAnalytics.trackEvent(1970007L)
        // a page event is stored once per id and data
        BrowserAnalytics.reportPageEvent(1970063L, null, null, "analytics-test")
        BrowserAnalytics.reportPageEvent(1970063L, null, null, "analytics-test")
        // 1 sent event + 1 tracked event + 1 stored page event = 3, because the second page event
        // repeats the first one's id and data.
        assertEquals(before + 3, db.getTableDataCount("table_priority_10"))
    }
}
