/*
 * Drives OkDownload for the browser's downloads, with each download described by a TaskBean row in
 * the app database's task DAO. enqueue resolves the Wi-Fi rule and builds a DownloadTask through
 * buildDownloadTask, which may pick the folder and file name and write them back into the bean. It
 * then stores the task id in the bean, saves the bean in a coroutine, and either enqueues the task
 * or reuses a matching task the dispatcher already holds. pauseTask and both delete methods
 * rebuild the DownloadTask from the bean to find the live one. A BrowserDownloadListener4WithSpeed
 * carries the bean it reports status for, so its taskBean is swapped to the newest bean before
 * use. A single instance is kept through getInstance.
 */
package com.mivarex.browser.download

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.mivarex.browser.core.database.AppDataBase
import app.download.DownloadStatus
import app.download.DownloaderProxy
import app.download.NoOpDownloadManager
import app.download.TaskHolder
import app.download.TaskProvider
import common.util.BrowserUtils.launch
import kotlinx.coroutines.launch
import app.settings.SettingsStore
import com.mivarex.browser.core.database.bean.TaskBean
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.dispatcher.HotFixDispatcher
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.nio.charset.StandardCharsets

class BrowserOkDownloader(private val context: Context) : NoOpDownloadManager() {
    /**
     * A getter, so the database instance and DAO are looked up again on every access rather than
     * held in a field.
     */
    private val taskDao get() = AppDataBase.getInstance(context).taskDao()



    /**
     * Rebuilds the DownloadTask from the bean to look up the running or pending task with
     * findSameTask. If one is found, its listener is pointed at this bean before cancel, so the
     * cancel callback updates this object. If none is found and the task is not completed, a new
     * listener reports Paused directly, with a null task.
     */
    override fun pauseTask(task: TaskProvider, deleteFile: Boolean) {
        val appTask = task.task
        val downloadTask = buildDownloadTask(appTask)
        val sameTask = OkDownload.with().downloadDispatcher().findSameTask(downloadTask)
        if(sameTask != null) {
            val listener = sameTask.listener
            if (listener is BrowserDownloadListener4WithSpeed) {
                listener.taskBean = appTask
            }
            Log.i("AgentOkDownloader", "task: cancel ${appTask.taskId}")
            val result = OkDownload.with().downloadDispatcher().cancel(sameTask)
            Log.i("AgentOkDownloader", "cancel: result = $result")
        } else{
            if (!appTask.isCompleted()) {
                val listener = BrowserDownloadListener4WithSpeed(context, appTask)
                listener.updateStatus(null, DownloadStatus.PausedStatus())
            }
        }


        // Without range support a download cannot resume from a breakpoint, so the breakpoint is
        // dropped just as when the caller asks for deletion.
        if(deleteFile || !appTask.acceptRange) {
            Log.i("AgentOkDownloader", "cancel: delete break point file")
            OkDownload.with().breakpointStore().remove(downloadTask.id)
        }
    }

    /**
     * An incomplete row wins at once. Otherwise the last completed row whose file still exists is
     * returned. For rows [completed with file, incomplete] the incomplete one is returned, and
     * with no match the result is null.
     */
    override suspend fun findTaskByUrl(url: String): TaskProvider? {
        val dbTasks = taskDao.queryByUrl(url)
        var findTask: TaskBean? = null
        for(_dbTask in dbTasks) {
            if(!_dbTask.isCompleted()) {
                findTask = _dbTask
                break
            }
            val file = File(_dbTask.path, _dbTask.fileName)
            if(file.exists()) {
                findTask = _dbTask
            }
        }
        return if(findTask != null) {
            TaskHolder(findTask)
        } else {
            null
        }
    }


    /**
     * Returns the OkDownload id of the task, or -1 when the bean is already completed.
     */
    fun enqueue(task: TaskProvider) : Int{
        val appTask = task.task
        // requireWiFi -1 means not yet decided. With the setting "sp_download_settings_mode" false
        // or absent, forceWifi is true. The decision is stored as 1 or 0 so later rebuilds of this
        // bean use the same Wi-Fi rule.
        val forceWifi = if (appTask.requireWiFi == -1) !SettingsStore.getInstance().getBoolean("sp_download_settings_mode", false) else (appTask.requireWiFi == 1)
        if (appTask.requireWiFi == -1) {
            appTask.requireWiFi = if (forceWifi) 1 else 0
        }
        // The uuid tag is what the running-task branch below compares against.
        val downloadTask = buildDownloadTask(appTask).apply {
            tag = appTask.uuid
        }

        val new = downloadTask.file?.exists() != true
        // The id is saved so pauseTask and delete can rebuild and find the same task later.
        appTask.taskId = downloadTask.id
        Log.i("AgentOkDownloader", "new: $new, ${appTask.taskId}")

        // An empty placeholder file is created, along with its folders. A failure here is only
        // logged, and enqueueing goes on.
        val file = File(appTask.path, appTask.fileName)
        if (!file.exists()) {
            try {
                val parentFile = File(appTask.path)
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                file.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("AgentOkDownloader", "enqueue: $e")
            }
        }

        // This check comes after the id assignment and file creation, so a completed bean still
        // gets its taskId before Completed is reported and -1 is returned.
        if(task.task.isCompleted()) {
            val listener = BrowserDownloadListener4WithSpeed(context, appTask)
            listener.updateStatus(null, DownloadStatus.CompletedStatus(filePath = "${task.task.path}${File.separator}${task.task.fileName}"))
            Log.e("AgentOkDownloader", "enqueue: completed task can't enqueue")
            return -1
        }

        // The insert runs in a coroutine, and dispatcher work below does not wait for it. The
        // change notice is posted on the main dispatcher only after a successful insert.
        launch {
            try {
                taskDao.insert(appTask)
                Log.i("AgentOkDownloader", "enqueue: insert ")
                launch(Dispatchers.Main) {
                    DownloaderProxy.notifyTaskChanged(appTask, true)
                }
            } catch (e: Exception) {
                Log.e("AgentOkDownloader", "insert into task dao fail.", e)
            }
        }

        // When the dispatcher already holds a matching task, no second copy is enqueued. Either
        // the old one is cancelled and replaced when the tags differ, or only its listener is
        // repointed to this bean.
        if (OkDownload.with().downloadDispatcher().isRunning(downloadTask)
            || OkDownload.with().downloadDispatcher().isPending(downloadTask)) {
            if (appTask.uuid != downloadTask.tag) {
                val sameTask: DownloadTask? = OkDownload.with().downloadDispatcher().findSameTask(downloadTask)
                sameTask?.cancel()
                downloadTask.enqueue(BrowserDownloadListener4WithSpeed(context, appTask))
            }
            else  {
                val sameTask = OkDownload.with().downloadDispatcher().findSameTask(downloadTask)
                if (sameTask != null) {
                    val listener = sameTask.listener
                    if (listener is BrowserDownloadListener4WithSpeed) {
                        listener.taskBean = appTask
                    }
                }
            }
        }

        else {
            downloadTask.enqueue(BrowserDownloadListener4WithSpeed(context, appTask))
        }

        Log.i("AgentOkDownloader", "task: start ${appTask.taskId}")

        // A task still queued right after enqueue is shown as Waiting through its own listener.
        if (OkDownload.with().downloadDispatcher().isPending(downloadTask)) {
            val listener: DownloadListener? = downloadTask.listener
            if (listener != null && listener is BrowserDownloadListener4WithSpeed) {
                listener.updateStatus(downloadTask, DownloadStatus.WaitingStatus())
            }
        }
        return downloadTask.id
    }
    /**
     * Only a HotFixDispatcher can answer this; any other dispatcher gives false.
     */
    override fun isTaskRunning(task: DownloadTask?): Boolean {
        val dispatcher = OkDownload.with().downloadDispatcher()
        return if (dispatcher is HotFixDispatcher) {
            dispatcher.isDownloading(task)
        } else false
    }

    /**
     * Only when the bean has no path does this pick the default download folder, clean and
     * de-duplicate the name, and write path, name and, if empty, file type back into the bean.
     * Otherwise the bean's path and name are used as given.
     */
    fun buildDownloadTask(appTask: TaskBean): DownloadTask{
        var parentFile = appTask.path
        var filename = appTask.fileName
        if (parentFile.isEmpty()) {
            parentFile = DownloaderProxy.getDownloadDir().absolutePath
            // Replace characters that are not allowed in FAT file names and shorten overlong names
            filename = if (!TextUtils.isEmpty(filename) && filename != "." && filename != "..") {
                val filenameBuilder = StringBuilder(filename.length)
                for (i in filename.indices) {
                    val charInt = filename[i].code
                    if (charInt !in 0..0x1F && filename[i] != '"' && filename[i] != '*' && filename[i] != '/' && filename[i] != ':' && filename[i] != '<' && filename[i] != '\\' && filename[i] != '|' && charInt != 0x7F && filename[i] != '>' && filename[i] != '?') {
                        filenameBuilder.append(filename[i])
                    } else {
                        filenameBuilder.append('_')
                    }
                }
                var bytes = filenameBuilder.toString().toByteArray(StandardCharsets.UTF_8)
                // If the name is over 240 UTF-8 bytes, characters are taken from its middle until
                // it is at most 237 bytes, then "..." is put in the middle. A 300-character ASCII
                // name thus ends at 237 + 3 = 240 bytes.
                if (bytes.size > 240) {
                    while (bytes.size > 237) {
                        filenameBuilder.deleteCharAt(filenameBuilder.length / 2)
                        bytes = filenameBuilder.toString().toByteArray(StandardCharsets.UTF_8)
                    }
                    filenameBuilder.insert(filenameBuilder.length / 2, "...")
                }
                filenameBuilder.toString()
            } else {
                "(invalid)"
            }

            val body = File(parentFile, filename)
            val exists = body.exists()
            // If "report.pdf" exists, "report(1).pdf", "report(2).pdf" and so on are tried up to
            // 9999. If all of them exist, the name stays unchanged. A leading dot does not count
            // as an extension, so ".bashrc" becomes ".bashrc(1)".
            if (exists) {
                val lastIndex = filename.lastIndexOf(".")
                val nameWithoutExt = if (lastIndex > 0) filename.substring(0, lastIndex) else filename
                val ext = if (lastIndex > 0) filename.substring(lastIndex) else ""
                for (i in 1 until 10000) {
                    val newFilename = "$nameWithoutExt($i)$ext"
                    val newBody = File(parentFile, newFilename)
                    if (!newBody.exists()) {
                        filename = newFilename
                        break
                    }
                }
            }

            // Writing these back means a later rebuild from the same bean skips this branch and
            // targets the same file.
            appTask.path = parentFile
            appTask.fileName = filename
            if (appTask.fileType.isEmpty()) {
                appTask.fileType = DownloaderProxy.getUrlExtension(appTask.downURL)
            }
        }

        // The name from the bean is kept over any name in the server response, progress is called
        // back at most once per second, and Wi-Fi is required only when requireWiFi is 1.
        val builder = DownloadTask.Builder(appTask.downURL, File(parentFile))
            .setFilename(filename)
            .setFilenameFromResponse(false)
            .setMinIntervalMillisCallbackProcess(1000)
            .setWifiRequired(appTask.requireWiFi == 1)
            .setPreAllocateLength(true)
            .setPassIfAlreadyCompleted(false)

        // A header is added only when its value is non-empty.
        if (appTask.cookie.isNotEmpty()) {
            builder.addHeader("Cookie", appTask.cookie)
        }

        if (appTask.referer.isNotEmpty()) {
            builder.addHeader("Referer", appTask.referer)
        }

        if (appTask.userAgent.isNotEmpty()) {
            builder.addHeader("User-Agent", appTask.userAgent)
        }

        return builder.build()
    }

    /**
     * pauseTask is always called with true, so the breakpoint is removed even when the file is
     * kept. The row delete, change notice and optional file removal then run in a coroutine.
     */
    override fun delete(task: TaskProvider, deleteFile: Boolean) {
        pauseTask(task, true)
        launch {
            try {
                val count = taskDao.deleteTask(task.task)
                Log.i("AgentOkDownloader", "delete: count $count uuid ${task.task.uuid}")
                launch(Dispatchers.Main) {
                    DownloaderProxy.notifyTaskChanged(task.task, false)
                }
                if (deleteFile) {
                    File(task.task.path, task.task.fileName).delete()
                }
            } catch (e: Exception) {
                Log.e("AgentOkDownloader", "delete task dao fail.", e)
            }
        }
    }

    companion object {
     /**
      * A public var, so it can be replaced from outside as well as through getInstance.
      */
     var instance: BrowserOkDownloader? = null

        /**
         * The one downloader of the process, bound to the application context.
         */
        fun getInstance(context: Context): BrowserOkDownloader = instance ?: synchronized(this) {
            instance ?: BrowserOkDownloader(context.applicationContext).also { instance = it }
        }
    }

    /**
     * Only completed tasks are handled; incomplete ones are skipped with a warning. Each completed
     * task is paused with its breakpoint removed, and then all rows go to the DAO in one call.
     */
    override fun delete(tasks: List<TaskProvider>, deleteFile: Boolean) {
        val beans = mutableListOf<TaskBean>()
        for (t in tasks) {
            if (!t.task.isCompleted()) {
                Log.w("AgentOkDownloader", "delete: this method not support unCompleted task")
                continue
            }
            pauseTask(t, true)
            beans.add(t.task)
        }
        launch {
            try {
                val count = taskDao.deleteTasks(beans)
                Log.i("AgentOkDownloader", "delete: count $count")
                launch(Dispatchers.Main) {
                    // Listeners are read under listenerLock. They get the deleted beans through
                    // onTasksLoaded.
                    synchronized(DownloaderProxy.listenerLock) {
                        for (listener in DownloaderProxy.listeners) {
                            listener.onTasksLoaded(beans)
                        }
                    }
                }
                // Files are deleted right after the main-thread notice is launched, without
                // waiting for it. Each delete has its own try, so one failure does not stop the
                // rest.
                for (beanItem in beans) {
                    if (deleteFile) {
                        try {
                            File(beanItem.path, beanItem.fileName).delete()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("AgentOkDownloader", "delete task dao fail.", e)
            }
        }
    }

}
