package app.browser.dialog

/**
 * 包检查结果回调：isInstalled 是否已安装，pkgSignatureCode 为 PackageManager.checkSignatures 的结果
 * （SIGNATURE_MATCH 为 0；未安装时为 SIGNATURE_UNKNOWN_PACKAGE）
 */
interface PackageCheckCallback {
    fun onResult(isInstalled: Boolean, pkgSignatureCode: Int)
}
