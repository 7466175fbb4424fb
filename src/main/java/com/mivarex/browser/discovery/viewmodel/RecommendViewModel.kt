/*
 * Loads three feeds (the paged discover list, the category stream and the related articles for a
 * detail page) from the repository's remote data source inside blocks started by
 * BrowserUtils.launch, and reports fire-and-forget dislike, feedback and view-count events the
 * same way. Each loader stamps its items with category and request metadata, then hands the result
 * to the UI by calling postValue on one of three LiveData fields. The discover and stream loaders
 * wrap results in ListDataUiState, which flags success, refresh, emptiness and whether the failure
 * came from the server or from having no network.
 */
package com.mivarex.browser.discovery.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.result.ApiResult

import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.data.DiscoverViewsIncreaseBody
import com.mivarex.browser.data.DislikeAction
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.data.RecommendData
import com.mivarex.browser.data.RecommendDislikeBody
import com.mivarex.browser.data.RecommendFeedbackBody
import com.mivarex.browser.data.RecommendList
import com.mivarex.browser.data.TodayData
import com.mivarex.browser.network.WebServiceException

import common.util.BrowserUtils

class RecommendViewModel : ViewModel() {
    val tag = "RecommendViewModel"
    /**
     * Filled only by loadStreamList; on a refresh the list it carries has pinned items placed at
     * its head.
     */
    var recommendLiveData = MutableLiveData<ListDataUiState<RecommendData>>()
    /**
     * Filled only by loadDiscoverList, one page per call.
     */
    var todayLiveData = MutableLiveData<ListDataUiState<TodayData>>()
    /**
     * When getFilterIds receives this flag it returns an empty list without looking at the filter
     * words.
     */
    val typeOnePrefix = "1:"
    val typeFivePrefix = "5:"
    /**
     * Filled by getInfoDetailRecommend; it is set to null on any non-success result, so observers
     * must handle null.
     */
    var relatedLiveData = MutableLiveData<ArrayList<RecommendData>>()

    /**
     * 获取发现列表数据
     */
    fun loadDiscoverList(page: Int, isRefresh: Boolean) {
        if (BrowserUtils.isNetworkAvailable()) {
            // Pages start at 1 and hold 10 items, so page 1 gives offset 0 and page 3 gives offset
            // 20.
            val offset = (page - 1) * 10
            BrowserUtils.launch {
                val newsCellResult =
                    BsBrowserCenter.getRepository().remoteDataSource.getDiscoverListData(offset)
                when (newsCellResult) {
                    is ApiResult.ResultSuccess -> {
                        val discoverDataList = ArrayList<TodayData>().apply {
                            newsCellResult.value.forEach {
                                // Every nullable field falls back to a default (picType 1,
                                // titleType 3, jumpType 1, views 0, empty strings), so TodayData
                                // never receives a null.
                                val todayData = TodayData(
                                    it.title ?: "", it.picType ?: 1,
                                    it.picUrl ?: "", it.source ?: "",
                                    it.views ?: 0L, it.discoverId ?: 0, it.titleType ?: 3,
                                    it.jumpType ?: 1, it.url ?: "", it.pkgName ?: ""
                                    , true
                                )
                                add(todayData)
                            }
                        }
                        // An empty page still counts as a success, with isEmpty true, so the UI
                        // can tell "no more data" apart from a failure.
                        todayLiveData.postValue(
                            ListDataUiState(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                listData = discoverDataList,
                                isEmpty = discoverDataList.isEmpty()
                            )
                        )
                    }
                    is ApiResult.ResultError -> {
                        // serverError is true only for WebServiceException; any other exception
                        // posts a plain failure with serverError false.
                        todayLiveData.postValue(
                            ListDataUiState(
                                isSuccess = false,
                                isRefresh = isRefresh,
                                serverError = newsCellResult.exception is WebServiceException
                            )
                        )
                        newsCellResult.exception.printStackTrace()
                    }
                }
            }
        } else {
            //提示无网络
            todayLiveData.postValue(
                ListDataUiState(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    isNetError = true
                )
            )
        }
    }

    /**
     * 取出第一个以 flag 开头的筛选id
     */
    fun getFilterIds(data: RecommendData?, flag: String): ArrayList<String> {
        // Returns at most one id: the first filter word whose id starts with flag.
        return arrayListOf<String>().apply {
            if (flag == typeOnePrefix) {
                return this
            }
            // A null data or a null filter_words gives -1, so nothing is added. For example, ids
            // ["1:a","5:b","5:c"] with flag "5:" give index 1 and the result ["5:b"].
            val filterIndex =
                data?.filter_words?.indexOfFirst { it.id?.startsWith(flag) == true } ?: -1
            if (filterIndex != -1) {
                data?.filter_words?.let {
                  add(it[filterIndex].id ?: "")
                }

            }
        }
    }

    /**
     * 获取信息流数据
     */
    fun loadStreamList(context: Context, isRefresh: Boolean, category: String, categoryId: Long) {
        //判断是否有网络
        if (BrowserUtils.isNetworkAvailable()) {
            BrowserUtils.launch {
                val newsCellResult =
                    BsBrowserCenter.getRepository().remoteDataSource.getStreamListData(category, isRefresh)
                when (newsCellResult) {
                    is ApiResult.ResultSuccess -> {
                        val recommendList: RecommendList = newsCellResult.value
                        var isHasStickTag = false
                        // The items are changed in place, so the list posted below is the same
                        // object the repository returned.
                        for (index in 0 until recommendList.recommendData.size) {
                            recommendList.recommendData[index].superCategory = category
                            recommendList.recommendData[index].superCategoryId = categoryId
                            recommendList.recommendData[index].superReqId =
                                recommendList.reqId ?: ""
                            recommendList.recommendData[index].showDivider = true
                            // Items carrying this label are moved into the "stick" category, and
                            // isHasStickTag records that a pinned item is already in the regular
                            // list.
                            if (recommendList.recommendData[index].label.equals("置顶保护")) {
                                recommendList.recommendData[index].superCategory = "stick"
                                isHasStickTag = true
                            }
                        }
                        //刷新状态填充置顶保护tag
                        if (isRefresh) {
                            // Pinned items are merged only on a refresh, so later pages never
                            // repeat them.
                            if (!recommendList.stickRecommendData.isNullOrEmpty()) {
                                val recommendSize = recommendList.stickRecommendData.size
                                for (i in 0 until recommendSize) {
                                    //设置置顶模块的信息流类型为置顶保护
                                    recommendList.stickRecommendData[i].superCategory = "stick"
                                    recommendList.stickRecommendData[i].superCategoryId = categoryId
                                    recommendList.stickRecommendData[i].superReqId =
                                        recommendList.stickReqId ?: ""
                                    recommendList.stickRecommendData[i].is_stick = true
                                    // If the regular list already has a pinned item, no pinned
                                    // item shows a divider; otherwise only index 0 does.
                                    recommendList.stickRecommendData[i].showDivider = if (isHasStickTag) false else i == 0
                                    // Each item is inserted at position 0, so the pinned block
                                    // ends up reversed: stick [A,B,C] becomes [C,B,A, ...regular],
                                    // and A, the one allowed a divider, sits just above the
                                    // regular items.
                                    recommendList.recommendData.add(
                                        0,
                                        recommendList.stickRecommendData[i]
                                    )
                                }
                            }
                        }
                        recommendLiveData.postValue(
                            ListDataUiState(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                isEmpty = recommendList.recommendData.isEmpty(),
                                listData = recommendList.recommendData
                            )
                        )
                    }
                    is ApiResult.ResultError -> {
                        recommendLiveData.postValue(
                            ListDataUiState(
                                isSuccess = false,
                                isRefresh = isRefresh,
                                serverError = newsCellResult.exception is WebServiceException
                            )
                        )
                        newsCellResult.exception.printStackTrace()
                    }
                }
            }
        } else {
            //提示无网络
            recommendLiveData.postValue(
                ListDataUiState(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    isNetError = true
                )
            )

        }
    }

    /**
     * 上报不感兴趣数据
     */
    fun recommendDislike(
        category: String, groupId: Long,
        filterId: ArrayList<String>, successBlock: ((success: Boolean) -> Unit)?
    ) {
        //不感兴趣操作
        val dislikeActionBody = DislikeAction(
            category, filterId, groupId, System.currentTimeMillis() / 1000
        )
        // The timestamp is in seconds. A single action is wrapped in a list because the request
        // body takes a list of actions.
        BrowserUtils.launch {
            val recommendDislikeResult = BsBrowserCenter.getRepository().remoteDataSource
                .recommendDislike(RecommendDislikeBody(arrayListOf(dislikeActionBody)))
            // The callback gets true only for ResultSuccess; every error reaches it as false, with
            // no detail.
            successBlock?.invoke(recommendDislikeResult is ApiResult.ResultSuccess)
        }
    }

    /**
     * 上报举报文章信息
     */
    fun recommendFeedback(
        groupId: Long, category: String, reportReasons: ArrayList<Int>,
        articleType: String, successBlock: ((success: Boolean) -> Unit)?
    ) {
        BrowserUtils.launch {
            val recommendFeedbackResult = BsBrowserCenter.getRepository().remoteDataSource
                .recommendFeedback(
                    RecommendFeedbackBody(
                        groupId,
                        category,
                        reportReasons,
                        articleType
                    )
                )
            // As with the dislike report, only ResultSuccess gives true.
            successBlock?.invoke(recommendFeedbackResult is ApiResult.ResultSuccess)
        }
    }


    /**
     * 上报阅读数
     */
    fun discoverViewsIncrease(discoverId: Int) {
        BrowserUtils.launch {
            val discoverViewsResult = BsBrowserCenter
                .getRepository().remoteDataSource.discoverViewsIncrease(DiscoverViewsIncreaseBody(discoverId))
            // A failure is ignored without any log or retry; only a success is logged.
            if (discoverViewsResult is ApiResult.ResultSuccess) {
                Log.d(tag, "discoverId = $discoverId increased success")
            }
        }
    }

    /**
     * 获取详情页推荐数据
     */
    fun getInfoDetailRecommend(groupId: Long, categoryId: Long) {
        BrowserUtils.launch {
            val recommendResult =
                BsBrowserCenter.getRepository().remoteDataSource.getInfoDetailRecommendData(groupId)
            when (recommendResult) {
                is ApiResult.ResultSuccess -> {
                    val recommendList = recommendResult.value
                    // Each element is changed in place and then written back through set, which
                    // keeps the same list instance for the post below.
                    val iterator = recommendList.recommendData.listIterator()
                    while (iterator.hasNext()) {
                        iterator.set(iterator.next().apply {
                            this.from_gid = groupId
                            this.superCategory = "related"
                            this.superReqId = recommendList.reqId ?: ""
                            this.superCategoryId = categoryId
                            // When a middle image with a non-empty url exists, the item switches
                            // to cover mode 3 with that one image as its cover list; otherwise the
                            // cover fields stay as received.
                            if (this.middle_image != null && !TextUtils.isEmpty(this.middle_image?.url)) {
                                this.cover_mode = 3
                                this.cover_image_list = arrayListOf(this.middle_image)
                            }
                            this.showDivider = true
                        })
                    }
                    relatedLiveData.postValue(recommendList.recommendData)
                }
                else -> {
                    // Any result other than ResultSuccess lands here, and the error itself is
                    // dropped.
                    relatedLiveData.postValue(null)
                }
            }
        }
    }
}
