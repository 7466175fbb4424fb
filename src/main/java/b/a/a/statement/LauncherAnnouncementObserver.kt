/*
 * Reacts to the launcher's screen-ad result by cancelling the pending timeout job. Unless the
 * launcher already navigated, it then either opens StatementActivity with the ad or goes straight
 * to the main screen.
 */
package b.a.a.statement

import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import com.mivarex.browser.data.ScreenAd
import com.mivarex.browser.statement.LauncherActivity
import com.mivarex.browser.statement.finishLauncherAfterDelay
import com.mivarex.browser.statement.StatementActivity
import common.util.BrowserUtils

class LauncherAnnouncementObserver<T>(val activity: LauncherActivity) : Observer<T> {
    override fun onChanged(it: T) {
        val screenAd = it as ScreenAd?
        activity.timeoutJob?.cancel()
        activity.timeoutJob = null
        if(activity.navigated) {
            Log.i(activity.tag, "timeout, already gomain")
        } else{
            activity.screenAd = screenAd
            // A null ad or one with id 0 counts as no ad.
            if(activity.screenAd != null && activity.screenAd!!.id != 0) {
                Log.i(activity.tag, "show ad")
                activity.startActivity(Intent(activity, StatementActivity::class.java).apply {
                    putExtra("screenAd", activity.screenAd)
                    putExtra("fromLauncher", true)
                })
                // Zero animations make the switch to the ad screen immediate; finishing the
                // launcher is left to finishLauncherAfterDelay, run through BrowserUtils.launch.
                activity.overridePendingTransition(0,0)
                BrowserUtils.launch { activity.finishLauncherAfterDelay(this@LauncherAnnouncementObserver) }
            } else {
                Log.i(activity.tag, " no show ad")
                activity.goMain()
            }
        }
    }

}
