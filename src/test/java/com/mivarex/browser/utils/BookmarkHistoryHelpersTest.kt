package com.mivarex.browser.utils

import android.app.Application
import android.graphics.Bitmap
import app.browser.dialog.OperationCallback
import com.mivarex.browser.core.database.AppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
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
    private val db get() = AppDataBase.getInstance(context)
    private val results = mutableListOf<Int>()
    private val callback = object : OperationCallback {
        override fun onAddResult(result: Int) {
            results.add(result)
        }
    }

    @After
    fun closeDatabase() {
        val field = AppDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AppDataBase?)?.close()
        field.set(null, null)
    }

    @Test
    fun addBookmarkReportsOkThenDuplicateAndTheRowIsListed() = runBlocking(Dispatchers.IO) {
        val icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        addBookmark(context, "https://example.com/a", "Example", callback, icon, null)
        addBookmark(context, "https://example.com/a", "Other title", callback, null, null)

        assertEquals(listOf(1, 2), results)
        val row = db.bookmarkDao().getUnorderedChildren(0, 0).single()
        assertEquals("Example", row.name)
        assertEquals(2, row.accountType)
        assertNotNull(row.favicon)
        // a new bookmark waits for the next upload
        assertEquals(1, db.bookmarkDao().getPendingSyncBookmarks().size)
    }

    @Test
    fun addBookmarkWithoutTitleUsesTheUrlAndFailsWhenTheTableIsGone() = runBlocking(Dispatchers.IO) {
        addBookmark(context, "https://example.com/b", "", callback, null, "user-1")
        assertEquals("https://example.com/b", db.bookmarkDao().getUnorderedChildren(0, 0).single().name)

        db.openHelper.writableDatabase.execSQL("DROP TABLE bookmarks")
        addBookmark(context, "https://example.com/c", "C", callback, null, "user-1")
        assertEquals(listOf(1, 0), results)
    }

    @Test
    fun addHistoryKeepsOneRowPerUrlAndDayAndReplacesOnlyAPlaceholderTitle() = runBlocking(Dispatchers.IO) {
        val placeholder = context.getString(com.mivarex.browser.R.string.stt_wonderful_moments)
        addHistory("https://example.com/n", placeholder, context, null, null)
        addHistory("https://example.com/n", "News", context, null, null)
        addHistory("https://example.com/n", "Later title", context, null, null)
        addHistory("https://example.com/m", null, context, null, null)

        val rows = db.historyDao().getRecentHistory(0, 10).associateBy { it.url }
        assertEquals(2, rows.size)
        assertEquals("News", rows["https://example.com/n"]!!.title)
        assertEquals("https://example.com/m", rows["https://example.com/m"]!!.title)
    }
}
