/*
 * Fetches the server's bookmarks, merges them into the local database when they arrive intact, and
 * then uploads the local set through syncForLocalBookmark. Before fetching, it hashes the local
 * active bookmarks so the server can answer that nothing changed; the sync then ends at once with
 * status 3 and 100. Every other outcome (fetch error, empty payload, hash mismatch, parse failure)
 * skips the merge but still falls through to the upload. Each run therefore either stops early or
 * finishes with syncForLocalBookmark's final status.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.util.Log
import app.browser.core.callback.SyncProgressCallback
import app.result.ApiResult
import com.blankj.utilcode.util.GsonUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.network.BookmarkSyncIdenticalException
import com.google.gson.reflect.TypeToken
import common.util.BrowserUtils
import kotlin.coroutines.cancellation.CancellationException

//同步书签到本地
internal suspend fun syncForServiceBookmark(
    context: Context,
    callBack: SyncProgressCallback?,
    token: String?,
    userId:String?
) {
    // When a different account's id is stored, deleteForeignAccount is called with the new userId;
    // a null or empty userId, or no stored id, skips this.
    if (!userId.isNullOrEmpty()) {
        val lastLoginUser = AppDataBase.getInstance(context).bookmarkDao().getAccountId()
        Log.d("BookmarkUtils", "is last login user = ${userId == lastLoginUser}")
        if (!lastLoginUser.isNullOrEmpty()) {
            if (lastLoginUser != userId) {
                //删除上次登录账号的书签
                AppDataBase.getInstance(context).bookmarkDao()
                    .deleteForeignAccount(userId)
            }
        }
    }
    callBack?.onSuccess(2,10)
    //取出本地未被删除的项
    val localData =
        AppDataBase.getInstance(context).bookmarkDao().getAllActiveBookmarks()

    // The hash is taken over the same Gson serialization that syncForLocalBookmark uploads, so an
    // unchanged local set produces the same value in both places.
    val md5 =    BrowserUtils.md5(GsonUtils.toJson(localData))
    val downView = BsBrowserCenter.getRepository().downBookmark(token = token,md5)
    when (downView) {
        is ApiResult.ResultError -> {
            val error = downView.exception
            // An identical answer ends the sync without uploading anything.
            if (error is BookmarkSyncIdenticalException) {
                Log.d("BookmarkUtils",error.toString())
                callBack?.onSuccess(3,100)
            } else{
                Log.d("BookmarkUtils",error.toString())
                callBack?.onSuccess(2,70)
                syncForLocalBookmark(context, callBack, token, userId)
            }
        }
        is ApiResult.ResultSuccess -> {
            Log.d("BookmarkUtils","service bookmark down success")
            val serviceAccountBookmark = downView.value
            if (serviceAccountBookmark.bookmark.isEmpty()){
                callBack?.onSuccess(2,70)
                syncForLocalBookmark(context, callBack, token, userId)
            } else{
                // The payload is hashed again and compared with the server's md5; on a mismatch
                // the download is not merged and the local set is uploaded instead.
                val serviceMd5 =   BrowserUtils.md5(serviceAccountBookmark.bookmark)
                Log.d("BookmarkUtils","service md5 = ${serviceAccountBookmark.md5} , data md5 = $serviceMd5")
                if (serviceMd5 != serviceAccountBookmark.md5){
                    //如果返回的数据和服务返回的md5不相等再次发送同步请求
                    callBack?.onSuccess(2,70)
                    syncForLocalBookmark(context, callBack, token, userId)
                } else{
                    try {
                        val type = object : TypeToken<ArrayList<BookmarkBean>>(){}.type
                        val serviceData  = GsonUtils.fromJson<ArrayList<BookmarkBean>>(serviceAccountBookmark.bookmark, type) as ArrayList<BookmarkBean>
                        Log.d("BookmarkUtils","start sync bookmark to local")
                        callBack?.onSuccess(2,15)
                        // The merge runs between progress 15 and 70, and the upload that follows
                        // sends the merged local set.
                        BrowserUtils.syncToLocalBookmark(context, serviceData, userId, callBack)
                        callBack?.onSuccess(2,70)
                        syncForLocalBookmark(context, callBack, token, userId)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callBack?.onSuccess(2,70)
                        syncForLocalBookmark(context, callBack, token, userId)
                    }
                }
            }

        }
    }
}
