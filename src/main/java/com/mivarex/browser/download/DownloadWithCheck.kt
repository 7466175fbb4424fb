package com.mivarex.browser.download

import android.content.Context
import app.download.DownloaderProxy
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.utils.DialogUtils
import kotlinx.coroutines.Dispatchers
import common.util.BrowserUtils

/**
 * Prepare download task, check conflict
 *
 * @param focus start right away without looking for an existing task
 * @param url url used to look up an existing task
 * @param context context for the dialog
 * @param task download task
 * @param block ui callback
 * @param size size text of the download
 */
suspend fun downloadWithCheck(focus: Boolean, url: String, context: Context, task: TaskBean,
                              block: ((Any?, Any?) -> Unit)?, size: String) {

    // With focus set, no lookup is done and the fourth argument is always false here.
    if (focus) {
        DownloaderProxy.startDownloadIfAllowed(context, task, block, !focus, size)
        return
    }
    //check conflict
    val conflict = DownloaderProxy.findTaskByUrl(url)?.task

    if (conflict != null) {
        // The conflict dialog is shown on the main dispatcher, since this suspend function may run
        // off the main thread.
        BrowserUtils.launch(Dispatchers.Main) {
            DialogUtils.showCenteredDialog(context, context.getString(R.string.download_new_task),
                    confirmContent = context.getString(R.string.download_exists_info), callback = {
                DownloaderProxy.startDownloadIfAllowed(context, task, block, true, size)
            }, cancelCallback = {
                DownLoadTaskActivity.start(context)
            })
        }
    } else {
        // No existing task matches the url, and focus is false here, so the fourth argument is
        // always true.
        DownloaderProxy.startDownloadIfAllowed(context, task, block, !focus, size)
    }
}
