/*
 * Saves a page as a top-level bookmark unless an identical one already exists, and reports the
 * outcome through addBookmarkCallBack.onAddResult. The duplicate check runs first. Only when it
 * finds nothing is a BookmarkBean built and inserted. Any exception along the way is caught and
 * reported as a failure instead of reaching the caller.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.browser.dialog.OperationCallback
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import common.util.BrowserUtils

//状态 0 失败 1 成功 2 重复
suspend fun addBookmark(context:Context, url: String, name: String?, addBookmarkCallBack: OperationCallback,icon: Bitmap?,userId:String?) {
    try {
        val mBookmarkDao = AppDataBase.getInstance(context).bookmarkDao()
        // The lookup uses folder 0 and passes an empty string in place of a null or empty name, so
        // the DAO never receives null here.
        val bookmarkBean: BookmarkBean? =mBookmarkDao.findDuplicateInFolder(0, url, if(name.isNullOrEmpty()){""} else name, 0);
        if (bookmarkBean != null) {
            addBookmarkCallBack.onAddResult(2)
            Log.d(
                "BookmarkUtils",
                "bookmark repeat"
            )
        } else {
            // A missing or empty name falls back to the url, so the stored title is never null.
            var title = name
            if (name.isNullOrEmpty()  ) {
                title =url
            }
            val favicon = BrowserUtils.bitmapToBytes(icon)
            // accountType is 1 when a userId is given and 2 otherwise; every bookmark added here
            // gets folder 0, insertAfter 0 and addAfter 1.
            val userBookmark = BookmarkBean(
                name = title,
                id = null,
                url = url,
                folder = 0,
                insertAfter = 0,
                favicon = favicon,
                accountId = userId,
                //用来标识这个书签属于那种类型登录，
                accountType = if(userId.isNullOrEmpty()) 2 else 1,
                addAfter = 1
            )
            AppDataBase.getInstance(context).bookmarkDao().insertBookmark(userBookmark)
            addBookmarkCallBack.onAddResult(1)
        }
        Log.d(
            "BookmarkUtils",
            "add bookmark success"
        )
    } catch (exception: Exception) {
        // A failure in the lookup, the icon conversion or the insert reports status 0.
        addBookmarkCallBack.onAddResult(0)
        Log.d(
            "BookmarkUtils",
            "add bookmark error"
        )
        exception.printStackTrace()
    }
}
