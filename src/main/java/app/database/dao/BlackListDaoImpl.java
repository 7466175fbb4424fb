/*
 * Implements the black-list check on Room. countMatchingRules binds a domain and a parameter into
 * one COUNT query over black_list and returns that single number. The constructor also prepares an
 * insertion adapter for rows of id, path and rule, and a statement that empties the table.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.browser.core.database.bean.BlackList;

public final class BlackListDaoImpl implements BlackListDao {
    public final RoomDatabase db;

    /**
     * INSERT OR ABORT makes a row whose key already exists fail instead of replacing it.
     */
    public final EntityInsertionAdapter<BlackList> insertionAdapterOfBlackList;

    public final SharedSQLiteStatement clearTableStatement;

    public BlackListDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfBlackList = new EntityInsertionAdapter<BlackList>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, BlackList value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPath());
                }
                stmt.bindLong(3, value.getRule());
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `black_list` (`id`,`path`,`rule`) VALUES (?,?,?)";
            }
        };
        // Compiled once and reused through acquire and release.
        this.clearTableStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from black_list";
                return _query;
            }
        };
    }

    @Override
    public int countMatchingRules(final String domain, final String param) {
        final String _sql = "select count(1) from black_list where (rule = 0 and path = ?) or (rule = 1 and ? like '%' ||path||'%')";
        // Two placeholders, filled with domain first and param second.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null domain binds NULL, so no rule 0 row can match it; a null param likewise makes the
        // rule 1 test fail.
        if (domain == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domain);
        }
        _argIndex = 2;
        if (param == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, param);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _result;
            // COUNT returns exactly one row, so the 0 fallback only covers a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if reading throws.
            _cursor.close();
            _statement.release();
        }
    }

}
