package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.browser.core.database.bean.HistoryBean

/**
 * Entry for browsing history. Times are the epoch seconds in created; a day starts at local
 * midnight as the callers compute it.
 */
@Dao
interface HistoryDao {
    /**
     * A bean with the id of a stored row replaces that row, so a visit already recorded today is
     * rewritten rather than added twice.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: HistoryBean)

    /**
     * Newest first, so the rows of one day come together under its header.
     */
    @Query("SELECT * FROM history_notes ORDER BY created DESC LIMIT :limit OFFSET :offset")
    fun getRecentHistory(offset: Int, limit: Int): List<HistoryBean>

    @Query("SELECT * FROM history_notes WHERE created >= :startTime ORDER BY created DESC")
    fun getHistorySince(startTime: Long): List<HistoryBean>

    /**
     * The row for url from time on, or null when there is none.
     */
    @Query("SELECT * FROM history_notes WHERE url = :url AND created >= :time LIMIT 1")
    fun findDuplicateByUrl(time: Long, url: String?): HistoryBean?

    @Query("UPDATE history_notes SET url = :newUrl WHERE url = :oldUrl")
    fun updateOldUrl(oldUrl: String?, newUrl: String?)

    /**
     * Deletes the rows for url recorded from time on, that is the ones of today when time is
     * today's start.
     */
    @Query("DELETE FROM history_notes WHERE url = :url AND created >= :time")
    fun deleteOlderThan(url: String?, time: Long)

    @Query("UPDATE history_notes SET favicon = :favicon WHERE url = :url")
    fun updateFavicon(favicon: ByteArray?, url: String?)

    @Query("UPDATE history_notes SET title = :title WHERE url = :url")
    fun updateTitle(title: String?, url: String?)

    @Query("DELETE FROM history_notes WHERE Id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM history_notes")
    fun deleteAll()
}
