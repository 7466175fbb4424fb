package app.download

import android.app.AlertDialog
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.TaskBean

object DownloadTools {

    /**
     * Asks before a download starts off Wi-Fi, showing its size. Continuing drops the task's Wi-Fi
     * requirement; the other button starts it as it is, so a Wi-Fi-only task waits for Wi-Fi.
     */
    fun onMobileNetworkDownload(
        context: Context,
        diskInfo: String,
        task: TaskBean,
        callback: ((Boolean, String?) -> Unit)?
    ) {
        val message = String.format(context.getString(R.string.net_tip), diskInfo)
        AlertDialog.Builder(context)
            .setTitle(R.string.download_reminder)
            .setMessage(message)
            .setPositiveButton(R.string.continue_to_download) { _, _ ->
                task.requireWiFi = 0
                start(task, callback)
                ToastUtils.showShort(context.getString(R.string.start_download))
            }
            .setNegativeButton(R.string.cancel_download) { _, _ ->
                start(task, callback)
                ToastUtils.showShort(context.getString(R.string.cancel_download_info))
            }
            .show()
    }

    private fun start(task: TaskBean, callback: ((Boolean, String?) -> Unit)?) {
        if (callback != null) {
            DownloaderProxy.addListener(TaskStatusCallback(task.uuid, callback))
        }
        DownloaderProxy.startService(task)
    }
}
