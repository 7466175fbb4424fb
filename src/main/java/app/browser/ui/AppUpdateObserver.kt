/*
 * Shows the update dialog when an observed value is an AppUpdateInfo marked as a forced update;
 * null values and updates that are not forced show nothing.
 */
package app.browser.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import app.update.UpdateAppDialogFragment
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.data.AppUpdateInfo

class AppUpdateObserver<T>(val activity: BrowserActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The value is cast to a nullable AppUpdateInfo, so a null emission ends the handling
        // here.
        t.let { it as AppUpdateInfo? }?.let { updateInfo ->
            if (updateInfo.forceUpdate == true) {
                val dialog = UpdateAppDialogFragment()
                val bundle = Bundle()
                // The info reaches the dialog as a Parcelable argument under the "update_info"
                // key.
                bundle.putParcelable("update_info", updateInfo)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager)
            }
        }
    }
}
