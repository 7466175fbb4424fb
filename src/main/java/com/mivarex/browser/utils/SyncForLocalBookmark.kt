/*
 * Pushes the whole local bookmark set to the server and, on success, settles the local change
 * markers. Active bookmarks are serialized with Gson, hashed with md5 and sent through
 * updateBookmark. Progress and outcome go to callBack.onSuccess as a status and a percentage: 2
 * for steps, 4 or a server code for failure, and 3 as the final call. Local rows are rewritten
 * only after the upload succeeds, so a failed upload leaves the dirty and pending markers in
 * place.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.util.Log
import app.browser.core.callback.SyncProgressCallback
import app.result.ApiResult
import com.blankj.utilcode.util.GsonUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.core.data.RequestBookmark
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.network.BookmarkLengthOutOfBoundsException
import common.util.BrowserUtils

internal suspend fun syncForLocalBookmark(
    context: Context,
    callBack: SyncProgressCallback?,
    token: String?,
    userId:String?
) {
    val bookmarkData = AppDataBase.getInstance(context).bookmarkDao().getAllActiveBookmarks()
    Log.d("BookmarkUtils", "local date size = ${bookmarkData.size}")
    // With no active bookmarks, an empty payload and its hash are still uploaded, and no local
    // cleanup follows in this branch.
    if (bookmarkData.isEmpty()) {
        //上传空数据
        callBack?.onSuccess(2,75)
        val bookmarkJson = ""
        val md5 = BrowserUtils.md5(bookmarkJson)
        when (val putRemote =BsBrowserCenter.getRepository().updateBookmark(token = token,RequestBookmark(bookmarkJson, md5))){
            is ApiResult.ResultSuccess  ->{
                Log.d("BookmarkUtils","update bookmark to service success")
                callBack?.onSuccess(2,95)
            }
            is ApiResult.ResultError -> {
                when (val putError: Throwable = putRemote.exception) {
                    is BookmarkLengthOutOfBoundsException -> {
                        Log.d(
                            "BookmarkUtils", "update bookmark exception ${putError.message}"
                        )
                        // The exception's code becomes the status when present, otherwise 4, and
                        // the percentage drops to 0.
                        callBack?.onSuccess(
                            putError.code?.toInt() ?: 4,0
                        )
                    }
                    else -> {
                        callBack?.onSuccess(4,0)
                    }
                }
            }
            else -> {
                callBack?.onSuccess(4,0)
            }
        }
    } else {
        callBack?.onSuccess(2,75)

        val bookmarkJson: String = GsonUtils.toJson(bookmarkData)
        val md5 = BrowserUtils.md5(bookmarkJson)

        when (val putRemote =BsBrowserCenter.getRepository().updateBookmark(token = token,RequestBookmark(bookmarkJson, md5))){
            is ApiResult.ResultSuccess  ->{
                callBack?.onSuccess(2,80)
                Log.d("BookmarkUtils","update bookmark to service success")
                // Each dirty row still marked live (del == 0) is reset before re-insert: insert
                // and sort markers are cleared, the current userId is attached when given, and
                // accountType is set to 0. Rows flagged as deleted are removed outright.
                val dirtyBookmarkData =   AppDataBase.getInstance(context).bookmarkDao().getDirtyBookmarks()
                dirtyBookmarkData.forEach {
                    if (it.del == 0){
                        it.insertAfter = 0
                        it.addAfter = 0
                        it.sort = 0
                        if (!userId.isNullOrEmpty()) {
                            it.accountId = userId
                        }
                        it.accountType = 0
                        AppDataBase.getInstance(context).bookmarkDao().insertBookmark(it)
                    } else{
                        AppDataBase.getInstance(context).bookmarkDao().deleteBookmark(it)
                    }
                }
                callBack?.onSuccess(2,85)


                // Pending rows get the same treatment as the dirty rows above: live ones are reset
                // and re-inserted, flagged ones are deleted.
                val pendingSyncBookmarkData =   AppDataBase.getInstance(context).bookmarkDao().getPendingSyncBookmarks()
                pendingSyncBookmarkData.forEach {
                    if (it.del == 0){
                        it.insertAfter = 0
                        it.addAfter = 0
                        it.sort = 0
                        if (!userId.isNullOrEmpty()) {
                            it.accountId = userId
                        }
                        it.accountType = 0
                        AppDataBase.getInstance(context).bookmarkDao().insertBookmark(it)
                    } else{
                        AppDataBase.getInstance(context).bookmarkDao().deleteBookmark(it)
                    }

                }
                callBack?.onSuccess(2,90)

                // Runs after both loops, so rows still marked for removal are purged only once the
                // upload has succeeded.
                AppDataBase.getInstance(context).bookmarkDao().deleteMarkedBookmarks()
                callBack?.onSuccess(2,95)
            }
            is ApiResult.ResultError -> {
                when (val putError: Throwable = putRemote.exception) {
                    is BookmarkLengthOutOfBoundsException -> {
                        Log.d(
                            "BookmarkUtils", "update bookmark exception ${putError.message}"
                        )
                        // Same handling as the empty-payload branch: the server code or 4 as
                        // status, with 0 progress.
                        callBack?.onSuccess(
                            putError.code?.toInt() ?: 4,0
                        )
                    }
                    else -> {
                        callBack?.onSuccess(4,0)
                        Log.d("BookmarkUtils","update bookmark to service exception")
                    }
                }
            }
            else -> {
                callBack?.onSuccess(4,0)
            }
        }
    }
    // Sent after every branch, including failures, so a listener sees 3 after any 4; an exception
    // thrown by the database or the repository skips it.
    callBack?.onSuccess(3,  0)

}
