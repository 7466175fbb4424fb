/*
 * Loads the normal doodle from the remote source, preloads its image with Glide, posts it to
 * doodleLiveData and writes it to the doodle cache. A not-found error clears the cache and then
 * calls loadLocalDoodle(false). A null value, any other error or any exception thrown inside the
 * try posts the default doodle instead.
 */
package com.mivarex.browser

import android.content.Context
import android.util.Log
import app.browser.ui.HomeViewModel
import app.result.ApiResult
import com.mivarex.browser.core.data.DoodleResponseBean
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.network.RemoteDataNotFoundException
import com.bumptech.glide.Glide

suspend fun HomeViewModel.getHomeDoodle(context: Context) {
    try {
        when (val result = BsBrowserCenter.getRepository().remoteDataSource.getNormalDoodle()) {
            is ApiResult.ResultSuccess -> {
                if (result.value != null) {
                    val data = ListDataUiState<DoodleResponseBean>(
                        isSuccess = true,
                        isFirstLoad = result.value.doodle == null,
                        simpleData = result.value.doodle
                    )
                    // A picMeasure of 2 selects bigPicUrl; null or any other value uses picUrl.
                    val imageUrl =
                        if (result.value.doodle.picMeasure != null && result.value.doodle.picMeasure == 2) {
                            //大图
                            result.value.doodle.bigPicUrl
                        } else {
                            result.value.doodle.picUrl
                        }
                    //预加载涂鸦图标
                    Glide.with(context).load(imageUrl).preload()
                    Log.d(
                        TAG,
                        "get normal doodle success, doodle type = ${result.value.doodle.picType}, doodle image url =${result.value.doodle.picUrl}"
                    )
                    // The tag is set on the same object that data holds as simpleData, before
                    // posting and caching, so both carry "normal".
                    result.value.doodle.doodleType = "normal"
                    doodleLiveData.postValue(data)
                    updateCacheDoodle(result.value.doodle)
                } else {
                    //返回null，走默认涂鸦
                    postDefaultDoodle()
                }
            }
            is ApiResult.ResultError -> {
                // 涂鸦缓存失效
                if (result.exception is RemoteDataNotFoundException) {
                    // The cache entry is cleared before the local doodle is read.
                    updateCacheDoodle(null)
                    //读取已下载的图片
                    loadLocalDoodle(false)
                } else {
                    postDefaultDoodle()
                }
                // The stack trace is printed after the fallback has already run, in both error
                // cases.
                result.exception.printStackTrace()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // This also runs when the preload or the cache update throws after data was posted, so a
        // second value can follow.
        postDefaultDoodle()
    }
}
