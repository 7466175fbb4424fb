package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.browser.core.database.bean.ActiveWebViewBean;

/**
 * DAO for the active_webviews table. Each write runs in its own transaction.
 */
public final class ActiveWebViewDaoImpl implements ActiveWebViewDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<ActiveWebViewBean> __insertionAdapterOfActiveWebViewBean;

    public final EntityDeletionOrUpdateAdapter<ActiveWebViewBean> __deletionAdapterOfActiveWebViewBean;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfUpdateTime;

    public ActiveWebViewDaoImpl(RoomDatabase __db) {
        this.db = __db;
        // INSERT OR REPLACE: a bean whose tabId is already stored overwrites that row instead of
        // failing. Bind indexes follow the column list: tabId, title, url, updateTime.
        this.__insertionAdapterOfActiveWebViewBean = new EntityInsertionAdapter<ActiveWebViewBean>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, ActiveWebViewBean value) {
                // Null strings go through bindNull, because bindString does not accept null.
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
                stmt.bindLong(4, value.getUpdateTime());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `active_webviews` (`tabId`,`title`,`url`,`updateTime`) VALUES (?,?,?,?)";
            }
        };
        // Deletion matches on tabId only, and the bean's other fields are ignored. A null tabId
        // binds NULL, and "= NULL" never matches, so nothing is deleted.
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

    public void insert(final ActiveWebViewBean activeWebViewBean) {
        // Throws if called while a suspending Room transaction is open on this thread.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfActiveWebViewBean.insert(activeWebViewBean);
            this.db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, for example because the insert threw,
            // endTransaction rolls the write back.
            this.db.endTransaction();
        }
    }

    public void delete(final ActiveWebViewBean activeWebViewBean) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__deletionAdapterOfActiveWebViewBean.handle(activeWebViewBean);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

}
