/*
 * Uses an intercept lookup on the URL to decide whether a download opens the normal download
 * dialog or a bottom sheet that steers the user to an app market. Because the class is a () ->
 * Unit, an instance can be passed wherever a plain callback is accepted, and it does its work when
 * invoked. A result with id 0, or no result, opens the download dialog unless one is already
 * showing. Any other result builds the intercept sheet, which falls back to the plain dialog when
 * the installed app is current or no market intent resolves.
 */
package com.mivarex.browser.webview

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import app.browser.dialog.DismissClickListener
import app.browser.dialog.ContinueClickListener
import app.browser.dialog.OpenMarketClickListener
import app.ui.binding.AppInterceptItemBinding
import com.blankj.utilcode.util.AppUtils
import common.util.BrowserUtils.buildMarketUri
import common.util.BrowserUtils.isAppInstalled
import common.util.BrowserUtils.removeTrailingZeros
import common.util.BrowserUtils.reportEvent
import common.util.BrowserUtils.getLaunchIntent
import com.mivarex.browser.download.DownloadApkInterceptManager
import com.mivarex.browser.utils.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import com.blankj.utilcode.util.NumberUtils

//判断url是否应用下载，如果需要拦截则弹出拦截框
class DownloadTask(
    private val webView: BsWebView,
    private val url: String,
    private val contentDisposition: String?,
    private val mimetype: String?,
    private val contentLength: Long,
    private val cookie: String?,
    private val referer: String?,
    private val userAgent: String?
) : () -> Unit {
    override fun invoke() {
        DownloadApkInterceptManager.getInstance().getInterceptCheckByUrl(
            url
        ) {
            // An id of 0 marks a result that needs no intercept, and its needReport flag is
            // forwarded to the dialog.
            if (it != null && it.id == 0) {//非拦截apk
                webView.downloadDialog?.let {
                    // Prevents a second dialog from stacking while the stored one is still
                    // visible.
                    if (it.isShowing) {
                        return@getInterceptCheckByUrl
                    }
                }
                webView.downloadDialog = DialogUtils.showDownloadDialog(
                    webView.context,
                    url,
                    contentDisposition,
                    mimetype,
                    contentLength,
                    needReport = it.needReport,
                    cookie = cookie,
                    referer = referer,
                    userAgent = userAgent
                )
            } else if (it == null) {//非拦截apk
                webView.downloadDialog?.let {
                    if (it.isShowing) {
                        return@getInterceptCheckByUrl
                    }
                }
                webView.downloadDialog = DialogUtils.showDownloadDialog(
                    webView.context,
                    url,
                    contentDisposition,
                    mimetype,
                    contentLength,
                    cookie = cookie,
                    referer = referer,
                    userAgent = userAgent
                )
            } else {//拦截，并上报
                val context = webView.context
                // This fallback is used by every path in the intercept branch that ends in a plain
                // download. Unlike the other branches, it does not store the dialog in
                // webView.downloadDialog.
                val block: () -> Unit = {
                    DialogUtils.showDownloadDialog(
                        webView.context,
                        url,
                        contentDisposition,
                        mimetype,
                        contentLength,
                        cookie = cookie,
                        referer = referer,
                        userAgent = userAgent
                    )
                }
                // Without an Activity context nothing is shown at all: neither the sheet nor the
                // fallback dialog.
                if (context !is Activity) {
                    Log.e("DialogUtils", "showInterceptAppDialog: context not AppCompatActivity")
                } else {
                    val binding = AppInterceptItemBinding.inflate(LayoutInflater.from(context))
                    val dialog = BottomSheetDialog(context, 2131820778)
                    binding.setAppInfo(it)
                    // 上报及跳转市场时使用的类型：下载或更新
                    val type = Ref.ObjectRef<String>()
                    type.element = "download"
                    // A null package name is checked as an empty string.
                    if (isAppInstalled(it.pkgName ?: "")) {
                        // 已安装的版本不低于拦截版本时直接下载
                        if (AppUtils.getAppVersionCode(it.pkgName) >= it.versionCode) {
                            block()
                            return@getInterceptCheckByUrl
                        }
                        binding.tvGotoMarket.text = context.getString(2131755207)
                        type.element = "update"
                    }
                    val pkgName = it.pkgName
                    // When no activity resolves the market URI, the plain download dialog opens
                    // instead of the sheet.
                    if (getLaunchIntent(context, buildMarketUri(pkgName ?: "", 3, false)) == null) {
                        Log.i("DialogUtils", "showInterceptAppDialog: intent is null")
                        block()
                    } else {
                        // Converts bytes to megabytes with two decimals. For example, 5242880 /
                        // 1048576 gives 5, formatted as 5.00 before being passed to
                        // removeTrailingZeros. A null size shows 0.
                        val size = NumberUtils.format(it.size?.div(1024 * 1024F) ?: 0F, 2)
                        binding.tvAppSize.text = "${removeTrailingZeros(size)}MB"
                        binding.btnContinue.setOnClickListener(ContinueClickListener(block, dialog))
                        binding.btnClose.setOnClickListener(DismissClickListener(dialog))
                        // The type holder itself is passed, so the listener sees the download or
                        // update value settled above.
                        binding.tvGotoMarket.setOnClickListener(OpenMarketClickListener(type, it, context, dialog))
                        dialog.setContentView(binding.root)
                        dialog.setCancelable(true)
                        // Reported each time the sheet is about to be shown, with the same type
                        // value the market button uses.
                        reportEvent(1970047L, type = type.element, name = it.pkgName, url = url)
                        dialog.show()
                    }
                }
            }
        }
    }
}
