/*
 * Tests the history view model against the database opened through the AppDataBase singleton. Each
 * test seeds visits straight through the DAO, drives the view model, and reads the state it
 * publishes on notesLiveData. load waits for that state by polling for a new object while running
 * the main looper. Each test closes the singleton afterwards, so the next test opens its own.
 */
package com.mivarex.browser.bookmark

import android.app.Application
import android.os.Looper
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import com.mivarex.browser.core.database.bean.HistoryBean
import com.mivarex.browser.data.ListDataUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The history tab's view model on the real SQLite file: pages of 20 newest first, delete one,
 * clear all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryNotesViewModelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every access goes back through getInstance and never
     * keeps a handle from an earlier test.
     */
    private val dao get() = AppDataBase.getInstance(context).historyDao()
    private val viewModel = HistoryNotesViewModel()

    @After
    fun closeDatabase() {
        closeAppDataBase()
    }

    /**
     * Runs the block on an IO thread and blocks the caller until it returns its result, which
     * keeps DAO calls off the test's main thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Loads a page the way the fragment does and waits for the state the view model posts. */
    private fun load(isRefresh: Boolean, offset: Int): ListDataUiState<HistoryBean> {
        // The wait below compares by identity with this snapshot, so any newly published state
        // ends it, even one equal in content to the old one.
        val before = viewModel.notesLiveData.value
        viewModel.getHistoryNotes(context, 20, isRefresh, offset)
        // After ten seconds the loop gives up and returns whatever is there. A null value then
        // fails at the !! below, and an unchanged one fails the caller's assertions.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.notesLiveData.value === before && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            // Runs the tasks queued on the main looper, which is where values handed over from a
            // background thread get delivered to the LiveData.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.notesLiveData.value!!
    }

    private fun insertVisits(count: Int) = io {
        // Times are in epoch seconds, with visit i placed i minutes in the past. Page 1 (now - 60)
        // is therefore the newest, and page 25 (now - 1500) is the oldest.
        val now = System.currentTimeMillis() / 1000
        for (i in 1..count) {
            dao.insert(HistoryBean(id = null, title = "page $i", url = "https://example.com/$i", created = now - i * 60L))
        }
    }

    @Test
    fun historyPagesByTwentyNewestFirst() {
        insertVisits(25)

        // With 25 rows and a page size of 20, offset 0 returns pages 1 to 20 with hasMore set.
        // Offset 20 then returns only the 5 left, fewer than a full page, so hasMore is false.
        val first = load(isRefresh = true, offset = 0)
        assertTrue(first.isSuccess && first.isRefresh)
        assertEquals(20, first.listData.size)
        assertEquals("page 1", first.listData.first().title)
        assertTrue(first.hasMore)

        val second = load(isRefresh = false, offset = 20)
        assertFalse(second.isRefresh)
        assertEquals((21..25).map { "page $it" }, second.listData.map { it.title })
        assertFalse(second.hasMore)
    }

    @Test
    fun deletingOneEntryAndClearingAll() {
        insertVisits(3)
        val page = load(isRefresh = true, offset = 0)
        // With three visits this is "page 2", the middle row.
        val removed = page.listData[1]

        runBlocking(Dispatchers.IO) { viewModel.deleteHistoryNotesForId(context, removed.id!!) }
        // The list inside the state loaded earlier has already lost the entry, with no reload in
        // between.
        assertEquals(listOf("page 1", "page 3"), page.listData.map { it.title })
        assertEquals(listOf("page 1", "page 3"), io { dao.getRecentHistory(0, 20) }.map { it.title })

        runBlocking(Dispatchers.IO) { viewModel.deleteHistoryNotes(context) }
        // Delivers the state published by the clear-all call before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val cleared = viewModel.notesLiveData.value!!
        assertTrue(cleared.isRefresh && cleared.isEmpty && cleared.listData.isEmpty())
        assertTrue(io { dao.getRecentHistory(0, 20) }.isEmpty())
    }
}
