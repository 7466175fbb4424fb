/*
 * Shares a ShareInfo to QQ from an Activity. It lazily creates one SDK client, kept in the
 * companion, checks that QQ is installed, then builds a parameter Bundle for the info's type. That
 * Bundle goes to shareToQQ2 along with a QqShareCallback wrapping the caller's function. Webpage,
 * mini program, music and local image are sent; video and text only log, and any other type does
 * nothing. In those cases, and at every early return, the function is never invoked.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.FileProvider
import common.util.BrowserUtils
import tencent.auth.Tencent
import java.io.File

class QqShareHandler : ShareHandler {

    companion object {
        var api: Tencent? = null
    }

    override fun share(context: Context, info: ShareInfo, function: ((Boolean) -> Unit)?) {
        // The SDK share call needs an Activity; any other Context returns silently without calling
        // function.
        val activity = context as? Activity ?: return

        // 初始化api
        if (api == null) {
            // Double-checked creation, so concurrent first calls on this instance build the client
            // once; the permission flag is set before the instance is created.
            synchronized(this) {
                if (api == null) {
                    Tencent.setIsPermissionGranted(true, "build_model")
                    api = Tencent.createInstanceWithAuthorities(
                        "YOUR_QQ_APP_ID",
                        context.applicationContext,
                        context.packageName
                    )
                }
            }
        }
        // Creation can still yield null, and the share then stops after logging.
        if (api == null) {
            Log.e("ShareWithQQ", "share: qq api is null")
            return
        }

        // 判断QQ是否安装
        if (!BrowserUtils.isAppInstalled("com.tencent.mobileqq")) {
            BrowserUtils.showAppNotInstalled(this, context)
            return
        }

        // 选择分享格式
        val qqApi = api!!
        val listener = QqShareCallback(function)
        // Each branch sets its own req_type value and reuses shareBody for a different field:
        // target URL, mini program path, audio URL or local file path.
        when (info.type) {
            "webpage" -> {
                val params = Bundle()
                params.putInt(
                    "req_type", 1
                )
                params.putString("title", info.title)
                params.putString("summary", info.desc)
                params.putString("targetUrl", info.shareBody)
                params.putString("imageUrl", info.imageUrl)
                qqApi.shareToQQ2(activity, params, listener)
            }
            "miniProgram" -> {
                val params = Bundle()
                params.putInt(
                    "req_type",
                    7
                )
                params.putString("title", info.title)
                params.putString("summary", info.desc)
                // Here the page link comes from webpageUrl, not shareBody.
                params.putString("targetUrl", info.webpageUrl)
                params.putString("imageUrl", info.imageUrl)
                params.putString("mini_program_appid", info.miniProgramId)
                params.putString("mini_program_path", info.shareBody)
                params.putString("mini_program_type", "3")
                qqApi.shareToQQ2(activity, params, listener)
            }
            "music" -> {
                val params = Bundle()
                params.putInt(
                    "req_type", 2
                )
                params.putString("title", info.title)
                params.putString("summary", info.desc)
                params.putString("targetUrl", info.webpageUrl)
                params.putString("imageUrl", info.imageUrl)
                params.putString("audio_url", info.shareBody)
                qqApi.shareToQQ2(activity, params, listener)
            }
            "img" -> {
                val params = Bundle()
                // shareBody must be an existing local file path; a remote URL fails exists() and
                // the share stops after logging.
                val file = File(info.shareBody)
                if (!file.exists()) {
                    Log.e("ShareWithQQ", "share: local file not found ,only support local file")
                    return
                }
                val url =
                    if (!file.exists()) null
                    else {
                        // The authority packageName + ".fileprovider" must match a FileProvider
                        // declared in the manifest, or getUriForFile throws; the read grant lets
                        // QQ open the resulting content URI.
                        val url = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileprovider",
                            file
                        )
                        context.grantUriPermission(
                            "com.tencent.mobileqq",
                            url,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        url.toString()
                    }
                params.putString("imageLocalUrl", url)
                params.putInt("req_type", 5)
                qqApi.shareToQQ2(activity, params, listener)
            }
            "video" -> {
                Log.e("ShareWithQQ", "share: qq not support share video")
            }
            "text" -> {
                Log.e("ShareWithQQ", "share: qq not support share text")
            }
        }
    }

    override fun getPackageName(): String = "com.tencent.mobileqq"
}
