/*
 * Turns OkDownload callbacks for one download task into updates of a TaskBean record. Every status
 * change goes through updateStatus, which fills the bean's progress or completion fields, saves it
 * on a background coroutine and reports it to DownloaderProxy. connectTrialEnd records whether the
 * server accepts range requests and resets the retry counters that are stored as tags on the task.
 * taskEnd maps the end cause to a status. An unknown-host error goes to networkEnqueue, which
 * retries up to three times and hands each retry to waitNetWorkAvailable, which polls for
 * connectivity before enqueueing the task again with this same listener.
 */
package com.mivarex.browser.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import com.mivarex.browser.core.database.AppDataBase
import app.database.dao.TaskDao
import app.download.DownloadStatus
import app.download.DownloaderProxy
import app.event.DownloadStatusEvent
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.TaskBean
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.exception.NetworkPolicyException
import com.liulishuo.okdownload.core.exception.ResumeFailedException
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import java.io.File
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Each instance writes into the single taskBean it holds, so all callbacks for a task must reach
 * the listener that owns that task's bean.
 */
class BrowserDownloadListener4WithSpeed(
    private val context: Context,
    var taskBean: TaskBean
) : DownloadListener4WithSpeed() {

    /**
     * Set in connectTrialEnd as the inverse of Util.isNetworkNotOnWifiType, so it describes the
     * network at the most recent trial connection.
     */
    var onWifi = false
    /**
     * The DAO is fetched once, at construction, and reused for every write.
     */
    private val taskDao: TaskDao = AppDataBase.getInstance(context).taskDao()

    // Polls for connectivity with a growing delay, then re-enqueues the task
    private fun waitNetWorkAvailable(task: DownloadTask, count: Int) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = Util.isNetworkAvailable(connectivityManager)
        Log.i(TAG, "waitNetWorkAvailable: count $count  network $network task ${task.id}")
        if (!network) {
            // Counts 0 to 4 schedule another check, so the task is marked as an error only after
            // six failed checks.
            if (count >= 5) {// retry 5 times
                GlobalScope.launch(Dispatchers.Main) {
                    updateStatus(task, DownloadStatus.ErrorStatus())
                }
            } else {
                GlobalScope.launch {
                    // The delay grows linearly: 200, 400, 600, 800 and then 1000 ms, about 3
                    // seconds in all before giving up.
                    delay(200L * (count + 1))
                    waitNetWorkAvailable(task, count + 1)
                }
            }
        } else {// network available
            // Enqueueing only when the dispatcher neither runs nor holds the task keeps the same
            // task from being queued twice.
            if (!OkDownload.with().downloadDispatcher().isRunning(task) &&
                !OkDownload.with().downloadDispatcher().isPending(task)) {
                Log.i(TAG, "waitNetWorkAvailable: enqueue ${task.id}")
                // Passing this listener again keeps later callbacks writing into the same
                // taskBean.
                task.enqueue(this)
                // If the dispatcher queued the task instead of starting it, the UI is told it is
                // waiting.
                if (OkDownload.with().downloadDispatcher().isPending(task)) {
                    GlobalScope.launch(Dispatchers.Main) {
                        updateStatus(task, DownloadStatus.WaitingStatus())
                    }
                }
            }
        }
    }

    // Retries the task after a network error, giving up after three attempts
    private fun networkEnqueue(task: DownloadTask): Boolean {
        // The counter is a tag on the task, read as 0 when absent, and connectTrialEnd sets it
        // back to 0 after each successful trial connection.
        val count: Int = task.getTag(R.id.extras_network_exception_count) as Int? ?: 0
        Log.i(TAG, "networkEnqueue: network error count = $count")
        // Counts 0, 1 and 2 schedule a retry; on the fourth consecutive failure the task is marked
        // as an error.
        if (count < 3) {
            GlobalScope.launch {
                delay(200L * (count + 1))
                task.addTag(R.id.extras_network_exception_count, count + 1)
                // taskEnd can run while the dispatcher still lists the task, so this branch waits
                // again by recursing, and each pass uses up one more count.
                if (!OkDownload.with().downloadDispatcher().isRunning(task) &&
                    !OkDownload.with().downloadDispatcher().isPending(task)) {
                    waitNetWorkAvailable(task, 0)
                } else {
                    Log.i(TAG, "networkEnqueue: the callback method executes before deleting the task")
                    networkEnqueue(task)
                }
            }
            // True means a retry was scheduled; false means the task was given up as an error.
            return true
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                updateStatus(task, DownloadStatus.ErrorStatus())
            }
            return false
        }
    }

    fun updateStatus(task: DownloadTask?, status: DownloadStatus) {
        Log.i(TAG, "updateStatus: update task id ${task?.id} status $status")
        try {
            // Called before the new status code overwrites status.
            taskBean.moveToLastStatus()
            taskBean.status = status.statusCode
            // Every status except connecting shows a speed of "0/s"; the downloading branch below
            // then replaces it with the measured speed.
            if (status !is DownloadStatus.ConnectingStatus) {
                taskBean.speeds = "0/s"
            }
            when (status) {
                is DownloadStatus.DownloadingStatus -> {
                    taskBean.currentSize = status.current
                    taskBean.fileSize = status.total
                    taskBean.speeds = status.speed
                }
                is DownloadStatus.CompletedStatus -> {
                    taskBean.completedTime = System.currentTimeMillis()
                    taskBean.let {
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        // The media scanner broadcast points at path/fileName of the bean, not at
                        // the task's own file.
                        intent.data = Uri.fromFile(File(it.path, it.fileName))
                        context.sendBroadcast(intent)
                    }
                }
                else -> {}
            }
            // The database write runs asynchronously, while notifyStatusChanged runs right away on
            // the caller's thread, so observers may see a status before it is saved.
            GlobalScope.launch {
                 taskDao.updateTask(taskBean)
            }
            DownloaderProxy.notifyStatusChanged(taskBean, status)
        } catch (e: Exception) {
            Log.e(TAG, "update task dao fail.", e)
        }
    }

    @SuppressLint("LongLogTag")
    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
        updateStatus(task, DownloadStatus.ConnectingStatus())
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {

    }

    override fun connectTrialStart(task: DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {
        Log.i(TAG, "connectTrialStart: $requestHeaderFields")
    }

    override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
        // Passing null asks whether any task is running, since this task has only just connected.
        EventBus.getDefault().post(DownloadStatusEvent(DownloaderProxy.isTaskRunning(null)))
        onWifi = !Util.isNetworkNotOnWifiType(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A successful trial connection clears both retry counters, so later failures start
        // counting again from zero.
        task.addTag(R.id.extras_network_exception_count, 0)
        task.addTag(R.id.extras_continuous_download_status_count, 0)
        Log.i(TAG, "connectTrialEnd: code $responseCode headers = $responseHeaderFields")
        // Ranges count as accepted on a 206 response, or if the Accept-Ranges header list holds
        // exactly "bytes". A 200 response with "Accept-Ranges: bytes" gives true; a 200 response
        // without that header gives false.
        var acceptRange = responseCode == 206
        if (!acceptRange) {
            val ranges = responseHeaderFields["Accept-Ranges"]
            if (ranges?.contains("bytes") == true) {
                acceptRange = true
            }
        }
        taskBean.acceptRange = acceptRange
        GlobalScope.launch {
            taskDao.updateTask(taskBean)
        }
    }

    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {

    }

    @SuppressLint("LongLogTag")
    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {

    }

    @SuppressLint("LongLogTag")
    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        var info = StatusUtil.getCurrentInfo(task)
        // The total comes from the stored breakpoint info, or is 0 when there is none.
        var total = info?.totalLength ?: 0L
        // Raising the total to the current offset keeps progress from passing 100%; with an
        // unknown length, 5000 bytes read reports 5000 of 5000.
        total = total.coerceAtLeast(currentOffset)
        val speed = taskSpeed.averageSpeed()
        updateStatus(task, DownloadStatus.DownloadingStatus(currentOffset, total, speed))
    }

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {

    }

    @SuppressLint("LongLogTag")
    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        Log.i(TAG, "Download taskEnd: cause $cause   ${realCause?.javaClass?.simpleName}, ${realCause?.message}")
        // Posted before the status update, so subscribers learn whether this task still counts as
        // running.
        EventBus.getDefault().post(DownloadStatusEvent(DownloaderProxy.isTaskRunning(task)))
        when (cause) {
            EndCause.COMPLETED -> {
                updateStatus(task, DownloadStatus.CompletedStatus(filePath = task.file?.absolutePath))
            }
            EndCause.CANCELED -> {
                updateStatus(task, DownloadStatus.NoneStatus())
            }
            EndCause.ERROR -> {
                when (realCause) {
                    is NetworkPolicyException -> {
                        updateStatus(task, DownloadStatus.WaitingWifiStatus())
                        return
                    }
                    is UnknownHostException -> {
                        networkEnqueue(task)
                        return
                    }
                    is ResumeFailedException -> {
                        // The saved breakpoint and the partial file are removed, so a new attempt
                        // starts from byte zero; the task is then still marked as an error below.
                        OkDownload.with().breakpointStore().remove(task.id)
                        task.file?.delete()
                    }
                }
                updateStatus(task, DownloadStatus.ErrorStatus())
                realCause?.printStackTrace()
            }
            // A busy file and a busy identical task both map to the same busy status.
            EndCause.FILE_BUSY -> {
                updateStatus(task, DownloadStatus.BusyStatus())
            }
            EndCause.SAME_TASK_BUSY -> {
                updateStatus(task, DownloadStatus.BusyStatus())
            }
            // A failed preallocation is reported as a storage-space problem.
            EndCause.PRE_ALLOCATE_FAILED -> {
                updateStatus(task, DownloadStatus.StorageSpaceStatus())
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun taskStart(task: DownloadTask) {
        // Only logs the dispatcher's current view of the task; the status is changed later, in
        // connectStart.
        val status = StatusUtil.getStatus(task)
        Log.d(TAG, "Download started: $status")
    }

    companion object {
        private const val TAG = "BrowserDownloadListener4WithSpeed"
    }
}
