/*
 * Syncs bookmarks for the signed-in account and reports progress to the fragment's handler. It
 * loads the profile, then fetches user data with the profile's access token. On success it posts a
 * start message and passes the token and user id to the bookmark sync, whose listener forwards
 * each progress step as message 6.
 */
package com.mivarex.browser.bookmark

import android.os.Message
import android.util.Log
import app.account.RepositoryProvider
import app.bookmark.BookmarkFragment
import app.result.ApiResult
import modules.browser.app.sync.SyncResultListener
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import common.util.BrowserUtils

suspend fun BookmarkFragment.syncBookmarkAndUpdateView() {
    // If the profile does not load, or it has no token, the function returns with no message and
    // no feedback to the user.
    val accountResult = RepositoryProvider.provideAccountRepository(requireContext()).loadProfile()
    if (accountResult is ApiResult.ResultSuccess) {
        val token = accountResult.value.accessToken ?: return
        val dataResult =
            RepositoryProvider.provideAccountRepository(requireContext()).getUserData(token)
        if (dataResult is ApiResult.ResultSuccess) {
            // Message 6 with arg1 = 1 starts the progress UI, so it goes before the sync's own
            // progress and end messages.
            val message = Message()
            message.what = 6
            message.arg1 = 1
            message.arg2 = 0
            handler.sendMessage(message)
            BrowserUtils.syncBookmarks(requireContext(), token,
                dataResult.value.user.userId.toString(),
                object : SyncResultListener {
                    override fun onSyncResult(current: Int, total: Int) {
                        // Forward sync progress to the fragment's handler
                        val message = Message()
                        message.what = 6
                        message.arg1 = current
                        message.arg2 = total
                        handler.sendMessage(message)
                    }
                })
        } else {
            // When user data fails, an update is sent to the view model. The user is then sent to
            // login if the network is up, or shown a no-network toast otherwise.
            viewModel?.sendUpdate(1970042L, "fail")
            if (BrowserUtils.isNetworkAvailable()) {
                Log.d("BookmarkFragment", "sync bookmark check login exception")
                BsBrowserCenter.login(context, "bookmark")
            } else {
                ToastUtils.showShort(R.string.browser_no_net_tip)
            }
        }
    }
}
