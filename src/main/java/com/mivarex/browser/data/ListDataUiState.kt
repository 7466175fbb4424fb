/*
 * Describes the result of one list load for the UI. It carries success or error details, refresh
 * and paging flags, cache origin, and the loaded items.
 */
package com.mivarex.browser.data

import com.mivarex.browser.network.NetworkException
import java.util.UUID

data class ListDataUiState<out T>(
    val isSuccess: Boolean = true,
    val errMessage: String = "",
    val errCode: Int = 0,
    var exception: Exception = NetworkException(),
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isNetError: Boolean = false,
    val isChangeStatus: Boolean = false,
    val isTokenExpired: Boolean = false,
    val moreData: T? = null,
    val listData: ArrayList<@UnsafeVariance T> = arrayListOf(),
    val simpleData: T? = null,
    val modelName: String = "",
    val homeLocalCache: Boolean = false,//表示是否展示本地缓存数据
    val filterCount: Int = 0,//过滤了多少条
    var serverError: Boolean = false,//表示是否服务端异常错误
    var requestId: String? = UUID.randomUUID().toString(),
    var defaultData: Boolean? = false, //表示初始默认数据
    val onlyCache: Boolean = false,
    val domesticOrForeign: Boolean = false,
    val isFirstLoad: Boolean = false,
    val isFirstRequest: Boolean = false
)
