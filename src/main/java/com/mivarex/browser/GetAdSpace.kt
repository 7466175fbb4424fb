/*
 * Fetches the ad space list through the repository's remote data source and posts the outcome to
 * the view model's adSpaceState: a success state carrying the list, or a failed state carrying an
 * empty list.
 */
package com.mivarex.browser

import android.util.Log
import app.browser.ui.BrowserViewModel
import app.result.ApiResult
import com.mivarex.browser.data.AdSpace
import com.mivarex.browser.data.AdSpaceList
import com.mivarex.browser.data.ListDataUiState

suspend fun getAdSpace(viewModel: BrowserViewModel) {
    //http 请求监听
    val result = BsBrowserCenter.getRepository().remoteDataSource.getAdSpace()
    // A result that is neither success nor error posts nothing, so adSpaceState is left unchanged.
    if (result is ApiResult.ResultSuccess<*>) {
        Log.i(viewModel.tag, "Success --- ")
        val spaceLisR = result.value as AdSpaceList
        val spaceList = spaceLisR.adSpace
        // isEmpty is true both when adSpace is null and when it is an empty list.
        val state = ListDataUiState(
            isSuccess = true,
            isEmpty = spaceList.isNullOrEmpty(),
            listData = spaceLisR.adSpace,
        )
        viewModel.adSpaceState.postValue(state)

    } else if (result is ApiResult.ResultError) {
        Log.i(viewModel.tag, "onRefreshData is error")
        //更新数据状态
        val state = ListDataUiState<AdSpace>(
            isSuccess = false,
            listData = arrayListOf(),
        )
        viewModel.adSpaceState.postValue(state)
        result.exception.printStackTrace()

    }

}
