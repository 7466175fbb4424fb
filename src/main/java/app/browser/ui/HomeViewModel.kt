/*
 * Holds the home screen's LiveData for doodles, channels and site navigation, filled from Gson
 * JSON kept in SettingsStore. Doodle loading falls back in a fixed chain: the saved normal doodle,
 * then the saved default doodle, then a built-in bean from postDefaultDoodle. When checkCache is
 * true, each step also skips a bean whose downloadSuccess is not true and publishes with setValue.
 * Otherwise it publishes with postValue. updateCacheDoodle keeps the in-memory cachedDoodle and
 * the stored JSON in step.
 */
package app.browser.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.settings.SettingsStore
import com.mivarex.browser.core.data.DoodleResponseBean
import com.mivarex.browser.core.data.SiteNavigationBean
import com.mivarex.browser.core.data.SiteNavigationResult
import com.mivarex.browser.data.ChannelInfo
import com.mivarex.browser.data.ListDataUiState
import com.google.gson.Gson

class HomeViewModel : ViewModel() {
    val TAG = "HomeFragmentViewModel"

    var doodleLiveData = MutableLiveData<ListDataUiState<DoodleResponseBean>>()
    var channelLiveData = MutableLiveData<ListDataUiState<ChannelInfo>>()
    val siteNavLiveData = MutableLiveData<ListDataUiState<SiteNavigationBean>>()

    /**
     * Read once when the view model is built. A missing entry or unparsable JSON leaves this null,
     * which sends loadCacheDoodle straight to loadLocalDoodle.
     */
    private var cachedDoodle: DoodleResponseBean? = try {
        val json: String =
            SettingsStore.getInstance().sp.getString("doodle_normal_bean", "")!!
        if (json.isNotEmpty()) Gson().fromJson(json, DoodleResponseBean::class.java) else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * With checkCache = true the value is set synchronously through setValue, so the call must be
     * made on the main thread. The state's defaultData then is true, and DoodleObserver does not
     * assign fragment.doodle for it.
     */
    fun loadCacheDoodle(checkCache:Boolean = false) {
        Log.i(TAG, "getCacheDoodle: "+checkCache)
        cachedDoodle?.let {
            // For example, with checkCache true and downloadSuccess null or false, the cached bean
            // is skipped and the local default is tried instead.
            if (checkCache && it.downloadSuccess != true) {
                Log.i(TAG, "getCacheDoodle: cache doodle image nocache")
                loadLocalDoodle(checkCache)
                return
            }
            val dataUiState = ListDataUiState<DoodleResponseBean>(
                isSuccess = false,
                onlyCache = false,
                simpleData = it,
                defaultData = checkCache
            )
            Log.d(TAG, "cache normal doodle = $it")
            it.doodleType = "normal"
            if (checkCache) doodleLiveData.value = dataUiState
            else doodleLiveData.postValue(dataUiState)
        } ?: loadLocalDoodle(checkCache)
    }

    /**
     * Each oversea value has its own preference key. Nothing is posted when that entry is missing
     * or empty.
     */
    fun loadCacheSiteNavigation(oversea: Boolean) {
        val siteNavigationResultStr =
            SettingsStore.getInstance().sp.getString("sp_cache_site_navigation_bean_$oversea", "")
        Log.d(TAG, "getCacheSiteNavigation type = $oversea")
        if (!siteNavigationResultStr.isNullOrEmpty()) {
            val siteNavigationResult = Gson().fromJson(siteNavigationResultStr,
                SiteNavigationResult::class.java)
            // onlyCache is true when the stored bean list is empty, and hasMore carries the
            // oversea flag.
            val dataUiState = ListDataUiState<SiteNavigationBean>(
                isSuccess = true,
                listData = siteNavigationResult.beans as ArrayList<SiteNavigationBean>,
                onlyCache = siteNavigationResult.beans.isEmpty(),
                hasMore = oversea
            )
            siteNavLiveData.postValue(dataUiState)
        }
    }

    /**
     * Every failure path ends in postDefaultDoodle: a null or empty entry, JSON that fails to
     * parse, or, under checkCache, a bean whose download has not succeeded.
     */
    fun loadLocalDoodle(checkCache:Boolean) {
        val localBeanStr: String? =
            SettingsStore.getInstance().sp.getString("doodle_default_bean", "")
        Log.i(TAG, "getLocalDoodle: $localBeanStr")
        if (localBeanStr != null) {
            if (localBeanStr.isNotEmpty()) {
                try {
                    val localBean: DoodleResponseBean =
                        Gson().fromJson(localBeanStr, DoodleResponseBean::class.java)
                    if (checkCache && localBean.downloadSuccess != true) {
                        postDefaultDoodle(checkCache)
                        return
                    }
                    val dataUiState = ListDataUiState<DoodleResponseBean>(
                        isSuccess = false,
                        onlyCache = false,
                        simpleData = localBean,
                        defaultData = checkCache
                    )
                    Log.d(TAG, "local doodle = $localBean")
                    // The bean is tagged "default" here, while loadCacheDoodle tags its bean
                    // "normal".
                    localBean.doodleType = "default"
                    if (checkCache) doodleLiveData.value = dataUiState
                    else doodleLiveData.postValue(dataUiState)
                } catch (e: Exception) {
                    Log.d(TAG, "no cache local doodle")
                    postDefaultDoodle(checkCache)
                }
            } else {
                postDefaultDoodle(checkCache)
            }
        } else {
            postDefaultDoodle(checkCache)
        }
    }

    /**
     * Builds a fixed fallback bean. It follows the same checkCache rule as the loaders: setValue
     * on the calling thread when true, postValue otherwise.
     */
    fun postDefaultDoodle(checkCache: Boolean = false) {
        Log.i(TAG, "postDefaultDoodle: $checkCache")
        val defaultData =
            DoodleResponseBean(
                -1, "",
                1, "",
                "", 3, ""
            )
        val dataUiState = ListDataUiState<DoodleResponseBean>(
            isSuccess = false,
            onlyCache = false,
            simpleData = defaultData,
            defaultData = checkCache
        )
        if (checkCache) doodleLiveData.value = dataUiState
        else doodleLiveData.postValue(dataUiState)
    }

    fun updateCacheDoodle(data: DoodleResponseBean?) {
        Log.i(TAG, "updateCacheDoodle: ")
        // When the new bean has the same URL as the cached one, the cached downloadSuccess carries
        // over. For example, cached URL X with downloadSuccess true, plus new data for X without
        // the flag, is stored with true.
        if (cachedDoodle != null && data?.getUrl() == cachedDoodle?.getUrl()){
            data?.downloadSuccess = cachedDoodle?.downloadSuccess
        }
        cachedDoodle = data
        // A null argument clears both the in-memory bean and the stored doodle_normal_bean entry.
        if (data != null) {
            val json = Gson().toJson(data)
            SettingsStore.getInstance()
                .putString("doodle_normal_bean", json)
        } else {
            SettingsStore.getInstance()
                .remove("doodle_normal_bean")
        }
    }
}
