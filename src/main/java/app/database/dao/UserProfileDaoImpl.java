/*
 * Implements UserProfileDao on Room for the browser_up table. insert writes a whole profile with
 * INSERT OR REPLACE and returns its row id, deleteProfile removes by uid and returns the number of
 * rows removed, and queryProfile maps the first row back into a UserProfile. Each write runs in
 * its own transaction that is committed only after the statement succeeds, so an exception rolls
 * it back. queryProfile closes its cursor and returns its pooled query in finally, even when
 * reading throws.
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

import com.mivarex.browser.core.data.UserProfile;

public final class UserProfileDaoImpl implements UserProfileDao {
    public final RoomDatabase db;

    /**
     * Binds all eleven columns in the INSERT's column order. uid and from are primitives, and the
     * other nine are strings that may be null.
     */
    public final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

    /**
     * Deletes by uid alone; no other field of the profile is bound.
     */
    public final EntityDeletionOrUpdateAdapter<UserProfile> __deletionAdapterOfUserProfile;

    public UserProfileDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, UserProfile value) {
                // The uid key is a primitive long, so it is always bound as a number.
                stmt.bindLong(1, value.getUserId());
                // Each string field that is null is bound with bindNull, so all eleven
                // placeholders always get a value.
                if (value.getAuthToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAuthToken());
                }
                if (value.getBsId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBsId());
                }
                if (value.getBsOpenId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBsOpenId());
                }
                if (value.getRegId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRegId());
                }
                if (value.getAccessToken() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAccessToken());
                }
                if (value.getNickname() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNickname());
                }
                if (value.getAvatarUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAvatarUrl());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCountryCode());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPhone());
                }
                // authFrom fills the from column, which the query quotes because FROM is an SQL
                // keyword.
                stmt.bindLong(11, value.getAuthFrom());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `browser_up` (`uid`,`auth_token`,`bs_id`,`bs_open_id`,`reg_id`,`access_token`,`nickname`,`avatar_url`,`country_code`,`phone`,`from`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfUserProfile = new EntityDeletionOrUpdateAdapter<UserProfile>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, UserProfile value) {
                stmt.bindLong(1, value.getUserId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `browser_up` WHERE `uid` = ?";
            }
        };
    }

    @Override
    public long insert(final UserProfile userProfile) {
        // Throws if a suspending Room transaction is active on this thread, since this blocking
        // write cannot join it.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Under REPLACE, a row with the same uid is deleted and the new one inserted; the
            // returned value is SQLite's row id for the new row.
            long _result = this.__insertionAdapterOfUserProfile.insertAndReturnId(userProfile);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int deleteProfile(final UserProfile userProfile) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the rows affected: 1 when a profile with that uid existed, otherwise
            // 0.
            _total += this.__deletionAdapterOfUserProfile.handle(userProfile);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public UserProfile queryProfile() {
        // There is no WHERE or ORDER BY, so when several rows exist, SQLite decides which one is
        // read first.
        final String _sql = "SELECT * FROM browser_up";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Indexes are looked up by column name, so the column order of SELECT * does not
            // matter, and a missing column throws.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
            final int _cursorIndexOfBsId = CursorUtil.getColumnIndexOrThrow(_cursor, "bs_id");
            final int _cursorIndexOfBsOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "bs_open_id");
            final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_id");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfAuthFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final UserProfile _result;
            // Only the first row is mapped; an empty table gives null.
            if (_cursor.moveToFirst()) {
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final String _tmpAuthToken;
                _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
                final String _tmpBsId;
                _tmpBsId = _cursor.getString(_cursorIndexOfBsId);
                final String _tmpBsOpenId;
                _tmpBsOpenId = _cursor.getString(_cursorIndexOfBsOpenId);
                final String _tmpRegId;
                _tmpRegId = _cursor.getString(_cursorIndexOfRegId);
                final String _tmpAccessToken;
                _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                final String _tmpNickname;
                _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                final String _tmpAvatarUrl;
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                final String _tmpCountryCode;
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                final String _tmpPhone;
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                final int _tmpAuthFrom;
                // The from column is read as an int, while uid is read as a long.
                _tmpAuthFrom = _cursor.getInt(_cursorIndexOfAuthFrom);
                // Values are passed in the same order the INSERT binds them, uid first and
                // authFrom last.
                _result = new UserProfile(_tmpUserId, _tmpAuthToken, _tmpBsId, _tmpBsOpenId, _tmpRegId, _tmpAccessToken, _tmpNickname, _tmpAvatarUrl, _tmpCountryCode, _tmpPhone, _tmpAuthFrom);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing and releasing in finally frees the cursor and returns the pooled query even
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

}
