/*
 * Synchronous variant that reports a blacklist hit through its return value, so the caller can act
 * on it at once. Showing the blacklist page is posted to the main thread and is never awaited.
 */
package com.mivarex.browser.webview

import app.database.dao.BlackListDao
import common.util.BrowserUtils
import com.mivarex.browser.core.database.AppDataBase
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref

/**
 * 同步检查黑名单，命中时将 result 置为 true，界面操作切到主线程执行
 */
fun BsWebView.checkBlackListSync(url: String?
    , isUrl: Boolean
    , request: WebResourceRequest): Boolean {
    val result = Ref.BooleanRef()
    url?.let {
        val rule = splitUrl(it)
        val blackListDao: BlackListDao =
            AppDataBase.getInstance(context).blackListDao()
        val count = blackListDao.countMatchingRules(rule.first, rule.second)
        if (count > 0) {
            BrowserUtils.launch(Dispatchers.Main) {
                // A hit is still returned as true when neither condition holds; only the page
                // display is skipped.
                if (isUrl || request.hasGesture()) {
                    mRequestUrl = it
                    reportBlackList(it, true)
                    showBlackListPage()
                }
            }
            result.element = true
        }
    }
    return result.element
}
