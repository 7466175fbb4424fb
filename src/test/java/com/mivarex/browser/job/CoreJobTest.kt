/*
 * Checks that the bookmark sync job is scheduled once, and that its service runs a sync which
 * uploads a device bookmark to the test backend. The test signs in to get a token, schedules
 * twice, builds JobParameters by reflection and calls onStartJob directly. It then polls until the
 * service reports the job finished.
 */
package com.mivarex.browser.job

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Looper
import android.os.PersistableBundle
import app.job.CoreJobScheduler
import app.result.ApiResult
import app.result.DispatcherProvider
import app.result.remote.BrowserAccountRemoteDataSource
import app.result.remote.BrowserRemoteDataSource
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.network.repository.BrowserRepository
import kotlinx.coroutines.runBlocking
import app.settings.SettingsStore
import com.mivarex.browser.network.TestBackend
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J9: the bookmark sync job is scheduled once and its service runs the sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreJobTest {

    /** The parameters the system hands the service: job id and extras, the rest left empty. */
    private fun params(id: Int, extras: PersistableBundle): JobParameters {
        // Uses the constructor with the most parameters and fills each one by type: every int gets
        // the job id, booleans get false, longs get 0, a PersistableBundle gets the extras, and
        // anything else gets null.
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        val args = constructor.parameterTypes.map {
            when (it) {
                Int::class.javaPrimitiveType -> id
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                PersistableBundle::class.java -> extras
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }

    @After
    fun tearDown() {
        // the sync opened the Room database of this test's app
        closeAppDataBase()
    }

    @Test
    fun syncJobScheduledAndRun() {
        val app = RuntimeEnvironment.getApplication()
        TestBackend.start()
        val remote = BrowserRemoteDataSource.getInstance(DispatcherProvider())
        // Points the app-wide repository at the remote source created here, which the sync then
        // uses.
        BsBrowserCenter.browserRepository = BrowserRepository.getInstance(remote)
        val token = runBlocking {
            (BrowserAccountRemoteDataSource.getInstance(DispatcherProvider())
                .login(UserProfile(authToken = "job-code")) as ApiResult.ResultSuccess).value.accessToken!!
        }
        val scheduler = CoreJobScheduler(app)
        scheduler.scheduleSync(token, "10001")
        // A second call with another token must not replace the pending job: one job, id 500,
        // still carries the first token.
        scheduler.scheduleSync("token-2", "10001")
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        assertEquals(listOf(500), jobs.map { it.id })
        assertEquals(token, jobs[0].extras.getString("token"))

        // a bookmark on the device, for the sync to take to the server
        runBlocking(Dispatchers.IO) {
            AppDataBase.getInstance(app).bookmarkDao().insertBookmark(BookmarkBean(id = null, name = "示例", url = "https://www.example/"))
        }
        val service = Robolectric.buildService(CoreJobService::class.java).create().get()
        // true means the work goes on after onStartJob returns.
        assertTrue(service.onStartJob(params(500, jobs[0].extras)))
        // The sync time is stored before the work finishes.
        assertTrue(SettingsStore.getInstance().getLong("sp_get_sync_bookmark_time") > 0)
        // Polls for up to about 5 s (200 rounds of 25 ms), running main-thread work each round.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(service).isJobFinished) break
            Thread.sleep(25)
        }
        assertTrue(shadowOf(service).isJobFinished)
        // the sync took the device's bookmark to the server
        val server = runBlocking { BsBrowserCenter.getRepository().downBookmark(token, "") }
        assertTrue((server as ApiResult.ResultSuccess).value.bookmark.contains("https://www.example/"))
    }
}
