/*
 * Watches a single task, identified by uuid, and reports its outcome through the callback: true
 * with the file path once it completes, or false with an empty string once it pauses. In both
 * cases it unregisters itself from DownloaderProxy. Task-list, progress and checked events are
 * ignored.
 */
package app.download

import android.os.Handler
import android.os.Looper
import com.mivarex.browser.core.database.bean.TaskBean

class TaskStatusCallback(private val uuid: String, block: (Boolean, String?) -> Unit) :
    TaskCallback {
    private val callback: (Boolean, String?) -> Unit=block
    private val handler = Handler(Looper.getMainLooper())
    override fun onTasksLoaded(taskBeans: List<TaskBean>) {
        // do nothing
    }

    override fun onTaskProgress(uuid: String, progress: Int) {
        // do nothing
    }

    override fun onTaskAction(taskBean: TaskBean, status: DownloadStatus) {
        // Actions for other tasks return early, and statuses other than completed or paused, such
        // as errors, leave the listener registered and the callback uncalled.
        if (taskBean.uuid != uuid) {
            return
        }
        if (status is DownloadStatus.CompletedStatus) {
            // 在主线程移除监听
            handler.post { DownloaderProxy.removeListener(this) }
            callback(true,status.filePath)
        } else if (status is DownloadStatus.PausedStatus) {
            handler.post { DownloaderProxy.removeListener(this) }
            callback(false,"")
        }
    }

    override fun onTaskChecked(taskBean: TaskBean, allChecked: Boolean) {
        // do nothing
    }
}
