package app.browser.ui.dialog

import com.blankj.utilcode.util.ThreadUtils

/**
 * Passed to BrowserUtils.installApp; hands the install result to the listener on the main thread,
 * whichever thread the result arrives on.
 */
class InstallCallback(private val listener: InstallResultListener) : InstallResultListener {
    override fun onResult(success: Boolean, code: Int) {
        ThreadUtils.runOnUiThread { listener.onResult(success, code) }
    }
}
