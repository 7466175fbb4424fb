/*
 * Confirms an authorization prompt. The click goes ahead only when the agreement checkbox is
 * ticked; it then closes the bottom sheet and builds and sends an AuthRequest through the client
 * held by BsBrowserCenter. Otherwise it shows a toast asking the user to agree, and the sheet
 * stays open.
 */
package app.browser.dialog

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.openapi.request.auth.AuthRequest
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class AutoLoginClickListener(
    private val autoLoginCheckBox: AppCompatCheckBox,
    private val dialog: BottomSheetDialog,
    private val context: Context?,
    private val state: String?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The sheet is dismissed before the request goes out, so it is already closed when the
        // client takes over; the state must be non-null on this path.
        if (autoLoginCheckBox.isChecked) {
            dialog.dismiss()
            performSharkOpenLogin(context, state!!)
        } else {
            ToastUtils.showShort(R.string.must_agree_auth_confirm)
        }
    }

    /**
     * 授权登陆
     */
    private fun performSharkOpenLogin(context: Context?, state: String) {
        Log.i("DialogUtils", "login")
        val request = AuthRequest().apply {
            scope = "api_base"
            this.state = state
            skipConfirm = true
            // The redirect URI is set only when a context exists; with a null context the request
            // carries no redirect URI.
            redirectUri = if (context != null)
                "http://127.0.0.1:8002/browser/login/callback"
            else
                null
        }
        // The safe call makes this a silent no-op when no client is set, so nothing is sent and
        // the user gets no feedback.
        BsBrowserCenter.sharkClient?.sendReq(request)
        if (context != null) {
            LinkedHashMap<String, String>()
        }
    }
}
