/*
 * Implements the active-tab DAO on the Room table active_webviews, with adapters and shared
 * statements built once in the constructor. Each write opens its own transaction and marks it
 * successful only after the statement has run, so an exception makes endTransaction roll it back.
 * Shared statements are acquired before the transaction and released in finally, so later calls
 * can reuse them. getAllActiveWeb turns every cursor row into an ActiveWebViewBean, in updateTime
 * order.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.browser.core.database.bean.ActiveWebViewBean;

import java.util.ArrayList;
import java.util.List;

public final class ActiveWebViewDaoImpl implements ActiveWebViewDao {
    public final RoomDatabase db;

    /**
     * Binds tabId, title, url and updateTime in that order for INSERT OR REPLACE, so a row with
     * the same key is overwritten.
     */
    public final EntityInsertionAdapter<ActiveWebViewBean> __insertionAdapterOfActiveWebViewBean;

    /**
     * Deletes by tabId alone; the bean's other fields are not read.
     */
    public final EntityDeletionOrUpdateAdapter<ActiveWebViewBean> __deletionAdapterOfActiveWebViewBean;

    /**
     * Compiled once and shared between deleteAll calls through acquire and release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Holds two placeholders, time first and tabId second.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateTime;

    public ActiveWebViewDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfActiveWebViewBean = new EntityInsertionAdapter<ActiveWebViewBean>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, ActiveWebViewBean value) {
                // A missing string is bound with bindNull so each placeholder still gets a value.
                if (value.getTabId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTabId());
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
                // updateTime is a primitive long and needs no null check.
                stmt.bindLong(4, value.getUpdateTime());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `active_webviews` (`tabId`,`title`,`url`,`updateTime`) VALUES (?,?,?,?)";
            }
        };
        this.__deletionAdapterOfActiveWebViewBean = new EntityDeletionOrUpdateAdapter<ActiveWebViewBean>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, ActiveWebViewBean value) {
                if (value.getTabId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTabId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `active_webviews` WHERE `tabId` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE  FROM active_webviews";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update active_webviews set updateTime=? where tabId=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ActiveWebViewBean activeWebViewBean) {
        // Throws if a suspending Room transaction is active on this thread, because this blocking
        // write cannot take part in it.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfActiveWebViewBean.insert(activeWebViewBean);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(final ActiveWebViewBean activeWebViewBean) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of rows deleted, and that count is dropped here.
            this.__deletionAdapterOfActiveWebViewBean.handle(activeWebViewBean);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a new one if another caller is using
        // it.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Releasing in finally returns the statement for reuse even when the delete throws.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void updateTime(final String tabId, final long time) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateTime.acquire();
        // The statement sets updateTime first and matches tabId second.
        _stmt.bindLong(1, time);
        // A null tabId binds NULL, and tabId = NULL is never true in SQL, so no row is updated.
        if (tabId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, tabId);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfUpdateTime.release(_stmt);
        }
    }

    @Override
    public List<ActiveWebViewBean> getAllActiveWeb() {
        final String _sql = "SELECT * FROM active_webviews ORDER BY updateTime ASC";
        // The query takes no arguments. It comes from Room's pool and goes back through release in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Indexes are found once by column name, so the column order of SELECT * does not
            // matter, and a missing column throws.
            final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // The list is sized to the row count up front; an empty table gives an empty list, not
            // null.
            final List<ActiveWebViewBean> _result = new ArrayList<ActiveWebViewBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpTabId = _cursor.getString(_cursorIndexOfTabId);
                final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.add(new ActiveWebViewBean(_tmpTabId, _tmpTitle, _tmpUrl, _tmpUpdateTime));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
