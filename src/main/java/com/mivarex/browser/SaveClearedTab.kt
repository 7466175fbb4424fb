/*
 * Deletes the stored active-tab row for this fragment, building the row from its tab id, title and
 * visit time, with a null url stored as empty.
 */
package com.mivarex.browser

import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.ActiveWebViewBean

suspend fun saveClearedTab(clearTab: WebViewFragment, url: String?) {
    val activeBean = ActiveWebViewBean(
        tabId = clearTab.tabId,
        title = clearTab.title,
        url = url ?: "",
        updateTime = clearTab.visitTime
    )
    AppDataBase.getInstance(BsBrowserCenter.getContext()).activeWebViewDao().delete(activeBean)
}
