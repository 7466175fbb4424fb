package app.browser.dialog

class PackageCheckListener(private val callback: PackageCheckCallback) : Function2<Boolean, Int, Unit> {

    /**
     * Hands the result of BrowserUtils.checkPackageInstalled to the callback.
     */
    override fun invoke(isInstalled: Boolean, pkgSignatureCode: Int) {
        callback.onResult(isInstalled, pkgSignatureCode)
    }
}
