/*
 * Exercises each DAO of AppDataBase on the database file, with every body run on an IO thread and
 * the singleton closed after each test so the next one opens the file afresh. Most checks go
 * through the DAO interfaces. The blacklist and scheme tests cast to the generated implementations
 * and drive their statements and insertion adapters inside hand-made transactions. The migration
 * test first creates the file, then closes it and rewrites it with plain SQLite. When the DAOs are
 * used again, the file has to be brought back up to date.
 */
package com.mivarex.browser.core.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import org.robolectric.RuntimeEnvironment
import app.database.dao.BlackListDaoImpl
import app.database.dao.HistoryDaoImpl
import app.database.dao.SchemeBehaviorDaoImpl
import com.google.gson.Gson
import com.mivarex.browser.core.data.EngineList
import com.mivarex.browser.core.database.bean.ActiveWebViewBean
import com.mivarex.browser.core.database.bean.BlackList
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.core.database.bean.HistoryBean
import com.mivarex.browser.core.database.bean.SchemeBehaviorBean
import com.mivarex.browser.core.database.bean.TaskBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * The jobs that use AppDataBase, made as their callers make them, on the real SQLite file
 * bookmark-core-db. Room refuses the main thread, so every call runs on Dispatchers.IO.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDataBaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access, so after closeAppDataBase clears the singleton the next use gets a
     * newly opened instance.
     */
    private val db get() = AppDataBase.getInstance(context)

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    // midnight today in epoch seconds, as addHistory computes it
    private val startOfToday = OffsetDateTime.now().truncatedTo(ChronoUnit.HOURS).withHour(0).toEpochSecond()

    @After
    fun closeDatabase() {
        closeAppDataBase()
    }

    @Test
    fun bookmarksAndFoldersAreAddedListedMovedAndDeleted() = io {
        val dao = db.bookmarkDao()
        // A row inserted with folder = 1 is what getFolders returns. Because it is the only such
        // row, single() both fetches it and checks the count.
        dao.insertBookmark(BookmarkBean(id = null, name = "News", folder = 1))
        val folder = dao.getFolders().single()
        dao.insertBookmark(BookmarkBean(id = null, name = "Example", url = "https://example.com", folder = 0))
        // single() also checks that the new bookmark is the only row this call returns for parent
        // 0.
        val bookmark = dao.getUnorderedChildren(0, 0).single()
        assertEquals("https://example.com", bookmark.url)
        assertTrue(context.getDatabasePath("bookmark-core-db").exists())

        // move into the folder: the interface order is parent, then folder
        dao.updateBookmark(bookmark.id!!, bookmark.name, bookmark.url, folder.id!!.toInt(), 0, bookmark.created, bookmark.modified, 2)
        // The root no longer lists the bookmark. The folder lists it with folder flag 0 and the
        // position 2 passed as the last argument of the update.
        assertTrue(dao.getUnorderedChildren(0, 0).isEmpty())
        val moved = dao.getChildrenSorted(folder.id!!.toInt(), 0).single()
        assertEquals(0, moved.folder)
        assertEquals(2, moved.position)

        // deleting the folder takes its children along
        dao.deleteByIdOrParent(folder.id!!)
        // findById finds nothing for the child, so one call by the folder's id removed both the
        // folder and the row whose parent it was.
        assertNull(dao.findById(moved.id!!))
        assertEquals(0, dao.countFolders())
    }

    @Test
    fun syncedBookmarksAreSoftDeletedUntilTheSyncPurgesThem() = io {
        val dao = db.bookmarkDao()
        // The explicit id 7 lets the child below name the group as its parent before any id is
        // generated.
        dao.insertBookmark(BookmarkBean(id = 7, name = "Group", folder = 1, accountId = "u1"))
        dao.insertBookmark(BookmarkBean(id = null, name = "a", url = "https://a.example", parent = 7, accountId = "u1"))
        // Marking hides the child from the children query but keeps the row: getDirtyBookmarks
        // still returns it, and the group itself stays among the active rows.
        dao.markChildrenDeleted(7)
        assertTrue(dao.getUnorderedChildren(7, 0).isEmpty())
        assertEquals(listOf("a"), dao.getDirtyBookmarks().map { it.name })
        assertEquals(listOf("Group"), dao.getAllActiveBookmarks().map { it.name })
        // Only marked rows go. No dirty rows remain, and the group is still the single active
        // bookmark.
        dao.deleteMarkedBookmarks()
        assertTrue(dao.getDirtyBookmarks().isEmpty())
        assertEquals(1, dao.getAllActiveBookmarks().size)
    }

    @Test
    fun historyKeepsOneRowPerUrlPerDayAndClears() = io {
        val dao = db.historyDao()
        // One visit an hour before midnight and one just after, so the same URL has a row
        // yesterday and a row today.
        dao.insert(HistoryBean(id = null, title = "A", url = "https://a.example", created = startOfToday - 3600))
        dao.insert(HistoryBean(id = null, title = "A", url = "https://a.example", created = startOfToday + 60))
        // a second visit today refreshes today's row, as addHistory does
        val today = dao.getHistorySince(startOfToday).single { it.url == "https://a.example" }
        today.created = startOfToday + 120
        // Re-inserting the bean with its existing id updates it rather than adding a row. The
        // result holds two rows, newest first: today's at +120 and yesterday's at -3600.
        dao.insert(today)
        val rows = dao.getRecentHistory(0, 20)
        assertEquals(listOf(startOfToday + 120, startOfToday - 3600), rows.map { it.created })

        (db.historyDao() as HistoryDaoImpl).deleteAll()
        assertTrue(dao.getRecentHistory(0, 20).isEmpty())
    }

    @Test
    fun redirectRenamesOrDropsOnlyTodaysRows() = io {
        val dao = db.historyDao()
        // The old URL gets one row before midnight (-60) and one after (+60). The new URL gets a
        // row today (+90).
        dao.insert(HistoryBean(id = null, url = "http://old.example", created = startOfToday - 60))
        dao.insert(HistoryBean(id = null, url = "http://old.example", created = startOfToday + 60))
        dao.insert(HistoryBean(id = null, url = "https://new.example", created = startOfToday + 90))
        // A URL with no row since midnight has no duplicate, so the lookup returns null.
        assertNull(dao.findDuplicateByUrl(time = startOfToday, url = "https://other.example"))
        // the new URL already has a row today, so today's row of the old one goes
        dao.deleteOlderThan("http://old.example", startOfToday)
        // Only the row from before midnight (-60) is left for the old URL. The call removed the
        // row created after the given time and kept the earlier one.
        assertEquals(listOf(startOfToday - 60), dao.getRecentHistory(0, 20).filter { it.url == "http://old.example" }.map { it.created })
    }

    @Test
    fun openTabsAreSavedAndRestoredOldestFirst() = io {
        val dao = db.activeWebViewDao()
        dao.insert(ActiveWebViewBean("t1", "One", "https://one.example", 100))
        dao.insert(ActiveWebViewBean("t2", "Two", "https://two.example", 200))
        // Moving t1 to 300 puts it after t2's 200, so the oldest-first list reads t2 then t1.
        dao.updateTime("t1", 300)
        assertEquals(listOf("t2", "t1"), dao.allActiveWeb.map { it.tabId })
        // A bean built from the tab id alone is enough to remove the matching row.
        dao.delete(ActiveWebViewBean("t2"))
        assertEquals(listOf("https://one.example"), dao.allActiveWeb.map { it.url })
        dao.deleteAll()
        assertTrue(dao.allActiveWeb.isEmpty())
    }

    @Test
    fun enginesFromTheConfigReplaceTheStoredOnes() = io {
        // A config with two engines, ids 1 and 2, each with its own name and character encoding.
        val json = """{"EngineList":[
            {"EngineId":1,"EngineName":"Baidu","Identity":"baidu","Code":"UTF-8","Home":"","SearchUrl":"https://m.baidu.com/s?word=%s","SearchSugUrl":"","Channel":""},
            {"EngineId":2,"EngineName":"Toutiao","Identity":"toutiao","Code":"GB2312","Home":"","SearchUrl":"https://so.toutiao.com/search?keyword=%s","SearchSugUrl":"","Channel":""}]}"""
        val config = Gson().fromJson(json, EngineList::class.java)
        val dao = db.engineDao()
        // The stored engines are cleared first, so the table ends up holding only the config's
        // list.
        dao.deleteAll()
        config.engineList.forEach { dao.insert(engine = it) }
        // A renamed copy of engine 1 replaces that row instead of adding a third. The list keeps
        // two entries, with the new name in first place.
        dao.insert(config.engineList[0].copy(engineName = "Baidu2"))
        assertEquals(listOf("Baidu2" to "UTF-8", "Toutiao" to "GB2312"), dao.allEngines.map { it.engineName to it.code })
    }

    @Test
    fun downloadTasksAreSplitByStatusAndHiddenByDeleteFlag() = io {
        val dao = db.taskDao()
        dao.insert(TaskBean(uuid = "a", downURL = "https://x.example/a.apk", status = TaskBean.Downloading, createTime = 1))
        dao.insert(TaskBean(uuid = "b", downURL = "https://x.example/b.zip", status = TaskBean.Completed, completedTime = 5))
        val running = dao.queryById("a")!!
        running.status = TaskBean.Paused
        running.currentSize = 42
        // updateTask returns the number of rows it changed: one, for the matching uuid.
        assertEquals(1, dao.updateTask(running))
        // A paused task still counts as unfinished and keeps its new size. The completed task is
        // the only one in the completed list.
        assertEquals(42L, dao.queryUnfinished().single().currentSize)
        assertEquals("b", dao.queryCompleted().single().uuid)
        running.deleteFlag = 1
        dao.updateTask(running)
        // With deleteFlag set to 1, the row is no longer returned by the URL query, although it
        // was never deleted.
        assertTrue(dao.queryByUrl("https://x.example/a.apk").isEmpty())
        // deleteTask removes the completed row and reports one row changed.
        assertEquals(1, dao.deleteTask(dao.queryCompleted().single()))
    }

    @Test
    fun blacklistMatchesWholeUrlsExactlyAndDomainRulesAsSubstrings() = io {
        // as the blacklist sync writes: clear the table, then insert the server lists
        val dao = db.blackListDao() as BlackListDaoImpl
        // Clearing and inserting happen in one transaction. endTransaction sits in finally, and
        // without setTransactionSuccessful the changes would be rolled back.
        dao.db.beginTransaction()
        try {
            dao.clearTableStatement.acquire().executeUpdateDelete()
            dao.insertionAdapterOfBlackList.insert(listOf(BlackList(null, "ads.example", BlackList.RULE_HOST), BlackList(null, "https://bad.example/page", BlackList.RULE_WHOLE)))
            dao.db.setTransactionSuccessful()
        } finally {
            dao.db.endTransaction()
        }
        // The first argument is matched exactly against whole-URL rules, and the second is
        // searched for host rules as substrings. "bad.example/page2" matches nothing, because the
        // whole rule must equal the URL. "cdn.ads.example/banner" contains "ads.example", which
        // gives 1. "x.example/ads" does not contain it, which gives 0.
        assertEquals(1, dao.countMatchingRules("https://bad.example/page", "https://bad.example/page"))
        assertEquals(0, dao.countMatchingRules("https://bad.example/page2", "bad.example/page2"))
        assertEquals(1, dao.countMatchingRules("https://x.example/", "cdn.ads.example/banner"))
        assertEquals(0, dao.countMatchingRules("https://x.example/", "x.example/ads"))
    }

    @Test
    fun schemeChoiceIsRememberedUntilCleared() = io {
        // the write and the read SchemeHandler makes
        val dao = db.schemeBehaviorDao() as SchemeBehaviorDaoImpl
        // The insert is wrapped in a transaction in the same pattern, committed only if the insert
        // returns normally.
        dao.database.beginTransaction()
        try {
            dao.insertionAdapter.insert(SchemeBehaviorBean(null, "weixin", SchemeBehaviorBean.NOT_ALLOW))
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
        // Runs the lookup query with the scheme bound as its one parameter, and collects every
        // behavior value until the cursor runs out. use closes the cursor even if reading fails.
        fun behaviors(host: String): List<Int> {
            val query = RoomSQLiteQuery.acquire("select behavior from scheme_behavior where  scheme = ?", 1)
            query.bindString(1, host)
            DBUtil.query(dao.database, query, false, null).use { c ->
                return generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
            }
        }
        assertEquals(listOf(SchemeBehaviorBean.NOT_ALLOW), behaviors("weixin"))
        // A scheme with no stored choice yields an empty list rather than a default value.
        assertTrue(behaviors("alipays").isEmpty())
        db.schemeBehaviorDao().deleteAll()
        assertTrue(behaviors("weixin").isEmpty())
    }

    @Test
    fun versionOneFileIsMigratedToThree() {
        // The first query creates the file at the current schema, so there is something to take
        // back.
        io { db.taskDao().queryUnfinished() }
        // Closes and clears the singleton, so the raw edit below works on the file and the next
        // DAO use reopens it.
        closeDatabase()
        // take the file back to version 1: no scheme_behavior, no userAgent column
        SQLiteDatabase.openDatabase(context.getDatabasePath("bookmark-core-db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("DROP TABLE scheme_behavior")
            it.execSQL("ALTER TABLE browser_download_tasks DROP COLUMN userAgent")
            // Setting the file's version to 1 makes the next open treat it as old and run the
            // migrations.
            it.version = 1
        }
        io {
            // These calls need the userAgent column and the scheme_behavior table that the file
            // lost, so they succeed only if the migrations put both back.
            db.taskDao().insert(TaskBean(uuid = "c", userAgent = "UA"))
            assertEquals("UA", db.taskDao().queryById("c")!!.userAgent)
            db.schemeBehaviorDao().deleteAll()
        }
    }
}
