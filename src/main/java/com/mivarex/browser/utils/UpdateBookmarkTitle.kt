/*
 * Writes a page title to the bookmarks stored under that url, skipping null or empty titles so
 * existing names are not overwritten.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.util.Log
import com.mivarex.browser.core.database.AppDataBase

suspend fun updateBookmarkTitle(title:String?,context:Context,url:String){
        Log.d(
            "BookmarkUtils",
            "update bookmark web icon"
        )
    if (!title.isNullOrEmpty()) {
        AppDataBase.getInstance(context).bookmarkDao().updateTitleByUrl(title,url)
    }
}
