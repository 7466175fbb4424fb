/*
 * Requests the site navigation list for one type, posts it to siteNavLiveData and stores the whole
 * response as JSON under an SPUtils key built from the type. A null bean list removes that key.
 * Failures read the cache for the same type instead.
 */
package com.mivarex.browser

import android.util.Log
import app.browser.ui.HomeViewModel
import app.result.ApiResult
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.core.data.SiteNavigationBean
import com.mivarex.browser.data.ListDataUiState
import com.google.gson.Gson

/**
 * The type flag selects the request and is passed on as hasMore. Errors and exceptions fall
 * back to the cache for the same type.
 */
suspend fun HomeViewModel.getInitSiteNavigation(type: Boolean) {
    try {
        Log.d(TAG, "getInitSiteNavigation $type")
        when (val result = BsBrowserCenter.getRepository().remoteDataSource.getSiteNavigation(type)) {
            is ApiResult.ResultSuccess ->{
                if (result.value.beans != null) {
                    val data = ListDataUiState<SiteNavigationBean>(
                        isSuccess = true,
                        listData = result.value.beans as ArrayList<SiteNavigationBean>,
                        hasMore = type,
                        isFirstLoad = result.value.beans!!.isEmpty()
                    )
                    // The Boolean becomes "true" or "false" in the key, so each type has its own
                    // entry, and the JSON holds the whole response rather than only the beans.
                    SPUtils.getInstance().put("sp_cache_site_navigation_bean_$type", Gson().toJson(result.value))
                    siteNavLiveData.postValue(data)
                } else {
                    // Nothing is posted on this path, so observers keep their previous value.
                    SPUtils.getInstance().remove("sp_cache_site_navigation_bean_$type")
                }
            }
            is ApiResult.ResultError -> {
                loadCacheSiteNavigation(type)
                result.exception.printStackTrace()
            }
        }
    } catch (e: Exception) {
        loadCacheSiteNavigation(type)
        e.printStackTrace()
    }
}
