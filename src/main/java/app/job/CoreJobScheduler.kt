/*
 * Schedules a persisted periodic job run by CoreJobService, carrying a token and user id in its
 * extras. The system JobScheduler is looked up once in init and may be null, in which case
 * scheduleSync does nothing. Otherwise it scans pending jobs for id 500 and builds the job only
 * when none is found, so repeated calls leave the existing schedule in place.
 */
package app.job

import android.app.AlarmManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import android.util.Log
import com.mivarex.browser.job.CoreJobService
import app.settings.SettingsStore

class CoreJobScheduler(private val context: Context) {
    /**
     * Assigned only in init and stays null if the system service lookup returns null.
     */
    val jobScheduler: JobScheduler?

    fun scheduleSync(token: String, userId: String) {
        if (jobScheduler != null) {
            val jobInfoList = jobScheduler.allPendingJobs
            // The periodic sync job (id 500) is scheduled only once
            val jobExists = jobInfoList?.any { info -> info.id == 500 }
            if (!jobExists!!) {
                Log.i(TAG, "schedule sync bookmark job")
                val extras = PersistableBundle()
                extras.putString("token", token)
                extras.putString("user_id", userId)
                val info = JobInfo.Builder(
                    500, ComponentName(context, CoreJobService::class.java)
                )
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(SettingsStore.getInstance().getLong("sp_cache_time", 2 * AlarmManager.INTERVAL_HOUR))
                    .setPersisted(true)
                    .setExtras(extras)
                    .build()
                jobScheduler.schedule(info)
            } else {
                Log.i(TAG, "already schedule sync bookmark job")
            }
        }
    }

    companion object {
        private const val TAG = "CoreJobScheduler"
        var instance: CoreJobScheduler? = null
    }

    init {
        jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
    }
}
