/*
 * Checks a URL against stored blacklist rules, then either shows the blacklist page or runs the
 * caller's continuation on the main thread. The rule query runs synchronously on the calling
 * thread.
 */
package com.mivarex.browser.webview

import android.util.Log
import app.database.dao.BlackListDao
import common.util.BrowserUtils
import com.mivarex.browser.core.database.AppDataBase
import kotlinx.coroutines.Dispatchers

/**
 * 说明：检查黑名单
 */
fun BsWebView.checkBlackList(url: String?, block: (() -> Unit)?) {
    val startTime = System.currentTimeMillis()
    // A null url skips the lookup and goes straight to running block.
    url?.let {
        val rule = splitUrl(it)
        val blackListDao: BlackListDao =
            AppDataBase.getInstance(context).blackListDao()
        val count = blackListDao.countMatchingRules(rule.first, rule.second)
        if (count > 0) {
            BrowserUtils.launch(Dispatchers.Main) {
                mRequestUrl = it
                reportBlackList(it, true)
                showBlackListPage()
            }
            // Returning here means block never runs on a hit, and the timing log is skipped.
            return
        }
    }
    BrowserUtils.launch(Dispatchers.Main) {
        block?.invoke()
    }
    Log.i(TAG,"checkBlackList: check finished time = ${(System.currentTimeMillis() - startTime)}")
}
