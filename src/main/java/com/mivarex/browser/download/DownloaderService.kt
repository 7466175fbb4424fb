package com.mivarex.browser.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.download.TaskHolder
import com.mivarex.browser.core.database.bean.TaskBean

/**
 * Runs the download actions that DownloaderProxy sends: extra "action" is start, cancel or delete,
 * extra "data" the TaskBean. The work goes to BrowserOkDownloader.
 */
class DownloaderService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val task: TaskBean? = intent?.getParcelableExtra("data")
        val action = intent?.getStringExtra("action")
        Log.i(TAG, "onStartCommand: action $action task $task")
        if (task != null) {
            val downloader = BrowserOkDownloader.getInstance(this)
            when (action) {
                "start" -> downloader.enqueue(TaskHolder(task))
                "cancel" -> downloader.pauseTask(TaskHolder(task), false)
                // The record itself is deleted by the caller; here only the transfer stops and its
                // breakpoint goes.
                "delete" -> downloader.pauseTask(TaskHolder(task), true)
            }
        }
        return START_NOT_STICKY
    }

    companion object {
        private const val TAG = "DownloaderService"
    }
}
