/*
 * Implements EngineDao over one RoomDatabase. insert binds an Engine's ten properties into an
 * INSERT OR REPLACE statement held by an insertion adapter. deleteAll runs a shared DELETE
 * statement, and getAllEngines maps every row back to an Engine by column name. Every method first
 * asserts it is not inside a suspending transaction, and both writes commit only when
 * setTransactionSuccessful runs before endTransaction.
 */
package browser.base.core.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.browser.core.data.Engine;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the engine_config table, one row per EngineId. Each write runs in its own transaction.
 */
public final class EngineDaoImpl implements EngineDao {
    /**
     * All statements, queries and transactions in this class run through this database.
     */
    public final RoomDatabase __db;

    /**
     * Prepares the insert statement and reuses it across calls.
     */
    public final EntityInsertionAdapter<Engine> __insertionAdapterOfEngine;

    /**
     * A pooled DELETE statement, taken with acquire and handed back with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public EngineDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEngine = new EntityInsertionAdapter<Engine>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 10 below. On a conflicting
                // primary or unique key, SQLite deletes the old row and inserts this one.
                return "INSERT OR REPLACE INTO `engine_config` (`EngineBindId`,`EngineGroupId`,`EngineId`,`EngineName`,`Identity`,`Code`,`Home`,`SearchUrl`,`SearchSugUrl`,`Channel`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Engine value) {
                // The three ids are bound with bindLong, unlike the string columns below, which
                // can receive NULL.
                stmt.bindLong(1, value.getEngineBindId());
                stmt.bindLong(2, value.getEngineGroupId());
                stmt.bindLong(3, value.getEngineId());
                // Gson may leave a string that the JSON lacks null; it binds NULL, which the NOT
                // NULL column rejects.
                if (value.getEngineName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEngineName());
                }
                // Each string property repeats the same null check; the index passed must stay in
                // step with the column list in createQuery.
                if (value.getIdentity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIdentity());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCode());
                }
                if (value.getHome() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getHome());
                }
                if (value.getSearchUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSearchUrl());
                }
                if (value.getSearchSugUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSearchSugUrl());
                }
                if (value.getChannel() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getChannel());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM engine_config";
            }
        };
    }

    @Override
    public void insert(Engine engine) {
        // Fails fast when called inside a suspending transaction, where this blocking write must
        // not run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEngine.insert(engine);
            // Marked successful only after the insert returns; if the insert throws,
            // endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally after endTransaction, so the
        // statement returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of removed rows is dropped; an empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Engine> getAllEngines() {
        final String _sql = "SELECT * FROM engine_config";
        // A pooled query object with no bound arguments; it is released in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means there is no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name, so the column order of SELECT * does not matter, but
            // a missing column throws.
            final int _cursorIndexOfEngineBindId = CursorUtil.getColumnIndexOrThrow(_cursor, "EngineBindId");
            final int _cursorIndexOfEngineGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "EngineGroupId");
            final int _cursorIndexOfEngineId = CursorUtil.getColumnIndexOrThrow(_cursor, "EngineId");
            final int _cursorIndexOfEngineName = CursorUtil.getColumnIndexOrThrow(_cursor, "EngineName");
            final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "Identity");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "Code");
            final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "Home");
            final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SearchUrl");
            final int _cursorIndexOfSearchSugUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SearchSugUrl");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "Channel");
            // Sized to the row count; an empty table yields an empty list, not null.
            final List<Engine> _result = new ArrayList<Engine>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow the Engine constructor's order; a NULL text column comes back
                // from getString as null.
                _result.add(new Engine(
                        _cursor.getInt(_cursorIndexOfEngineBindId),
                        _cursor.getInt(_cursorIndexOfEngineGroupId),
                        _cursor.getInt(_cursorIndexOfEngineId),
                        _cursor.getString(_cursorIndexOfEngineName),
                        _cursor.getString(_cursorIndexOfIdentity),
                        _cursor.getString(_cursorIndexOfCode),
                        _cursor.getString(_cursorIndexOfHome),
                        _cursor.getString(_cursorIndexOfSearchUrl),
                        _cursor.getString(_cursorIndexOfSearchSugUrl),
                        _cursor.getString(_cursorIndexOfChannel)));
            }
            return _result;
        } finally {
            // Runs even when mapping a row throws, so neither the cursor nor the pooled query is
            // left open.
            _cursor.close();
            _statement.release();
        }
    }
}
