package com.mivarex.browser.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

// Opens this app's system settings page so the user can grant the denied permission.
class ShowSettingsOnDeniedAction(private val context: Context) : (String) -> Unit {

    override operator fun invoke(permission: String) {
        // The package: scheme with this app's package name picks which app's details page the
        // settings screen opens.
        val packageURI = Uri.parse("package:" + context.packageName)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        context.startActivity(intent)
    }
}
