/*
 * Shares a ShareInfo to WeWork. It lazily creates and registers one SDK client kept in the
 * companion and shows a not-installed notice when the app is missing. Otherwise it maps the info's
 * type to a WWMedia message sent with sendMessage. Webpage, local image and text are sent, each
 * stamped with this app's package, display name and the corp and agent ids; mini program, music
 * and video only log, and other types do nothing. Unlike the QQ handler, any Context is accepted.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import common.util.BrowserUtils
import com.qq.e.R
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.WWMediaImage
import com.tencent.wework.api.model.WWMediaLink
import com.tencent.wework.api.model.WWMediaText
import java.io.File

class WeWorkShareHandler : ShareHandler {

    companion object {
        var api: IWWAPI? = null
    }

    override fun share(context: Context, info: ShareInfo, function: ((Boolean) -> Unit)?) {
        // Double-checked creation: registerApp runs once, right after the client is created, and a
        // null factory result leaves api null for the check below.
        if (api == null) {
            synchronized(this) {
                if (api == null) {
                    val factory = WWAPIFactory.createWWAPI(context.applicationContext)
                    api = factory
                    factory?.registerApp("YOUR_WEWORK_SCHEMA")
                }
            }
        }
        if (api == null) {
            Log.e("ShareWithWeWork", "share: wework api is null")
            return
        }

        // Installation is asked of the SDK client itself rather than through BrowserUtils, as the
        // QQ handler does.
        if (api!!.isWWAppInstalled) {
            // 选择分享格式
            val workApi = api!!

            when (info.type) {
                "webpage" -> {
                    val params = WWMediaLink()
                    params.thumbUrl = info.imageUrl
                    // For links, shareBody is the page URL and imageUrl is the thumbnail.
                    params.webpageUrl = info.shareBody
                    params.title = info.title
                    params.description = info.desc
                    params.appPkg = context.packageName
                    params.appName = context.getString(R.string.app_name)
                    params.appId = "YOUR_WEWORK_CORP_ID"
                    params.agentId = "YOUR_WEWORK_AGENT_ID"
                    workApi.sendMessage(params)
                }
                "miniProgram" -> {
                    Log.e("ShareWithWeWork", "share: wework not support share miniProgram")
                }
                "music" -> {
                    Log.e("ShareWithWeWork", "share: wework not support share music")
                }
                "img" -> {
                    val params = WWMediaImage()
                    // As with QQ, only an existing local file path is accepted; otherwise the
                    // share stops after logging.
                    val file = File(info.shareBody)
                    if (!file.exists()) {
                        Log.e(
                            "ShareWithWeWork",
                            "share wework: local file not found ,only support local file"
                        )
                        return
                    }
                    params.fileName = "file"
                    val url =
                        if (!file.exists()) null
                        else {
                            // Builds a content URI under packageName + ".fileprovider", which must
                            // be declared in the manifest, and grants the WeWork package read
                            // access so it can open the file; filePath receives that URI string,
                            // not the raw path.
                            val url = FileProvider.getUriForFile(
                                context,
                                context.packageName + ".fileprovider",
                                file
                            )
                            context.grantUriPermission(
                                "com.tencent.wework",
                                url,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                            url.toString()
                        }
                    params.filePath = url
                    params.appPkg = context.packageName
                    params.appName = context.getString(R.string.app_name)
                    params.appId = "YOUR_WEWORK_CORP_ID"
                    params.agentId = "YOUR_WEWORK_AGENT_ID"
                    workApi.sendMessage(params)
                }
                "video" -> {
                    Log.e("ShareWithWeWork", "share: wework not support share video")
                }
                "text" -> {
                    // The text message body is shareBody itself.
                    val params = WWMediaText(info.shareBody)
                    params.appPkg = context.packageName
                    params.appName = context.getString(R.string.app_name)
                    params.appId = "YOUR_WEWORK_CORP_ID"
                    params.agentId = "YOUR_WEWORK_AGENT_ID"
                    workApi.sendMessage(params)
                }
            }
        } else {
            BrowserUtils.showAppNotInstalled(this, context)
        }
    }

    override fun getPackageName(): String = "com.tencent.wework"
}
