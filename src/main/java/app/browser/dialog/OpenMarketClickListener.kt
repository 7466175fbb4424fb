/*
 * Opens an intercepted app's page in an app market. The click reports an event with the referring
 * package and the app's package name. It then builds a market URI, starts a VIEW intent for it,
 * and dismisses the dialog.
 */
package app.browser.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.data.InterceptAppInfo
import com.mivarex.browser.download.DownloadApkInterceptManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import common.util.BrowserUtils

class OpenMarketClickListener(
    private val packageRef: Ref.ObjectRef<String>,
    private val appInfo: InterceptAppInfo,
    private val context: Context,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        BrowserUtils.reportEvent(
            1970048L,
            null,
            packageRef.element,
            null,
            null,
            false,
            false,
            0L,
            appInfo.pkgName,
            null,
            0L,
            null,
            null
        )
        val interceptManager = DownloadApkInterceptManager.getInstance()
        val url =
            BrowserUtils.buildMarketUri(appInfo.pkgName ?: "", 3, true, appInfo.appType)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Android requires NEW_TASK to start an activity from a context that is not an Activity,
        // and the context here may be any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.showShort("应用未安装")
        }
        // Dismissal happens whether or not a market app handled the intent. Only
        // ActivityNotFoundException is caught; any other exception escapes before this line.
        dialog.dismiss()
    }
}
