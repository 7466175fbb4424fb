/*
 * Handles a tap on one row of the download task count list. The row position becomes the parallel
 * download limit, which is saved, applied to the download dispatcher and shown on the settings
 * item. The list is then redrawn so the selection mark moves, and the popup is closed if it is
 * showing.
 */
package app.settings.click

import com.blankj.utilcode.util.SPUtils

import android.view.View
import android.widget.PopupWindow
import app.download.DownloadConfig
import com.mivarex.browser.settings.DownloadSettingsActivity
import com.liulishuo.okdownload.core.dispatcher.HotFixDispatcher

class DownloadTaskCountClickListener(
    private val holder: DownloadSettingsActivity.ItemCountAdapter.CountViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.selectedValue = position
        // The position is used as the count unchanged, so row 3 sets three parallel tasks and row
        // 0 sets zero.
        DownloadConfig.downloadTaskCount = position
        SPUtils.getInstance().put("sp_download_task_count", DownloadConfig.downloadTaskCount)
        HotFixDispatcher.setMaxParallelRunningCount(DownloadConfig.downloadTaskCount)
        holder.adapter.activity.binding.cacheItem.setArrowTxt(
            DownloadConfig.downloadTaskCount.toString()
        )
        holder.adapter.notifyDataSetChanged()
        val dialog: PopupWindow? = holder.adapter.activity.popupWindow
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
