/*
 * Drives the bookmark screen end to end under Robolectric: each test seeds rows through the
 * bookmark DAO, starts BookmarkActivity from the intent BrowserActivity.openBookmark emits, then
 * clicks rows and bottom sheets and idles the main looper until the fragment's list, the server
 * copy or the database shows the expected state. setUp keeps a fixed order: close any open
 * database, reopen it, start TestBackend, register BsBrowserCenter, then clear the account
 * singletons so they fetch the current database again. Sync tests sign in against TestBackend with
 * an empty server copy and compare local names with the names in the server's JSON. One test swaps
 * the database file's bytes so two installs take turns on the same file.
 */
package com.mivarex.browser.bookmark

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.BrowserAnalytics
import app.bookmark.BookmarkFragment
import app.bookmark.BookmarkTabsFragment
import app.ui.binding.SwipeItemBinding
import app.ui.binding.SwipeItemBinding3
import app.account.RepositoryProvider
import android.app.job.JobParameters
import android.app.job.JobScheduler
import app.bookmark.adapter.HistoryAdapter
import app.job.CoreJobScheduler
import app.settings.SettingsStore
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.core.data.RequestBookmark
import com.mivarex.browser.job.CoreJobService
import common.util.BrowserUtils
import modules.browser.app.sync.SyncResultListener
import org.junit.Assert.assertFalse
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import app.bookmark.HistoryNotesFragment
import app.bookmark.adapter.BookmarkDragCallback
import app.result.ApiResult
import app.ui.binding.ButtonBarBinding
import app.ui.binding.ButtonInputBinding
import app.ui.binding.ChoiceDialogBinding2
import app.ui.binding.LoginFormBinding
import app.ui.binding.QuadTextBinding
import com.google.gson.Gson
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.InfoFlowDetailActivity
import com.mivarex.browser.data.RecommendData
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.core.database.bean.HistoryBean
import com.mivarex.browser.network.local.BrowserAccountLocalDataSource
import com.mivarex.browser.network.repository.BrowserAccountRepository
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.network.TestBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The bookmark screen as BrowserActivity.openBookmark starts it, on the real database file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkActivityTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so each use goes through getInstance again and reaches the
     * database that setUp or a file swap left open, not an earlier handle.
     */
    private val dao get() = AppDataBase.getInstance(context).bookmarkDao()

    @Before
    fun setUp() {
        // an earlier test's background work may have opened its own app's database again
        closeAppDataBase()
        AppDataBase.getInstance(context)
        TestBackend.start()
        BrowserAnalytics.init(context)
        // what BrowserApplication does at start-up; the account singletons let go of an earlier test's database
        BsBrowserCenter.register(context)
        releaseAccount()
        // today's "join" prompt is taken, so it covers no sheet; its own test clears this
        SPUtils.getInstance().put("sp_get_last_time_join_in_bookmark", SimpleDateFormat("yyyy-MM-dd").format(Date()))
    }

    @After
    fun closeDatabase() {
        // Closing after every test leaves the next setUp, and the file swaps below, starting from
        // a closed file.
        closeAppDataBase()
    }

    private fun releaseAccount() {
        for (type in listOf(BrowserAccountRepository::class.java, BrowserAccountLocalDataSource::class.java)) {
            // Each class keeps a static field named instance; set(null, null) clears it because a
            // static field needs no receiver, and getDeclaredField throws if either class lacks
            // that field.
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * The DAO calls run on an IO thread and not on the test thread, which Robolectric runs as the
     * main thread; the block's result is handed back.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun add(name: String, folder: Int = 0, parent: Int = 0, time: Long = 1000L): Long = io {
        // A null id lets the database assign one, and position 0 leaves the row without a dragged
        // place.
        dao.insertBookmark(BookmarkBean(id = null, name = name, url = "https://example.com/$name", folder = folder,
            parent = parent, created = time, modified = time, position = 0))
        // The new id is read back by name, so single throws if a test gives two rows the same
        // name.
        dao.getAllActiveBookmarks().single { it.name == name }.id!!
    }

    /** Idles the main looper until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Each pass sleeps 10 ms so background work can post, then runs whatever it posted to the
        // main looper; the loop gives up after 30 seconds.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Checked once more so a timeout fails the test instead of falling through.
        assertTrue(done())
    }

    /** Starts the screen with the intent BrowserActivity.openBookmark sends (request 1000). */
    private fun open(isEditor: Boolean = false, tab: Int? = 0): BookmarkActivity {
        // The activity is only constructed, not taken through its lifecycle; openBookmark just has
        // to start the next screen.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).get()
        browser.openBookmark(isEditor, tab)
        // The captured intent carries the editor flag and tab index that BookmarkActivity reads.
        val started = shadowOf(browser).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)
        // setup runs create, start and resume, so the tabs fragment and its lists exist when this
        // returns.
        return Robolectric.buildActivity(BookmarkActivity::class.java, started.intent).setup().get()
    }

    /** Signs in at the backend stand-in as the account screen does, with the account's copy emptied; gives the token. */
    private fun signIn(): String = runBlocking {
        // The cast throws if login returns anything but ResultSuccess, which makes a failed
        // sign-in end the test at once.
        val result = RepositoryProvider.provideAccountRepository(context).login(context, UserProfile(authToken = "demo-auth-code"))
        (result as ApiResult.ResultSuccess).value.accessToken!!.also {
            // Uploading an empty string with its md5 leaves the server copy empty, so nothing from
            // an earlier test gets merged.
            BsBrowserCenter.getRepository().updateBookmark(it, RequestBookmark("", BrowserUtils.md5("")))
        }
    }

    private fun serverBookmarks(token: String): List<String?> = runBlocking {
        // The stored copy's bookmark field holds a JSON array of BookmarkBean, which is parsed to
        // compare by name only.
        val stored = BsBrowserCenter.getRepository().downBookmark(token, "") as ApiResult.ResultSuccess
        Gson().fromJson(stored.value.bookmark, Array<BookmarkBean>::class.java).map { it.name }
    }

    /** The binding of the bottom sheet shown last. */
    private fun <T : ViewDataBinding> sheet(): T {
        // Material's BottomSheetDialog puts the inflated layout in the design_bottom_sheet frame;
        // its first child is the view the data binding belongs to.
        val dialog = ShadowDialog.getLatestDialog()
        val frame = dialog.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
        // The caller chooses T, so a wrong binding type only fails where a field is read; the !!
        // fails if the child has no binding.
        return DataBindingUtil.getBinding(frame.getChildAt(0))!!
    }

    private fun tabs(activity: BookmarkActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BookmarkTabsFragment>().single()

    /**
     * The names in the adapter's order, that is, the order the screen shows.
     */
    private fun names(fragment: BookmarkFragment) = fragment.adapter.bookmarks.map { it.name }

    private fun <T : ViewDataBinding> row(fragment: BookmarkFragment, position: Int): T {
        val list = fragment.binding.bookmarkList
        // A RecyclerView creates no row views until measured and laid out; 1000 by 2000 is room
        // enough for the rows these tests touch, so findViewHolderForAdapterPosition does not
        // return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position)!!.itemView)!!
    }

    @Test
    fun foldersThenBookmarksOpenAFolderComeBackAndOpenABookmark() {
        // folder = 1 makes the row a folder, and its id becomes the child's parent.
        val folder = add("Group", folder = 1).toInt()
        add("inside", parent = folder)
        add("page")
        val activity = open()
        val fragment = tabs(activity).bookmarkFragment
        // Folders come before bookmarks at the root, so Group is listed first.
        waitFor { names(fragment) == listOf("Group", "page") }

        // Folder rows bind SwipeItemBinding and bookmark rows SwipeItemBinding3, so each tap uses
        // the binding of that row's kind.
        row<SwipeItemBinding>(fragment, 0).container.performClick()
        waitFor { names(fragment) == listOf("inside") }
        // Inside a folder the back container shows and countView holds the folder's name.
        assertEquals(View.VISIBLE, tabs(activity).binding.leftContainer.visibility)
        assertEquals("Group", tabs(activity).binding.countView.text.toString())

        activity.onBackPressed()
        waitFor { names(fragment) == listOf("Group", "page") }
        assertEquals(View.GONE, tabs(activity).binding.leftContainer.visibility)

        // Row 1 at the root is page; tapping it finishes the screen with RESULT_OK and the page
        // URL in load_url.
        row<SwipeItemBinding3>(fragment, 1).contentLayout.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://example.com/page", shadowOf(activity).resultIntent.getStringExtra("load_url"))
    }

    @Test
    fun theEditorEntryOpensTheNewestBookmarkInTheEditor() {
        // Created times decide which bookmark is newest: 2000 beats 1000.
        add("older", time = 1000L)
        add("newest", time = 2000L)
        open(isEditor = true)
        // The editor sheet counts as shown only once the view holding dbe_save_btn exists.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dbe_save_btn) != null }
        // Pending bindings are run first so the title and URL fields hold the bound values before
        // they are read.
        val editor = sheet<LoginFormBinding>().apply { executePendingBindings() }
        assertEquals("newest", editor.dbeEditTitle.text.toString())
        assertEquals("https://example.com/newest", editor.dbeEditUrl.text.toString())
    }

    @Test
    fun editModeDeletesTickedAndSwipedRowsAndKeepsADraggedOrder() {
        // Newer rows list first, so the times 4000 down to 1000 give the order a, b, c, d.
        add("a", time = 4000L)
        add("b", time = 3000L)
        add("c", time = 2000L)
        add("d", time = 1000L)
        val fragment = tabs(open()).bookmarkFragment
        waitFor { names(fragment) == listOf("a", "b", "c", "d") }

        fragment.binding.bookmarkEditor.performClick()
        // In edit mode row 0, a, is ticked; the idle lets the selection reach the view model
        // before delete is pressed.
        row<SwipeItemBinding3>(fragment, 0).bookmarkAddressCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.bookmarkDelete.performClick()
        // The fourth entry of the confirmation sheet confirms the delete.
        sheet<QuadTextBinding>().fourthText.performClick()
        waitFor { names(fragment) == listOf("b", "c", "d") }

        // After the first delete row 2 is d; its extra view is the swipe-delete action.
        row<SwipeItemBinding3>(fragment, 2).extraView.performClick()
        waitFor { names(fragment) == listOf("b", "c") }

        // a drag as ItemTouchHelper runs it: c moved above b, then let go
        val list = fragment.binding.bookmarkList
        // The callback is built on the fragment's adapter and driven directly, as ItemTouchHelper
        // would drive it.
        val drag = BookmarkDragCallback(fragment.adapter)
        // Called only to lay the list out, so the view holders at positions 0 and 1 exist.
        row<SwipeItemBinding3>(fragment, 1)
        val dragged = list.findViewHolderForAdapterPosition(1)!!
        drag.onMove(list, dragged, list.findViewHolderForAdapterPosition(0)!!)
        // clearView is the drop, which saves the moved row.
        drag.clearView(list, dragged)
        // Waits until the saved order is stored where getChildrenSorted(0, 0) finds it.
        waitFor { io { dao.getChildrenSorted(0, 0) }.isNotEmpty() }
        // A fresh load from the database shows that the order was stored and not only moved in the
        // adapter.
        fragment.viewModel!!.getBookmarkForParent(context)
        waitFor { names(fragment) == listOf("c", "b") }
        // Only b and c stay in the database: the ticked row and the swiped row are both gone.
        assertEquals(listOf("b", "c"), io { dao.getAllActiveBookmarks() }.mapNotNull { it.name }.sorted())
    }

    @Test
    fun aTickedRowStaysTickedAndSelectedWhenTheListBindsItAgain() {
        add("a", time = 2000L)
        add("b", time = 1000L)
        val fragment = tabs(open()).bookmarkFragment
        waitFor { names(fragment) == listOf("a", "b") }

        fragment.binding.bookmarkEditor.performClick()
        row<SwipeItemBinding3>(fragment, 0).bookmarkAddressCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A full rebind must restore the tick from the selection state rather than from the
        // recycled view.
        fragment.adapter.notifyDataSetChanged()

        assertTrue(row<SwipeItemBinding3>(fragment, 0).bookmarkAddressCheck.isChecked)
        shadowOf(Looper.getMainLooper()).idle()
        // selectedBookmarks is read with size and valueAt; it must hold exactly the ticked row a.
        val selected = fragment.viewModel!!.selectedBookmarks.value!!
        assertEquals(listOf("a"), (0 until selected.size()).map { selected.valueAt(it).name })
    }

    @Test
    fun moreSheetEditsABookmarkAndMovesItIntoAFolder() {
        add("Group", folder = 1)
        add("a", time = 3000L)
        add("b", time = 2000L)
        val activity = open()
        val fragment = tabs(activity).bookmarkFragment
        waitFor { names(fragment) == listOf("Group", "a", "b") }

        fragment.binding.bookmarkEditor.performClick()
        // Row 1 is a, since Group comes first as a folder.
        row<SwipeItemBinding3>(fragment, 1).bookmarkAddressCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.bookmarkMore.performClick()
        // For a bookmark the more sheet's edit button opens the LoginFormBinding editor; dbeSure
        // saves the new title.
        sheet<ButtonBarBinding>().dboEditorBtn.performClick()
        sheet<LoginFormBinding>().apply {
            executePendingBindings()
            dbeEditTitle.setText("a2")
            dbeSure.performClick()
        }
        waitFor { names(fragment) == listOf("Group", "a2", "b") }

        fragment.binding.bookmarkEditor.performClick()
        // After the rename, row 2 is b.
        row<SwipeItemBinding3>(fragment, 2).bookmarkAddressCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.bookmarkMore.performClick()
        sheet<ButtonBarBinding>().dboMoveToBtn.performClick()
        // the folder picker shows once the folders are loaded
        waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.dbm_recycler) != null }
        sheet<ChoiceDialogBinding2>().apply {
            // The picker's list is laid out so its first holder exists; position 0 is Group, the
            // only folder.
            dbmRecycler.measure(0, 0)
            dbmRecycler.layout(0, 0, 1000, 1000)
            dbmRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            dbmSure.performClick()
        }
        // the screen opens the folder the bookmark went to
        waitFor { names(fragment) == listOf("b") }
        // countView names the folder that was opened.
        assertEquals("Group", tabs(activity).binding.countView.text.toString())
    }

    @Test
    fun moreSheetGroupsTickedBookmarksIntoANewFolderAndRenamesAFolder() {
        add("a")
        val activity = open()
        val fragment = tabs(activity).bookmarkFragment
        waitFor { names(fragment) == listOf("a") }

        fragment.binding.bookmarkEditor.performClick()
        row<SwipeItemBinding3>(fragment, 0).bookmarkAddressCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.bookmarkMore.performClick()
        // Create-group puts the ticked bookmarks into a new folder named from the input sheet, and
        // the screen then shows that folder.
        sheet<ButtonBarBinding>().dboCreateGroupBtn.performClick()
        sheet<ButtonInputBinding>().apply {
            dbfeEdit.setText("Reading")
            dbfeSure.performClick()
        }
        waitFor { names(fragment) == listOf("a") && tabs(activity).binding.countView.text.toString() == "Reading" }

        activity.onBackPressed()
        waitFor { names(fragment) == listOf("Reading") }
        fragment.binding.bookmarkEditor.performClick()
        // A folder row's tick box is bookmarkFilesCheck on the folder binding.
        row<SwipeItemBinding>(fragment, 0).bookmarkFilesCheck.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.bookmarkMore.performClick()
        // For a folder the same edit button opens the one-field ButtonInputBinding sheet, which
        // renames it.
        sheet<ButtonBarBinding>().dboEditorBtn.performClick()
        sheet<ButtonInputBinding>().apply {
            dbfeEdit.setText("Later")
            dbfeSure.performClick()
        }
        waitFor { names(fragment) == listOf("Later") }
    }

    @Test
    fun historyTabOpensAPageOrAnArticleAndClearsAllThroughItsDialog() {
        // both visits fall on today, whatever the hour the test runs
        val now = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 120
        // created is stored in epoch seconds: start of day plus 120 for news and plus 60 for the
        // article, both after midnight.
        io {
            val history = AppDataBase.getInstance(context).historyDao()
            history.insert(HistoryBean(id = null, title = "news", url = "https://example.com/news", created = now))
            history.insert(HistoryBean(id = null, title = "article", url = "https://example.com/a", created = now - 60,
                articleJson = """{"group_id":7001,"title":"article"}"""))
        }
        // tab = 1 opens the history tab, the second of the tabs fragment's fragments.
        val activity = open(tab = 1)
        val history = tabs(activity).fragments[1] as HistoryNotesFragment
        // Three items: the two visits plus one leading item; the taps use positions 1 and 2,
        // newest first.
        waitFor { history.items.size == 3 }
        val list = history.binding!!.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        fun tap(position: Int) = (list.findViewHolderForAdapterPosition(position) as HistoryAdapter.HistoryItemHolder).binding.container.performClick()

        // The article entry has articleJson, so it opens InfoFlowDetailActivity with that JSON as
        // RecommendData, here group_id 7001.
        tap(2)
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(InfoFlowDetailActivity::class.java.name, article.component!!.className)
        assertEquals(7001L, article.getBundleExtra("bundle")!!.getParcelable<RecommendData>("artical_info")!!.group_id)
        // A plain page entry returns its URL as load_url, as a bookmark does.
        tap(1)
        assertEquals("https://example.com/news", shadowOf(activity).resultIntent.getStringExtra("load_url"))

        // The title text opens the clear-all dialog; the fourth entry confirms.
        history.binding!!.titleText.performClick()
        sheet<QuadTextBinding>().fourthText.performClick()
        waitFor { history.items.isEmpty() }
        // An empty first page of 20 shows the rows were removed from the database too.
        assertTrue(io { AppDataBase.getInstance(context).historyDao().getRecentHistory(0, 20) }.isEmpty())
    }

    /**
     * All shown dialogs are searched, not only the latest, for one whose layout has login_title.
     */
    private fun isSignInSheet() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.login_title) != null }

    @Test
    fun signedInSyncMergesBothCopiesThenShowsTheSyncTime() {
        val token = signIn()
        // a bookmark saved on another device
        val remote = Gson().toJson(listOf(BookmarkBean(id = 9000, name = "elsewhere", url = "https://example.com/elsewhere", created = 500L, modified = 500L)))
        runBlocking { BsBrowserCenter.getRepository().updateBookmark(token, RequestBookmark(remote, BrowserUtils.md5(remote))) }
        add("here")
        val fragment = tabs(open()).bookmarkFragment
        waitFor { names(fragment) == listOf("here") }

        fragment.binding.bookmarkCloudSync.performClick()
        // the progress shows while syncing and is put back when the sync ends
        waitFor { fragment.binding.syncProgressBar.visibility == View.VISIBLE }
        waitFor { names(fragment) == listOf("here", "elsewhere") && fragment.binding.syncProgressBar.visibility == View.GONE }
        // The merge is uploaded as well, so the server holds both names.
        assertEquals(setOf("here", "elsewhere"), serverBookmarks(token).toSet())
        assertTrue(fragment.binding.bookmarkCloudSync.isClickable)

        // Two seconds of main-looper time let the delayed status update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val synced = SPUtils.getInstance().getLong("sp_get_sync_bookmark_time")
        // The status reads the stored sync time in MM-dd HH:mm.
        assertEquals(SimpleDateFormat("MM-dd HH:mm").format(synced), fragment.binding.syncStatus.text.toString())
    }

    @Test
    fun signedInWithNoBookmarksShowsTheEmptyLayoutNotAFailure() {
        signIn()
        val fragment = tabs(open()).bookmarkFragment
        // An empty server copy after signing in must end in the empty layout with its progress
        // hidden.
        waitFor { fragment.binding.bookmarkNoLayout.visibility == View.VISIBLE && fragment.binding.bnlProgress.visibility == View.GONE }
        assertEquals(context.getString(R.string.bookmark_empty), fragment.binding.bnlTitle.text.toString())
    }

    @Test
    fun aLocalCopyWhoseMd5IsTheServersIsNeitherMergedNorSentAgain() {
        val token = signIn()
        add("here")
        // The local rows are serialized and stored on the server with their md5, so both copies
        // match.
        val local = GsonUtils.toJson(io { dao.getAllActiveBookmarks() })
        runBlocking { BsBrowserCenter.getRepository().updateBookmark(token, RequestBookmark(local, BrowserUtils.md5(local))) }
        val states = mutableListOf<Int>()

        runBlocking {
            // The listener records each step value; join waits for the job syncBookmarks returns.
            BrowserUtils.syncBookmarks(context, token, "", object : SyncResultListener {
                override fun onSyncResult(current: Int, total: Int) {
                    states.add(current)
                }
            }).join()
        }

        // 2 at 10 before asking, then 3 at once: no merge (15), no upload (75)
        assertEquals(listOf(2, 3), states)
    }

    @Test
    fun twoInstallsSyncingInTurnBothEndWithTheUnionAsDoesTheServer() {
        val token = signIn()
        // The user id from getUserData is passed to syncBookmarks as the screen does.
        val userId = runBlocking {
            (RepositoryProvider.provideAccountRepository(context).getUserData(token) as ApiResult.ResultSuccess).value.user.userId.toString()
        }
        fun sync() = runBlocking { BrowserUtils.syncBookmarks(context, token, userId, null).join() }
        fun local() = io { dao.getAllActiveBookmarks() }.map { it.name }.toSet()
        // Both installs use this one database file, bookmark-core-db.
        val file = context.getDatabasePath("bookmark-core-db")
        // the installs take turns on the one database file: puts the open one's away and gives it
        fun switchTo(other: ByteArray): ByteArray {
            // The database is closed before its file is read and overwritten, and the next DAO use
            // opens the new bytes.
            closeAppDataBase()
            return file.readBytes().also { file.writeBytes(other) }
        }
        val union = setOf("owls", "jazz", "hills", "tea", "chess")
        add("owls")
        add("jazz")
        add("hills")
        // The first install's three bookmarks go to the server; its file is then kept in other.
        sync()
        closeAppDataBase()
        var other = file.readBytes()

        // the second install, fresh: its own tea and chess take the ids owls and jazz have on the server; then it signs in
        context.deleteDatabase("bookmark-core-db")
        releaseAccount()
        assertEquals(listOf(1L, 2L), listOf(add("tea"), add("chess")))
        runBlocking { RepositoryProvider.provideAccountRepository(context).login(context, UserProfile(authToken = "demo-auth-code")) }
        val fragment = tabs(open()).bookmarkFragment
        waitFor { names(fragment).toSet() == setOf("tea", "chess") }
        fragment.binding.bookmarkCloudSync.performClick()
        // A sync started from the button must leave the second install with all five names.
        waitFor { names(fragment).toSet() == union && fragment.binding.syncProgressBar.visibility == View.GONE }
        assertEquals(union, serverBookmarks(token).toSet())

        // the first install syncs again
        other = switchTo(other)
        sync()
        assertEquals(union, local())

        // the second install deletes hills and syncs, then the first syncs
        other = switchTo(other)
        // hills is deleted on the second install through deleteRemoteBookmark; that install's sync
        // must carry the deletion to the server, and the first install must drop hills on its own
        // next sync.
        io { BrowserUtils.deleteRemoteBookmark(context, dao.getAllActiveBookmarks().single { it.name == "hills" }.id!!, true) }
        sync()
        switchTo(other)
        sync()
        assertEquals(union - "hills", local())
        assertEquals(union - "hills", serverBookmarks(token).toSet())
    }

    @Test
    fun aFolderNeverUploadedLeavesTheServersIdTakingItsBookmarksAlong() {
        val token = signIn()
        val remote = Gson().toJson(listOf(BookmarkBean(id = 1, name = "owls", url = "https://example.com/owls", created = 500L, modified = 500L)))
        runBlocking { BsBrowserCenter.getRepository().updateBookmark(token, RequestBookmark(remote, BrowserUtils.md5(remote))) }
        // games gets local id 1, the same id owls has on the server.
        val games = add("games", folder = 1)
        assertEquals(1L, games)
        add("chess", parent = games.toInt())

        runBlocking { BrowserUtils.syncBookmarks(context, token, "", null).join() }

        val rows = io { dao.getAllActiveBookmarks() }.associateBy { it.name }
        // owls keeps id 1 while games moves to another id, and chess's parent follows games to
        // that id.
        assertEquals(1L, rows["owls"]!!.id)
        assertEquals(rows["games"]!!.id!!.toInt(), rows["chess"]!!.parent)
        assertEquals(setOf("owls", "games", "chess"), serverBookmarks(token).toSet())
    }

    @Test
    fun signedOutTheSyncButtonLeadsToSignIn() {
        add("a")
        val fragment = tabs(open()).bookmarkFragment
        // Signed out, the sync status line stays hidden.
        waitFor { !fragment.loggedIn && names(fragment) == listOf("a") }
        assertEquals(View.GONE, fragment.binding.syncStatus.visibility)

        fragment.binding.bookmarkCloudSync.performClick()
        waitFor { isSignInSheet() }
    }

    @Test
    fun theJoinPromptShowsWhileSignedOutOnceADay() {
        // With no stored date the prompt is due, and showing it stores today's date in the format
        // setUp uses.
        SPUtils.getInstance().remove("sp_get_last_time_join_in_bookmark")
        val fragment = tabs(open()).bookmarkFragment
        waitFor { isSignInSheet() }
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), SPUtils.getInstance().getString("sp_get_last_time_join_in_bookmark"))
        // Clearing the dialogs means the next check sees only dialogs from the second opening.
        ShadowDialog.reset()

        // the same day again: no prompt
        val again = tabs(open()).bookmarkFragment
        waitFor { !again.loggedIn }
        // A short pause and an idle give a late prompt time to appear before its absence is
        // asserted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(isSignInSheet())
    }

    @Test
    fun thePeriodicJob500RunsTheSameSync() {
        val token = signIn()
        val userId = runBlocking {
            (RepositoryProvider.provideAccountRepository(context).getUserData(token) as ApiResult.ResultSuccess).value.user.userId.toString()
        }
        add("here")
        // The stored sync time is set back to 0 before the job is scheduled.
        SettingsStore.getInstance().putLong("sp_get_sync_bookmark_time", 0L)
        // Scheduling registers job 500 with the token and user id in its extras.
        CoreJobScheduler(context).scheduleSync(token, userId)
        val job = context.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.id == 500 }

        val service = Robolectric.setupService(CoreJobService::class.java)
        // The parameters carry the pending job's id and extras; onStartJob returning true means
        // the work goes on after it returns.
        assertTrue(service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)))
        // Done once the service reports jobFinished.
        waitFor { shadowOf(service).isJobFinished }
        assertEquals(listOf("here"), serverBookmarks(token))
    }
}
