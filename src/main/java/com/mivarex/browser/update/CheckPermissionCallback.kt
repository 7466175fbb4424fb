/*
 * Handles a permission result for the update dialog: if granted and the fragment's downloadTask is
 * complete, it opens the saved APK in the package installer through a FileProvider URI and
 * dismisses the dialog; otherwise it starts the download path and hides the dialog's view.
 */
package com.mivarex.browser.update

import android.content.Intent
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.update.UpdateAppDialogFragment
import common.util.BrowserUtils
import java.io.File

internal class CheckPermissionCallback(private val fragment: UpdateAppDialogFragment) :
        (Boolean) -> Unit {
    override fun invoke(hasPermission: Boolean) {
        // A denied permission leaves the dialog untouched.
        if (!hasPermission) return

        if (fragment.downloadTask.isCompleted()) {
            val context = fragment.requireContext()
            val file = File(fragment.downloadTask.path, fragment.downloadTask.fileName)
            val apkFileUri: Uri = FileProvider.getUriForFile(
                    context, context.packageName + ".fileprovider", file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The read grant lets the installer open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(apkFileUri, "application/vnd.android.package-archive")
            }
            context.startActivity(intent)
            fragment.dismiss()
        } else {
            val network = BrowserUtils.getActiveNetworkInfo()
            // A null network info falls to the progress-dialog branch, as does any non-mobile
            // connection.
            if (network != null && network.isAvailable && network.type == TYPE_MOBILE) {
                val context = fragment.requireContext()
                fragment.startDownloadOrWarn(context)
            } else {
                val context = fragment.requireContext()
                fragment.showProgressDialog(context)
            }
            fragment.binding.root.visibility = View.GONE
        }
    }

}
