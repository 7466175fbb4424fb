/*
 * Replaces the local blacklist table with the remote blacklist. On success it empties the table
 * and bulk-inserts the new entries through the DAO implementation's statement and insertion
 * adapter, each step in its own transaction, then stores the sync time. An error result does
 * nothing and leaves both the table and the stored time unchanged.
 */
package com.mivarex.browser

import android.util.Log
import app.browser.ui.HomeViewModel
import app.result.ApiResult
import app.database.dao.BlackListDaoImpl
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BlackList

suspend fun HomeViewModel.syncBlackList() {
    when (val result = BsBrowserCenter.getRepository().remoteDataSource.getBlackLists()) {
        is ApiResult.ResultSuccess -> {
            val data = result.value
            val blackListDao = AppDataBase.getInstance(BrowserApplication.instance.applicationContext)
                .blackListDao()
            val startTime = System.currentTimeMillis()
            // 清空本地黑名单表
            val daoImpl = blackListDao as BlackListDaoImpl
            daoImpl.db.assertNotSuspendingTransaction()
            // The acquired statement is released in the finally block, so it is returned even if
            // the delete fails.
            val statement = daoImpl.clearTableStatement.acquire()
            daoImpl.db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                daoImpl.db.setTransactionSuccessful()
            } finally {
                daoImpl.db.endTransaction()
                daoImpl.clearTableStatement.release(statement)
            }
            Log.i(
                "GetConfigUtils",
                "syncBlackList: clearTable time = ${System.currentTimeMillis() - startTime}"
            )
            val startTime2 = System.currentTimeMillis()
            val webSites = mutableListOf<BlackList>()
            data.urlBlacklists?.domainList?.forEach {
                // A null first argument is passed; the third argument is 1 for domainList items
                // and 0 for wholeList items. Null lists add nothing.
                webSites.add(BlackList(null, it, 1))
            }
            data.urlBlacklists?.wholeList?.forEach {
                webSites.add(BlackList(null, it, 0))
            }
            // 批量写入黑名单
            daoImpl.db.assertNotSuspendingTransaction()
            // Clearing and inserting are separate transactions. If the insert throws, the cleared
            // table stays empty and the exception leaves the function before the time is stored.
            daoImpl.db.beginTransaction()
            try {
                daoImpl.insertionAdapterOfBlackList.insert(webSites)
                daoImpl.db.setTransactionSuccessful()
            } finally {
                daoImpl.db.endTransaction()
            }
            Log.i(
                "GetConfigUtils",
                "syncBlackList: addBlackLists time = ${System.currentTimeMillis() - startTime2}"
            )
            //数据正确拉取则更新时间
            SPUtils.getInstance().put("sp_get_sync_blacklist_time", System.currentTimeMillis())
        }
        else -> {}
    }
}
