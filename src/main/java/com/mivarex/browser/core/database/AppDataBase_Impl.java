/*
 * Builds the SQLite open helper that creates, migrates and checks an eight-table schema, and gives
 * Room the table list and DAO objects it needs. Room calls createOpenHelper; for a new file the
 * delegate runs createAllTables and then onCreate. When migrations apply, it runs onPreMigrate,
 * the migrations, onValidateSchema and onPostMigrate in that order. Every open ends in onOpen,
 * which stores the database and starts the invalidation tracker that createInvalidationTracker
 * builds over the same eight table names. The DAO accessors share this object as their monitor,
 * and each one builds its implementation at most once.
 */
package com.mivarex.browser.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.ActiveWebViewDao;
import app.database.dao.ActiveWebViewDaoImpl;
import app.database.dao.BlackListDao;
import app.database.dao.BlackListDaoImpl;
import app.database.dao.BookmarkDao;
import app.database.dao.BookmarkDaoImpl;
import app.database.dao.HistoryDao;
import app.database.dao.HistoryDaoImpl;
import app.database.dao.SchemeBehaviorDao;
import app.database.dao.SchemeBehaviorDaoImpl;
import app.database.dao.TaskDao;
import app.database.dao.TaskDaoImpl;
import app.database.dao.UserProfileDao;
import app.database.dao.UserProfileDaoImpl;
import browser.base.core.database.room.dao.EngineDao;
import browser.base.core.database.room.dao.EngineDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class that Room.databaseBuilder looks up by name for AppDataBase. It creates the
 * version 3 schema of the eight entities, checks it after every migration and hands out the
 * *DaoImpl classes, one instance each, so callers can cast to them.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Cached DAO, null until bookmarkDao() first runs. It is volatile so that a thread reading it
     * outside the lock sees a fully built object.
     */
    private volatile BookmarkDao _bookmarkDao;

    /**
     * Set once by historyDao(), under the same lock as the other seven DAO fields.
     */
    private volatile HistoryDao _historyDao;

    /**
     * Set once by userProfileDao(), and stays null if that method is never called.
     */
    private volatile UserProfileDao _userProfileDao;

    /**
     * Set once by activeWebViewDao().
     */
    private volatile ActiveWebViewDao _activeWebViewDao;

    /**
     * Set once by engineDao(). Its interface is imported from a different package than the other
     * seven.
     */
    private volatile EngineDao _engineDao;

    /**
     * Set once by taskDao().
     */
    private volatile TaskDao _taskDao;

    /**
     * Set once by blackListDao().
     */
    private volatile BlackListDao _blackListDao;

    /**
     * Set once by schemeBehaviorDao().
     */
    private volatile SchemeBehaviorDao _schemeBehaviorDao;

    /**
     * Room calls this to get the helper for this database. The helper opens the file only when a
     * readable or writable database is first requested, so none of the delegate methods below run
     * before that request.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is compared with the version stored in the file. A new file is created, and a
        // lower version sends the open through the migration path. The two hash arguments after
        // the delegate must equal the one that createAllTables writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Runs for a new file, and again after dropAllTables during a destructive migration.
            // It must create every table that onValidateSchema checks and the invalidation tracker
            // lists, with the same columns.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL follow the entities: Kotlin non-null and primitive
                // fields are NOT NULL, nullable ones are not.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `url` TEXT, `folder` INTEGER, `parent` INTEGER, `created` INTEGER, `modified` INTEGER, `favicon` BLOB, `position` INTEGER, `account_id` TEXT, `account_type` INTEGER, `insert_after` INTEGER, `del` INTEGER, `sort` INTEGER, `add_after` INTEGER)");
                // history_notes has `Id` as an AUTOINCREMENT key that allows NULL. Inserting a row
                // without an id therefore lets SQLite assign the next one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_notes` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `url` TEXT, `bookmark` INTEGER, `created` INTEGER, `date` INTEGER, `favicon` BLOB, `folderId` INTEGER, `position` INTEGER, `type` INTEGER, `visits` INTEGER, `article_json` TEXT)");
                // `from` is an SQL keyword, so it needs backticks here and in any query against
                // this table. uid is the key and has no AUTOINCREMENT, so every row must supply
                // its own uid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `browser_up` (`uid` INTEGER NOT NULL, `auth_token` TEXT, `bs_id` TEXT, `bs_open_id` TEXT, `reg_id` TEXT, `access_token` TEXT, `nickname` TEXT, `avatar_url` TEXT, `country_code` TEXT, `phone` TEXT, `from` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                // Open tabs are keyed by a text tabId. A plain INSERT of a tabId that already
                // exists fails on the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `active_webviews` (`tabId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`tabId`))");
                // The key is EngineId, which is the third column, not the first. EngineBindId and
                // EngineGroupId are ordinary columns and may repeat.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `engine_config` (`EngineBindId` INTEGER NOT NULL, `EngineGroupId` INTEGER NOT NULL, `EngineId` INTEGER NOT NULL, `EngineName` TEXT NOT NULL, `Identity` TEXT NOT NULL, `Code` TEXT NOT NULL, `Home` TEXT NOT NULL, `SearchUrl` TEXT NOT NULL, `SearchSugUrl` TEXT NOT NULL, `Channel` TEXT NOT NULL, PRIMARY KEY(`EngineId`))");
                // Download rows are keyed by the text uuid. task_id is a separate NOT NULL
                // integer, and nothing here makes it unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `browser_download_tasks` (`uuid` TEXT NOT NULL, `task_id` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `down_url` TEXT NOT NULL, `path` TEXT NOT NULL, `require_wifi` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `current_size` INTEGER NOT NULL, `file_type` TEXT NOT NULL, `wait_wifi` INTEGER NOT NULL, `status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `completed_time` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, `accept_range` INTEGER NOT NULL, `need_report` INTEGER NOT NULL, `cookie` TEXT NOT NULL, `referer` TEXT NOT NULL, `userAgent` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
                // black_list.path may be NULL but rule may not, so an insert must always supply
                // rule.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `black_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT, `rule` INTEGER NOT NULL)");
                // scheme_behavior requires both scheme and behavior. With no unique index, one
                // scheme may appear in several rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scheme_behavior` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scheme` TEXT NOT NULL, `behavior` INTEGER NOT NULL)");
                // Creates Room's bookkeeping table. This table is neither listed in the
                // invalidation tracker nor checked in onValidateSchema.
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Stores the schema identity hash that RoomOpenHelper reads back on later opens.
                // If it differs from the two hash arguments passed to the helper, Room refuses to
                // open the file as a changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4aeca3aea9ff32f6b44958ef9d9f2ff5')");
            }

            // Used when a destructive migration drops the schema. The tables share no foreign
            // keys, so the drop order does not matter, and IF EXISTS tolerates a file where some
            // tables were never created.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
                _db.execSQL("DROP TABLE IF EXISTS `history_notes`");
                _db.execSQL("DROP TABLE IF EXISTS `browser_up`");
                _db.execSQL("DROP TABLE IF EXISTS `active_webviews`");
                _db.execSQL("DROP TABLE IF EXISTS `engine_config`");
                _db.execSQL("DROP TABLE IF EXISTS `browser_download_tasks`");
                _db.execSQL("DROP TABLE IF EXISTS `black_list`");
                _db.execSQL("DROP TABLE IF EXISTS `scheme_behavior`");
                // mCallbacks is null when the builder received no callbacks. Listeners learn of
                // the data loss only after every table is gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called for a new file after createAllTables. It only forwards to the builder's
            // callbacks, which can write rows because the tables already exist by then.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, whether after creation, after migration, or on an unchanged
            // file.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker starts, so the tracker and the callbacks
                // that follow both work on the open database. The callbacks run last, once change
                // tracking is in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Before any migration step, Room's FTS content-sync triggers are dropped so they
            // cannot fire while tables are being rewritten. No table in this schema is FTS, and
            // onPostMigrate recreates nothing.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty because there are no FTS triggers or views to rebuild after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            /**
             * Runs after a migration: every table must have the entity's columns, types, NOT NULL
             * and primary key, or opening fails. Defaults are not compared.
             */
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns of bookmarks. Each Column takes the name, the declared type,
                // the NOT NULL flag, the position in the primary key (0 outside it, 1 for the
                // first key column), the default and the origin. The capacity of 15 matches the
                // column count.
                final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(15);
                // _id is declared without NOT NULL and sits at key position 1. A file whose _id
                // column was created NOT NULL would therefore fail this check.
                _columnsBookmarks.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("folder", new TableInfo.Column("folder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("parent", new TableInfo.Column("parent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("favicon", new TableInfo.Column("favicon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("account_id", new TableInfo.Column("account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("account_type", new TableInfo.Column("account_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("insert_after", new TableInfo.Column("insert_after", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("del", new TableInfo.Column("del", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmarks.put("add_after", new TableInfo.Column("add_after", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys are expected, so a bookmarks table that has one fails the
                // comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
                // Reads the table as it actually exists in the file. A missing table reads back
                // with no columns, which then differs from the expected description.
                final TableInfo _existingBookmarks = TableInfo.read(_db, "bookmarks");
                // The first table that does not match ends the check, and later tables are not
                // read. The message prints both descriptions so the differing column can be
                // spotted.
                if (! _infoBookmarks.equals(_existingBookmarks)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmarks.\n"
                            + " Expected:\n" + _infoBookmarks + "\n"
                            + " Found:\n" + _existingBookmarks);
                }
                // Expected shape of history_notes: twelve nullable columns, with `Id` as the only
                // key column.
                final HashMap<String, TableInfo.Column> _columnsHistoryNotes = new HashMap<String, TableInfo.Column>(12);
                _columnsHistoryNotes.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("favicon", new TableInfo.Column("favicon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("folderId", new TableInfo.Column("folderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("visits", new TableInfo.Column("visits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryNotes.put("article_json", new TableInfo.Column("article_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryNotes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistoryNotes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistoryNotes = new TableInfo("history_notes", _columnsHistoryNotes, _foreignKeysHistoryNotes, _indicesHistoryNotes);
                // Same read-and-compare step as for bookmarks, applied to history_notes.
                final TableInfo _existingHistoryNotes = TableInfo.read(_db, "history_notes");
                if (! _infoHistoryNotes.equals(_existingHistoryNotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_notes.\n"
                            + " Expected:\n" + _infoHistoryNotes + "\n"
                            + " Found:\n" + _existingHistoryNotes);
                }
                // browser_up has exactly two NOT NULL columns, uid and from, matching its CREATE
                // statement. Every other column may be NULL.
                final HashMap<String, TableInfo.Column> _columnsBrowserUp = new HashMap<String, TableInfo.Column>(11);
                // uid is NOT NULL and makes up the whole primary key, at position 1.
                _columnsBrowserUp.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("auth_token", new TableInfo.Column("auth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("bs_id", new TableInfo.Column("bs_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("bs_open_id", new TableInfo.Column("bs_open_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("reg_id", new TableInfo.Column("reg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserUp.put("from", new TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBrowserUp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBrowserUp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBrowserUp = new TableInfo("browser_up", _columnsBrowserUp, _foreignKeysBrowserUp, _indicesBrowserUp);
                final TableInfo _existingBrowserUp = TableInfo.read(_db, "browser_up");
                if (! _infoBrowserUp.equals(_existingBrowserUp)) {
                    return new RoomOpenHelper.ValidationResult(false, "browser_up.\n"
                            + " Expected:\n" + _infoBrowserUp + "\n"
                            + " Found:\n" + _existingBrowserUp);
                }
                // All four active_webviews columns are NOT NULL, and tabId is the key.
                final HashMap<String, TableInfo.Column> _columnsActiveWebviews = new HashMap<String, TableInfo.Column>(4);
                _columnsActiveWebviews.put("tabId", new TableInfo.Column("tabId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveWebviews.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveWebviews.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveWebviews.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActiveWebviews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActiveWebviews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActiveWebviews = new TableInfo("active_webviews", _columnsActiveWebviews, _foreignKeysActiveWebviews, _indicesActiveWebviews);
                final TableInfo _existingActiveWebviews = TableInfo.read(_db, "active_webviews");
                if (! _infoActiveWebviews.equals(_existingActiveWebviews)) {
                    return new RoomOpenHelper.ValidationResult(false, "active_webviews.\n"
                            + " Expected:\n" + _infoActiveWebviews + "\n"
                            + " Found:\n" + _existingActiveWebviews);
                }
                // Every engine_config column is NOT NULL. EngineId alone has key position 1 even
                // though it is put third, because the HashMap ignores insertion order and only
                // names and flags are compared.
                final HashMap<String, TableInfo.Column> _columnsEngineConfig = new HashMap<String, TableInfo.Column>(10);
                _columnsEngineConfig.put("EngineBindId", new TableInfo.Column("EngineBindId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEngineConfig.put("EngineGroupId", new TableInfo.Column("EngineGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEngineConfig.put("EngineId", new TableInfo.Column("EngineId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEngineConfig.put("EngineName", new TableInfo.Column("EngineName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEngineConfig.put("Identity", new TableInfo.Column("Identity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEngineConfig.put("Code", new TableInfo.Column("Code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEngineConfig.put("Home", new TableInfo.Column("Home", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEngineConfig.put("SearchUrl", new TableInfo.Column("SearchUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEngineConfig.put("SearchSugUrl", new TableInfo.Column("SearchSugUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEngineConfig.put("Channel", new TableInfo.Column("Channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEngineConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEngineConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEngineConfig = new TableInfo("engine_config", _columnsEngineConfig, _foreignKeysEngineConfig, _indicesEngineConfig);
                final TableInfo _existingEngineConfig = TableInfo.read(_db, "engine_config");
                if (! _infoEngineConfig.equals(_existingEngineConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "engine_config.\n"
                            + " Expected:\n" + _infoEngineConfig + "\n"
                            + " Found:\n" + _existingEngineConfig);
                }
                // All nineteen download columns are NOT NULL, and uuid is the key.
                final HashMap<String, TableInfo.Column> _columnsBrowserDownloadTasks = new HashMap<String, TableInfo.Column>(19);
                _columnsBrowserDownloadTasks.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("down_url", new TableInfo.Column("down_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("require_wifi", new TableInfo.Column("require_wifi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("current_size", new TableInfo.Column("current_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("file_type", new TableInfo.Column("file_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("wait_wifi", new TableInfo.Column("wait_wifi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("completed_time", new TableInfo.Column("completed_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("accept_range", new TableInfo.Column("accept_range", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("need_report", new TableInfo.Column("need_report", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("cookie", new TableInfo.Column("cookie", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("referer", new TableInfo.Column("referer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBrowserDownloadTasks.put("userAgent", new TableInfo.Column("userAgent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBrowserDownloadTasks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBrowserDownloadTasks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBrowserDownloadTasks = new TableInfo("browser_download_tasks", _columnsBrowserDownloadTasks, _foreignKeysBrowserDownloadTasks, _indicesBrowserDownloadTasks);
                final TableInfo _existingBrowserDownloadTasks = TableInfo.read(_db, "browser_download_tasks");
                if (! _infoBrowserDownloadTasks.equals(_existingBrowserDownloadTasks)) {
                    return new RoomOpenHelper.ValidationResult(false, "browser_download_tasks.\n"
                            + " Expected:\n" + _infoBrowserDownloadTasks + "\n"
                            + " Found:\n" + _existingBrowserDownloadTasks);
                }
                // black_list has a nullable AUTOINCREMENT id at key position 1, a nullable path
                // and a required rule.
                final HashMap<String, TableInfo.Column> _columnsBlackList = new HashMap<String, TableInfo.Column>(3);
                _columnsBlackList.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBlackList.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBlackList.put("rule", new TableInfo.Column("rule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlackList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlackList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlackList = new TableInfo("black_list", _columnsBlackList, _foreignKeysBlackList, _indicesBlackList);
                final TableInfo _existingBlackList = TableInfo.read(_db, "black_list");
                if (! _infoBlackList.equals(_existingBlackList)) {
                    return new RoomOpenHelper.ValidationResult(false, "black_list.\n"
                            + " Expected:\n" + _infoBlackList + "\n"
                            + " Found:\n" + _existingBlackList);
                }
                // scheme_behavior uses the same id layout as black_list, with scheme and behavior
                // both required.
                final HashMap<String, TableInfo.Column> _columnsSchemeBehavior = new HashMap<String, TableInfo.Column>(3);
                _columnsSchemeBehavior.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchemeBehavior.put("scheme", new TableInfo.Column("scheme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchemeBehavior.put("behavior", new TableInfo.Column("behavior", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSchemeBehavior = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSchemeBehavior = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSchemeBehavior = new TableInfo("scheme_behavior", _columnsSchemeBehavior, _foreignKeysSchemeBehavior, _indicesSchemeBehavior);
                final TableInfo _existingSchemeBehavior = TableInfo.read(_db, "scheme_behavior");
                if (! _infoSchemeBehavior.equals(_existingSchemeBehavior)) {
                    return new RoomOpenHelper.ValidationResult(false, "scheme_behavior.\n"
                            + " Expected:\n" + _infoSchemeBehavior + "\n"
                            + " Found:\n" + _existingSchemeBehavior);
                }
                // Reached only when all eight tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4aeca3aea9ff32f6b44958ef9d9f2ff5", "4aeca3aea9ff32f6b44958ef9d9f2ff5");
        // The file name comes from the builder. A null name gives an in-memory database under
        // SupportSQLiteOpenHelper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The builder's factory chooses the SQLite implementation. The callback built above is
        // what ties it to this schema.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the tables whose writes notify observers of queries. Both maps are empty because no
     * table has FTS shadow tables and no view is defined.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the CREATE TABLE names exactly, or writes to a table would not
        // refresh the queries that observe it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmarks", "history_notes", "browser_up", "active_webviews", "engine_config", "browser_download_tasks", "black_list", "scheme_behavior");
    }

    /**
     * Deletes every row but keeps the tables, all in one transaction, and then compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes and VACUUM can take a while.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Uses Room's own transaction rather than the raw database's, so the invalidation
            // tracker sees these writes and notifies observers once the transaction ends.
            super.beginTransaction();
            // No table has a foreign key into another, so the deletes can run in any order.
            _db.execSQL("DELETE FROM `bookmarks`");
            _db.execSQL("DELETE FROM `history_notes`");
            _db.execSQL("DELETE FROM `browser_up`");
            _db.execSQL("DELETE FROM `active_webviews`");
            _db.execSQL("DELETE FROM `engine_config`");
            _db.execSQL("DELETE FROM `browser_download_tasks`");
            _db.execSQL("DELETE FROM `black_list`");
            _db.execSQL("DELETE FROM `scheme_behavior`");
            // Without this call, endTransaction rolls back all eight deletes.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, so the transaction is always closed. The checkpoint
            // and VACUUM then run whether the transaction committed or rolled back.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // No DAO here uses a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // An empty list tells Room that this DAO needs no type converter supplied through the
        // builder. The same holds for each of the eight DAOs.
        _typeConvertersMap.put(BookmarkDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserProfileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ActiveWebViewDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EngineDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TaskDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BlackListDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SchemeBehaviorDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: once the DAO is built, the volatile read returns it without locking.
     * Otherwise the null check repeats under the lock, so two threads racing here still create
     * only one BookmarkDaoImpl.
     */
    @Override
    public BookmarkDao bookmarkDao() {
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        } else {
            // Locks on this database object, the same monitor used by all eight DAO accessors.
            synchronized (this) {
                if (_bookmarkDao == null) {
                    _bookmarkDao = new BookmarkDaoImpl(this);
                }
                return _bookmarkDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern, returning one HistoryDaoImpl bound to this database.
     */
    @Override
    public HistoryDao historyDao() {
        if (_historyDao != null) {
            return _historyDao;
        } else {
            synchronized (this) {
                if (_historyDao == null) {
                    _historyDao = new HistoryDaoImpl(this);
                }
                return _historyDao;
            }
        }
    }

    /**
     * Same pattern, returning one UserProfileDaoImpl for the browser_up table's DAO.
     */
    @Override
    public UserProfileDao userProfileDao() {
        if (_userProfileDao != null) {
            return _userProfileDao;
        } else {
            synchronized (this) {
                if (_userProfileDao == null) {
                    _userProfileDao = new UserProfileDaoImpl(this);
                }
                return _userProfileDao;
            }
        }
    }

    /**
     * Same pattern, returning one ActiveWebViewDaoImpl.
     */
    @Override
    public ActiveWebViewDao activeWebViewDao() {
        if (_activeWebViewDao != null) {
            return _activeWebViewDao;
        } else {
            synchronized (this) {
                if (_activeWebViewDao == null) {
                    _activeWebViewDao = new ActiveWebViewDaoImpl(this);
                }
                return _activeWebViewDao;
            }
        }
    }

    /**
     * Same pattern, returning one EngineDaoImpl, whose interface comes from a different package
     * than the other DAOs.
     */
    @Override
    public EngineDao engineDao() {
        if (_engineDao != null) {
            return _engineDao;
        } else {
            synchronized (this) {
                if (_engineDao == null) {
                    _engineDao = new EngineDaoImpl(this);
                }
                return _engineDao;
            }
        }
    }

    /**
     * Same pattern, returning one TaskDaoImpl.
     */
    @Override
    public TaskDao taskDao() {
        if (_taskDao != null) {
            return _taskDao;
        } else {
            synchronized (this) {
                if (_taskDao == null) {
                    _taskDao = new TaskDaoImpl(this);
                }
                return _taskDao;
            }
        }
    }

    /**
     * Same pattern, returning one BlackListDaoImpl.
     */
    @Override
    public BlackListDao blackListDao() {
        if (_blackListDao != null) {
            return _blackListDao;
        } else {
            synchronized (this) {
                if (_blackListDao == null) {
                    _blackListDao = new BlackListDaoImpl(this);
                }
                return _blackListDao;
            }
        }
    }

    /**
     * Same pattern, returning one SchemeBehaviorDaoImpl. All eight accessors share the lock, so
     * building one DAO briefly blocks first calls to the others.
     */
    @Override
    public SchemeBehaviorDao schemeBehaviorDao() {
        if (_schemeBehaviorDao != null) {
            return _schemeBehaviorDao;
        } else {
            synchronized (this) {
                if (_schemeBehaviorDao == null) {
                    _schemeBehaviorDao = new SchemeBehaviorDaoImpl(this);
                }
                return _schemeBehaviorDao;
            }
        }
    }
}
