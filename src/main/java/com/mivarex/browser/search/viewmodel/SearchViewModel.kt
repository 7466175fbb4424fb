/*
 * Backs the search screen with three LiveData streams: a hot list fetched from the remote data
 * source, the saved search history, and search suggestions. Suggestions are posted by the
 * searchSuggestResult extension, which reads maxSearchInterval and updates lastSearchTime here.
 * History lives in SPUtils as one comma-joined string of Base64 entries, newest first, and
 * readHistory decodes it and removes repeats. Every result is wrapped in a ListDataUiState and
 * sent with postValue, so it can be produced on a background coroutine.
 */
package com.mivarex.browser.search.viewmodel

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.result.ApiResult
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.data.HotListInfo
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.data.ReadListBody
import com.mivarex.browser.data.SearchSuggestList
import com.blankj.utilcode.util.SPUtils
import common.util.BrowserUtils

class SearchViewModel:ViewModel(){
    val TAG = "SearchViewModel"
    var historyLiveData = MutableLiveData<ListDataUiState<String>>()
    var hotListLiveData = MutableLiveData<ListDataUiState<HotListInfo>>()
    var suggestLiveData = MutableLiveData<ListDataUiState<SearchSuggestList>>()
    // Maximum age (in nanoseconds) of a suggestion request whose result is still shown
    val maxSearchInterval: Int = 2*1000*1000*1000
    /**
     * Without a network it posts a failed state with isNetError and an empty list and makes no
     * request. Otherwise a coroutine fetches the list: success posts hotBoard, marked empty when
     * it has no entries, and an error posts a failed state with an empty list.
     */
    fun onDownloadData(context: Context, readList: ArrayList<String>){
        if(BrowserUtils.isNetworkAvailable()){
            BrowserUtils.launch {
                val browserRepository = BsBrowserCenter.browserRepository
                val  hotListInfoBean = browserRepository.remoteDataSource.getHotList(ReadListBody(readList))
                if (hotListInfoBean is ApiResult.ResultSuccess) {
                    val listDataUiState = ListDataUiState(listData = hotListInfoBean.value.hotBoard, isSuccess = true, isEmpty = hotListInfoBean.value.hotBoard.isEmpty())
                    hotListLiveData.postValue(listDataUiState)
                }else if(hotListInfoBean is ApiResult.ResultError){
                    Log.i(TAG,"onRefreshData is error")
                    val listDataUiState = ListDataUiState<HotListInfo>(isSuccess = false, listData = ArrayList())
                    hotListLiveData.postValue(listDataUiState)
                    hotListInfoBean.exception.printStackTrace()
                }
            }
        }else{
            val listDataUiState = ListDataUiState<HotListInfo>(isSuccess = false, isNetError = true, listData = ArrayList())
            hotListLiveData.postValue(listDataUiState)
        }
    }

    /**
     * Empty pieces are dropped, for example the single "" produced by a blank stored value. Base64
     * output has no commas, so splitting on them cannot cut an entry apart.
     */
    fun readHistory():java.util.ArrayList<String> {
        Log.i(TAG, "read history")
        val historyWords = SPUtils.getInstance().getString("history_search_key")
        val tempList = historyWords.split(",").filter { it.isNotEmpty() }
        val historyList = removeDuplicate(ArrayList(tempList))
        return historyList
    }
    /**
     * Each entry is decoded as UTF-8 text and only its first occurrence is kept. Because new
     * entries are prepended, a repeated search stays at its newest position: stored [b, a, b]
     * gives [b, a].
     */
    private fun removeDuplicate(historyList: ArrayList<String>): java.util.ArrayList<String> {
        Log.i(TAG, "removeDuplicate")
        val newHistoryList = ArrayList<String>()
        for (i in historyList.indices) {
            val base64Str = historyList[i]
            val str = Base64.decode(base64Str, Base64.DEFAULT).toString(Charsets.UTF_8)
            if (!newHistoryList.contains(str)){
                newHistoryList.add(str)
            }
        }
        return newHistoryList
    }
    /**
     * Non-empty text that is not a URL is encoded and prepended to the stored history. The history
     * is then read again and posted as a refresh state even when nothing was saved.
     */
    fun saveSearchHistory(et: String,isInputUrl:Boolean) {
        Log.i(TAG, "saveContentInEditText")
        Log.i(TAG, "save history")
        if (et.isNotEmpty() && !isInputUrl) {
            val textBase64 = Base64.encodeToString(et.toByteArray(), Base64.DEFAULT)
            val sb = StringBuilder(textBase64)
            val historyStr = SPUtils.getInstance().getString("history_search_key")
            // When nothing is stored yet, the encoded text is written alone, so the string never
            // starts with a comma.
            if (historyStr != ""&& et != historyStr) {
                sb.append(","+historyStr)
            }
            SPUtils.getInstance().put("history_search_key", sb.toString())
        }
        val historyList = readHistory()
        val listDataUiState = ListDataUiState(isSuccess = true, listData = historyList, isRefresh =true, isEmpty = readHistory().isEmpty())
        historyLiveData.postValue(listDataUiState)
    }

    /**
     * Start time, from System.nanoTime, of the newest suggestion request whose result was shown.
     * If a request started at 7 is shown first, a reply to one started at 5 is dropped. It starts
     * at 0, so the first reply always passes this check.
     */
    var lastSearchTime:Long = 0
}
