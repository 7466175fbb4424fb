/*
 * Defines a Room database that maps eight entity classes to tables and hands out one lazily built,
 * process-wide instance. Callers go through getInstance, which builds the database under a lock
 * with its migration set, then reach each table through the abstract DAO getters that Room
 * implements. The migration objects bring an older on-disk file up to schema version 3. A file
 * with a newer version is dropped and recreated instead.
 */
package com.mivarex.browser.core.database

import android.content.Context
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import app.database.dao.ActiveWebViewDao
import app.database.dao.BlackListDao
import app.database.dao.BookmarkDao
import browser.base.core.database.room.dao.EngineDao
import app.database.dao.HistoryDao
import app.database.dao.SchemeBehaviorDao
import app.database.dao.TaskDao
import app.database.dao.UserProfileDao

import com.mivarex.browser.core.data.Engine
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.core.database.bean.ActiveWebViewBean
import com.mivarex.browser.core.database.bean.BlackList
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.core.database.bean.HistoryBean
import com.mivarex.browser.core.database.bean.SchemeBehaviorBean
import com.mivarex.browser.core.database.bean.TaskBean

/**
 * Raising version requires a Migration that ends at the new number, because Room throws on open
 * when it finds no upgrade path and only downgrades fall back to a destructive rebuild;
 * exportSchema = false stops Room from writing schema JSON.
 */
@Database(
    entities = [
        BookmarkBean::class,
        HistoryBean::class,
        UserProfile::class,
        ActiveWebViewBean::class,
        Engine::class,
        TaskBean::class,
        BlackList::class,
        SchemeBehaviorBean::class
    ],
    version = 3, exportSchema = false
)
abstract class AppDataBase : RoomDatabase() {
    /**
     * Room generates the body of each DAO getter, and every DAO it returns works on this
     * database's connection and transactions.
     */
    abstract fun bookmarkDao(): BookmarkDao

    abstract fun historyDao(): HistoryDao

    abstract fun userProfileDao(): UserProfileDao

    abstract fun activeWebViewDao(): ActiveWebViewDao

    abstract fun engineDao(): EngineDao

    abstract fun taskDao(): TaskDao

    abstract fun blackListDao(): BlackListDao

    abstract fun schemeBehaviorDao(): SchemeBehaviorDao

    companion object {
        /**
         * Written only inside synchronized(LOCK), so two threads calling getInstance at the same
         * time cannot both build a database.
         */
        private var INSTANCE: AppDataBase? = null

        private val LOCK = Any()

        /**
         * onCreate runs once, when the file is first created, and only delegates to the base
         * class, so a fresh database starts with empty tables.
         */
        private val CALLBACK = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }

        /**
         * Applies only when the stored schema version is 0; every CREATE uses IF NOT EXISTS, so a
         * table that already exists keeps its rows and columns untouched.
         */
        private val MIGRATION_0_1 = object : Migration(0, 1) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i("CoreAppDatabase", "migrate: 0-->1")
                database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "title TEXT NOT NULL DEFAULT ''," +
                        "url TEXT DEFAULT ''," +
                        "folder INTEGER DEFAULT 0," +
                        "parent INTEGER DEFAULT 0," +
                        "position INTEGER DEFAULT 0," +
                        "created INTEGER DEFAULT 0," +
                        "modified INTEGER DEFAULT 0," +
                        "favicon BLOB DEFAULT ''," +
                        "position INTEGER DEFAULT 0," +
                        "account_id TEXT DEFAULT ''," +
                        "account_type INTEGER DEFAULT 0," +
                        "insert_after INTEGER DEFAULT 0," +
                        "del INTEGER DEFAULT 0," +
                        "sort INTEGER DEFAULT 0," +
                        "add_after INTEGER DEFAULT 0)")

                // Most columns here have no default, so they hold NULL unless an insert supplies a
                // value.
                database.execSQL("CREATE TABLE IF NOT EXISTS history_notes (Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "title TEXT DEFAULT ''," +
                        "url TEXT DEFAULT ''," +
                        "visits INTEGER," +
                        "date INTEGER," +
                        "created INTEGER," +
                        "bookmark INTEGER," +
                        "favicon BLOB," +
                        "folderId INTEGER," +
                        "position INTEGER," +
                        "article_json TEXT," +
                        "type INTEGER)")

                // The text tabId is the primary key, matching the four columns that
                // ActiveWebViewBean declares.
                database.execSQL("CREATE TABLE IF NOT EXISTS active_webviews ( tabId TEXT DEFAULT '',title TEXT DEFAULT '',url TEXT DEFAULT '',updateTime INTEGER DEFAULT 0, " +
                        "PRIMARY KEY(tabId))")

                // uuid and task_id get no constraint or default, and accept_range gets no default,
                // so inserts that omit them store NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS browser_download_tasks (uuid TEXT ," +
                        "task_id INTEGER ," +
                        "file_name TEXT DEFAULT '',down_url TEXT DEFAULT '',path TEXT DEFAULT '',require_wifi INTEGER DEFAULT 0," +
                        "current_size INTEGER DEFAULT 0,file_size INTEGER DEFAULT 0 ,file_type TEXT DEFAULT '',wait_wifi INTEGER DEFAULT 0,status INTEGER DEFAULT 0," +
                        "create_time INTEGER DEFAULT 0,completed_time INTEGER DEFAULT 0,deleteFlag INTEGER DEFAULT 0,needReport INTEGER DEFAULT 0," +
                        "cookie TEXT DEFAULT '',referer TEXT DEFAULT '',accept_range INTEGER)")
            }
        }

        /**
         * Adds userAgent to files already at version 2; SQLite accepts NOT NULL on ADD COLUMN only
         * because a default is given, and existing rows read back ''.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i("CoreAppDatabase", "migrate: 2-->3")
                database.execSQL("ALTER TABLE browser_download_tasks ADD COLUMN  userAgent TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * From version 1, Room picks the migration that reaches the highest version in one step,
         * so this runs instead of MIGRATION_1_2 followed by MIGRATION_2_3 and has to do the work
         * of both.
         */
        private val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i("CoreAppDatabase", "migrate: 1-->3")
                database.execSQL("CREATE TABLE IF NOT EXISTS scheme_behavior (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "scheme TEXT NOT NULL DEFAULT ''," +
                        "behavior INTEGER NOT NULL DEFAULT 0)")
                database.execSQL("ALTER TABLE browser_download_tasks ADD COLUMN userAgent TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i("CoreAppDatabase", "migrate: 1-->2")
                database.execSQL("CREATE TABLE IF NOT EXISTS scheme_behavior (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "scheme TEXT NOT NULL DEFAULT ''," +
                        "behavior INTEGER NOT NULL DEFAULT 0)")
            }
        }

        // Builds the shared database on first use and returns the same instance afterwards.
        fun getInstance(context: Context): AppDataBase {
            // The null check and the build share one lock, so only the first caller builds and
            // later callers find INSTANCE set.
            synchronized(LOCK) {
                if (INSTANCE == null) {
                    // applicationContext stops the singleton from holding on to an Activity; Room
                    // matches migrations by their start and end versions, so the order they are
                    // registered in does not matter.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        AppDataBase::class.java,
                        "bookmark-core-db"
                    ).addCallback(CALLBACK)
                        .addMigrations(MIGRATION_0_1, MIGRATION_1_2, MIGRATION_1_3, MIGRATION_2_3)
                        .fallbackToDestructiveMigrationOnDowngrade()
                        // the web view's blacklist check (checkBlackListSync) queries on its own thread, the main one
                        .allowMainThreadQueries()
                        .build()
                }
            }
            // The cast succeeds because the block above has set INSTANCE by this point on every
            // call.
            return INSTANCE as AppDataBase
        }
    }
}
