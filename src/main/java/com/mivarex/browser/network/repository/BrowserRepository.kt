/*
 * Sends backend requests to BrowserRemoteDataSource; most methods return its result unchanged.
 * Only checkAppUpdate reads the reply and publishes it to appUpdateData for observers.
 */
package com.mivarex.browser.network.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.result.remote.BrowserRemoteDataSource
import com.blankj.utilcode.util.AppUtils
import com.mivarex.browser.core.data.RequestBookmark
import com.mivarex.browser.data.AppUpdateInfo
import com.mivarex.browser.data.AudioRecordSignRequest

/**
 * The browser's data from the backend; appUpdateData holds the newest version found by
 * checkAppUpdate (null when this one is the newest).
 */
class BrowserRepository private constructor(val remoteDataSource: BrowserRemoteDataSource) {
    /**
     * Posted from coroutines, so observers receive it on the main thread, and only the latest of
     * rapid posts is seen.
     */
    val appUpdateData = MutableLiveData<AppUpdateInfo?>()

    companion object {
        private const val TAG = "BrowserRepository"
        private var instance: BrowserRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(remoteDataSource: BrowserRemoteDataSource): BrowserRepository {
            // The first data source is kept; later arguments are ignored.
            if (instance == null) {
                instance = BrowserRepository(remoteDataSource)
            }
            return instance!!
        }
    }

    // 检查升级: the reply's Force flag goes onto the info; a failed check leaves appUpdateData as it was
    suspend fun checkAppUpdate() {
        // Sends the installed version code, so the backend answers relative to this build.
        val result = remoteDataSource.checkAppUpdate(AppUtils.getAppVersionCode())
        if (result is ApiResult.ResultSuccess) {
            // With no update info in the reply, info is null and null is posted, meaning no newer
            // version; a found update always gets its hint flag set.
            val info = result.value.appUpdateInfo?.apply {
                forceUpdate = result.value.forceUpdate
                isNeedUpdateHint = true
            }
            Log.i(TAG, "checkAppUpdate: ${info?.versionName}")
            appUpdateData.postValue(info)
        } else if (result is ApiResult.ResultError) {
            // A failure is only logged; the previous value stays.
            Log.i(TAG, "checkAppUpdate failed: ${result.exception}")
        }
    }

    suspend fun getAudioRecordSign(request: AudioRecordSignRequest) = remoteDataSource.getAudioRecordSign(request)

    suspend fun getCmsConfig() = remoteDataSource.getCmsConfig()

    suspend fun getSearchEngineConfig() = remoteDataSource.getSearchEngineConfig()

    suspend fun getDefaultDoodle() = remoteDataSource.getDefaultDoodle()

    suspend fun getInterceptCheckAppInfo(url: String) = remoteDataSource.getInterceptCheckAppInfo(url)

    suspend fun reportInterceptApp(pkgName: String, versionCode: Int, url: String) =
        remoteDataSource.reportInterceptApp(pkgName, versionCode, url)

    /**
     * The token may be null and is passed on as is.
     */
    suspend fun updateBookmark(token: String?, bookmark: RequestBookmark) = remoteDataSource.updateBookmark(token, bookmark)

    suspend fun downBookmark(token: String?, md5: String?) = remoteDataSource.downBookmark(token, md5)
}
