package com.mivarex.browser.search.viewmodel

import android.util.Log
import app.result.ApiResult
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.data.SearchSuggestList

/**
 * startTime must come from System.nanoTime(), the same clock as the check below. Example: a
 * request sent at t and answered at t + 2.5 s exceeds the 2 s limit and is dropped.
 */
suspend fun SearchViewModel.searchSuggestResult(keyWords: String, startTime: Long){
    val browserRepository = BsBrowserCenter.browserRepository
    val  searchSuggestListBean = browserRepository.remoteDataSource.getSearchSuggest(keyWords)
    if (searchSuggestListBean is ApiResult.ResultSuccess) {
        Log.i(TAG, "Success --- ")
        val currentTime = System.nanoTime()
        // Only show results of a request that is recent and not older than the last shown one
        if(currentTime-startTime<=maxSearchInterval &&  startTime>=lastSearchTime){
            lastSearchTime = startTime
            val searchSuggestListData = searchSuggestListBean.value
            val listDataUiState = ListDataUiState<SearchSuggestList>(isSuccess = true, simpleData = searchSuggestListData, isEmpty = searchSuggestListData ==null)
            suggestLiveData.postValue(listDataUiState)
        }else if(startTime>=lastSearchTime){
            // A response dropped for exceeding the time limit still posts an empty success result; an older one posts nothing.
            val listDataUiState = ListDataUiState<SearchSuggestList>(isSuccess = true, isEmpty =true, simpleData = null)
            suggestLiveData.postValue(listDataUiState)
        }

    }else if(searchSuggestListBean is ApiResult.ResultError){
        // Errors post a failure with no suggestions.
        val listDataUiState = ListDataUiState<SearchSuggestList>(isSuccess = false, simpleData = null)
        suggestLiveData.postValue(listDataUiState)
    }
}
