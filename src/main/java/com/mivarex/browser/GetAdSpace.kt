package com.mivarex.browser

import android.util.Log
import app.browser.ui.BrowserViewModel
import app.browser.ui.result.NetworkResult
import com.mivarex.browser.data.AdSpaceList
import com.mivarex.browser.data.ListDataUiState

suspend fun getAdSpace(viewModel: BrowserViewModel) {
    //http 请求监听
    val result = BsBrowserCenter.getRepository().remoteDataSource.getAdSpace()
    if (result is NetworkResult.ResultSuccess<*>) {
        Log.i(viewModel.tag, "Success --- ")
        // A success carrying anything other than an AdSpaceList throws ClassCastException here.
        val spaceLisR = result.value as AdSpaceList
        val spaceList = spaceLisR.adSpace
        // isEmpty is true when the returned list is null or has no items, while hasData only marks
        // that the request succeeded.
        val state = ListDataUiState(
            hasData = true,
            isEmpty = spaceList.isNullOrEmpty(),
            adSpaceList = spaceLisR.adSpace,
        )
        viewModel.adSpaceState.postValue(state)

    } else if (result is NetworkResult.ResultError) {
        Log.i(viewModel.tag, "onRefreshData is error")
        //更新数据状态
        val state = ListDataUiState(
            hasData = false,
            adSpaceList = mutableListOf(),
        )
        viewModel.adSpaceState.postValue(state)
        result.exception.printStackTrace()

    }

}
