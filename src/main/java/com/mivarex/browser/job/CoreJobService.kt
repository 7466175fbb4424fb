/*
 * Runs a bookmark sync as a scheduled job for job id 500, and declines every other id. The sync
 * runs only when the cached interval has passed since the last recorded sync and the job extras
 * carry both a token and a user id. The last-run time lives in SettingsStore under
 * sp_get_sync_bookmark_time and is rewritten as soon as the sync is started. Returning true keeps
 * the job open until the listener reports a code other than 1 or 2, which calls jobFinished
 * without rescheduling.
 */
package com.mivarex.browser.job

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import modules.browser.app.sync.SyncResultListener
import app.settings.SettingsStore
import common.util.BrowserUtils
import kotlin.math.abs

class CoreJobService : JobService() {

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        // A null parameter set cannot be matched to a job, so it is declined at once.
        jobParameters ?: return false
        Log.d(TAG, "StartJob---" + jobParameters.jobId)
        when (jobParameters.getJobId()) {
            500 -> {
                val extra = jobParameters.extras
                val timeout = SettingsStore.getInstance().getLong("sp_cache_time", 2 * 60 * 60 * 1000L)
                val codeRunTime = System.currentTimeMillis()
                val lastRunTime = SettingsStore.getInstance().getLong("sp_get_sync_bookmark_time")
                // With the default two-hour timeout of 7,200,000 ms, a last run 10,800,000 ms ago
                // passes this check and 3,600,000 ms ago does not. Because of abs, a stored time
                // in the future is also measured by its distance.
                if (timeout < abs(codeRunTime - lastRunTime)) {
                    val token = extra.getString("token")
                    val userId = extra.getString("user_id")
                    Log.d(TAG, "sync bookmark job start")
                    if (token != null && userId != null) {
                        BrowserUtils.syncBookmarks(applicationContext, token, userId, object: SyncResultListener {
                            override fun onSyncResult(code: Int, itemCount: Int) {
                                when (code) {
                                    1, 2 -> {
                                        // These results do not finish the job
                                    }
                                    else -> {
                                        jobFinished(jobParameters, false)
                                    }
                                }
                            }
                        });
                        // The time is stored before any result arrives, so a sync that later fails
                        // still counts as a run for the interval.
                        SettingsStore.getInstance().putLong("sp_get_sync_bookmark_time", codeRunTime)
                        return true
                    }
                }
            }
            else -> {
                Log.i(TAG, "unsupported job id, ignore")
                return false
            }
        }
        // This is reached when the interval has not passed or the token or user id is missing, and
        // it tells the system the job has no work left.
        return false
    }

    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        Log.i(TAG, "job service stop")
        // Returning false asks the system not to reschedule a job that was stopped.
        return false
    }

    companion object {
        private val TAG = "BrowserCoreJobService"
    }

}
