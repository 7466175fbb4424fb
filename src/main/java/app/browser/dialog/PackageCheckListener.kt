package app.browser.dialog

import android.os.Handler
import android.os.Looper

/**
 * Hands a package-check result to the given callback on the main thread, where the callback may
 * start a screen.
 */
class PackageCheckListener(private val callback: PackageCheckCallback) : PackageCheckCallback {

    override fun onResult(isInstalled: Boolean, pkgSignatureCode: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(isInstalled, pkgSignatureCode)
        } else {
            Handler(Looper.getMainLooper()).post { callback.onResult(isInstalled, pkgSignatureCode) }
        }
    }
}
