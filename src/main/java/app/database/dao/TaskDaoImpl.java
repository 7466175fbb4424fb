/*
 * Stores and loads download task records in the browser_download_tasks table of a Room database,
 * mapping each TaskBean to and from a row of nineteen columns. The constructor builds three write
 * adapters once: insert-or-replace, delete by uuid and update by uuid. Each public write method
 * wraps its adapter call in its own transaction, which commits only if the call returns normally.
 * Each read runs a fixed SELECT, finds every column index by name, and copies each cursor row into
 * a new TaskBean, turning the two 0/1 integer columns back into booleans. All four reads leave out
 * rows whose deleteFlag is 1.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.browser.core.database.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * TaskDao implementation in which every operation runs against the one RoomDatabase passed to the
 * constructor. The three adapters and the four queries must agree on the same column names and
 * order, so adding a TaskBean field means changing the insert SQL, both update bind methods and
 * the row-copy block of every query together.
 */
public final class TaskDaoImpl implements TaskDao {
    /**
     * Shared by all three adapters and every query. Writes use it for transactions, and reads pass
     * it to DBUtil.query to open cursors.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<TaskBean> __insertionAdapterOfTaskBean;

    public final EntityDeletionOrUpdateAdapter<TaskBean> __deletionAdapterOfTaskBean;

    public final EntityDeletionOrUpdateAdapter<TaskBean> __updateAdapterOfTaskBean;

    /**
     * Builds the adapters eagerly, so each write method only has to bind values and run the
     * statement. Room's adapters take their SQL from createQuery and reuse the prepared statement
     * on later calls.
     */
    public TaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter for insert(). Its nineteen placeholders are filled by position, so the
        // column list in createQuery and the index numbers in bind must stay in the same order.
        this.__insertionAdapterOfTaskBean = new EntityInsertionAdapter<TaskBean>(__db) {
            @Override
            public String createQuery() {
                // Because of OR REPLACE, a new row that clashes on a unique constraint replaces
                // the old row instead of raising an error. A caller that inserts an existing task
                // therefore overwrites every column of that row.
                return "INSERT OR REPLACE INTO `browser_download_tasks` (`uuid`,`task_id`,`file_name`,`down_url`,`path`,`require_wifi`,`file_size`,`current_size`,`file_type`,`wait_wifi`,`status`,`create_time`,`completed_time`,`deleteFlag`,`accept_range`,`need_report`,`cookie`,`referer`,`userAgent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 19 from the bean, in the column order of the INSERT above.
            // Object fields that are null are bound as SQL NULL, and numeric fields are always
            // bound as integers.
            @Override
            public void bind(SupportSQLiteStatement stmt, TaskBean value) {
                // Each nullable String field is checked first and bound as NULL when absent, so no
                // null String reaches bindString.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                // Primitive int and long fields can't be null, so they are bound directly with
                // bindLong, which widens the int values.
                stmt.bindLong(2, value.getTaskId());
                if (value.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileName());
                }
                if (value.getDownURL() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownURL());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                stmt.bindLong(6, value.getRequireWiFi());
                stmt.bindLong(7, value.getFileSize());
                stmt.bindLong(8, value.getCurrentSize());
                if (value.getFileType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFileType());
                }
                stmt.bindLong(10, value.getWaitWiFi());
                stmt.bindLong(11, value.getStatus());
                stmt.bindLong(12, value.getCreateTime());
                stmt.bindLong(13, value.getCompletedTime());
                stmt.bindLong(14, value.getDeleteFlag());
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                // For example, getAcceptRange() true binds 1 into accept_range.
                final int _tmp;
                _tmp = value.getAcceptRange() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                // need_report uses the same 1/0 encoding. The queries turn it back with a non-zero
                // test.
                final int _tmp_1;
                _tmp_1 = value.getNeedReport() ? 1 : 0;
                stmt.bindLong(16, _tmp_1);
                if (value.getCookie() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCookie());
                }
                if (value.getReferer() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getReferer());
                }
                if (value.getUserAgent() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUserAgent());
                }
            }
        };
        // Delete adapter shared by deleteTask and deleteTasks. It matches rows by uuid alone, so
        // all other fields of the bean passed in are ignored.
        this.__deletionAdapterOfTaskBean = new EntityDeletionOrUpdateAdapter<TaskBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `browser_download_tasks` WHERE `uuid` = ?";
            }

            // Binds only the uuid. A null uuid is bound as NULL, and since `uuid = NULL` is never
            // true in SQL, such a bean deletes nothing and adds 0 to the count.
            @Override
            public void bind(SupportSQLiteStatement stmt, TaskBean value) {
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
            }
        };
        // Update adapter shared by updateTask and updateTasks. It rewrites all nineteen columns of
        // the row whose uuid matches the bean.
        this.__updateAdapterOfTaskBean = new EntityDeletionOrUpdateAdapter<TaskBean>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash end this statement with an exception. The
                // calling method then reaches endTransaction without setTransactionSuccessful, so
                // the whole batch rolls back.
                return "UPDATE OR ABORT `browser_download_tasks` SET `uuid` = ?,`task_id` = ?,`file_name` = ?,`down_url` = ?,`path` = ?,`require_wifi` = ?,`file_size` = ?,`current_size` = ?,`file_type` = ?,`wait_wifi` = ?,`status` = ?,`create_time` = ?,`completed_time` = ?,`deleteFlag` = ?,`accept_range` = ?,`need_report` = ?,`cookie` = ?,`referer` = ?,`userAgent` = ? WHERE `uuid` = ?";
            }

            // Binds the same nineteen SET values as the insert adapter, in the same order, then
            // binds the uuid again as placeholder 20 for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, TaskBean value) {
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                stmt.bindLong(2, value.getTaskId());
                if (value.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileName());
                }
                if (value.getDownURL() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownURL());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                stmt.bindLong(6, value.getRequireWiFi());
                stmt.bindLong(7, value.getFileSize());
                stmt.bindLong(8, value.getCurrentSize());
                if (value.getFileType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFileType());
                }
                stmt.bindLong(10, value.getWaitWiFi());
                stmt.bindLong(11, value.getStatus());
                stmt.bindLong(12, value.getCreateTime());
                stmt.bindLong(13, value.getCompletedTime());
                stmt.bindLong(14, value.getDeleteFlag());
                // Booleans are encoded exactly as in the insert adapter: true becomes 1 and false
                // becomes 0.
                final int _tmp;
                _tmp = value.getAcceptRange() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getNeedReport() ? 1 : 0;
                stmt.bindLong(16, _tmp_1);
                if (value.getCookie() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCookie());
                }
                if (value.getReferer() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getReferer());
                }
                if (value.getUserAgent() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUserAgent());
                }
                // Placeholder 20 is the WHERE key. It takes the bean's current uuid, so the SET
                // also writes that same uuid back. A null uuid matches no row, and the method
                // returns 0.
                if (value.getUuid() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUuid());
                }
            }
        };
    }

    /**
     * Inserts or replaces one task inside its own transaction and reports nothing back, not even a
     * row id.
     */
    @Override
    public void insert(TaskBean task) {
        // Room checks here that no suspending transaction is active, and throws if one is, before
        // any database work starts.
        __db.assertNotSuspendingTransaction();
        // The transaction is opened before the try block, so the finally block only ends a
        // transaction that was actually begun.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTaskBean.insert(task);
            // Marks the transaction successful only after the insert returns. If the insert
            // throws, this line is skipped and endTransaction rolls the work back.
            __db.setTransactionSuccessful();
        } finally {
            // Always runs, committing if the line above was reached and rolling back otherwise.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose uuid matches the task and returns how many rows were removed: 1 if
     * found, 0 if not.
     */
    @Override
    public int deleteTask(TaskBean task) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the affected-row count of one statement run, and it is added to a
            // total that starts at 0.
            _total +=__deletionAdapterOfTaskBean.handle(task);
            __db.setTransactionSuccessful();
            // The return value is computed inside the try block, but the commit happens in finally
            // before the caller receives it.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every task in the list inside one transaction, so either all deletions persist or,
     * on an exception, none do.
     */
    @Override
    public int deleteTasks(List<TaskBean> tasks) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per bean and sums the affected rows. An empty
            // list returns 0. A list that holds the same uuid twice counts it only once, because
            // the second delete finds no row.
            _total +=__deletionAdapterOfTaskBean.handleMultiple(tasks);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites all stored columns of the row matching task's uuid and returns the number of rows
     * changed, 0 when no such row exists.
     */
    @Override
    public int updateTask(TaskBean task) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count comes straight from the adapter. A missing row gives 0 rather than an
            // exception, so callers must check the result to learn whether anything was updated.
            _total +=__updateAdapterOfTaskBean.handle(task);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every task in the list inside one transaction and returns the total rows changed.
     * For example, three beans of which two exist in the table return 2.
     */
    @Override
    public int updateTasks(List<TaskBean> tasks) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If any single update aborts, the exception skips setTransactionSuccessful, and the
            // updates already applied in this call are rolled back too.
            _total +=__updateAdapterOfTaskBean.handleMultiple(tasks);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every non-deleted task whose status is 32, newest completed_time first. The list is
     * empty, never null, when nothing matches.
     */
    @Override
    public List<TaskBean> queryCompleted() {
        // Descending order puts larger completed_time values first. For example, rows with 200 and
        // 150 come back as 200 then 150.
        final String _sql = "SELECT * FROM browser_download_tasks WHERE status = 32 and deleteFlag !=1 order by completed_time desc";
        // The query takes no arguments, so the pooled statement is acquired with 0 bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor, and the null argument means no
        // cancellation signal. Reading happens directly on the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once, before the loop. getColumnIndexOrThrow fails fast
            // if the table no longer has a column with that name.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfDownURL = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfRequireWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "require_wifi");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfWaitWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_wifi");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfCompletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_time");
            final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
            final int _cursorIndexOfAcceptRange = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_range");
            final int _cursorIndexOfNeedReport = CursorUtil.getColumnIndexOrThrow(_cursor, "need_report");
            final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
            final int _cursorIndexOfReferer = CursorUtil.getColumnIndexOrThrow(_cursor, "referer");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            // The list is sized to the cursor's row count up front, so adding rows never makes it
            // grow.
            final List<TaskBean> _result = new ArrayList<TaskBean>(_cursor.getCount());
            // Each row becomes a new TaskBean. No bean instance is shared between rows.
            while(_cursor.moveToNext()) {
                final TaskBean _item;
                _item = new TaskBean();
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setTaskId(_cursor.getInt(_cursorIndexOfTaskId));
                _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
                _item.setDownURL(_cursor.getString(_cursorIndexOfDownURL));
                _item.setPath(_cursor.getString(_cursorIndexOfPath));
                _item.setRequireWiFi(_cursor.getInt(_cursorIndexOfRequireWiFi));
                _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
                _item.setCurrentSize(_cursor.getLong(_cursorIndexOfCurrentSize));
                _item.setFileType(_cursor.getString(_cursorIndexOfFileType));
                _item.setWaitWiFi(_cursor.getInt(_cursorIndexOfWaitWiFi));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setCompletedTime(_cursor.getLong(_cursorIndexOfCompletedTime));
                _item.setDeleteFlag(_cursor.getInt(_cursorIndexOfDeleteFlag));
                // Any non-zero stored value reads back as true and 0 reads back as false. For
                // example, 1 or 2 gives true, and 0 gives false.
                final boolean _tmpAcceptRange;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAcceptRange);
                _tmpAcceptRange = _tmp != 0;
                _item.setAcceptRange(_tmpAcceptRange);
                final boolean _tmpNeedReport;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedReport);
                _tmpNeedReport = _tmp_1 != 0;
                _item.setNeedReport(_tmpNeedReport);
                _item.setCookie(_cursor.getString(_cursorIndexOfCookie));
                _item.setReferer(_cursor.getString(_cursorIndexOfReferer));
                _item.setUserAgent(_cursor.getString(_cursorIndexOfUserAgent));
                _result.add(_item);
            }
            // Returning from inside try still runs the finally block, so the cursor is closed
            // before the caller gets the list.
            return _result;
        } finally {
            // Closes the cursor first, then hands the statement back to Room's pool. Neither may
            // be used after this.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every non-deleted task whose status is anything other than 32, oldest create_time
     * first. The row copying and cleanup match queryCompleted.
     */
    @Override
    public List<TaskBean> queryUnfinished() {
        // Ascending order puts smaller create_time values first. For example, rows with 10 and 40
        // come back as 10 then 40.
        final String _sql = "SELECT * FROM browser_download_tasks WHERE status != 32 and deleteFlag !=1 order by create_time asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfDownURL = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfRequireWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "require_wifi");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfWaitWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_wifi");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfCompletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_time");
            final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
            final int _cursorIndexOfAcceptRange = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_range");
            final int _cursorIndexOfNeedReport = CursorUtil.getColumnIndexOrThrow(_cursor, "need_report");
            final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
            final int _cursorIndexOfReferer = CursorUtil.getColumnIndexOrThrow(_cursor, "referer");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final List<TaskBean> _result = new ArrayList<TaskBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TaskBean _item;
                _item = new TaskBean();
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setTaskId(_cursor.getInt(_cursorIndexOfTaskId));
                _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
                _item.setDownURL(_cursor.getString(_cursorIndexOfDownURL));
                _item.setPath(_cursor.getString(_cursorIndexOfPath));
                _item.setRequireWiFi(_cursor.getInt(_cursorIndexOfRequireWiFi));
                _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
                _item.setCurrentSize(_cursor.getLong(_cursorIndexOfCurrentSize));
                _item.setFileType(_cursor.getString(_cursorIndexOfFileType));
                _item.setWaitWiFi(_cursor.getInt(_cursorIndexOfWaitWiFi));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setCompletedTime(_cursor.getLong(_cursorIndexOfCompletedTime));
                _item.setDeleteFlag(_cursor.getInt(_cursorIndexOfDeleteFlag));
                final boolean _tmpAcceptRange;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAcceptRange);
                _tmpAcceptRange = _tmp != 0;
                _item.setAcceptRange(_tmpAcceptRange);
                final boolean _tmpNeedReport;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedReport);
                _tmpNeedReport = _tmp_1 != 0;
                _item.setNeedReport(_tmpNeedReport);
                _item.setCookie(_cursor.getString(_cursorIndexOfCookie));
                _item.setReferer(_cursor.getString(_cursorIndexOfReferer));
                _item.setUserAgent(_cursor.getString(_cursorIndexOfUserAgent));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one non-deleted task by uuid and returns null when none is found, including when
     * the only match has deleteFlag 1.
     */
    @Override
    public TaskBean queryById(String uuid) {
        final String _sql = "SELECT * FROM browser_download_tasks WHERE uuid = ? and deleteFlag !=1";
        // One bind slot is reserved for the uuid argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uuid is bound as NULL. Since `uuid = NULL` never matches in SQL, that call always
        // returns null.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfDownURL = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfRequireWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "require_wifi");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfWaitWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_wifi");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfCompletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_time");
            final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
            final int _cursorIndexOfAcceptRange = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_range");
            final int _cursorIndexOfNeedReport = CursorUtil.getColumnIndexOrThrow(_cursor, "need_report");
            final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
            final int _cursorIndexOfReferer = CursorUtil.getColumnIndexOrThrow(_cursor, "referer");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            final TaskBean _result;
            // Only the first row is read. Any further rows the cursor holds are ignored.
            if (_cursor.moveToFirst()) {
                _result = new TaskBean();
                _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _result.setTaskId(_cursor.getInt(_cursorIndexOfTaskId));
                _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
                _result.setDownURL(_cursor.getString(_cursorIndexOfDownURL));
                _result.setPath(_cursor.getString(_cursorIndexOfPath));
                _result.setRequireWiFi(_cursor.getInt(_cursorIndexOfRequireWiFi));
                _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
                _result.setCurrentSize(_cursor.getLong(_cursorIndexOfCurrentSize));
                _result.setFileType(_cursor.getString(_cursorIndexOfFileType));
                _result.setWaitWiFi(_cursor.getInt(_cursorIndexOfWaitWiFi));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setCompletedTime(_cursor.getLong(_cursorIndexOfCompletedTime));
                _result.setDeleteFlag(_cursor.getInt(_cursorIndexOfDeleteFlag));
                final boolean _tmpAcceptRange;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAcceptRange);
                _tmpAcceptRange = _tmp != 0;
                _result.setAcceptRange(_tmpAcceptRange);
                final boolean _tmpNeedReport;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedReport);
                _tmpNeedReport = _tmp_1 != 0;
                _result.setNeedReport(_tmpNeedReport);
                _result.setCookie(_cursor.getString(_cursorIndexOfCookie));
                _result.setReferer(_cursor.getString(_cursorIndexOfReferer));
                _result.setUserAgent(_cursor.getString(_cursorIndexOfUserAgent));
            } else {
                // Reached when the cursor is empty. Callers must check for null before using the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all non-deleted tasks whose down_url equals url, in no stated order. The list is
     * empty, never null, when nothing matches.
     */
    @Override
    public List<TaskBean> queryByUrl(String url) {
        final String _sql = "SELECT * FROM browser_download_tasks WHERE down_url = ? and deleteFlag !=1 ";
        // One bind slot is reserved for the url argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url is bound as NULL, which `down_url = ?` never matches, so the result is an
        // empty list.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfDownURL = CursorUtil.getColumnIndexOrThrow(_cursor, "down_url");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfRequireWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "require_wifi");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfWaitWiFi = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_wifi");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfCompletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_time");
            final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
            final int _cursorIndexOfAcceptRange = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_range");
            final int _cursorIndexOfNeedReport = CursorUtil.getColumnIndexOrThrow(_cursor, "need_report");
            final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
            final int _cursorIndexOfReferer = CursorUtil.getColumnIndexOrThrow(_cursor, "referer");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
            // Unlike queryById, this query keeps every matching row, since several tasks can share
            // one download URL.
            final List<TaskBean> _result = new ArrayList<TaskBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TaskBean _item;
                _item = new TaskBean();
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setTaskId(_cursor.getInt(_cursorIndexOfTaskId));
                _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
                _item.setDownURL(_cursor.getString(_cursorIndexOfDownURL));
                _item.setPath(_cursor.getString(_cursorIndexOfPath));
                _item.setRequireWiFi(_cursor.getInt(_cursorIndexOfRequireWiFi));
                _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
                _item.setCurrentSize(_cursor.getLong(_cursorIndexOfCurrentSize));
                _item.setFileType(_cursor.getString(_cursorIndexOfFileType));
                _item.setWaitWiFi(_cursor.getInt(_cursorIndexOfWaitWiFi));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setCompletedTime(_cursor.getLong(_cursorIndexOfCompletedTime));
                _item.setDeleteFlag(_cursor.getInt(_cursorIndexOfDeleteFlag));
                final boolean _tmpAcceptRange;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAcceptRange);
                _tmpAcceptRange = _tmp != 0;
                _item.setAcceptRange(_tmpAcceptRange);
                final boolean _tmpNeedReport;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedReport);
                _tmpNeedReport = _tmp_1 != 0;
                _item.setNeedReport(_tmpNeedReport);
                _item.setCookie(_cursor.getString(_cursorIndexOfCookie));
                _item.setReferer(_cursor.getString(_cursorIndexOfReferer));
                _item.setUserAgent(_cursor.getString(_cursorIndexOfUserAgent));
                _result.add(_item);
            }
            // Returning here still runs the finally block, which closes the cursor and releases
            // the pooled statement before the list reaches the caller.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
