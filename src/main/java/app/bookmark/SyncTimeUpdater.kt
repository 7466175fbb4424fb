/*
 * Saves the current time under "sp_get_sync_bookmark_time" and shows it in the sync status as
 * month-day hour:minute, in the device's default time zone.
 */
package app.bookmark

import com.blankj.utilcode.util.SPUtils

import java.text.SimpleDateFormat

class SyncTimeUpdater(private val fragment: BookmarkFragment) : Runnable{
    override fun run() {
        val currentTime = System.currentTimeMillis()
        SPUtils.getInstance().put("sp_get_sync_bookmark_time", currentTime)
        fragment.binding.syncStatus.text = SimpleDateFormat("MM-dd HH:mm").format(currentTime)
    }
}
