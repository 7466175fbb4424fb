/*
 * Converts a page icon to bytes and writes it to the bookmarks for that url through updateFavicon;
 * when the conversion yields null, nothing is written.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.mivarex.browser.core.database.AppDataBase
import common.util.BrowserUtils

suspend fun updateBookmarkFavicon(favicon:Bitmap?,context:Context,url:String){
    val webIcon = BrowserUtils.bitmapToBytes(favicon)
    if (webIcon!= null){
        Log.d(
            "BookmarkUtils",
            "update bookmark web icon"
        )
        AppDataBase.getInstance(context).bookmarkDao().updateFavicon(webIcon,url)
    }
}
