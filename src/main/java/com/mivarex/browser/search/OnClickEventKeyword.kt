/*
 * Serves as the confirm callback for clearing search history. It deletes the "history_search_key"
 * preference, reads the history back from the view model, and posts it to historyLiveData with its
 * empty flag set, so the history observer redraws.
 */
package com.mivarex.browser.search

import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.network.NetworkException

class OnClickEventKeyword constructor(private val activity: SearchActivity) : Function1<String, Unit> {

    // Clears the stored search history and publishes the emptied history state.
    override fun invoke(key: String) {
        val model = activity.mSearchModel
        SPUtils.getInstance().remove("history_search_key")
        val state = ListDataUiState<String>(true, "", 0, NetworkException(), true, model.readHistory().isEmpty(),
                false, false, false, false, null, model.readHistory())
        model.historyLiveData.postValue(state)
    }
}
