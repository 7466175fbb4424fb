/*
 * Reads and writes rows of the bookmarks table in a Room database and maps them to BookmarkBean
 * objects. Queries build each bean column by column from a cursor, and writes bind arguments or
 * bean fields onto statements. The constructor creates eleven adapters and shared statements
 * around one RoomDatabase and keeps them for reuse. Each method runs Room's
 * assertNotSuspendingTransaction check before it touches the database. Each write runs inside its
 * own begin, setTransactionSuccessful and endTransaction block, so an exception rolls the change
 * back. Rows carry a del flag: most reads skip rows with del = 1, and deleteMarkedBookmarks
 * removes them for good.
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

import com.mivarex.browser.core.database.bean.BookmarkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of the bookmarks table access.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * Every adapter and statement below works against this same database. The methods also use it
     * for the suspend check, for transactions and for running read queries through DBUtil.
     */
    public final RoomDatabase database;
    /**
     * Writes a whole bean through the fifteen-column INSERT OR REPLACE below. insertBookmark is
     * its only user.
     */
    public final EntityInsertionAdapter<BookmarkBean> insertionAdapter;
    /**
     * Used only by deleteBookmark. It removes one row by the bean's id and ignores the bean's
     * other fields.
     */
    public final EntityDeletionOrUpdateAdapter<BookmarkBean> deletionAdapter;
    /**
     * Each shared statement compiles its SQL on first acquire and hands the same compiled
     * statement out again once it has been released. For that reason each caller binds every
     * placeholder again on each use.
     */
    public final SharedSQLiteStatement deleteWithChildrenStatement;
    public final SharedSQLiteStatement deleteOtherAccountsStatement;
    public final SharedSQLiteStatement purgeDeletedStatement;
    public final SharedSQLiteStatement updateBookmarkStatement;
    public final SharedSQLiteStatement updateFaviconStatement;
    public final SharedSQLiteStatement updateTitleStatement;
    public final SharedSQLiteStatement markChildrenDeletedStatement;
    public final SharedSQLiteStatement moveChildrenStatement;
    public final SharedSQLiteStatement moveBookmarkStatement;

    /**
     * Binds all fifteen columns of a bean onto one INSERT statement. The adapter is a
     * SharedSQLiteStatement, so it is compiled lazily and reused between inserts.
     */
    public class BookmarkInsertionAdapter extends EntityInsertionAdapter<BookmarkBean> {
        @Override
        public String createQuery() {
            // OR REPLACE means that a new row which breaks a uniqueness or primary-key constraint
            // causes the existing row to be deleted first, so insertBookmark can overwrite as well
            // as add. The fifteen placeholders match the fifteen listed columns one to one.
            return "INSERT OR REPLACE INTO `bookmarks` (`_id`,`title`,`url`,`folder`,`parent`,`created`,`modified`,`favicon`,`position`,`account_id`,`account_type`,`insert_after`,`del`,`sort`,`add_after`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        BookmarkInsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, BookmarkBean bookmarkBean) {
            if (bookmarkBean.getId() == null) {
                supportSQLiteStatement.bindNull(1);
            } else {
                supportSQLiteStatement.bindLong(1, bookmarkBean.getId().longValue());
            }
            if (bookmarkBean.getName() == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindString(2, bookmarkBean.getName());
            }
            if (bookmarkBean.getUrl() == null) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindString(3, bookmarkBean.getUrl());
            }
            if (bookmarkBean.getFolder() == null) {
                supportSQLiteStatement.bindNull(4);
            } else {
                // Folder is an Integer on the bean but is bound as a long. A folder value of 1 is
                // stored as the integer 1, which the folder = 1 tests in countFolders and
                // getFolders compare against.
                supportSQLiteStatement.bindLong(4, bookmarkBean.getFolder().intValue());
            }
            if (bookmarkBean.getParent() == null) {
                supportSQLiteStatement.bindNull(5);
            } else {
                supportSQLiteStatement.bindLong(5, bookmarkBean.getParent().intValue());
            }
            if (bookmarkBean.getCreated() == null) {
                supportSQLiteStatement.bindNull(6);
            } else {
                supportSQLiteStatement.bindLong(6, bookmarkBean.getCreated().longValue());
            }
            if (bookmarkBean.getModified() == null) {
                supportSQLiteStatement.bindNull(7);
            } else {
                supportSQLiteStatement.bindLong(7, bookmarkBean.getModified().longValue());
            }
            if (bookmarkBean.getFavicon() == null) {
                supportSQLiteStatement.bindNull(8);
            } else {
                // The favicon byte array is stored as a BLOB exactly as given; it is not encoded
                // or resized here.
                supportSQLiteStatement.bindBlob(8, bookmarkBean.getFavicon());
            }
            if (bookmarkBean.getPosition() == null) {
                supportSQLiteStatement.bindNull(9);
            } else {
                supportSQLiteStatement.bindLong(9, bookmarkBean.getPosition().intValue());
            }
            if (bookmarkBean.getAccountId() == null) {
                supportSQLiteStatement.bindNull(10);
            } else {
                // Account id is the only text column besides title and url.
                // getPendingSyncBookmarks treats both NULL and '' in it as "no account".
                supportSQLiteStatement.bindString(10, bookmarkBean.getAccountId());
            }
            if (bookmarkBean.getAccountType() == null) {
                supportSQLiteStatement.bindNull(11);
            } else {
                supportSQLiteStatement.bindLong(11, bookmarkBean.getAccountType().intValue());
            }
            if (bookmarkBean.getInsertAfter() == null) {
                supportSQLiteStatement.bindNull(12);
            } else {
                supportSQLiteStatement.bindLong(12, bookmarkBean.getInsertAfter().intValue());
            }
            if (bookmarkBean.getDel() == null) {
                supportSQLiteStatement.bindNull(13);
            } else {
                // del is the soft-delete flag. A bean saved with del = 1 stays in the table but
                // drops out of every query that filters on del = 0.
                supportSQLiteStatement.bindLong(13, bookmarkBean.getDel().intValue());
            }
            if (bookmarkBean.getSort() == null) {
                supportSQLiteStatement.bindNull(14);
            } else {
                supportSQLiteStatement.bindLong(14, bookmarkBean.getSort().intValue());
            }
            if (bookmarkBean.getAddAfter() == null) {
                supportSQLiteStatement.bindNull(15);
            } else {
                supportSQLiteStatement.bindLong(15, bookmarkBean.getAddAfter().intValue());
            }
        }
    }

    /**
     * Deletes by _id alone. handle() binds the bean through bind() below and runs the DELETE, so
     * the title, url and other fields of the bean play no part in which row goes.
     */
    public class BookmarkDeletionAdapter extends EntityDeletionOrUpdateAdapter<BookmarkBean> {
        @Override
        public String createQuery() {
            return "DELETE FROM `bookmarks` WHERE `_id` = ?";
        }

        BookmarkDeletionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, BookmarkBean bookmarkBean) {
            // A bean with a null id binds NULL. In SQL, _id = NULL is never true, so no row is
            // deleted and no error is raised.
            if (bookmarkBean.getId() == null) {
                supportSQLiteStatement.bindNull(1);
            } else {
                supportSQLiteStatement.bindLong(1, bookmarkBean.getId().longValue());
            }
        }
    }

    /**
     * Hard-deletes one row and its direct children in one statement. Only one level is reached.
     * For id 5, row 5 and every row whose parent is 5 are removed, but a row whose parent is one
     * of those children stays behind.
     */
    public class DeleteWithChildrenStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "delete from bookmarks where _id = ? OR parent = ?";
        }

        DeleteWithChildrenStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Hard-deletes rows that are not soft-deleted (del = 0) and whose account_id differs from the
     * bound value. Rows already flagged del = 1 survive, so getDirtyBookmarks can still read them
     * afterwards.
     */
    public class DeleteOtherAccountsStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "DELETE FROM bookmarks WHERE (account_id != NULL OR account_id != '') AND account_id != ? AND del = 0";
        }

        DeleteOtherAccountsStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Physically removes every soft-deleted row, whatever its account or parent.
     */
    public class PurgeDeletedStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "DELETE FROM bookmarks WHERE del = 1";
        }

        PurgeDeletedStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Overwrites seven columns of one row, matched by _id. Favicon, account_id, account_type and
     * the four flag columns are not touched, so a flag set earlier keeps its value across an edit.
     */
    public class UpdateBookmarkStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "UPDATE bookmarks SET title = ?,url = ?,folder = ?,parent = ?,created = ?,modified = ?,position = ?  WHERE _id = ?";
        }

        UpdateBookmarkStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Matches by url, not by _id. Every row with that exact url gets the new favicon, whether it
     * is flagged deleted or not.
     */
    public class UpdateFaviconStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "UPDATE bookmarks SET favicon = ? WHERE url = ?";
        }

        UpdateFaviconStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Like the favicon update, this renames every row that shares the url, so two bookmarks of one
     * page end up with the same title.
     */
    public class UpdateTitleStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "UPDATE bookmarks SET title = ? WHERE url = ?";
        }

        UpdateTitleStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Soft delete of direct children only. They get del = 1 and stay in the table until
     * deleteMarkedBookmarks runs. The parent row itself and deeper descendants keep their flag.
     */
    public class MarkChildrenDeletedStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "UPDATE bookmarks SET del = 1 WHERE parent = ?";
        }

        MarkChildrenDeletedStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Moves children of one parent under the row whose title matches. The scalar subquery has no
     * folder or del filter. If no title matches, it yields NULL and the children end up with a
     * NULL parent. If several titles match, SQLite takes the first row it reads.
     */
    public class MoveChildrenStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "UPDATE bookmarks SET parent = (select _id from bookmarks where title = ?) WHERE parent = ?";
        }

        MoveChildrenStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Renumbers a row and its direct children in one pass. With id 3 and newId 9, row 3 becomes
     * row 9 and each row with parent 3 gets parent 9. The WHERE clause limits the update to those
     * rows, and each CASE leaves the other column of a child row unchanged.
     */
    public class MoveBookmarkStatement extends SharedSQLiteStatement {
        @Override
        public String createQuery() {
            return "UPDATE bookmarks SET _id = CASE WHEN _id = ? THEN ? ELSE _id END, parent = CASE WHEN parent = ? THEN ? ELSE parent END WHERE _id = ? OR parent = ?";
        }

        MoveBookmarkStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Builds every adapter and statement once around the given database. None of them compiles SQL
     * until its first acquire, so construction does no database work.
     */
    public BookmarkDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new BookmarkInsertionAdapter(roomDatabase);
        this.deletionAdapter = new BookmarkDeletionAdapter(roomDatabase);
        this.deleteWithChildrenStatement = new DeleteWithChildrenStatement(roomDatabase);
        this.deleteOtherAccountsStatement = new DeleteOtherAccountsStatement(roomDatabase);
        this.purgeDeletedStatement = new PurgeDeletedStatement(roomDatabase);
        this.updateBookmarkStatement = new UpdateBookmarkStatement(roomDatabase);
        this.updateFaviconStatement = new UpdateFaviconStatement(roomDatabase);
        this.updateTitleStatement = new UpdateTitleStatement(roomDatabase);
        this.markChildrenDeletedStatement = new MarkChildrenDeletedStatement(roomDatabase);
        this.moveChildrenStatement = new MoveChildrenStatement(roomDatabase);
        this.moveBookmarkStatement = new MoveBookmarkStatement(roomDatabase);
    }

    /**
     * Deletes the row with this id together with its direct children, as shown in
     * DeleteWithChildrenStatement, inside one transaction, so either both parts happen or neither
     * does.
     */
    @Override
    public void deleteByIdOrParent(long id) {
        // Room's guard against blocking access from a coroutine context that inherited a
        // suspending transaction. In that case it throws IllegalStateException before any
        // statement is touched.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteWithChildrenStatement.acquire();
        // One id fills both placeholders: slot 1 matches the row itself through _id, and slot 2
        // matches its children through parent.
        acquire.bindLong(1, id);
        acquire.bindLong(2, id);
        this.database.beginTransaction();
        try {
            // The number of deleted rows is not returned. An id with no matching row and no
            // children changes nothing and raises no error.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back. Releasing the statement in the same finally block means a failure does
            // not leave it locked, because a locked statement would force later calls to compile
            // fresh copies.
            this.database.endTransaction();
            this.deleteWithChildrenStatement.release(acquire);
        }
    }

    /**
     * Returns rows that have no account, where account_id is NULL or empty, plus rows flagged
     * add_after = 1. There is no del filter and no ORDER BY, so soft-deleted rows are included and
     * the order is whatever SQLite yields.
     */
    @Override
    public List<BookmarkBean> getPendingSyncBookmarks() {
        // The second argument is the number of placeholders, here 0. The RoomSQLiteQuery comes
        // from a pool and must be released in the finally block below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE account_id IS NULL OR account_id = '' OR add_after = 1", 0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal. The cursor must therefore be read and closed on this thread, as the finally
        // block does.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        ArrayList<BookmarkBean> arrayList;
        try {
            // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing from the result, for example
            // after a schema change.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            // getCount() presizes the list to the number of rows. With no rows, the method returns
            // an empty list, not null.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // getLong and getInt cannot return null, so isNull is checked first. Without that
                // check, a NULL id or number would come back as a plain value instead of staying
                // null in the bean.
                Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                // Text and blob columns skip the isNull check because Android's SQLite cursor
                // returns null for a NULL value there.
                String title = query.getString(titleIndex);
                String url = query.getString(urlIndex);
                Integer folder = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer parent = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long created = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long modified = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] favicon = query.getBlob(faviconIndex);
                Integer position = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String accountId = query.getString(accountIdIndex);
                Integer accountType = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer insertAfter = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer del = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer sort = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer addAfter = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                // The constructor arguments follow the table's column order, the same order the
                // insertion adapter binds in. A value that is placed wrongly compiles silently
                // when two adjacent columns share a type.
                arrayList.add(new BookmarkBean(id, title, url, folder, parent, created, modified, favicon, position, accountId, accountType, insertAfter, del, sort, addAfter));
            }
        } finally {
            // The cursor is closed and the query returned to its pool even if mapping throws, so a
            // bad row does not leak either of them.
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Returns one row with del = 0, other than excludedId, with the given folder flag, and sharing
     * the url or the title. A null url still lets a title match and the other way round. A null
     * excludedId makes _id != NULL unknown, so the method returns null.
     */
    @Override
    public BookmarkBean findDuplicateInFolder(Integer excludedId, String url, String title, int folder) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE _id != ? AND (url = ? OR title = ?) AND folder = ? AND del = 0", 4);
        if (excludedId == null) {
            acquire.bindNull(1);
        } else {
            // The id is narrowed to int by the Integer parameter and widened back to long here, so
            // ids beyond the int range cannot be expressed by this argument.
            acquire.bindLong(1, excludedId.intValue());
        }
        if (url == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, url);
        }
        if (title == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, title);
        }
        // folder is a primitive int, so it has no null branch and is always bound.
        acquire.bindLong(4, folder);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        BookmarkBean bookmarkBean;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            // Only the first row is read. Because the SQL has no ORDER BY, which of several
            // matches comes back is up to SQLite.
            if (query.moveToFirst()) {
                Long valueOf = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String string = query.getString(titleIndex);
                String string2 = query.getString(urlIndex);
                Integer valueOf2 = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer valueOf3 = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long valueOf4 = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long valueOf5 = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] blob = query.getBlob(faviconIndex);
                Integer valueOf6 = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String string3 = query.getString(accountIdIndex);
                Integer valueOf7 = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer valueOf8 = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer valueOf9 = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer valueOf10 = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer valueOf11 = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                bookmarkBean = new BookmarkBean(valueOf, string, string2, valueOf2, valueOf3, valueOf4, valueOf5, blob, valueOf6, string3, valueOf7, valueOf8, valueOf9, valueOf10, valueOf11);
            } else {
                // null means that no other active row in that folder shares the url or the title.
                bookmarkBean = null;
            }
        } finally {
            query.close();
            acquire.release();
        }
        return bookmarkBean;
    }

    /**
     * Runs DeleteOtherAccountsStatement for the given account in its own transaction. Soft-deleted
     * rows of other accounts stay behind until deleteMarkedBookmarks runs.
     */
    @Override
    public void deleteForeignAccount(String accountId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteOtherAccountsStatement.acquire();
        // A null account id binds NULL, and account_id != NULL is never true, so the whole WHERE
        // clause fails and no row is deleted.
        if (accountId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, accountId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOtherAccountsStatement.release(acquire);
        }
    }

    /**
     * Lists the active children of one parent that have a manual position (position != 0) and
     * match the folder flag, in ascending position. For example, positions 3, 1 and 2 come back as
     * 1, 2, 3. Children with position 0 are listed by getUnorderedChildren instead.
     */
    @Override
    public List<BookmarkBean> getChildrenSorted(Integer parentId, int folder) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE parent = ? AND position != 0 AND folder = ? AND del = 0 ORDER BY position ASC", 2);
        // A null parentId binds NULL, and parent = NULL matches nothing, so rows with a NULL
        // parent can never be listed through this method.
        if (parentId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, parentId.intValue());
        }
        // Binding order follows the SQL: parent is placeholder 1 and folder is placeholder 2.
        acquire.bindLong(2, folder);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        ArrayList<BookmarkBean> arrayList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String title = query.getString(titleIndex);
                String url = query.getString(urlIndex);
                // The local is named folderValue so that it does not shadow the folder parameter,
                // which is still in scope inside the loop.
                Integer folderValue = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer parent = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long created = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long modified = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] favicon = query.getBlob(faviconIndex);
                Integer position = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String accountId = query.getString(accountIdIndex);
                Integer accountType = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer insertAfter = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer del = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer sort = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer addAfter = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                arrayList.add(new BookmarkBean(id, title, url, folderValue, parent, created, modified, favicon, position, accountId, accountType, insertAfter, del, sort, addAfter));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Returns the account_id of the first active row the query yields, with no ORDER BY deciding
     * which one, or null when no row matches.
     */
    @Override
    public String getAccountId() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT account_id FROM bookmarks WHERE (account_id != NULL OR account_id != '') AND del = 0", 0);
        this.database.assertNotSuspendingTransaction();
        String str = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                // The query selects a single column, so it is read by index 0 rather than through
                // a column-name lookup.
                str = query.getString(0);
            }
            return str;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Counts active rows whose title matches the pattern within one folder value. A null title or
     * a null folder compares as unknown, so the count is 0.
     */
    @Override
    public int countByTitleInFolder(String title, Integer folder) {
        // LIKE treats % and _ in the title as wildcards, and SQLite compares ASCII letters without
        // regard to case. The count can therefore exceed the number of exact title matches that
        // findByTitleInFolder would see.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookmarks WHERE title LIKE ? AND folder = ? AND del = 0 ORDER BY created DESC", 2);
        // count(*) always returns one row. The moveToFirst guard and this default of 0 only cover
        // an empty cursor.
        int count = 0;
        if (title == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, title);
        }
        if (folder == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, folder.intValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }
            return count;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Updates the seven editable columns of one row by id. The parameters list parent before
     * folder, but the SQL needs folder at slot 3 and parent at slot 4, so the bindings below
     * follow the SQL, not the signature.
     */
    @Override
    public void updateBookmark(long id, String title, String url, Integer parent, Integer folder, Long created, Long modified, Integer position) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateBookmarkStatement.acquire();
        if (title == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, title);
        }
        if (url == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, url);
        }
        // folder is bound to slot 3 and parent to slot 4. Swapping these two would silently store
        // a parent id in the folder column.
        if (folder == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindLong(3, folder.intValue());
        }
        if (parent == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindLong(4, parent.intValue());
        }
        if (created == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindLong(5, created.longValue());
        }
        if (modified == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindLong(6, modified.longValue());
        }
        if (position == null) {
            acquire.bindNull(7);
        } else {
            acquire.bindLong(7, position.intValue());
        }
        // The id goes last because the WHERE clause holds placeholder 8, after the seven SET
        // values.
        acquire.bindLong(8, id);
        this.database.beginTransaction();
        try {
            // An id with no row updates nothing and raises no error. A null argument writes NULL
            // into its column rather than leaving the old value.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateBookmarkStatement.release(acquire);
        }
    }

    /**
     * Returns every active row with only eight columns loaded. The rows come in no set order.
     */
    @Override
    public List<BookmarkBean> getAllActiveBookmarks() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT _id,title,url,folder,parent,created,modified,position FROM bookmarks WHERE del = 0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        ArrayList<BookmarkBean> arrayList;
        try {
            // Column indexes are looked up only for the eight selected columns. Asking for favicon
            // or account_id here would throw, because the query does not return them.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String title = query.getString(titleIndex);
                String url = query.getString(urlIndex);
                Integer folder = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer parent = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long created = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long modified = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                Integer position = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                // Only the selected columns are filled; the rest stay null.
                arrayList.add(new BookmarkBean(id, title, url, folder, parent, created, modified, null, position, null, null, null, null, null, null));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Sets the title on every row with this url, in one transaction. A null url binds NULL, which
     * matches nothing, so no row changes.
     */
    @Override
    public void updateTitleByUrl(String title, String url) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateTitleStatement.acquire();
        if (title == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, title);
        }
        if (url == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, url);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateTitleStatement.release(acquire);
        }
    }

    /**
     * Soft-deletes the direct children of parentId through MarkChildrenDeletedStatement. A null
     * parentId matches no row. The parent itself is not flagged by this call.
     */
    @Override
    public void markChildrenDeleted(Long parentId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.markChildrenDeletedStatement.acquire();
        if (parentId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, parentId.longValue());
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markChildrenDeletedStatement.release(acquire);
        }
    }

    /**
     * Returns every row with at least one of the four flags del, sort, add_after and insert_after
     * equal to 1, including soft-deleted rows. A row with all flags 0 or NULL is left out.
     */
    @Override
    public List<BookmarkBean> getDirtyBookmarks() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE del = 1 OR sort = 1 OR add_after = 1 OR insert_after = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        ArrayList<BookmarkBean> arrayList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String title = query.getString(titleIndex);
                String url = query.getString(urlIndex);
                Integer folder = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer parent = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long created = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long modified = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] favicon = query.getBlob(faviconIndex);
                Integer position = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String accountId = query.getString(accountIdIndex);
                Integer accountType = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer insertAfter = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer del = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer sort = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer addAfter = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                arrayList.add(new BookmarkBean(id, title, url, folder, parent, created, modified, favicon, position, accountId, accountType, insertAfter, del, sort, addAfter));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Hard-deletes all rows with del = 1. Rows that getDirtyBookmarks returned because of del = 1
     * no longer exist after this call, so they must be read before it runs.
     */
    @Override
    public void deleteMarkedBookmarks() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.purgeDeletedStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.purgeDeletedStatement.release(acquire);
        }
    }

    /**
     * Returns the first active row, other than excludedId, whose url equals the one given. With no
     * ORDER BY, SQLite chooses which row comes back when several rows share the url.
     */
    @Override
    public BookmarkBean findByUrl(Integer excludedId, String url) {
        // Same shape as findDuplicateInFolder, but without the folder filter, so a folder row with this
        // URL can also match. A null excludedId or url returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE _id != ? AND url = ? AND del = 0", 2);
        if (excludedId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, excludedId.intValue());
        }
        if (url == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, url);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        BookmarkBean bookmarkBean;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            // Only one row is read even if several rows share the url; the rest are ignored.
            if (query.moveToFirst()) {
                Long valueOf = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String string = query.getString(titleIndex);
                String string2 = query.getString(urlIndex);
                Integer valueOf2 = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer valueOf3 = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long valueOf4 = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long valueOf5 = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] blob = query.getBlob(faviconIndex);
                Integer valueOf6 = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String string3 = query.getString(accountIdIndex);
                Integer valueOf7 = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer valueOf8 = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer valueOf9 = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer valueOf10 = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer valueOf11 = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                bookmarkBean = new BookmarkBean(valueOf, string, string2, valueOf2, valueOf3, valueOf4, valueOf5, blob, valueOf6, string3, valueOf7, valueOf8, valueOf9, valueOf10, valueOf11);
            } else {
                bookmarkBean = null;
            }
        } finally {
            query.close();
            acquire.release();
        }
        return bookmarkBean;
    }

    /**
     * Looks up one row by id with no del filter, so a soft-deleted row is returned as well.
     * Returns null when no row has that id.
     */
    @Override
    public BookmarkBean findById(long id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE _id = ?", 1);
        // The id is a primitive long, so unlike the other finders there is no null branch to bind.
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        BookmarkBean bookmarkBean;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            if (query.moveToFirst()) {
                Long valueOf = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String string = query.getString(titleIndex);
                String string2 = query.getString(urlIndex);
                Integer valueOf2 = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer valueOf3 = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long valueOf4 = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long valueOf5 = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] blob = query.getBlob(faviconIndex);
                Integer valueOf6 = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String string3 = query.getString(accountIdIndex);
                Integer valueOf7 = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer valueOf8 = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer valueOf9 = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer valueOf10 = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer valueOf11 = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                bookmarkBean = new BookmarkBean(valueOf, string, string2, valueOf2, valueOf3, valueOf4, valueOf5, blob, valueOf6, string3, valueOf7, valueOf8, valueOf9, valueOf10, valueOf11);
            } else {
                bookmarkBean = null;
            }
        } finally {
            query.close();
            acquire.release();
        }
        return bookmarkBean;
    }

    /**
     * Removes the bean's row, matched on its id only, through the deletion adapter. The adapter
     * acquires and releases its own statement, so only the transaction is managed here.
     */
    @Override
    public void deleteBookmark(BookmarkBean bookmarkBean) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle() binds the bean and runs the DELETE. With a null id, nothing is removed, as
            // noted on the adapter.
            this.deletionAdapter.handle(bookmarkBean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores the given bytes as the favicon of every row with this url. A null url binds NULL,
     * which matches nothing, so no row changes.
     */
    @Override
    public void updateFavicon(byte[] bArr, String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateFaviconStatement.acquire();
        // The favicon bytes are bound to slot 1 before the url at slot 2, matching SET favicon = ?
        // WHERE url = ?.
        acquire.bindBlob(1, bArr);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateFaviconStatement.release(acquire);
        }
    }

    /**
     * Counts active rows with folder = 1. It returns 0 when there are none, because the
     * moveToFirst guard falls back to 0.
     */
    @Override
    public int countFolders() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookmarks WHERE folder = 1 AND del = 0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Moves every direct child of parentId under the row whose title is folderTitle, through
     * MoveChildrenStatement. A null parentId changes nothing. A null or unknown folderTitle makes
     * the subquery yield NULL, so the children are left with a NULL parent.
     */
    @Override
    public void reparentChildren(String folderTitle, Long parentId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.moveChildrenStatement.acquire();
        if (folderTitle == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, folderTitle);
        }
        if (parentId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, parentId.longValue());
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.moveChildrenStatement.release(acquire);
        }
    }

    /**
     * Renumbers row id to newId and points its direct children at newId, in one transaction, as
     * traced in MoveBookmarkStatement.
     */
    @Override
    public void moveBookmark(long id, long newId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.moveBookmarkStatement.acquire();
        // Six slots hold two values. Slots 1, 3, 5 and 6 take the old id, which is tested in the
        // CASE conditions and the WHERE clause. Slots 2 and 4 take the new id, which is the value
        // the CASEs write.
        acquire.bindLong(1, id);
        acquire.bindLong(2, newId);
        acquire.bindLong(3, id);
        acquire.bindLong(4, newId);
        acquire.bindLong(5, id);
        acquire.bindLong(6, id);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.moveBookmarkStatement.release(acquire);
        }
    }

    /**
     * Returns the folder = 0 row with the largest modified value, or null when there is none.
     * There is no del filter, so a soft-deleted row can be returned. SQLite sorts NULL lowest, so
     * rows without a modified time come last.
     */
    @Override
    public BookmarkBean getLatestBookmark() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE folder = 0 ORDER BY modified DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        BookmarkBean bookmarkBean;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            // LIMIT 1 leaves at most one row, so moveToFirst either reads it or falls through to
            // null.
            if (query.moveToFirst()) {
                Long valueOf = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String string = query.getString(titleIndex);
                String string2 = query.getString(urlIndex);
                Integer valueOf2 = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer valueOf3 = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long valueOf4 = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long valueOf5 = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] blob = query.getBlob(faviconIndex);
                Integer valueOf6 = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String string3 = query.getString(accountIdIndex);
                Integer valueOf7 = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer valueOf8 = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer valueOf9 = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer valueOf10 = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer valueOf11 = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                bookmarkBean = new BookmarkBean(valueOf, string, string2, valueOf2, valueOf3, valueOf4, valueOf5, blob, valueOf6, string3, valueOf7, valueOf8, valueOf9, valueOf10, valueOf11);
            } else {
                bookmarkBean = null;
            }
        } finally {
            query.close();
            acquire.release();
        }
        return bookmarkBean;
    }

    /**
     * Returns the first active row with exactly this title and folder value other than excludedId,
     * or null. It is used for exact matches, while countByTitleInFolder counts patterns.
     */
    @Override
    public BookmarkBean findByTitleInFolder(Integer excludedId, String title, int folder) {
        // Exact, case-sensitive title match within one folder flag, unlike the LIKE used by
        // countByTitleInFolder. A null excludedId or title matches no row, so null is returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE _id != ? AND title = ? AND folder = ? AND del = 0", 3);
        if (excludedId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, excludedId.intValue());
        }
        if (title == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, title);
        }
        // folder is a primitive int and always bound, unlike excludedId and title, which may bind
        // NULL.
        acquire.bindLong(3, folder);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        BookmarkBean bookmarkBean;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            if (query.moveToFirst()) {
                Long valueOf = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String string = query.getString(titleIndex);
                String string2 = query.getString(urlIndex);
                Integer valueOf2 = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer valueOf3 = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long valueOf4 = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long valueOf5 = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] blob = query.getBlob(faviconIndex);
                Integer valueOf6 = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String string3 = query.getString(accountIdIndex);
                Integer valueOf7 = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer valueOf8 = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer valueOf9 = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer valueOf10 = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer valueOf11 = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                bookmarkBean = new BookmarkBean(valueOf, string, string2, valueOf2, valueOf3, valueOf4, valueOf5, blob, valueOf6, string3, valueOf7, valueOf8, valueOf9, valueOf10, valueOf11);
            } else {
                bookmarkBean = null;
            }
        } finally {
            query.close();
            acquire.release();
        }
        return bookmarkBean;
    }

    /**
     * Writes the bean through the INSERT OR REPLACE adapter inside a transaction. The new row id
     * is not returned to the caller.
     */
    @Override
    public void insertBookmark(BookmarkBean bookmarkBean) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert() acquires the adapter's statement, binds all fifteen columns and releases
            // it, so no acquire or release appears here.
            this.insertionAdapter.insert(bookmarkBean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns all active rows with folder = 1, most recently modified first. Rows with a NULL
     * modified value sort last.
     */
    @Override
    public List<BookmarkBean> getFolders() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE folder = 1 AND del = 0 ORDER BY modified DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        ArrayList<BookmarkBean> arrayList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String title = query.getString(titleIndex);
                String url = query.getString(urlIndex);
                Integer folder = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer parent = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long created = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long modified = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] favicon = query.getBlob(faviconIndex);
                Integer position = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String accountId = query.getString(accountIdIndex);
                Integer accountType = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer insertAfter = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer del = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer sort = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer addAfter = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                arrayList.add(new BookmarkBean(id, title, url, folder, parent, created, modified, favicon, position, accountId, accountType, insertAfter, del, sort, addAfter));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Same mapping as getChildrenSorted. The two differ only in the position test and the sort
     * order.
     */
    @Override
    public List<BookmarkBean> getUnorderedChildren(Integer parentId, int folder) {
        // position = 0 marks children without a manual place, listed newest modified first. A row
        // whose position is NULL matches neither this query nor getChildrenSorted, since NULL
        // = 0 and NULL != 0 are both unknown.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE parent = ? AND position = 0 AND folder = ? AND del = 0 ORDER BY modified DESC", 2);
        // A null parentId binds NULL, and parent = NULL is never true, so the list is empty, as it
        // is for getChildrenSorted.
        if (parentId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, parentId.intValue());
        }
        // folder is placeholder 2, after parent. Callers pass the folder flag to choose which rows
        // are listed.
        acquire.bindLong(2, folder);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        ArrayList<BookmarkBean> arrayList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(query, "folder");
            int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(query, "created");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "modified");
            int faviconIndex = CursorUtil.getColumnIndexOrThrow(query, "favicon");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "account_type");
            int insertAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_after");
            int delIndex = CursorUtil.getColumnIndexOrThrow(query, "del");
            int sortIndex = CursorUtil.getColumnIndexOrThrow(query, "sort");
            int addAfterIndex = CursorUtil.getColumnIndexOrThrow(query, "add_after");
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
                String title = query.getString(titleIndex);
                String url = query.getString(urlIndex);
                Integer folderValue = query.isNull(folderIndex) ? null : Integer.valueOf(query.getInt(folderIndex));
                Integer parent = query.isNull(parentIndex) ? null : Integer.valueOf(query.getInt(parentIndex));
                Long created = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                Long modified = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                byte[] favicon = query.getBlob(faviconIndex);
                Integer position = query.isNull(positionIndex) ? null : Integer.valueOf(query.getInt(positionIndex));
                String accountId = query.getString(accountIdIndex);
                Integer accountType = query.isNull(accountTypeIndex) ? null : Integer.valueOf(query.getInt(accountTypeIndex));
                Integer insertAfter = query.isNull(insertAfterIndex) ? null : Integer.valueOf(query.getInt(insertAfterIndex));
                Integer del = query.isNull(delIndex) ? null : Integer.valueOf(query.getInt(delIndex));
                Integer sort = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                Integer addAfter = query.isNull(addAfterIndex) ? null : Integer.valueOf(query.getInt(addAfterIndex));
                // The mapping is the same full fifteen-column build as in getChildrenSorted, so a
                // bean from either list carries favicon, account and flag values.
                arrayList.add(new BookmarkBean(id, title, url, folderValue, parent, created, modified, favicon, position, accountId, accountType, insertAfter, del, sort, addAfter));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }
}
