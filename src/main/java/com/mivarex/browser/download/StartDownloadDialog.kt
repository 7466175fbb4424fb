package com.mivarex.browser.download

import android.content.Context
import app.download.DownloaderProxy
import app.download.TaskStatusCallback
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.utils.DialogUtils

/**
 * Start download dialog
 *
 * @param context
 * @param size size text shown in the network tip
 * @param task download task
 * @param block ui callback
 */
fun startDownloadDialog(context: Context, size: String, task: TaskBean,
                        block: ((Any?, Any?) -> Unit)?) {
    val messageStr = context.getString(R.string.net_tip)
    // The size text fills the placeholder in net_tip.
    val message = String.format(messageStr, size)
    val title = context.getString(R.string.always_download)
    // The positive button (wait for Wi-Fi) starts the task with requireWiFi unchanged. The other
    // button sets requireWiFi to 0 before starting, so the task also runs over mobile data.
    DialogUtils.showCenteredDialog(context, message, confirmContent = context.getString(R.string.cancel_download), cancelContent = title, confirmColorRes = R.color.black,
            cancelColorRes = R.color.app_theme_color, callback = {
        block?.let {
            // The UI callback is registered under task.uuid before the service starts; with a null
            // block, no listener is registered.
            DownloaderProxy.addListener(TaskStatusCallback(task.uuid, it))
        }
        DownloaderProxy.startService(task)
        ToastUtils.showShort(context.getString(R.string.cancel_download_info))
    }, cancelCallback = {
        // download over mobile data as well
        task.requireWiFi = 0
        block?.let {
            DownloaderProxy.addListener(TaskStatusCallback(task.uuid, it))
        }
        DownloaderProxy.startService(task)
    })
}
