/*
 * Fetches ad-space settings from the remote data source and keeps the ad units, cache limits and
 * prefetched native ad views for four placement types in companion-object state. initAdSpace must
 * run first: it sets nativeManager, then for each received space it replaces the unit list, resets
 * availability and sorts by priority. For types 1 and 2 it also calls loadNativeAds. loadNativeAds
 * requests from the first available unit, falls back through the list on failure, and fills
 * forYouViews or nonForYouViews up to the cache count. A change in a space's period, offset or
 * frequency is posted on EventBus.
 */
package com.mivarex.browser

import android.app.Activity
import android.util.Log
import android.view.View

import app.event.AdStrategyChangeEvent
import app.event.ArticleRemove
import app.result.ApiResult

import com.mivarex.browser.data.AdSpace
import com.mivarex.browser.data.AdUnit
import com.google.common.collect.Iterators
import com.my.adpoymer.interfaces.NativeListener
import com.my.adpoymer.manager.NativeManager

import common.util.BrowserUtils

import com.blankj.utilcode.util.ToastUtils

import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Callers get the single instance through getInstance. All data lives in the companion object, so
 * every caller shares the same lists and spaces.
 */
class AdSpaceManager private constructor() {

    /**
     * There are 4 types:
     * 1 forYou
     * 2 nonForYou
     * 3 detailBottom (Article details bottom)
     * 4 detailRelated (Article details related item)
     */

    fun loadNativeAds(
            adProviderIdList: ArrayList<AdUnit>,
            type: Int,
            count: Int,
            activity: Activity
    ) {
        // availableList is a new list, but it holds the same AdUnit objects. Marking one
        // unavailable below therefore also changes it in the caller's list, such as forYouAdUnits.
        val availableList = arrayListOf<AdUnit>()
        adProviderIdList.forEach {
            if (it.isAvailable) {
                availableList.add(it)
            }
        }
        // When every unit has been marked unavailable, nothing is requested.
        if (availableList.isEmpty()) {
            return
        }
        // initAdSpace sorts the lists by ascending priority, so index 0 is the available unit with
        // the lowest priority value.
        val adProviderId = availableList[0].adProviderId

        // The request is skipped when the cache for type 1 or 2 is already full; other types have
        // no cache check here.
        if (type == 1) {
            if (forYouViews.size >= count) {
                Log.i(TAG, "initNativeAD is return $type")
                return
            }
        } else if (type == 2) {
            if (nonForYouViews.size >= count) {
                Log.i(TAG, "initNativeAD is return $type")
                return
            }
        }

        BrowserUtils.reportAd(
                1970079L,
                getPlacementName(type),
                adProviderId,
                3
        )
        // Taken before the request, so the failure and success reports can send the elapsed
        // milliseconds as errorCode.
        val requestStartTime = System.currentTimeMillis()

        Log.i(TAG, "AdProviderId = $adProviderId  adcount = $count  type = $type")
        // If initAdSpace has not set nativeManager, the ?. call skips the request and no callback
        // fires.
        nativeManager?.requestAd(
                activity,
                adProviderId,
                3,
                object : NativeListener {
                    override fun onADClosed(adView: View) {
                        Log.i(TAG, "onADClosed")
                        // ArticleRemove carries the closed view to EventBus subscribers.
                        EventBus.getDefault().post(ArticleRemove(adView = adView))
                    }

                    override fun onAdClick() {
                        Log.i(TAG, "onAdClick ")
                        BrowserUtils.reportAd(
                                1970077L,
                                getPlacementName(type),
                                adProviderId
                        )
                    }

                    override fun onAdDisplay() {
                        Log.i(TAG, "onAdDisplay ")
                    }

                    override fun onAdFailed(msg: String) {
                        Log.i(TAG, "onAdFailed----$msg")
                        BrowserUtils.reportAd(
                                1970080L,
                                getPlacementName(type),
                                adProviderId,
                                message = msg,
                                errorCode = System.currentTimeMillis() - requestStartTime
                        )
                        // Falls back to the next unit. With A, B and C available, a failure of A
                        // marks A false, and the recursive call filters the list down to B and C
                        // and requests B. If B then fails, C is tried. If C fails, only one unit
                        // is left, so recursion stops and C stays available.
                        if (availableList.size > 1) {
                            availableList[0].isAvailable = false
                            loadNativeAds(availableList, type, count, activity)
                        }
                    }

                    override fun OnAdViewReceived(adViews: List<View>) {
                        // This uses the same report code as onAdFailed, but it sets adCount and
                        // sends no message.
                        BrowserUtils.reportAd(
                                1970080L,
                                getPlacementName(type),
                                adProviderId,
                                adCount = adViews.size,
                                errorCode = System.currentTimeMillis() - requestStartTime
                        )
                        Log.i(TAG, "activity = $activity  type = $type OnAdViewReceived = ${adViews.size}")
                        // Each view is tagged with its receive time and provider. Only type 1 or 2
                        // views are cached, and only while the cache is below count. For example,
                        // with count 3, 2 views cached and 3 arriving, the first is added and the
                        // other two are dropped.
                        adViews.forEach { view ->
                            view.setTag(R.id.tag_ad_respond_time, System.currentTimeMillis())
                            view.setTag(R.id.tag_ad_provider_name, "meiyue")
                            when (type) {
                                1 -> {
                                    if (forYouViews.size < count) {
                                        // ad_space_create_time is set only on views that enter the
                                        // cache.
                                        view.setTag(R.id.ad_space_create_time, System.currentTimeMillis())
                                        forYouViews.add(view)
                                    }
                                }
                                2 -> {
                                    if (nonForYouViews.size < count) {
                                        view.setTag(R.id.ad_space_create_time, System.currentTimeMillis())
                                        nonForYouViews.add(view)
                                    }
                                }
                            }
                        }
                    }

                    override fun onAdReceived(adObjectList: MutableList<*>?) {
                        Log.i(TAG, "onAdReceived ")
                    }
                },
                349f,
                0f
        )
    }

    /**
     * Maps a placement type to its report name; any type outside 1 to 4 gives null.
     */
    fun getPlacementName(type: Int): String? {
        var placementName: String? = null
        when (type) {
            1 -> placementName = "foryou_newsfeed"
            2 -> placementName = "non_foryou_newsfeed"
            3 -> placementName = "detail_bottom"
            4 -> placementName = "detail_related_list"
        }
        return placementName
    }

    fun initAdSpace(activity: Activity) {
        // Set before anything else, because every request in loadNativeAds goes through it.
        nativeManager = NativeManager.getInstance(activity)
        if (BrowserUtils.isNetworkAvailable()) {
            // The fetch runs in a coroutine, so the companion state below is updated after
            // initAdSpace has returned.
            GlobalScope.launch {
                val adSpaceResult = BsBrowserCenter.getRepository().remoteDataSource.getAdSpace()
                when (adSpaceResult) {
                    is ApiResult.ResultSuccess -> {
                        Log.i(TAG, "Success --- ")
                        val adSpaceList = adSpaceResult.value.adSpace
                        // A null or empty list leaves all previous settings as they were.
                        if (adSpaceList != null && adSpaceList.isNotEmpty()) {
                            adSpaceList.forEach { adSpace ->
                                when (adSpace.type) {
                                    // No event fires on the first fetch, because forYouSpace is
                                    // still null. After that, any element-wise difference in
                                    // period, offset or frequency posts AdStrategyChangeEvent(1).
                                    1 -> {
                                        // all three comparisons are evaluated, none is skipped
                                        if (forYouSpace != null
                                                && (!(Iterators.elementsEqual(forYouSpace?.period?.iterator(), adSpace.period.iterator())
                                                        and Iterators.elementsEqual(forYouSpace?.offset?.iterator(), adSpace.offset.iterator())
                                                        and Iterators.elementsEqual(forYouSpace?.frequency?.iterator(), adSpace.frequency.iterator()))
                                                        )) {
                                            Log.i(TAG, "Advertising strategy changes is flag = 1")
                                            EventBus.getDefault().post(AdStrategyChangeEvent(1))
                                        }
                                        // The space and its limits are replaced even when it has
                                        // no units.
                                        forYouSpace = adSpace
                                        forYouCacheCount = adSpace.cacheCount
                                        forYouCacheExpire = adSpace.cacheExpire
                                        // An empty unit list keeps the previous units and starts
                                        // no load. Otherwise availability is reset to true,
                                        // undoing failures marked by loadNativeAds. The list is
                                        // sorted before loading so that index 0 is tried first.
                                        if (!adSpace.adUnit.isEmpty()) {
                                            forYouAdUnits.clear()
                                            forYouAdUnits.addAll(adSpace.adUnit)
                                            forYouAdUnits.forEach {
                                                it.isAvailable = true
                                            }
                                            forYouAdUnits.sortWith(AdUnitPriorityComparator.FORYOU_COMPARATOR)
                                            // cacheCount becomes the cap on forYouViews.
                                            loadNativeAds(forYouAdUnits, 1, adSpace.cacheCount, activity)
                                        }
                                    }
                                    // Same steps as type 1, using the non-for-you fields and event
                                    // flag 2.
                                    2 -> {
                                        if (nonForYouSpace != null
                                                && (!(Iterators.elementsEqual(nonForYouSpace?.period?.iterator(), adSpace.period.iterator())
                                                        and Iterators.elementsEqual(nonForYouSpace?.offset?.iterator(), adSpace.offset.iterator())
                                                        and Iterators.elementsEqual(nonForYouSpace?.frequency?.iterator(), adSpace.frequency.iterator()))
                                                        )) {
                                            Log.i(TAG, "Advertising strategy changes is flag = 2")
                                            EventBus.getDefault().post(AdStrategyChangeEvent(2))
                                        }
                                        nonForYouSpace = adSpace
                                        nonForYouCacheCount = adSpace.cacheCount
                                        nonForYouCacheExpire = adSpace.cacheExpire
                                        if (!adSpace.adUnit.isEmpty()) {
                                            nonForYouAdUnits.clear()
                                            nonForYouAdUnits.addAll(adSpace.adUnit)
                                            nonForYouAdUnits.forEach {
                                                it.isAvailable = true
                                            }
                                            nonForYouAdUnits.sortWith(AdUnitPriorityComparator.NON_FORYOU_COMPARATOR)
                                            loadNativeAds(nonForYouAdUnits, 2, adSpace.cacheCount, activity)
                                        }
                                    }
                                    // Type 3 only keeps its units; it stores no space or cache
                                    // values, posts no change event and preloads nothing.
                                    3 -> {
                                        if (!adSpace.adUnit.isEmpty()) {
                                            detailBottomAdUnits.clear()
                                            detailBottomAdUnits.addAll(adSpace.adUnit)
                                            detailBottomAdUnits.forEach {
                                                it.isAvailable = true
                                            }
                                            detailBottomAdUnits.sortWith(AdUnitPriorityComparator.DETAIL_BOTTOM_COMPARATOR)
                                        }
                                    }
                                    // The event flag here is 3, not 4. No cache expire is stored
                                    // and no ads are preloaded.
                                    4 -> {
                                        if (detailRelatedSpace != null
                                                && (!(Iterators.elementsEqual(detailRelatedSpace?.period?.iterator(), adSpace.period.iterator())
                                                        and Iterators.elementsEqual(detailRelatedSpace?.offset?.iterator(), adSpace.offset.iterator())
                                                        and Iterators.elementsEqual(detailRelatedSpace?.frequency?.iterator(), adSpace.frequency.iterator()))
                                                        )) {
                                            Log.i(TAG, "Advertising strategy changes is flag = 3")
                                            EventBus.getDefault().post(AdStrategyChangeEvent(3))
                                        }
                                        detailRelatedCacheCount = adSpace.cacheCount
                                        detailRelatedSpace = adSpace
                                        if (!adSpace.adUnit.isEmpty()) {
                                            detailRelatedAdUnits.clear()
                                            detailRelatedAdUnits.addAll(adSpace.adUnit)
                                            detailRelatedAdUnits.forEach {
                                                it.isAvailable = true
                                            }
                                            detailRelatedAdUnits.sortWith(AdUnitPriorityComparator.DETAIL_RELATED_COMPARATOR)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is ApiResult.ResultError -> {
                        // On failure the previous settings stay in place.
                        Log.i(TAG, "onRefreshData is error")
                        adSpaceResult.exception.printStackTrace()
                    }
                }
            }
        } else {
            // Without a network nothing is fetched, although nativeManager has already been set.
            ToastUtils.showShort(activity.getString(R.string.no_network_anim_text))
        }
    }

    companion object {
        private const val TAG = "AdSpaceManager"

        /**
         * Set by initAdSpace; while it is null, loadNativeAds requests nothing.
         */
        var nativeManager: NativeManager? = null

        /**
         * The cache counts and expires are copied from each fetched space. The for-you and
         * non-for-you counts also cap the view caches.
         */
        var nonForYouCacheCount = 0

        var forYouCacheCount = 0

        var detailRelatedCacheCount = 0

        var nonForYouCacheExpire = 0

        var forYouCacheExpire = 0

        /**
         * The last fetched space for each placement, kept so the next fetch can detect strategy
         * changes.
         */
        var forYouSpace: AdSpace? = null
        var nonForYouSpace: AdSpace? = null
        var detailRelatedSpace: AdSpace? = null

        /**
         * Filled by loadNativeAds, up to the count passed to it.
         */
        var forYouViews = arrayListOf<View>()

        var nonForYouViews = arrayListOf<View>()

        /**
         * Refilled, reset to available and sorted on each fetch that carries units. loadNativeAds
         * sets isAvailable to false when a unit fails.
         */
        var forYouAdUnits = arrayListOf<AdUnit>()

        var nonForYouAdUnits = arrayListOf<AdUnit>()

        var detailBottomAdUnits = arrayListOf<AdUnit>()

        var detailRelatedAdUnits = arrayListOf<AdUnit>()

        @Volatile
        private var instance: AdSpaceManager? = null

        /**
         * Double-checked locking: the volatile read avoids locking once the instance is set, and
         * the second check inside synchronized stops two threads from creating separate instances.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: AdSpaceManager().also { instance = it }
        }
    }
}
