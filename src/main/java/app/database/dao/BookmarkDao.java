/*
 * Declares the Room queries for the bookmarks table. Folders and plain bookmarks share rows, told
 * apart by folder = 1 or 0, and nest by their parent column. Most reads skip rows marked del = 1;
 * markChildrenDeleted sets that mark and deleteMarkedBookmarks removes marked rows for good.
 * getDirtyBookmarks and getPendingSyncBookmarks select rows by their flag columns and account_id,
 * and moveBookmark changes a key together with the parent links that point at it.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mivarex.browser.core.database.bean.BookmarkBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bookmark dao interface
 */
@Dao
public interface BookmarkDao {
    /**
     * REPLACE overwrites a row whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBookmark(@NotNull BookmarkBean bean);

    /**
     * Renames every row with that url, not just one.
     */
    @Query("UPDATE bookmarks SET title = :title WHERE url = :url")
    void updateTitleByUrl(@NotNull String title, @NotNull String url);

    /**
     * Removes the row and its direct children only; deeper descendants stay.
     */
    @Query("delete from bookmarks where _id = :id OR parent = :id")
    void deleteByIdOrParent(long id);

    /**
     * The title is compared with LIKE, so % and _ in name act as wildcards. A null folder makes
     * folder = NULL never true and the count 0, and ORDER BY does not change a count.
     */
    @Query("SELECT count(*) FROM bookmarks WHERE title LIKE :name AND folder = :folder AND del = 0 ORDER BY created DESC")
    int countByTitleInFolder(@NotNull String name, @Nullable Integer folder);

    /**
     * Returns children with position 0, newest change first; getChildrenSorted returns the
     * siblings with a set position.
     */
    @Query("SELECT * FROM bookmarks WHERE parent = :parentId AND position = 0 AND folder = :folder AND del = 0 ORDER BY modified DESC")
    @NotNull
    List<BookmarkBean> getUnorderedChildren(@Nullable Integer parentId, int folder);

    /**
     * Takes the newest non-folder row, including rows marked deleted, since del is not checked.
     */
    @Query("SELECT * FROM bookmarks WHERE folder = 0 ORDER BY modified DESC LIMIT 1")
    @NotNull
    BookmarkBean getLatestBookmark();

    /**
     * Marks the direct children deleted but leaves the parent row itself as it is.
     */
    @Query("UPDATE bookmarks SET del = 1 WHERE parent = :parent")
    void markChildrenDeleted(@Nullable Long parent);

    /**
     * If several rows have the title, the subquery gives only one of their ids; if none has it,
     * the children get a NULL parent.
     */
    @Query("UPDATE bookmarks SET parent = (select _id from bookmarks where title = :name) WHERE parent = :oldParent")
    void reparentChildren(@Nullable String name, @Nullable Long oldParent);

    /**
     * _id != id leaves out the row being edited, so any match is another entry in the folder with
     * the same url or title.
     */
    @Query("SELECT * FROM bookmarks WHERE _id != :id AND (url = :url OR title = :name) AND folder = :folder AND del = 0")
    @NotNull
    BookmarkBean findDuplicateInFolder(@Nullable Integer id, @NotNull String url, @NotNull String name, int folder);

    @Query("SELECT * FROM bookmarks WHERE _id = :parent")
    @NotNull
    BookmarkBean findById(long parent);

    /**
     * Every row with that url gets the same icon bytes.
     */
    @Query("UPDATE bookmarks SET favicon = :favicon WHERE url = :url")
    void updateFavicon(@NotNull byte[] favicon, @NotNull String url);

    /**
     * A NULL account_id never matches because the comparisons give NULL, so only rows with a
     * non-empty account_id other than userId are deleted.
     */
    @Query("DELETE FROM bookmarks WHERE (account_id != NULL OR account_id != '') AND account_id != :userId AND del = 0")
    void deleteForeignAccount(@NotNull String userId);

    /**
     * Gives the first matching row's account id, or null when there is no such row.
     */
    @Query("SELECT account_id FROM bookmarks WHERE (account_id != NULL OR account_id != '') AND del = 0")
    @Nullable
    String getAccountId();

    @Query("DELETE FROM bookmarks WHERE del = 1")
    void deleteMarkedBookmarks();

    @Query("SELECT * FROM bookmarks WHERE folder = 1 AND del = 0 ORDER BY modified DESC")
    @NotNull
    List<BookmarkBean> getFolders();

    @Query("SELECT * FROM bookmarks WHERE _id != :id AND url = :url AND del = 0")
    @NotNull
    BookmarkBean findByUrl(@Nullable Integer id, @NotNull String url);

    /**
     * Children with a set position, in ascending position order.
     */
    @Query("SELECT * FROM bookmarks WHERE parent = :parentId AND position != 0 AND folder = :folder AND del = 0 ORDER BY position ASC")
    @NotNull
    List<BookmarkBean> getChildrenSorted(@Nullable Integer parentId, int folder);

    @Query("SELECT * FROM bookmarks WHERE _id != :id AND title = :name AND folder = :folder AND del = 0")
    @NotNull
    BookmarkBean findByTitleInFolder(@Nullable Integer id, @NotNull String name, int folder);

    @Query("SELECT count(*) FROM bookmarks WHERE folder = 1 AND del = 0")
    int countFolders();

    /**
     * Any one of the four flags selects a row, including rows already marked deleted.
     */
    @Query("SELECT * FROM bookmarks WHERE del = 1 OR sort = 1 OR add_after = 1 OR insert_after = 1")
    @NotNull
    List<BookmarkBean> getDirtyBookmarks();

    /**
     * Room deletes by the bean's primary key.
     */
    @Delete(
            entity = BookmarkBean.class
    )
    void deleteBookmark(@NotNull BookmarkBean bean);

    /**
     * Every listed column is set, so a null argument writes NULL instead of keeping the old value.
     */
    @Query("UPDATE bookmarks SET title = :name,url = :url,folder = :folder,parent = :parent,created = :create,modified = :modified,position = :position  WHERE _id = :id")
    void updateBookmark(long id, @Nullable String name, @Nullable String url, @Nullable Integer parent,
                        @Nullable Integer folder, @Nullable Long create, @Nullable Long modified, @Nullable Integer position);

    /**
     * Reads only the listed columns, and includes both folders and bookmarks.
     */
    @Query("SELECT _id,title,url,folder,parent,created,modified,position FROM bookmarks WHERE del = 0")
    @NotNull
    List<BookmarkBean> getAllActiveBookmarks();

    /**
     * Gives the row with key id the key newId, and its direct children newId as their parent.
     */
    @Query("UPDATE bookmarks SET _id = CASE WHEN _id = :id THEN :newId ELSE _id END, parent = CASE WHEN parent = :id THEN :newId ELSE parent END WHERE _id = :id OR parent = :id")
    void moveBookmark(long id, long newId);

    /**
     * Selects rows with no account_id or with add_after set, whatever their del mark.
     */
    @Query("SELECT * FROM bookmarks WHERE account_id IS NULL OR account_id = '' OR add_after = 1")
    @NotNull
    List<BookmarkBean> getPendingSyncBookmarks();
}
