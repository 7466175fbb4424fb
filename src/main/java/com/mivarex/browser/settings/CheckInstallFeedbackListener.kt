/*
 * Opens the after-sales service feedback screen when invoked. It asks BrowserUtils whether that
 * package is installed and, only when the callback reports it is, starts the package's feedback
 * activity by explicit component; otherwise nothing happens.
 */
package com.mivarex.browser.settings

import android.content.ComponentName
import android.content.Intent
import app.browser.dialog.PackageCheckCallback
import app.browser.dialog.PackageCheckListener
import common.util.BrowserUtils

internal class CheckInstallFeedbackListener(private val fragment: MineSettingsFragment) : Function1<String, Unit>{
    override fun invoke(packageName: String) {
        BrowserUtils.checkPackageInstalled(fragment.requireContext(),"com.mivarex.aftersaleservice",PackageCheckListener(object : PackageCheckCallback{
            override fun onResult(isInstalled: Boolean, pkgSignatureCode: Int) {
                if(isInstalled){
                    val intent = Intent()
                    // An explicit component sends the intent to that one activity, so it needs no
                    // matching intent filter.
                    intent.component = ComponentName("com.mivarex.aftersaleservice","com.mivarex.aftersaleservice.ui.feedback.FeedBackActivity")
                    fragment.startActivity(intent)
                }
            }

        }))
    }
}
