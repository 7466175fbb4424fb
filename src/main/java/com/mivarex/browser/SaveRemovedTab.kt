/*
 * Deletes a stored active-tab row keyed by the caller's tabId rather than the fragment's own,
 * taking title and visit time from the fragment and storing a null url as empty.
 */
package com.mivarex.browser

import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.ActiveWebViewBean

suspend fun saveRemovedTab(clearTab: WebViewFragment, url: String?, tabId: String) {
    val activeBean = ActiveWebViewBean(
        tabId = tabId,
        title = clearTab.title,
        url = url ?: "",
        updateTime = clearTab.visitTime
    )
    AppDataBase.getInstance(BsBrowserCenter.getContext()).activeWebViewDao().delete(activeBean)
}
