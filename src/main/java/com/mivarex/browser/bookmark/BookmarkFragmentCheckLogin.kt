/*
 * Waits 800 ms and then sends message 3 to the fragment's handler when an account is logged in;
 * otherwise it sends message 4 at once.
 */
package com.mivarex.browser.bookmark

import app.account.RepositoryProvider
import app.bookmark.BookmarkFragment
import kotlinx.coroutines.delay

suspend fun BookmarkFragment.checkLogin() {
    if (RepositoryProvider.provideAccountRepository(requireContext()).localDataSource.isLogin()) {
        delay(800L)
        handler.sendEmptyMessage(3)
    } else {
        handler.sendEmptyMessage(4)
    }
}
