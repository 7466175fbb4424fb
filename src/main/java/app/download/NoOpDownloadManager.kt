/*
 * A TaskDownloader that does nothing: lookups find no task, no task counts as running, the status
 * is always -1, and pause and both delete overloads have no effect.
 */
package app.download

import com.liulishuo.okdownload.DownloadTask

open class NoOpDownloadManager : TaskDownloader {
    override suspend fun findTaskByUrl(downloadUrl: String): TaskProvider? {
        return null
    }

    override fun isTaskRunning(task: DownloadTask?) = false
    override fun getTaskStatus(task: TaskProvider): Int = -1
    override fun pauseTask(task: TaskProvider, deleteFile: Boolean) {
    }

    override fun delete(task: TaskProvider, deleteFile: Boolean) {
    }

    override fun delete(tasks: List<TaskProvider>, deleteFile: Boolean) {
    }

}
