/*
 * Hands the task registered for downloadTask's URL to the download service with notifications on,
 * then closes both dialogs on the UI thread; if no task matches, nothing happens.
 */
package com.mivarex.browser.update

import app.download.DownloaderProxy
import app.update.UpdateAppDialogFragment

suspend fun UpdateAppDialogFragment.goToBackStage() {
    val url = downloadTask.downURL
    val firstTaskInfo = DownloaderProxy.findTaskByUrl(url)
    val task = firstTaskInfo?.task
    if (task != null) {
        task.isShowNotify = true
        DownloaderProxy.startService(task)
        binding.root.post {
            progressDialog?.dismiss()
            dismiss()
        }
    }
}
