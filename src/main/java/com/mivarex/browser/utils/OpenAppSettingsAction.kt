/*
 * Opens the system app-details settings screen for the package named by mPackName by building a
 * package: URI and starting it from the given Activity.
 */
package com.mivarex.browser.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the application's settings in the system settings
 */
class OpenAppSettingsAction(private val mPackName: String, private val context: Activity) :
    Function1<String, Unit> {

    override fun invoke(p1: String) {
        val uri = Uri.parse("package:" + mPackName)
        val openAppTab = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri
        )
        context.startActivity(openAppTab)
    }
}
