/*
 * Requests runtime permissions and routes the outcome to one stored listener. requestPermissions
 * checks each permission, calls onPermissionsGranted at once when all are held, and otherwise asks
 * the system. The activity must then forward its result to onRequestPermissionsResult, which acts
 * only on request codes 100 and 101. On any denial it shows a dialog offering the app's settings
 * page; otherwise it reports granted. The listener from the latest request is kept on the
 * instance, so only the most recent caller hears results.
 */
package app.browser.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.mivarex.browser.R
import com.mivarex.browser.utils.DialogUtils

/*
 * 资源权限处理
 * */
class PermissionHandler constructor() {
    companion object {
        var sInstance: PermissionHandler? = null

        @JvmStatic
        fun getInstance(): PermissionHandler {
            if (sInstance == null) {
                sInstance = PermissionHandler()
            }
            return sInstance!!
        }
        val storagePermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        var audioPermissions = arrayOf(
            Manifest.permission.RECORD_AUDIO
        )
    }

    var resultListener: PermissionResultListener? = null
    fun requestPermissions(
        activity: Activity?,
        permissions: Array<String>,
        permissionsResult: PermissionResultListener,
        requestCode: Int
    ) {
        // Stored before checking, so the later result callback reaches this caller's listener.
        resultListener = permissionsResult
        val unauthorizedPermissions = ArrayList<String>()
        for (i in permissions.indices) {
            if (ContextCompat.checkSelfPermission(activity!!, permissions[i])
                != PackageManager.PERMISSION_GRANTED
            ) {
                unauthorizedPermissions.add(permissions[i])
            }
        }
        if (unauthorizedPermissions.size > 0) {
            // The whole array is requested, so grantResults holds one entry per permission asked.
            ActivityCompat.requestPermissions(activity!!, permissions, requestCode)
        } else {// 回调同意权限
            // Nothing is missing, for example when both storage permissions are already held, so
            // the listener is called synchronously.
            permissionsResult.onPermissionsGranted()
        }
    }

    fun onRequestPermissionsResult(
        context: Activity, requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // 100: scan request, 101: voice request
        if (100 == requestCode || 101 == requestCode) {
            var hasDenied = false
            // One denied entry is enough: [GRANTED, DENIED] shows the dialog.
            for (i in grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    hasDenied = true
                }
            }
            if (hasDenied) { //有权限没有通过
                val packageName = context.packageName
                var title = ""
                var contentMessage = ""
                if (100 == requestCode) {
                    title = context.getString(R.string.permissions_scan_title)
                    contentMessage = context.getString(R.string.permissions_scan_content)
                } else if (101 == requestCode) {
                    title = context.getString(R.string.permissions_voice_title)
                    contentMessage = context.getString(R.string.permissions_voice_content)
                }
                // The first lambda opens this app's settings page; the second reports denial to
                // the stored listener, and the settings lambda never calls onPermissionsDenied.
                DialogUtils.showStyledDialog(
                    context,
                    title,
                    contentMessage,
                    context.getString(R.string.set_permssion),
                    null,
                    0,
                    false,
                    null,
                    {
                        // open the system settings page of this app
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", packageName, null)
                        context.startActivity(intent)
                    },
                    { resultListener?.onPermissionsDenied() }
                )
            } else {
                // An empty grantResults leaves hasDenied false and also reaches here; the !!
                // requires requestPermissions to have set a listener first.
                resultListener!!.onPermissionsGranted()
            }
        }
    }

    interface PermissionResultListener {
        fun onPermissionsGranted()
        fun onPermissionsDenied()
    }
}
