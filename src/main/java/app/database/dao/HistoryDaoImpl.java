/*
 * Implements HistoryDao by binding SQL by hand against a RoomDatabase. The constructor compiles
 * one insertion adapter and six shared statements, which later calls reuse through acquire and
 * release. Reads bind a pooled RoomSQLiteQuery and pass it to query, which maps each cursor row to
 * a HistoryBean and then returns the cursor and the query object. Bulk updates and deletes bind
 * their shared statement and pass it to execute, and insert wraps the adapter in a transaction of
 * its own.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.browser.core.database.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the history_notes table. Every write runs in its own transaction; times compared here
 * are the epoch seconds in created.
 */
public final class HistoryDaoImpl implements HistoryDao {
    /**
     * The database that owns every transaction here; each adapter and statement below is built on
     * it.
     */
    public final RoomDatabase __db;

    /**
     * Builds and caches the INSERT OR REPLACE statement; each insert call binds one bean into it.
     */
    public final EntityInsertionAdapter<HistoryBean> __insertionAdapterOfHistoryBean;

    /**
     * Each shared statement keeps its compiled SQL and hands out the same statement on acquire
     * when that statement is free. A caller must release it after use, or later calls each compile
     * a fresh one.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateOldUrl;

    public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    public final SharedSQLiteStatement __preparedStmtOfUpdateFavicon;

    public final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryBean = new EntityInsertionAdapter<HistoryBean>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a bean carrying the Id of a stored row rewrites that row, which is
                // how a URL visited again on the same day keeps a single row.
                return "INSERT OR REPLACE INTO `history_notes` (`Id`,`title`,`url`,`bookmark`,`created`,`date`,`favicon`,`folderId`,`position`,`type`,`visits`,`article_json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 12 follow the column list of createQuery, so adding or reordering a
            // column means changing both together. A null field binds SQL NULL instead of going
            // through a typed bind.
            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                if (value.getBookmark() == null) {
                    stmt.bindNull(4);
                } else {
                    // SQLite has no boolean type, so bookmark is stored as 1 or 0.
                    stmt.bindLong(4, value.getBookmark() ? 1 : 0);
                }
                if (value.getCreated() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getCreated());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getDate());
                }
                if (value.getFavicon() == null) {
                    stmt.bindNull(7);
                } else {
                    // The favicon bytes are stored as a blob, which query reads back with getBlob.
                    stmt.bindBlob(7, value.getFavicon());
                }
                if (value.getFolderId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getFolderId());
                }
                if (value.getPosition() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getPosition());
                }
                if (value.getType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getType());
                }
                if (value.getVisits() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getVisits());
                }
                if (value.getArticleJson() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getArticleJson());
                }
            }
        };
        // SET comes before WHERE, so the new URL is placeholder 1 and the old one is placeholder
        // 2, the reverse of the method's parameter order.
        this.__preparedStmtOfUpdateOldUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE history_notes SET url = ? WHERE url = ?";
            }
        };
        // The bound time is inclusive: a row created exactly at that second is deleted too.
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM history_notes WHERE url = ? AND created >= ?";
            }
        };
        this.__preparedStmtOfUpdateFavicon = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE history_notes SET favicon = ? WHERE url = ?";
            }
        };
        this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE history_notes SET title = ? WHERE url = ?";
            }
        };
        // Matches the Id column, the same key that insert binds at position 1.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM history_notes WHERE Id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM history_notes";
            }
        };
    }

    @Override
    public void insert(HistoryBean bean) {
        // Room's guard against running this blocking call from inside a suspending transaction; in
        // that case it throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHistoryBean.insert(bean);
            // This line is reached only when insert did not throw; endTransaction in the finally
            // block then commits, and otherwise it rolls the row back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<HistoryBean> getRecentHistory(int offset, int limit) {
        final String _sql = "SELECT * FROM history_notes ORDER BY created DESC LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The SQL names LIMIT before OFFSET, so limit binds to 1 and offset to 2. With offset 20
        // and limit 10 the call returns the 21st to 30th newest rows.
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        return query(_statement);
    }

    @Override
    public List<HistoryBean> getHistorySince(long startTime) {
        final String _sql = "SELECT * FROM history_notes WHERE created >= ? ORDER BY created DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Inclusive bound: a row whose created equals startTime is returned.
        _statement.bindLong(1, startTime);
        return query(_statement);
    }

    @Override
    public HistoryBean findDuplicateByUrl(long time, String url) {
        final String _sql = "SELECT * FROM history_notes WHERE url = ? AND created >= ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null url binds NULL, which matches no row, so the result is null.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        _statement.bindLong(2, time);
        final List<HistoryBean> _rows = query(_statement);
        // LIMIT 1 leaves at most one row. The SQL has no ORDER BY, so when several rows match, the
        // one returned is whichever SQLite reads first.
        return _rows.isEmpty() ? null : _rows.get(0);
    }

    @Override
    public void updateOldUrl(String oldUrl, String newUrl) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOldUrl.acquire();
        if (newUrl == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, newUrl);
        }
        if (oldUrl == null) {
            // url = NULL is never true in SQL, so a null oldUrl updates no row; a null newUrl
            // clears url on every matching row.
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, oldUrl);
        }
        execute(__preparedStmtOfUpdateOldUrl, _stmt);
    }

    @Override
    public void deleteOlderThan(String url, long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        if (url == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, url);
        }
        _stmt.bindLong(2, time);
        execute(__preparedStmtOfDeleteOlderThan, _stmt);
    }

    @Override
    public void updateFavicon(byte[] favicon, String url) {
        __db.assertNotSuspendingTransaction();
        // The WHERE has no time bound, so every history row of this url gets the favicon, across
        // all days.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavicon.acquire();
        if (favicon == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindBlob(1, favicon);
        }
        if (url == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, url);
        }
        execute(__preparedStmtOfUpdateFavicon, _stmt);
    }

    @Override
    public void updateTitle(String title, String url) {
        __db.assertNotSuspendingTransaction();
        // As with updateFavicon, the title changes on every row of the url; a null title stores
        // NULL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
        if (title == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, title);
        }
        if (url == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, url);
        }
        execute(__preparedStmtOfUpdateTitle, _stmt);
    }

    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // An id that matches no row deletes nothing and raises no error.
        _stmt.bindLong(1, id);
        execute(__preparedStmtOfDeleteById, _stmt);
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // Clears the whole table; nothing needs binding before execute.
        execute(__preparedStmtOfDeleteAll, _stmt);
    }

    /**
     * Runs one bound shared statement in its own transaction and hands it back afterwards.
     */
    private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
        // Callers acquire and bind before this point, so only the execution itself sits inside the
        // transaction.
        __db.beginTransaction();
        try {
            // The count of changed rows returned here is dropped, so callers cannot tell whether
            // anything matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, even after an exception, so it is
            // free for the next call.
            shared.release(_stmt);
        }
    }

    /**
     * Reads every row of a bound query into HistoryBeans, in the query's order. The result is an
     * ArrayList, which the history screen relies on.
     */
    private List<HistoryBean> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop; a missing column throws instead
            // of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "visits");
            final int _cursorIndexOfArticleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "article_json");
            // Sized to the row count so the list does not grow while filling.
            final List<HistoryBean> _result = new ArrayList<HistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // getLong on a NULL column gives 0, so nullable numbers are checked with isNull
                // first to keep null as null. getString and getBlob already return null for NULL,
                // so those columns skip the check.
                final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                // Any nonzero integer reads as true: 1 becomes true and 0 becomes false.
                final Boolean _tmpBookmark = _cursor.isNull(_cursorIndexOfBookmark) ? null : _cursor.getInt(_cursorIndexOfBookmark) != 0;
                final Long _tmpCreated = _cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getLong(_cursorIndexOfCreated);
                final Long _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate);
                final byte[] _tmpFavicon = _cursor.getBlob(_cursorIndexOfFavicon);
                final Long _tmpFolderId = _cursor.isNull(_cursorIndexOfFolderId) ? null : _cursor.getLong(_cursorIndexOfFolderId);
                final Integer _tmpPosition = _cursor.isNull(_cursorIndexOfPosition) ? null : _cursor.getInt(_cursorIndexOfPosition);
                final Integer _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType);
                final Integer _tmpVisits = _cursor.isNull(_cursorIndexOfVisits) ? null : _cursor.getInt(_cursorIndexOfVisits);
                final String _tmpArticleJson = _cursor.getString(_cursorIndexOfArticleJson);
                // The twelve values are passed in the same order as the INSERT's column list.
                _result.add(new HistoryBean(_tmpId, _tmpTitle, _tmpUrl, _tmpBookmark, _tmpCreated, _tmpDate, _tmpFavicon, _tmpFolderId, _tmpPosition, _tmpType, _tmpVisits, _tmpArticleJson));
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to Room's pool; _statement must not be used after this.
            _statement.release();
        }
    }
}
