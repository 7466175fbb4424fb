/*
 * Fetches the channel list from the repository's remote source and posts it to channelLiveData as
 * a list UI state, or an empty failed state on error.
 */
package com.mivarex.browser

import android.util.Log
import app.browser.ui.HomeViewModel
import app.result.ApiResult
import com.mivarex.browser.data.ChannelInfo
import com.mivarex.browser.data.ChannelList
import com.mivarex.browser.data.ListDataUiState

suspend fun HomeViewModel.getChannel() {
    when (val result = BsBrowserCenter.getRepository().remoteDataSource.getChannel()) {
        is ApiResult.ResultSuccess -> {
            Log.i(TAG, "Success --- ")

            // The success value must be a ChannelList; any other type throws ClassCastException,
            // which this function does not catch.
            val channelList = result.value as ChannelList
            // isFirstLoad is true only when the returned category list is empty.
            val data = ListDataUiState<ChannelInfo>(
                isSuccess = true,
                isFirstLoad = channelList.categoryList.isEmpty(),
                listData = channelList.categoryList
            )
            channelLiveData.postValue(data)
        }
        is ApiResult.ResultError -> {
            Log.i(TAG, "onRefreshData is error")
            // Errors still post an update, with isSuccess false and an empty list.
            val data = ListDataUiState<ChannelInfo>(
                isSuccess = false,
                listData = arrayListOf()
            )
            channelLiveData.postValue(data)
        }
    }
}
