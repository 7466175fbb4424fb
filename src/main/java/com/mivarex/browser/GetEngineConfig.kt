/*
 * Requests the search engine configuration through the repository's remote data source and posts
 * it to the view model's engineListState: the whole EngineList as simpleData on success, and null
 * simpleData on error.
 */
package com.mivarex.browser

import android.util.Log
import app.browser.ui.BrowserViewModel
import app.result.ApiResult
import com.mivarex.browser.core.data.EngineList
import com.mivarex.browser.data.ListDataUiState

suspend fun getEngineConfig(viewModel: BrowserViewModel) {
    //http 请求监听
    val result = BsBrowserCenter.getRepository().remoteDataSource.getSearchEngineConfig()
    if (result is ApiResult.ResultSuccess<*>) {
        Log.i(viewModel.tag, "Success --- ")
        val engineListR = result.value as EngineList
        val engineList = engineListR.engineList
        // isEmpty looks only at the inner engine list, so a null or empty inner list still posts
        // isEmpty true with a non-null simpleData.
        val state = ListDataUiState(
            isSuccess = true,
            isEmpty = engineList.isNullOrEmpty(),
            simpleData = result.value as EngineList
        )
        viewModel.engineListState.postValue(state)

    } else if (result is ApiResult.ResultError) {
        Log.i(viewModel.tag, "onRefreshData is error")
        //更新数据状态
        val state = ListDataUiState<EngineList>(
            isSuccess = false,
            simpleData = null
        )
        viewModel.engineListState.postValue(state)
        result.exception.printStackTrace()

    }

}
