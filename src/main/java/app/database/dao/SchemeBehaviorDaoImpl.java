/*
 * Room-style implementation of SchemeBehaviorDao whose only method clears scheme_behavior. The
 * constructor builds an insertion adapter and one shared delete statement. Both are public fields,
 * along with the database, and can be reached from outside this class.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.browser.core.database.bean.SchemeBehaviorBean;

/**
 * DAO for the scheme_behavior table. SchemeHandler reads the stored behavior with its own query on
 * database and writes new choices through insertionAdapter.
 */
public final class SchemeBehaviorDaoImpl implements SchemeBehaviorDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<SchemeBehaviorBean> insertionAdapter;

    /**
     * Compiled once and reused by every deleteAll call.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public SchemeBehaviorDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR ABORT: a null id lets the table assign the next key.
        this.insertionAdapter = new EntityInsertionAdapter<SchemeBehaviorBean>(roomDatabase) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, SchemeBehaviorBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getScheme() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getScheme());
                }
                stmt.bindLong(3, value.getBehavior());
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `scheme_behavior` (`id`,`scheme`,`behavior`) VALUES (?,?,?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM scheme_behavior";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released after it ends, even
        // when the delete throws.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }
}
