// Waits here, out of the test compile, until BookmarkViewModel is in the build (it reports through
// app.analytics.BrowserAnalytics); then it moves to src/test/java unchanged.
package com.mivarex.browser.bookmark

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The bookmark tab's view model on the real SQLite file: folders before bookmarks, dragged rows
 * at their stored places, opening a folder and coming back, ticking and deleting, a drag that
 * survives a reload, a signed-in swipe-delete kept for the next sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkViewModelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dao get() = AppDataBase.getInstance(context).bookmarkDao()
    /**
     * Built directly; JUnit makes a new test instance for each test, so no state is shared between
     * tests.
     */
    private val viewModel = BookmarkViewModel()

    @After
    fun closeDatabase() {
        closeAppDataBase()
    }

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs [action] and waits for the next value it posts to [data]. */
    private fun <T> next(data: LiveData<T>, action: () -> Unit): T {
        // Counts every value the observer receives.
        var version = 0
        val observer = androidx.lifecycle.Observer<T> { version++ }
        data.observeForever(observer)
        // observeForever hands over any current value at once, so the count is taken after
        // observing to skip that replay.
        val seen = version
        action()
        val deadline = System.currentTimeMillis() + 10_000
        // Gives up after 10 seconds without failing and then returns whatever value is current.
        while (version == seen && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        data.removeObserver(observer)
        return data.value!!
    }

    private fun listed(parentId: Int): List<String?> {
        // parentId picks the folder that getBookmarkForParent loads; 0 is the root.
        viewModel.parentId = parentId
        return next(viewModel.bookmarks) { viewModel.getBookmarkForParent(context) }.map { it.name }
    }

    private fun add(name: String, folder: Int = 0, parent: Int = 0, position: Int = 0, time: Long = 1000L): Long = io {
        dao.insertBookmark(BookmarkBean(id = null, name = name, url = "https://example.com/$name", folder = folder,
            parent = parent, created = time, modified = time, position = position))
        dao.getAllActiveBookmarks().single { it.name == name }.id!!
    }

    @Test
    fun foldersComeFirstAndDraggedBookmarksKeepTheirPlace() {
        add("older", time = 1000L)
        add("newer", time = 2000L)
        // A stored position of 2 puts this row second among the bookmarks, after newer, while
        // unplaced rows stay newest first: Group, newer, dragged to 2, older.
        add("dragged to 2", position = 2, time = 3000L)
        add("Group", folder = 1, time = 500L)

        assertEquals(listOf("Group", "newer", "dragged to 2", "older"), listed(0))
    }

    @Test
    fun openingAFolderListsItsChildrenAndBackListsTheRoot() {
        val folder = add("Group", folder = 1).toInt()
        add("inside", parent = folder)
        add("outside")

        assertEquals(listOf("inside"), listed(folder))
        assertEquals(listOf("Group", "outside"), listed(0))
    }

    @Test
    fun tickedBookmarksAndFoldersAreDeletedWithTheirChildren() {
        val folder = add("Group", folder = 1).toInt()
        val child = add("inside", parent = folder)
        add("kept")
        val rows = listed(0)
        assertEquals(listOf("Group", "kept"), rows)

        // Ticks Group at index 0; the idle lets the selection reach selectedBookmarks before the
        // delete.
        viewModel.updateSelection(viewModel.bookmarks.value!![0], 0, true)
        shadowOf(Looper.getMainLooper()).idle()
        val left = next(viewModel.bookmarks) { viewModel.deleteBookmark(context) }

        assertEquals(listOf("kept"), left.map { it.name })
        // Deleting the folder removed its child as well.
        assertNull(io { dao.findById(child) })
        // The selection is empty after the delete.
        assertEquals(0, viewModel.selectedBookmarks.value!!.size())
    }

    @Test
    fun aDraggedBookmarkKeepsItsNewPlaceAfterReloading() {
        val folder = add("Group", folder = 1).toInt()
        add("a", parent = folder, time = 3000L)
        add("b", parent = folder, time = 2000L)
        add("c", parent = folder, time = 1000L)
        assertEquals(listOf("a", "b", "c"), listed(folder))

        // the drag callback stores the 1-based drop place, then saves the row at its new index
        val dragged = viewModel.bookmarks.value!![0].apply { position = 3 }
        // Index 2 is the last of the three rows.
        viewModel.upDataBookmark(context, dragged, 2)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits until the saved place is stored where getChildrenSorted finds it.
        while (io { dao.getChildrenSorted(folder, 0) }.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertEquals(listOf("b", "c", "a"), listed(folder))
    }

    @Test
    fun swipeDeletingASignedInFolderMarksItAndItsChildrenForTheNextSync() {
        val folder = add("Group", folder = 1)
        val child = add("inside", parent = folder.toInt())
        listed(0)

        // With a user id, as when signed in, the folder is marked rather than removed.
        viewModel.deleteBookmarkForId(context, folder, "u1", 0, 1)
        val deadline = System.currentTimeMillis() + 10_000
        // The del flag set to 1 is what keeps the deletion for the next sync.
        while (io { dao.findById(folder) }.del != 1 && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertEquals(1, io { dao.findById(child) }.del)
        // Marked rows are left out of the list, so the root shows nothing.
        assertEquals(emptyList<String>(), listed(0))
    }
}
