/*
 * Issues runtime permission requests, each with its own request code, and stores the callback
 * under that code. When the result arrives, the matching callback gets true only if every
 * permission was granted. A denied storage request also shows a dialog that leads to the settings.
 */
package app.permission

import android.util.SparseArray
import androidx.fragment.app.Fragment
import app.browser.dialog.PermissionHandler
import com.mivarex.browser.R
import com.mivarex.browser.permission.ShowSettingsOnDeniedAction
import com.mivarex.browser.utils.DialogUtils

/**
 * Permission Fragment
 *
 * Requests permissions and hands each result to the callback registered
 * under its request code.
 */
class PermissionFragment : Fragment() {
    private val TAG = "PermissionFragment"
    private val callbacks = SparseArray<(Boolean) -> Unit>()
    /**
     * Starts at 1 and grows by one per request, so codes don't repeat while this fragment lives.
     */
    private var nextRequestCode = 1

    fun requestPermissions(permissions: Array<String>, callBack: ((Boolean) -> Unit)?) {
        callBack?.let { callbacks.put(nextRequestCode, it) }
        super.requestPermissions(permissions, nextRequestCode)
        nextRequestCode += 1
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val function = callbacks[requestCode]
        function?.let {
            // A value of 0 is PackageManager.PERMISSION_GRANTED; an empty result, as when a
            // request is interrupted, counts as denied.
            val r = grantResults.isNotEmpty() && grantResults.all { it == 0 }
            if (!r && permissions.contentEquals(PermissionHandler.storagePermissions)) {
                context?.let {context->
                    DialogUtils.showStyledDialog(
                        context,
                        context.getString(R.string.check_permission),
                        context.getString(R.string.read_write_file_permission),
                        context.getString(R.string.go_to_grant),
                        null,
                        0,
                        false,
                        null,
                        ShowSettingsOnDeniedAction(context),
                        null
                    )
                }
            }
            it.invoke(r)

            // Removing the entry makes a repeated result for the same code do nothing; a result
            // with no stored callback also skips the super call.
            callbacks.remove(requestCode)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
