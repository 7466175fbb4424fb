package app.browser.dialog

/**
 * Result of an installed-package check: whether it is installed and its signature code.
 */
interface PackageCheckCallback {
    fun onResult(isInstalled: Boolean, pkgSignatureCode: Int)
}
