/*
 * Drives the addBookmark and addHistory helpers against the app's Room database under Robolectric,
 * reading the rows back through the DAOs, then taps the bottom menu's add-bookmark item on a live
 * BsWebView. The shared callback appends each reported result code to results in call order, so
 * the tests compare whole lists. Database work runs inside runBlocking(Dispatchers.IO).
 * closeAppDataBase runs after every test, so the next test starts from getInstance. Two tests drop
 * the bookmarks table partway through to reach the failure path.
 */
package com.mivarex.browser.utils

import android.app.Application
import android.graphics.Bitmap
import app.analytics.BrowserAnalytics
import app.browser.dialog.OperationCallback
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.browser.ui.BookmarkHelper
import app.browser.ui.BottomMenu
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivarex.browser.BottomMenuItemListener
import com.mivarex.browser.network.TestBackend
import com.mivarex.browser.network.local.BrowserAccountLocalDataSource
import com.mivarex.browser.network.repository.BrowserAccountRepository
import com.mivarex.browser.webview.BsWebView
import org.junit.After
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The bookmark and history rows the web view writes through the utils helpers, on the real
 * database file (Room refuses the main thread, so the helpers run on Dispatchers.IO).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkHistoryHelpersTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * This is a getter rather than a stored field, so each access calls AppDataBase.getInstance
     * again instead of holding one reference for the whole test.
     */
    private val db get() = AppDataBase.getInstance(context)
    /**
     * Codes in the order the helpers reported them. Going by the calls that produce them, 1
     * follows a new row, 2 a URL that is already stored, and 0 a failed write.
     */
    private val results = mutableListOf<Int>()
    private val callback = object : OperationCallback {
        override fun onAddResult(result: Int) {
            results.add(result)
        }
    }

    @After
    fun closeDatabase() {
        closeAppDataBase()
    }

    @Test
    fun addBookmarkReportsOkThenDuplicateAndTheRowIsListed() = runBlocking(Dispatchers.IO) {
        // A small 4x4 bitmap gives the first add an icon to store, which is why the row's favicon
        // must be non-null below.
        val icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        addBookmark(context, "https://example.com/a", "Example", callback, icon, null)
        // Same URL again, with a different title and no icon. The call reports 2 and leaves the
        // first row's name as it was.
        addBookmark(context, "https://example.com/a", "Other title", callback, null, null)

        assertEquals(listOf(1, 2), results)
        // single() fails the test if the duplicate call created a second row under these
        // arguments.
        val row = db.bookmarkDao().getUnorderedChildren(0, 0).single()
        assertEquals("Example", row.name)
        // accountType 2 is what this row gets when the user id passed is null; the next test
        // passes "user-1" and does not check this field.
        assertEquals(2, row.accountType)
        assertNotNull(row.favicon)
        // a new bookmark waits for the next upload
        assertEquals(1, db.bookmarkDao().getPendingSyncBookmarks().size)
    }

    @Test
    fun addBookmarkWithoutTitleUsesTheUrlAndFailsWhenTheTableIsGone() = runBlocking(Dispatchers.IO) {
        // An empty title with a user id: the stored name falls back to the URL itself.
        addBookmark(context, "https://example.com/b", "", callback, null, "user-1")
        assertEquals("https://example.com/b", db.bookmarkDao().getUnorderedChildren(0, 0).single().name)

        // Dropping the table makes the next insert fail inside the helper. The helper reports 0
        // through the callback rather than letting the exception reach the test, so results
        // becomes [1, 0].
        db.openHelper.writableDatabase.execSQL("DROP TABLE bookmarks")
        addBookmark(context, "https://example.com/c", "C", callback, null, "user-1")
        assertEquals(listOf(1, 0), results)
    }

    @Test
    fun addHistoryKeepsOneRowPerUrlAndDayAndReplacesOnlyAPlaceholderTitle() = runBlocking(Dispatchers.IO) {
        val placeholder = context.getString(com.mivarex.browser.R.string.stt_wonderful_moments)
        // The first visit carries the app's placeholder string as its title, which is the only
        // title a later visit may overwrite.
        addHistory("https://example.com/n", placeholder, context, null, null)
        addHistory("https://example.com/n", "News", context, null, null)
        // A third title on the same URL is dropped, because the stored title is no longer the
        // placeholder; "News" stays.
        addHistory("https://example.com/n", "Later title", context, null, null)
        // A null title is stored as the URL, as the last assertion checks.
        addHistory("https://example.com/m", null, context, null, null)

        val rows = db.historyDao().getRecentHistory(0, 10).associateBy { it.url }
        assertEquals(2, rows.size)
        assertEquals("News", rows["https://example.com/n"]!!.title)
        assertEquals("https://example.com/m", rows["https://example.com/m"]!!.title)
    }

    @Test
    fun thePageAddedFromTheBottomMenuIsReportedAddedThenAlreadyThereThenFailed() {
        TestBackend.start()
        BrowserAnalytics.init(context)
        // Clears the static instance field of both account singletons by reflection, so neither
        // keeps an instance built in an earlier test against another backend or context.
        for (type in listOf(BrowserAccountRepository::class.java, BrowserAccountLocalDataSource::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = BsWebView(activity).apply { loadUrl("https://example.com/news") }
        val heard = mutableListOf<Boolean?>()
        val menu = object : BottomMenu.MenuItemClickListener {
            override fun onMenuItemClick(position: Int, isHidden: Boolean?) {
                heard.add(isHidden)
            }
        }
        // Each tap builds a fresh BottomMenuItemListener and clicks position 0. It then alternates
        // a 10 ms sleep with draining the main looper until expected() holds or ten seconds pass.
        // It never fails on timeout; the assertions after it do.
        fun tapAddBookmark(expected: () -> Boolean) {
            BottomMenuItemListener(BottomSheetDialog(activity), page, activity, menu).onItemClick(null, null, 0, 0)
            val deadline = System.currentTimeMillis() + 10_000
            while (!expected() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val deadline = System.currentTimeMillis() + 10_000
        // Drains the main looper until the web view reports its URL, the value the bookmark row
        // below must carry.
        while (page.url == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

        tapAddBookmark { heard.size == 1 }
        tapAddBookmark { heard.size == 2 }
        // The first tap on a new page reports true and the second reports false, while only one
        // row exists.
        assertEquals(listOf(true, false), heard)
        assertEquals("https://example.com/news", runBlocking(Dispatchers.IO) { db.bookmarkDao().getAllActiveBookmarks() }.single().url)

        runBlocking(Dispatchers.IO) { db.openHelper.writableDatabase.execSQL("DROP TABLE bookmarks") }
        // Set to true first, so the wait below ends only when the failing add turns it false.
        // heard staying at 2 shows the menu listener is not called on this failure.
        BookmarkHelper.addSucceeded = true
        tapAddBookmark { !BookmarkHelper.addSucceeded }
        assertFalse(BookmarkHelper.addSucceeded)
        assertEquals(2, heard.size)
    }
}
