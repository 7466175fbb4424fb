package com.mivarex.browser

import android.util.Log
import app.browser.ui.BrowserViewModel
import app.browser.ui.result.NetworkResult
import com.mivarex.browser.core.data.EngineList
import com.mivarex.browser.data.ListDataUiState

suspend fun getEngineConfig(viewModel: BrowserViewModel) {
    //http 请求监听
    val result = BsBrowserCenter.getRepository().remoteDataSource.getSearchEngineConfig()
    if (result is NetworkResult.ResultSuccess<*>) {
        Log.i(viewModel.tag, "Success --- ")
        // A success carrying any other type throws ClassCastException here.
        val engineListR = result.value as EngineList
        val engineList = engineListR.engineList
        // isEmpty checks the inner list, but engineList receives the whole EngineList wrapper.
        val state = ListDataUiState(
            hasData = true,
            isEmpty = engineList.isNullOrEmpty(),
            engineList = result.value as EngineList
        )
        viewModel.engineListState.postValue(state)

    } else if (result is NetworkResult.ResultError) {
        Log.i(viewModel.tag, "onRefreshData is error")
        //更新数据状态
        val state = ListDataUiState(
            hasData = false,
            engineList = null
        )
        viewModel.engineListState.postValue(state)
        result.exception.printStackTrace()

    }

}
