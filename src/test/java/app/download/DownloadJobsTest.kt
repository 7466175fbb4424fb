/*
 * Runs whole downloads against an in-process HTTP server. It checks what reaches the task
 * callback, the task table, the files on disk and the started services. setUp starts the server on
 * a free loopback port, points the download folder setting at a fresh temp folder, grants phone
 * and network permissions and registers recorder with DownloaderProxy. tearDown removes the
 * listener, stops the server and deletes the folder. A typical test sets the network type, calls a
 * DownloaderProxy action and runs the DownloaderService it started through runService. It then
 * polls with waitFor, which advances the main looper, until the expected event or database row
 * appears. events, ranges, cookies and removed are synchronized lists because the server and the
 * engine add to them from other threads.
 */
package app.download

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.R
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.download.BrowserOkDownloader
import com.mivarex.browser.download.BrowserDownloadListener4WithSpeed
import com.mivarex.browser.download.DownloaderService
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.exception.ResumeFailedException
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.dispatcher.HotFixDispatcher
import com.sun.net.httpserver.HttpServer
import common.util.BrowserUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.file.Files
import java.time.Duration
import java.util.Collections
import java.util.Random

/**
 * The download jobs through DownloaderProxy and DownloaderService, fetching real files over HTTP
 * from a file server on 127.0.0.1. The engine (OkDownload, BrowserOkDownloader, the database) is
 * process-wide and lives on the application utilcodex holds, so the tests use that one as the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadJobsTest {
    /**
     * Cast to Application so that shadowOf(app) gives the application shadow used for services,
     * broadcasts and permissions.
     */
    private val app: Application = BrowserUtils.getContext() as Application
    /**
     * Served files keyed by path. Each body is seeded random bytes, so a download can be compared
     * byte for byte and every run serves the same content.
     */
    private val files = mapOf(
        "/files/report.bin" to bytes(64 * 1024, 1),
        "/files/movie.bin" to bytes(900 * 1024, 2),
        "/img/photo" to bytes(20 * 1024, 3)
    )
    /**
     * Range headers the server received, which the resume test inspects.
     */
    private val ranges = Collections.synchronizedList(ArrayList<String>())
    /**
     * The Cookie header of each served request, or null when it is absent.
     */
    private val cookies = Collections.synchronizedList(ArrayList<String?>())
    private lateinit var server: HttpServer
    private lateinit var dir: File
    /**
     * Tasks delivered through onTasksLoaded. The clear-completed test reads this list as the set
     * of tasks removed.
     */
    private val removed = Collections.synchronizedList(ArrayList<TaskBean>())
    /**
     * Every status change reported for a task, in arrival order.
     */
    private val events = Collections.synchronizedList(ArrayList<Pair<TaskBean, DownloadStatus>>())
    /**
     * Only actions and loaded lists are recorded; check and progress callbacks are ignored.
     */
    private val recorder = object : TaskCallback {
        override fun onTaskAction(taskBean: TaskBean, downloadStatus: DownloadStatus) {
            events.add(taskBean to downloadStatus)
        }

        override fun onTaskChecked(taskBean: TaskBean, checked: Boolean) {}
        override fun onTaskProgress(taskKey: String, progress: Int) {}
        override fun onTasksLoaded(list: List<TaskBean>) {
            removed.addAll(list)
        }
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and url() reads it back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]
            // Unknown paths get a 404 with no body (length -1). The missing-file test expects such
            // a download to end as an error.
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return@createContext
            }
            // Recorded only for files that exist, so 404 requests add no cookie entry.
            cookies.add(exchange.requestHeaders.getFirst("Cookie"))
            val range = exchange.requestHeaders.getFirst("Range")
            var start = 0
            var end = body.size - 1
            exchange.responseHeaders.add("Accept-Ranges", "bytes")
            // Only /img paths send a Content-Type.
            if (exchange.requestURI.path.startsWith("/img")) {
                exchange.responseHeaders.add("Content-Type", "image/jpeg")
            }
            if (range != null) {
                ranges.add(range)
                // Parses bytes=start-end with the end optional. A header in any other form makes
                // find return null, and the !! then throws.
                val match = Regex("bytes=(\\d+)-(\\d*)").find(range)!!
                start = match.groupValues[1].toInt()
                // The end is clamped to the last byte. For movie.bin and bytes=400000-, the reply
                // is bytes 400000-921599/921600 with a length of 521600.
                if (match.groupValues[2].isNotEmpty()) end = minOf(end, match.groupValues[2].toInt())
                exchange.responseHeaders.add("Content-Range", "bytes $start-$end/${body.size}")
                // 206 with exactly the bytes of the range. The 200 branch sends the whole body.
                exchange.sendResponseHeaders(206, (end - start + 1).toLong())
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
            }
            // the large file comes slowly, so that it can be paused on the way
            val slow = exchange.requestURI.path == "/files/movie.bin"
            try {
                exchange.responseBody.use { out ->
                    var offset = start
                    // Writes 16 KiB per pass. movie.bin (921600 bytes) goes out as 56 full chunks
                    // and one of 4 KiB, about 5.7 s with the sleeps.
                    while (offset <= end) {
                        val count = minOf(16 * 1024, end - offset + 1)
                        out.write(body, offset, count)
                        // Flushing each chunk lets the client receive and store bytes before the
                        // rest is sent.
                        out.flush()
                        offset += count
                        if (slow) Thread.sleep(100)
                    }
                }
            } catch (e: Exception) {
                // the client went away (a pause)
            }
        }
        server.start()
        dir = Files.createTempDirectory("downloads").toFile()
        // Sets sp_download_dir to the temp folder, so finished files are looked for as File(dir,
        // name).
        SPUtils.getInstance().put("sp_download_dir", dir.absolutePath)
        SPUtils.getInstance().put("sp_download_settings_mode", false)
        // Granted before any download starts, so reading the phone and network state is permitted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
        // Registered for each test and removed after it, so the process-wide proxy does not keep
        // feeding an old test's recorder.
        DownloaderProxy.addListener(recorder)
    }

    @After
    fun tearDown() {
        DownloaderProxy.removeListener(recorder)
        server.stop(0)
        dir.deleteRecursively()
    }

    @Test
    fun downloadOnMobileDataAsksFirstThenWritesTheFileAndCompletesTheRow() {
        // LTE mobile data, so the download asks before starting.
        onMobileData()
        var result: Pair<Boolean, String?>? = null
        // The cookie sid=42 must reach the server on every request and be stored on the row.
        DownloaderProxy.download(app, url("/files/report.bin"), "report.bin", showManage = true,
            callback = { done, path -> result = done to path }, cookie = "sid=42")

        // Wi-Fi only (the default) and on 4G: the prompt comes before anything starts
        val dialog = waitFor { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        // No service has started before the answer. peek leaves the queue intact for the later
        // read.
        assertNull(shadowOf(app).peekNextStartedService())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button starts DownloaderService. runService builds the service from that
        // intent and delivers one start command.
        runService(waitFor { shadowOf(app).nextStartedService })

        val done = waitFor { result }
        val file = File(dir, "report.bin")
        // The callback reports success together with the full path inside the download folder.
        assertEquals(true to file.absolutePath, done)
        assertArrayEquals(files["/files/report.bin"], file.readBytes())
        // The task object is taken from the completed event, and that same object must also have
        // had a connecting event.
        val task = events.first { it.second is DownloadStatus.CompletedStatus }.first
        assertTrue(events.any { it.first == task && it.second is DownloadStatus.ConnectingStatus })
        // The row is polled until its status is COMPLETED, because the database write can land
        // after the callback.
        val row = waitFor { io { taskDao().queryById(task.uuid) }?.takeIf { it.status == DownloadStatus.COMPLETED } }
        // After confirming on mobile data, the row has requireWiFi 0. The Wi-Fi image test below
        // gets 1.
        assertEquals(0, row.requireWiFi)
        assertEquals("sid=42", row.cookie)
        assertTrue(cookies.toString(), cookies.isNotEmpty() && cookies.all { it == "sid=42" })
        // A completed download is announced to the media scanner, with the file's path as the
        // intent data.
        assertTrue(shadowOf(app).broadcastIntents.any {
            it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE && it.data?.path == file.absolutePath
        })
    }

    @Test
    fun pausedDownloadResumesFromItsOffsetAndIsDeletedWithItsFile() {
        onWifi()
        // On Wi-Fi no prompt appears, and the service is started at once.
        DownloaderProxy.download(app, url("/files/movie.bin"), "movie.bin")
        runService(waitFor { shadowOf(app).nextStartedService })
        val running = waitFor { events.firstOrNull { it.second is DownloadStatus.DownloadingStatus }?.first }
        // Waits until some bytes are stored, so the pause lands in the middle of the file.
        val row = waitFor { io { taskDao().queryById(running.uuid) }?.takeIf { it.currentSize > 0 } }

        // cancelTask pauses the task instead of deleting it. It starts the service again, the task
        // reports NoneStatus and the row keeps its offset.
        DownloaderProxy.cancelTask(row)
        runService(waitFor { shadowOf(app).nextStartedService })
        waitFor { events.firstOrNull { it.second is DownloadStatus.NoneStatus } }
        val paused = waitFor { io { taskDao().queryById(row.uuid) }?.takeIf { it.status == DownloadStatus.NONE } }
        assertTrue(paused.isExpectStatusPause())
        // The saved size lies strictly between 0 and 921600.
        assertTrue(paused.currentSize in 1 until files["/files/movie.bin"]!!.size)

        // Cleared so that only the ranges of the resumed run are checked.
        ranges.clear()
        DownloaderProxy.startTask(paused)
        runService(waitFor { shadowOf(app).nextStartedService })
        waitFor { events.firstOrNull { it.second is DownloadStatus.CompletedStatus } }
        val file = File(dir, "movie.bin")
        assertArrayEquals(files["/files/movie.bin"], file.readBytes())
        // the second run asked only for the rest
        assertTrue(ranges.toString(), ranges.any { it.matches(Regex("bytes=[1-9]\\d*-\\d*")) })

        val completed = waitFor { io { taskDao().queryById(row.uuid) }?.takeIf { it.isCompleted() } }
        // With true, the file is removed along with the row. The wait ends only when both are
        // gone.
        DownloaderProxy.delete(TaskHolder(completed), true)
        waitFor { if (io { taskDao().queryById(row.uuid) } == null && !file.exists()) true else null }
    }

    @Test
    fun clearingCompletedTasksKeepsTheirFilesAndLeavesUnfinishedOnes() {
        // Rows are inserted directly: one COMPLETED and one PAUSED, both pointing at the temp
        // folder.
        val done = TaskBean(uuid = "done", fileName = "done.bin", downURL = url("/files/report.bin"), path = dir.absolutePath,
            status = DownloadStatus.COMPLETED)
        val paused = TaskBean(uuid = "paused", fileName = "part.bin", downURL = url("/files/movie.bin"), path = dir.absolutePath,
            status = DownloadStatus.PAUSED)
        File(dir, "done.bin").writeBytes(files["/files/report.bin"]!!)
        io { taskDao().insert(done); taskDao().insert(paused) }

        // With false, rows go but files stay. Only the completed task is removed; the paused one
        // is left in place.
        DownloaderProxy.delete(listOf(TaskHolder(done), TaskHolder(paused)), false)

        // onTasksLoaded delivers exactly the removed tasks, which here is only done.
        assertEquals(listOf(done), waitFor { removed.toList().takeIf { it.isNotEmpty() } })
        assertNull(io { taskDao().queryById("done") })
        assertNotNull(io { taskDao().queryById("paused") })
        assertTrue(File(dir, "done.bin").exists())
    }

    @Test
    fun savedImageWithoutExtensionIsNamedJpgAndDownloadsOnWifiWithoutAPrompt() {
        onWifi()
        // as BrowserActivity saves an image
        DownloaderProxy.download(app, url("/img/photo?id=3"), null, null, "jpg", null, true, 0L, false, null, null, null)
        runService(waitFor { shadowOf(app).nextStartedService })
        // On Wi-Fi no alert dialog is created at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        val task = waitFor { events.firstOrNull { it.second is DownloadStatus.CompletedStatus }?.first }
        assertEquals("photo.jpg", task.fileName)
        assertEquals(1, task.requireWiFi)
        assertArrayEquals(files["/img/photo"], File(dir, "photo.jpg").readBytes())
    }

    @Test
    fun missingFileEndsAsFailed() {
        onWifi()
        // The server answers 404 for this path.
        DownloaderProxy.download(app, url("/files/gone.bin"), "gone.bin")
        runService(waitFor { shadowOf(app).nextStartedService })
        val failed = waitFor { events.firstOrNull { it.second is DownloadStatus.ErrorStatus }?.first }
        // The row ends in ERROR_CODE status, and no completed event ever arrives.
        val row = waitFor { io { taskDao().queryById(failed.uuid) }?.takeIf { it.status == DownloadStatus.ERROR_CODE } }
        assertTrue(row.isError())
        assertFalse(events.any { it.second is DownloadStatus.CompletedStatus })
    }

    // naming rules: the header's quoted name, else the URL's last segment decoded; unsafe characters
    // replaced and a taken name numbered
    @Test
    fun fileNamesComeFromTheHeaderOrUrlAndAreMadeSafeAndUnique() {
        // The quoted filename is percent-decoded, so a%20b.pdf gives a b.pdf.
        assertEquals("a b.pdf", DownloaderProxy.parseFileName("attachment; filename=\"a%20b.pdf\"", "http://h/x"))
        // With no header, the name is the last path segment, without its query, decoded.
        assertEquals("r 1.zip", DownloaderProxy.parseFileName(null, "http://h/d/r%201.zip?t=1"))
        // Occupies a_b.txt so that buildDownloadTask has to number the name.
        File(dir, "a_b.txt").writeText("taken")
        val task = TaskBean(uuid = "n", fileName = "a:b.txt", downURL = url("/a.txt"))
        // buildDownloadTask writes the final name and type back into the bean. a:b.txt becomes
        // a_b.txt, which is taken, so the result is a_b(1).txt.
        BrowserOkDownloader.getInstance(app).buildDownloadTask(task)
        assertEquals("a_b(1).txt", task.fileName)
        assertEquals("txt", task.fileType)
    }

    // status rule: each state is a bit; "waiting" covers both waits and "error" the storage error, and
    // a task with no wish of its own is offered a start or a pause by its state
    @Test
    fun statusBitsGroupTheStates() {
        // WAITING_WIFI counts as both waiting and doing, and a task in that state is offered a
        // start.
        val task = TaskBean(status = DownloadStatus.WAITING_WIFI)
        assertTrue(task.isWaiting() && task.isDoing() && task.isExpectStatusStart())
        // A waiting task shows a fixed label in place of a speed.
        assertEquals("\u7b49\u5f85\u4e2d", task.speeds)
        // STORAGESPACE_CODE counts as an error, and a task in that state is offered a pause.
        task.status = DownloadStatus.STORAGESPACE_CODE
        assertTrue(task.isError() && task.isExpectStatusPause())
    }

    // retry rule: an unknown host is tried again three times, with a pause, before the task fails
    @Test
    fun unknownHostIsRetriedThreeTimesThenFails() {
        onWifi()
        // A host under .invalid never resolves, so every attempt fails with an unknown host.
        DownloaderProxy.download(app, "http://no-such-host.invalid/a.bin", "a.bin")
        runService(waitFor { shadowOf(app).nextStartedService })
        waitFor { events.firstOrNull { it.second is DownloadStatus.ErrorStatus } }
        // Retries are counted from the listener's log lines, which Robolectric keeps by tag.
        val counts = ShadowLog.getLogsForTag("BrowserDownloadListener4WithSpeed").map { it.msg }
            .filter { it.startsWith("networkEnqueue: network error count") }
        // Four lines with counts 0 to 3, in that order.
        assertEquals((0..3).map { "networkEnqueue: network error count = $it" }, counts)
    }

    // retry rule: a failed resume drops the breakpoint and the partial file, and the task fails
    @Test
    fun failedResumeDropsTheBreakpointAndThePartialFile() {
        val bean = TaskBean(uuid = "resume", fileName = "part.bin", downURL = url("/files/movie.bin"))
        // The task is built but never enqueued, so nothing runs; the end callback is played by
        // hand.
        val task = BrowserOkDownloader.getInstance(app).buildDownloadTask(bean)
        File(dir, "part.bin").writeText("partial")
        // Stores a breakpoint for the task so that its removal can be observed.
        OkDownload.with().breakpointStore().createAndInsert(task)
        // Calls taskEnd directly with a resume failure caused by a changed ETag.
        BrowserDownloadListener4WithSpeed(app, bean).taskEnd(task, EndCause.ERROR,
            ResumeFailedException(ResumeFailedCause.RESPONSE_ETAG_CHANGED), SpeedCalculator())
        assertNull(OkDownload.with().breakpointStore().get(task.id))
        assertFalse(File(dir, "part.bin").exists())
        assertTrue(events.any { it.first == bean && it.second is DownloadStatus.ErrorStatus })
    }

    // retry rule: a connection aborted by a change of network type is queued again, at most 5 times;
    // the queued task runs again at once when its call ends
    @Test
    fun connectionAbortedByANetworkChangeIsQueuedAgainFiveTimes() {
        onWifi()
        val bean = TaskBean(uuid = "abort", fileName = "abort.bin", downURL = url("/files/report.bin"))
        val task = BrowserOkDownloader.getInstance(app).buildDownloadTask(bean)
        // the task began on mobile data (the listener saw no Wi-Fi), and now the phone is on Wi-Fi
        val listener = BrowserDownloadListener4WithSpeed(app, bean)
        // The dispatcher's taskEnd calls below reach this listener.
        task.replaceListener(listener)
        val abort = IOException("Software caused connection abort")
        // Six identical aborts go through the callback dispatcher. The first five are queued
        // again, and the sixth is reported.
        repeat(6) { OkDownload.with().callbackDispatcher().dispatch().taskEnd(task, EndCause.ERROR, abort) }
        // Dispatched callbacks are posted to the main looper; idling it runs them all.
        shadowOf(Looper.getMainLooper()).idle()
        // The retry count is kept as a tag on the task under R.id.tv_download_retry and stops at
        // 5.
        assertEquals(5, task.getTag(R.id.tv_download_retry))
        // Only the sixth abort reached the callback as ErrorStatus.
        assertEquals(1, events.count { it.first == bean && it.second is DownloadStatus.ErrorStatus })

        // Two CompletedStatus events for the bean are expected from this single enqueue.
        task.enqueue(listener)
        waitFor { events.filter { it.first == bean && it.second is DownloadStatus.CompletedStatus }.takeIf { it.size == 2 } }
    }

    // retry rule: no more downloads run at once than the setting allows; the next one waits its turn
    @Test
    fun downloadsBeyondTheParallelCountWaitTheirTurn() {
        onWifi()
        // A single slot. The finally block restores 3 even when an assertion fails.
        HotFixDispatcher.setMaxParallelRunningCount(1)
        try {
            DownloaderProxy.download(app, url("/files/movie.bin"), "movie.bin")
            runService(waitFor { shadowOf(app).nextStartedService })
            waitFor { events.firstOrNull { it.second is DownloadStatus.DownloadingStatus } }
            DownloaderProxy.download(app, url("/files/report.bin"), "report.bin")
            runService(waitFor { shadowOf(app).nextStartedService })
            // report.bin must wait while movie.bin holds the only slot.
            assertEquals("report.bin", waitFor { events.firstOrNull { it.second is DownloadStatus.WaitingStatus } }.first.fileName)
            val completed = waitFor { events.filter { it.second is DownloadStatus.CompletedStatus }.takeIf { it.size == 2 } }
            // Completion follows start order: movie.bin finishes first even though report.bin is
            // smaller.
            assertEquals(listOf("movie.bin", "report.bin"), completed.map { it.first.fileName })
        } finally {
            HotFixDispatcher.setMaxParallelRunningCount(3)
        }
    }

    /**
     * Builds a URL on the server's actual port.
     */
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun taskDao() = AppDataBase.getInstance(app).taskDao()

    /**
     * Database calls run on Dispatchers.IO, and runBlocking holds the test thread until the result
     * is in.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Creates the service from the started intent and calls onStartCommand with flags 0 and start
     * id 1.
     */
    private fun runService(intent: Intent) {
        Robolectric.buildService(DownloaderService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Makes the active network connected LTE mobile data, and sets the telephony network type to
     * LTE as well.
     */
    private fun onMobileData() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED))
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
    }

    /** On Wi-Fi as the app and as the engine (which keeps the context it was set up with) see it. */
    private fun onWifi() {
        // setOf collapses the two contexts when the engine's context is the app itself, so each
        // ConnectivityManager is set only once.
        for (context in setOf(app, DownloaderProxy.let { OkDownload.with().context() })) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        }
    }

    /**
     * Runs the main looper (where okdownload and the coroutines post their callbacks) until
     * [value] gives something, for at most 20 s.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        // A wall-clock deadline 20000 ms from now.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // okdownload reports progress by SystemClock, which only moves with the looper here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Returns the first non-null value; null means keep waiting.
            value()?.let { return it }
            // The real sleep gives the server and engine threads time between looper runs.
            Thread.sleep(20)
        }
        // The message lists every event recorded so far, to show how far the download got.
        throw AssertionError("timed out; events: $events")
    }

    /**
     * The same size and seed give the same bytes on every run.
     */
    private fun bytes(size: Int, seed: Long) = ByteArray(size).also { Random(seed).nextBytes(it) }
}
