/*
 * Writes icon bytes to the history entries for a url, passing a null icon or url straight to
 * updateFavicon without any check.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.util.Log
import com.mivarex.browser.core.database.AppDataBase

suspend fun updateHistoryIconByUrl(url: String?,icon:ByteArray?,context: Context,) {
    Log.d(
        "BookmarkUtils",
        "updateHistoryIconByUrl website url = $url ,icon = $icon"
    )
    AppDataBase.getInstance(context).historyDao().updateFavicon(icon,url)
}
