/*
 * Applies the user-agent choice from a two-option radio dialog. When the choice differs from the
 * current mode, it saves the new mode to SharedPreferences and refreshes the user agent. It then
 * posts UaChangedEvent, reloads the current page and closes the dialog.
 */
package app.browser.dialog

import android.content.Context
import android.view.View
import app.event.UaChangedEvent
import app.ui.binding.RadioGroupBinding
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.webview.BsWebView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus

class UaModeClickListener(
    private val uaMode: Int,
    private val binding: RadioGroupBinding,
    private val webView: BsWebView?,
    private val context: Context,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only apply when the selected mode differs from the current one
        if (!((uaMode == 0 && binding.dusPc.isChecked)
                    || (binding.dusAndroid.isChecked && uaMode == 1))
        ) {
            dialog.dismiss()
            return
        }

        val mEditor = SPUtils.getInstance()
        // The stored mode is 1 when PC is checked and 0 otherwise. For example, current mode 0
        // with PC checked stores 1, and current mode 1 with Android checked stores 0.
        mEditor.put("sp_browser_ua_mode", if (binding.dusPc.isChecked) 1 else 0)
        WebViewManager.getInstance().updateUserAgent()
        EventBus.getDefault().post(UaChangedEvent())
        // When no WebView was passed, the preference and the event still apply but no page is
        // reloaded.
        webView?.reload()
        ToastUtils.showShort(context.getString(R.string.switch_to_desktop_url_success))
        dialog.dismiss()
    }
}
