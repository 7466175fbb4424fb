/*
 * Handles the two buttons of UpdateAppDialogFragment: kind 0 dismisses it, and kind 1 asks for
 * storage permissions when the network is available or shows a short toast otherwise. The request
 * goes through a PermissionFragment added without a container under the tag PermissionFragment. A
 * CheckPermissionCallback bound to the dialog receives the result.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.permission.PermissionFragment
import app.update.UpdateAppDialogFragment
import app.browser.dialog.PermissionHandler
import com.mivarex.browser.update.CheckPermissionCallback
import common.util.BrowserUtils
import com.blankj.utilcode.util.ToastUtils

class PermissionClickListener2(
    @JvmField val kind: Int,
    @JvmField val fragment: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (fragment as UpdateAppDialogFragment).dismiss()
            }
            1 -> {
                if (!BrowserUtils.isNetworkAvailable()){
                    ToastUtils.showShort(
                        2131755282
                    )
                }
                else {
                    val activity = (fragment as UpdateAppDialogFragment).requireActivity() as AppCompatActivity
                    // Looking the fragment up by tag first reuses one left from an earlier tap
                    // instead of adding a second copy.
                    var permissionFragment: PermissionFragment? = activity
                        .supportFragmentManager
                        .findFragmentByTag("PermissionFragment") as PermissionFragment?
                    if (permissionFragment == null) {
                        permissionFragment = PermissionFragment()
                        activity
                            .supportFragmentManager
                            .apply {
                                // commitAllowingStateLoss does not throw when the activity's state
                                // has already been saved.
                                beginTransaction()
                                    .add(permissionFragment!!, "PermissionFragment")
                                    .commitAllowingStateLoss()
                                // This runs the commit at once, so the fragment is attached before
                                // requestPermissions is called on it below.
                                executePendingTransactions()
                            }
                    }

                    permissionFragment?.requestPermissions(
                        PermissionHandler.storagePermissions,
                        CheckPermissionCallback((fragment as UpdateAppDialogFragment))
                    )
                }
            }
            else -> throw NullPointerException()
        }
    }
}
