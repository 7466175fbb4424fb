package app.browser.ui.dialog

/**
 * Hears how an app install asked of the app market ended: success, and a code (0 installed,
 * -1 no market could take the request).
 */
interface InstallResultListener {
    fun onResult(success: Boolean, code: Int)
}
