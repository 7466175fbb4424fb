/*
 * Sets the update dialog's downloadTask. The URL lookup runs on the caller's dispatcher. Then, on
 * the main thread, listeners are attached and either the task already registered for the URL is
 * reused or a new TaskBean is built. CheckPermissionCallback and goToBackStage later read that
 * task.
 */
package com.mivarex.browser.update

import android.view.View
import app.download.DownloaderProxy
import app.update.UpdateAppDialogFragment
import common.util.BrowserUtils
import app.text.TextHelper
import com.mivarex.browser.core.database.bean.TaskBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PermissionClickListener2
import java.util.UUID

/**
 * 创建一个下载任务
 * 1.任务已经下载过则继续下载
 * 2.没有下载过则创建新的下载任务
 */
suspend fun UpdateAppDialogFragment.createDownloadTask() {
    // Throws NullPointerException when updateInfo or its downloadUrl is null, so update info must
    // be set before calling.
    val url = updateInfo?.downloadUrl!!
    val firstTaskInfo = DownloaderProxy.findTaskByUrl(url)
    val task = firstTaskInfo?.task

    withContext(Dispatchers.Main) {
        binding.versionText.setOnClickListener(PermissionClickListener2(0, this@createDownloadTask))
        binding.timeText.setOnClickListener(PermissionClickListener2(1, this@createDownloadTask))
        DownloaderProxy.addListener(taskListener)
        if (task != null) {
            downloadTask = task
            if (!task.isCompleted()) {
                // A null forceUpdate matches neither check, so the task is only assigned.
                if (updateInfo?.forceUpdate == true) {
                    downloadTask.isShowNotify = false
                }
                if (updateInfo?.forceUpdate == false) {
                    if (task.status == 4) {
                        val context = requireContext()
                        startDownloadOrWarn(context)
                        binding.root.visibility = View.GONE
                    } else if (task.status == 1 ||
                        task.status == 2 ||
                        task.status == 8
                    ) {
                        // Float division gives a percentage, e.g. 512 of 2048 bytes gives 25.
                        progress.set((task.currentSize * 1f / task.fileSize * 100).toInt())
                        val context = requireContext()
                        showProgressDialog(context)
                        binding.root.visibility = View.GONE
                    }
                }
            }
        } else {
            val taskId = UUID.randomUUID().toString()
            val downloadUrl = updateInfo?.downloadUrl!!
            val taskName =
                TextHelper
                    .appendStringToBuilder(StringBuilder().append(updateInfo?.appName), updateInfo?.versionName, ".apk")
            val createTime = System.currentTimeMillis()
            // True only for an explicit non-forced update; a null forceUpdate yields requireWiFi
            // 0.
            val isWifiOrNot = updateInfo?.forceUpdate == false
            val saveDirectory = DownloaderProxy.getDownloadDir().absolutePath
            // The new task is only assigned here, not started.
            downloadTask = TaskBean(
                uuid = taskId,
                fileName = taskName,
                downURL = downloadUrl,
                path = saveDirectory,
                fileType = "apk",
                createTime = createTime,
                requireWiFi = if (isWifiOrNot) 1 else 0,
            )
        }
    }
}
