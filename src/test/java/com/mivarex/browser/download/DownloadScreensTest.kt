/*
 * Runs the browser's download screens under Robolectric against a local HTTP server that answers
 * every path with the same attachment, so downloads, dialogs, the download manager list and the
 * folder picker are driven as a user would drive them. setUp prepares shared state that each test
 * then relies on: the download folder preference, a Wi-Fi connection for both the app and
 * download-engine contexts, an empty task table, and a listener that records completed tasks.
 * Tests seed rows with task(), open screens with manager() or page(), and find dialog views with
 * bindingIn(). Service starts are read from the shadow application rather than run, except where
 * runService() starts DownloaderService by hand. waitFor() drives the main looper and polls until
 * a condition holds.
 */
package com.mivarex.browser.download

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.app.Dialog
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.download.DownloadStatus
import app.download.DownloaderProxy
import app.download.TaskCallback
import app.download.decoration.StickyHeaderDecoration
import app.ui.binding.AppInterceptItemBinding
import app.ui.binding.TripleTextBinding
import app.ui.binding.ItemBaseBinding
import app.ui.binding.ItemInfoBinding
import app.ui.binding.NameDialogBinding
import app.ui.binding.ProgressCardBinding
import app.ui.binding.TextPairBindingBase
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.R
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.network.TestBackend
import com.mivarex.browser.webview.BsWebView
import com.mivarex.browser.webview.BsWebViewDownloadListener
import com.liulishuo.okdownload.OkDownload
import com.sun.net.httpserver.HttpServer
import common.util.BrowserUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The download screens as a user meets them: a page's download (dialog, APK intercept sheet), the
 * download manager and the folder picker, against files served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadScreensTest {
    private lateinit var app: Application
    private lateinit var server: HttpServer
    private lateinit var dir: File
    /**
     * Payload of every response from the local server; the page-download test compares the saved
     * file with it byte for byte.
     */
    private val body = ByteArray(40 * 1024) { (it % 251).toByte() }
    /**
     * Tasks the recorder saw reach the completed state, in the order they arrived; the
     * page-download test waits on its first entry.
     */
    private val done = ArrayList<TaskBean>()
    /**
     * Records only completions; the other callbacks are left empty because no test reads them.
     */
    private val recorder = object : TaskCallback {
        override fun onTaskAction(taskBean: TaskBean, downloadStatus: DownloadStatus) {
            if (downloadStatus is DownloadStatus.CompletedStatus) done.add(taskBean)
        }
        override fun onTaskChecked(taskBean: TaskBean, checked: Boolean) {}
        override fun onTaskProgress(taskKey: String, progress: Int) {}
        override fun onTasksLoaded(list: List<TaskBean>) {}
    }

    @Before
    fun setUp() {
        TestBackend.start()
        app = BrowserUtils.getContext() as Application
        // Port 0 lets the system pick a free port, which url() reads back from server.address, so
        // tests never depend on a fixed port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The path is ignored: "/get?id=7", "/movie.bin" and any other path all get a 200 with
        // report.pdf as the attachment name and body.size as the length.
        server.createContext("/") { exchange ->
            exchange.responseHeaders.add("Content-Disposition", "attachment; filename=\"report.pdf\"")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Lives under the shadow external storage; task() writes its files here, the picker test
        // adds folders, and tearDown deletes it all.
        dir = File(Environment.getExternalStorageDirectory(), "Download/picked").apply { mkdirs() }
        // Set before any screen is built; the folder-picker test expects its final choice to be
        // written back to this same key.
        SPUtils.getInstance().put("sp_download_dir", dir.absolutePath)
        SPUtils.getInstance().put("sp_download_settings_mode", false)
        // on Wi-Fi, as the app and as the engine (which keeps the context it was set up with) see it
        for (context in setOf(app, DownloaderProxy.let { OkDownload.with().context() as Application })) {
            shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE)
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A connected Wi-Fi network; the mobile-data test overrides this for the app context
            // only.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        }
        // Removes unfinished and completed rows alike, so each test sees only the rows it inserts;
        // manager() relies on this because it waits for an exact row count.
        io { taskDao().run { deleteTasks(queryUnfinished() + queryCompleted()) } }
        // Registered after the cleanup and removed in tearDown, so completions recorded in one
        // test do not leak into the next.
        DownloaderProxy.addListener(recorder)
    }

    @After
    fun tearDown() {
        DownloaderProxy.removeListener(recorder)
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
        dir.deleteRecursively()
    }

    // job 1: a page's download link asks for the name, then the file is fetched into the folder
    @Test
    fun pageDownloadShowsTheDialogThenFetchesTheFile() {
        val webView = BsWebView(page())
        // Calls the listener as a WebView download would, with a content disposition, a MIME type
        // and a length that match the server's response.
        BsWebViewDownloadListener(webView).onDownloadStart(url("/get?id=7"), "UA", "attachment; filename=\"report.pdf\"",
            "application/pdf", body.size.toLong())
        // The dialog is shown asynchronously, so the test polls until the WebView exposes one that
        // is actually showing.
        val dialog = waitFor { webView.downloadDialog?.takeIf { it.isShowing } }
        val binding = bindingIn(dialog, NameDialogBinding::class.java)
        // The name field holds the file name without its extension: "report.pdf" shows as
        // "report".
        assertEquals("report", binding.tvName.text.toString())
        binding.tvContinue.performClick()
        // Continuing only records a service intent on the shadow application, so the test starts
        // DownloaderService with that intent itself.
        runService()
        val task = waitFor { done.firstOrNull() }
        assertEquals("report.pdf", task.fileName)
        // The file lands in the folder set in setUp, under the attachment's name.
        assertArrayEquals(body, File(dir, "report.pdf").readBytes())
    }

    // job 1: a link the backend names as an app to intercept gets the app sheet first
    @Test
    fun interceptedApkShowsTheAppSheetBeforeTheDialog() {
        // Registers a handler for the market URI of com.example.game, so an activity resolves for
        // that intent.
        val market = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.market"; name = "Market" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(BrowserUtils.buildMarketUri("com.example.game", 3, false))), market)
        val webView = BsWebView(page())
        BsWebViewDownloadListener(webView).onDownloadStart(url("/download.example/game.apk"), "UA", null,
            "application/vnd.android.package-archive", 1000L)
        // The first dialog to appear is the app sheet, not the name dialog.
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val binding = bindingIn(sheet, AppInterceptItemBinding::class.java)
        assertEquals("5MB", binding.tvAppSize.text.toString())
        binding.btnContinue.performClick()
        // The identity check skips the sheet itself, which may still report isShowing while the
        // name dialog opens.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== sheet && it.isShowing } }
        // The suggested name comes from the URL's last segment without its extension: "game.apk"
        // gives "game".
        assertEquals("game", bindingIn(dialog, NameDialogBinding::class.java).tvName.text.toString())
    }

    // job 2: both sections under their headers (a running row's button reads Pause); the sticky header's "all" says it pauses and pauses every download
    @Test
    fun managerListsSectionsAndTheStickyHeaderPausesAll() {
        val running = task("run", "movie.bin", DownloadStatus.DOWNLOADING)
        task("fin", "notes.txt", DownloadStatus.COMPLETED)
        // Four items: the running header, the running row, the completed header and the completed
        // row.
        val activity = manager(4)
        val rows = rows(activity)
        // Only the digits are compared, so any wording around the count does not matter; one task
        // is running.
        assertEquals("1", (rows[0] as TextPairBindingBase).tvCount.text.toString().filter { it.isDigit() })
        assertEquals(activity.getString(R.string.pause_all_tasks), (rows[0] as TextPairBindingBase).allTask.text.toString())
        assertEquals("movie.bin", (rows[1] as ProgressCardBinding).tvName.text.toString())
        assertEquals(activity.getString(R.string.pause_task), rows[1].root.findViewById<TextView>(R.id.download_card_reference_word).text.toString())
        // The completed section starts with a header of a different binding type than the running
        // section.
        assertTrue(rows[2] is ItemInfoBinding)
        assertEquals("notes.txt", (rows[3] as ProgressCardBinding).tvName.text.toString())

        // drawn, the list pins its first header; a tap on its "all" button goes to the screen
        val list = activity.binding.recyclerView
        // Drawing onto a bitmap the size of the list runs the item decorations, which is when the
        // sticky header view gets laid out.
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        // single() fails the test if no sticky decoration, or more than one, is attached.
        val header = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<StickyHeaderDecoration>().single()
        val all = header.headerView.findViewById<View>(R.id.all_task)
        // The touch goes to the list itself, one pixel inside the top-left corner of the header's
        // "all" button, using that button's coordinates within the header view.
        tap(list, all.left + 1f, all.top + 1f)
        // Pausing all is expressed as a service intent with action "cancel" that carries the
        // running task.
        val cancel = waitFor { shadowOf(app).nextStartedService }
        assertEquals("cancel", cancel.getStringExtra("action"))
        assertEquals(running, cancel.getParcelableExtra<TaskBean>("data"))
    }

    // job 2: pausing a running row turns its own button to Start
    @Test
    fun pausingARunningRowTurnsItsButtonToStart() {
        task("run", "movie.bin", DownloadStatus.DOWNLOADING)
        val activity = manager(2)
        (rows(activity)[1] as ProgressCardBinding).tvPause.performClick()
        // Lets the click's work finish and lays the list out again, so rows() returns rebound
        // rows.
        relayout(activity)
        assertEquals(activity.getString(R.string.start_task), rows(activity)[1].root.findViewById<TextView>(R.id.download_card_reference_word).text.toString())
    }

    // job 2: a completed row opens its file; when the file is gone the row offers a restart
    @Test
    fun completedRowOpensItsFileOrRestartsWhenGone() {
        task("fin", "notes.txt", DownloadStatus.COMPLETED)
        // withFile = false leaves the row in the database with no file on disk.
        task("gone", "lost.txt", DownloadStatus.COMPLETED, withFile = false)
        val activity = manager(3)
        val rows = rows(activity).filterIsInstance<ProgressCardBinding>()
        rows.first { it.tvName.text == "notes.txt" }.root.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("text/plain", view.type)
        // The file is handed over through a content URI, not a file path.
        assertEquals("content", view.data!!.scheme)

        rows.first { it.tvName.text == "lost.txt" }.root.performClick()
        // Tapping a completed row whose file is missing opens a dialog; its continue button
        // restarts the download.
        bindingIn(ShadowDialog.getLatestDialog(), TripleTextBinding::class.java).tvContinue.performClick()
        val start = waitFor { shadowOf(app).nextStartedService }
        assertEquals("start", start.getStringExtra("action"))
        // A restart begins from zero bytes.
        assertEquals(0L, start.getParcelableExtra<TaskBean>("data")!!.currentSize)
    }

    // job 2: select rows and delete them (files kept), then clear the completed with their files
    @Test
    fun managerDeletesSelectedRowsThenClearsTheCompleted() {
        task("a", "a.txt", DownloadStatus.COMPLETED)
        task("b", "b.txt", DownloadStatus.COMPLETED)
        task("c", "c.txt", DownloadStatus.COMPLETED)
        task("d", "d.txt", DownloadStatus.COMPLETED)
        // One completed header plus four rows.
        val activity = manager(5)
        // Reads the rows again on every call, because bindings change once the list is laid out
        // again.
        fun row(name: String) = rows(activity).filterIsInstance<ProgressCardBinding>().first { it.tvName.text == name }

        // long-press starts selecting; the header's delete removes the selected rows, files kept
        row("a.txt").root.performLongClick()
        relayout(activity)
        row("b.txt").selected.performClick()
        (rows(activity)[0] as ItemInfoBinding).valueView.performClick()
        bindingIn(ShadowDialog.getLatestDialog(), ItemBaseBinding::class.java).tvContinue.performClick()
        // Only c and d are left once a and b are gone.
        waitFor { if (activity.completedTasks.size == 2) true else null }
        // Deleting from the list keeps the file on disk.
        assertTrue(File(dir, "a.txt").exists())

        // clear the completed, with "delete the files" ticked
        (rows(activity)[0] as ItemInfoBinding).clearTask.performClick()
        val clear = bindingIn(ShadowDialog.getLatestDialog(), ItemBaseBinding::class.java)
        // Ticks "delete the files" before confirming.
        clear.deleteFile.performClick()
        clear.tvContinue.performClick()
        waitFor { if (activity.completedTasks.isEmpty()) true else null }
        assertFalse(File(dir, "c.txt").exists())
        // The rows are removed from the database as well as from the screen.
        assertNull(io { taskDao().queryById("d") })
    }

    // job 2: resuming a Wi-Fi-only download on mobile data asks first; going on drops the Wi-Fi wish
    @Test
    fun resumingAWifiOnlyTaskOnMobileDataAsksFirst() {
        // A paused task with no file on disk, marked Wi-Fi only (requireWiFi = 1).
        task("p", "big.bin", DownloadStatus.PAUSED, withFile = false, requireWiFi = 1)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the app context switches to mobile data; the engine's context keeps the Wi-Fi set
        // in setUp.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val activity = manager(2)
        // the header's "all" offers to start the paused task
        assertEquals(activity.getString(R.string.start_all_tasks), (rows(activity)[0] as TextPairBindingBase).allTask.text.toString())
        // the paused row's button reads Start, as its tap does
        assertEquals(activity.getString(R.string.start_task), rows(activity)[1].root.findViewById<TextView>(R.id.download_card_reference_word).text.toString())
        (rows(activity)[1] as ProgressCardBinding).tvPause.performClick()
        // No service starts until the user answers the prompt.
        assertNull(shadowOf(app).peekNextStartedService())
        bindingIn(ShadowDialog.getLatestDialog(), TripleTextBinding::class.java).tvContinue.performClick()
        val start = waitFor { shadowOf(app).nextStartedService }
        assertEquals("start", start.getStringExtra("action"))
        // Going on over mobile data clears the Wi-Fi-only flag, so the task is sent with
        // requireWiFi 0.
        assertEquals(0, start.getParcelableExtra<TaskBean>("data")!!.requireWiFi)
    }

    // job 2: the network tip's "wait for Wi-Fi" keeps the Wi-Fi wish and "download anyway" drops it
    @Test
    fun networkTipWaitsForWifiOrDownloadsAnyway() {
        val activity = page()
        // Shows the network tip for a Wi-Fi-only task, with a size text of "9 B".
        startDownloadDialog(activity, "9 B", task("w", "wait.bin", DownloadStatus.PAUSED, withFile = false, requireWiFi = 1), null)
        // The continue button keeps requireWiFi at 1.
        bindingIn(ShadowDialog.getLatestDialog(), TripleTextBinding::class.java).tvContinue.performClick()
        assertEquals(1, waitFor { shadowOf(app).nextStartedService }.getParcelableExtra<TaskBean>("data")!!.requireWiFi)
        startDownloadDialog(activity, "9 B", task("a", "anyway.bin", DownloadStatus.PAUSED, withFile = false, requireWiFi = 1), null)
        // The cancel button downloads anyway and clears the flag to 0.
        bindingIn(ShadowDialog.getLatestDialog(), TripleTextBinding::class.java).tvCancel.performClick()
        assertEquals(0, waitFor { shadowOf(app).nextStartedService }.getParcelableExtra<TaskBean>("data")!!.requireWiFi)
    }

    // job 4: the folder picker lists visible folders only, walks in and back up, and keeps the choice
    @Test
    fun folderPickerWalksFoldersAndKeepsTheChoice() {
        File(dir, "Music").mkdirs()
        File(dir, ".hidden").mkdirs()
        // One visible folder, one hidden folder and one plain file; only "Music" is expected in
        // the list.
        File(dir, "file.txt").writeText("x")
        val activity = Robolectric.buildActivity(SelectDownloadDirActivity::class.java).setup().get()
        waitFor { activity.files.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Music"), activity.files.map { it.name })
        // The path runs from the storage root down to the folder saved in setUp, so the picker
        // opens on the current choice.
        assertEquals(listOf(Environment.getExternalStorageDirectory(), dir.parentFile, dir), activity.dirs)

        // The ListView gets no children until it has been measured and laid out.
        relayout(activity.binding.listView)
        (activity.binding.listView.getChildAt(0)).performClick()
        waitFor { activity.dirs.takeIf { it.lastOrNull()?.name == "Music" } }
        // Back moves up one level, not out of the screen, as long as there is a parent in the
        // path.
        activity.onBackPressed()
        waitFor { activity.dirs.takeIf { it.lastOrNull() == dir } }
        assertFalse(activity.isFinishing)

        // The confirm icon saves the shown folder and closes the picker.
        activity.binding.iconView.performClick()
        assertEquals(dir.absolutePath, SPUtils.getInstance().getString("sp_download_dir"))
        assertTrue(activity.isFinishing)
    }

    /**
     * Writes a file whose content is its own name unless withFile is false, then inserts a row
     * pointing at the local server; fileSize is always 9, and requireWiFi defaults to -1.
     */
    private fun task(uuid: String, name: String, status: Int, withFile: Boolean = true, requireWiFi: Int = -1): TaskBean {
        if (withFile) File(dir, name).writeText(name)
        val task = TaskBean(uuid = uuid, fileName = name, downURL = url("/$name"), path = dir.absolutePath, status = status,
            fileType = name.substringAfterLast('.'), fileSize = 9, requireWiFi = requireWiFi, completedTime = System.currentTimeMillis())
        io { taskDao().insert(task) }
        return task
    }

    private fun manager(rows: Int): DownLoadTaskActivity {
        val activity = Robolectric.buildActivity(DownLoadTaskActivity::class.java).setup().get()
        // Loading is asynchronous, so this polls until the item count is exact and prints the
        // items each time it falls short.
        waitFor { if (activity.mItems.size == rows) true else null.also { println(activity.mItems) } }
        relayout(activity)
        return activity
    }

    private fun relayout(activity: DownLoadTaskActivity) = relayout(activity.binding.recyclerView)

    /**
     * Runs pending main-thread work, then measures and lays out at a fixed 1080x1920, so the list
     * has a size and binds its visible rows.
     */
    private fun relayout(list: View) {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * Returns only the children currently attached to the list, top to bottom; !! fails if a child
     * has no data binding.
     */
    private fun rows(activity: DownLoadTaskActivity): List<ViewDataBinding> {
        val list = activity.binding.recyclerView
        return (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it))!! }
    }

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        // Both events share one down time, and the up event comes 50 ms after the down, at the
        // same point.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Searches the dialog's view tree depth first, starting from the window's decor view, and
     * returns the first binding of the requested type; it throws if there is none.
     */
    private fun <B> bindingIn(dialog: Dialog, type: Class<B>): B {
        fun find(view: View): B? {
            DataBindingUtil.getBinding<ViewDataBinding>(view)?.let { if (type.isInstance(it)) return type.cast(it) }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(dialog.window!!.decorView)!!
    }

    private fun page(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() so it applies when the activity is created.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun taskDao() = AppDataBase.getInstance(app).taskDao()

    /**
     * Blocks the calling thread until the block has run on Dispatchers.IO, and returns its result.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun runService() {
        val intent = waitFor { shadowOf(app).nextStartedService }
        // Creates the service and calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloaderService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Polls for up to 20 s of real time; each round advances the main looper by 20 ms, checks the
     * condition, then sleeps 20 ms so work on other threads can progress.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
