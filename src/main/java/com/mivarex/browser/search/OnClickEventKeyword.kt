package com.mivarex.browser.search

import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.data.ListDataUiState

class OnClickEventKeyword constructor(private val activity: SearchActivity) : Function1<String, Unit> {

    // Clears the stored search history and publishes the emptied history state.
    override fun invoke(key: String) {
        val model = activity.mSearchModel
        // postValue lets this run off the main thread. The empty flag is taken from the model's
        // current list.
        SPUtils.getInstance().remove("history_search_key")
        val state = ListDataUiState<String>(true, null, 0, null, true, model.getHistoryList().isEmpty(),
                false, false, false, false, null, model.getHistoryList())
        model.historyLiveData.postValue(state)
    }
}
