/*
 * Routes bottom-menu clicks for the web fragment by code. Code 0 forwards the argument to the
 * fragment's handler, 1 and 2 open bookmarks at index 0 or 1, and 8 starts the profile flow. Any
 * other code is ignored.
 */
package app.browser.ui

import android.content.Intent
import android.os.Message
import androidx.appcompat.app.AlertDialog
import common.util.BrowserUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.MainWebViewFragment
import com.mivarex.browser.R

class WebViewEventCallback(val webFragment: MainWebViewFragment) : BottomMenu.MenuItemClickListener {
    override fun onMenuItemClick(what: Int, arg: Boolean?) {
        when (what) {
            0 -> {
                // The argument goes to the fragment's handler as a message with what set to 1. The
                // handler processes it later rather than inline.
                val message = Message()
                message.what = 1
                message.obj = arg
                webFragment.handler.sendMessage(message)
            }
            // A null argument counts as false.
            1 -> {
                (webFragment.requireActivity() as BrowserActivity).openBookmark(arg == true, 0)
            }
            2 -> {
                (webFragment.requireActivity() as BrowserActivity).openBookmark(arg == true, 1)
            }
            8 -> {
                val now = System.currentTimeMillis()
                // Clicks within 800 ms of the last accepted one are dropped, and only accepted
                // clicks move lastResumeTime. For example, after a click accepted at 10000, a
                // click at 10500 is ignored and one at 10900 goes through.
                if (now - webFragment.lastResumeTime > 800) {
                    webFragment.lastResumeTime = System.currentTimeMillis()
                    // With no user value, the view model's openProfile handles the tap; otherwise
                    // the account-information action is tried.
                    if (webFragment.mineViewModel.userLiveData.value == null) {
                        webFragment.mineViewModel.openProfile(webFragment.requireContext())
                    } else {
                        val userProfile = webFragment.mineViewModel.userProfile
                        if (BrowserUtils.isNetworkAvailable()) {
                            // With a network but no stored profile, nothing happens.
                            if (userProfile != null) {
                                val intent = Intent(
                                    "com.mivarex.bsaccount.action.USERINFORMATION"
                                )
                                // The implicit action starts only if some installed activity
                                // resolves it. lastRefreshTime is stamped first, and the result
                                // comes back under requestLogin.
                                if (intent.resolveActivity(webFragment.requireContext().packageManager) != null) {
                                    webFragment.lastRefreshTime = System.currentTimeMillis()
                                    webFragment.startActivityForResult(
                                        intent,
                                        webFragment.requestLogin
                                    )
                                } else {
                                    // If nothing resolves the action, a dialog offers
                                    // ProfileRemoveClickListener on the positive button, and the
                                    // shared DismissDialogListener instance on the negative one.
                                    AlertDialog.Builder(
                                        webFragment.requireContext(),
                                        R.style.BrowserAlertDialogStyle
                                    )
                                        .setMessage(R.string.settings_profile_logout_dialog_message)
                                        .setPositiveButton(
                                            R.string.cancel_follow_confirm_dialog_btn_confirm,
                                            ProfileRemoveClickListener(webFragment, userProfile)
                                        )
                                        .setNegativeButton(
                                            R.string.cancel_follow_confirm_dialog_btn_dismiss,
                                            DismissDialogListener.INSTANCE
                                        )
                                        .show()
                                }
                            }
                        } else {
                            ToastUtils.showShort(R.string.no_network_text)
                        }
                    }
                }
            }
        }
    }
}
