/*
 * Writes a title to the history entries for a url as given; unlike updateBookmarkTitle, a null or
 * empty title is not filtered out.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.util.Log
import com.mivarex.browser.core.database.AppDataBase

suspend fun updateHistoryTitleByUrl(url: String?,title:String?,context: Context,) {
    Log.d(
        "BookmarkUtils",
        "updateHistoryTitleByUrl website url = $url ,title = $title"
    )
    AppDataBase.getInstance(context).historyDao().updateTitle(title,url)
}
