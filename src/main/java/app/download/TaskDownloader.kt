/*
 * Backend contract that DownloaderProxy forwards pause, lookup, status, running and delete calls
 * to; pauseTask keeps the file by default.
 */
package app.download

import com.liulishuo.okdownload.DownloadTask

interface TaskDownloader {

    fun pauseTask(task: TaskProvider, deleteFile: Boolean = false)

    suspend fun findTaskByUrl(downloadUrl: String): TaskProvider?

    fun getTaskStatus(task: TaskProvider): Int

    fun isTaskRunning(task: DownloadTask?): Boolean

    fun delete(task: TaskProvider, deleteFile: Boolean)

    fun delete(tasks: List<TaskProvider>, deleteFile: Boolean)

}
