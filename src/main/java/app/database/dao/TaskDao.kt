/*
 * Room DAO for rows in browser_download_tasks. Inserts replace a row whose key conflicts, and
 * updates and deletes return how many rows they changed. Every read skips rows whose deleteFlag is
 * 1. Status 32 splits the table in two: unfinished tasks come oldest created first, and completed
 * ones come newest completion first.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivarex.browser.core.database.bean.TaskBean

/**
 * Entry for download task management
 */
@Dao
interface TaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: TaskBean)

    @Update
    fun updateTask(bean: TaskBean): Int

    @Update
    fun updateTasks(bean: List<TaskBean>): Int

    @Delete
    fun deleteTask(bean: TaskBean): Int

    @Delete
    fun deleteTasks(task: List<TaskBean>): Int

    /**
     * Returns null when no live row has this uuid.
     */
    @Query("SELECT * FROM browser_download_tasks WHERE uuid = :id and deleteFlag !=1")
    fun queryById(id: String): TaskBean?

    @Query("SELECT * FROM browser_download_tasks WHERE down_url = :url and deleteFlag !=1 ")
    fun queryByUrl(url: String): List<TaskBean>

    @Query("SELECT * FROM browser_download_tasks WHERE status != 32 and deleteFlag !=1 order by create_time asc")
    fun queryUnfinished(): List<TaskBean>

    @Query("SELECT * FROM browser_download_tasks WHERE status = 32 and deleteFlag !=1 order by completed_time desc")
    fun queryCompleted(): List<TaskBean>
}
