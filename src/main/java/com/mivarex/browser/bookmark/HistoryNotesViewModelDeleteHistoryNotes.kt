/*
 * Deletes every history row, then posts an empty refreshed state with no more pages so the list
 * clears. If the delete throws, the error is logged and no state is posted, which leaves the shown
 * list unchanged.
 */
package com.mivarex.browser.bookmark

import android.content.Context
import android.util.Log
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.HistoryBean
import com.mivarex.browser.data.ListDataUiState

suspend fun HistoryNotesViewModel.deleteHistoryNotes(context: Context) {
    try {
        AppDataBase.getInstance(context).historyDao().deleteAll()
        val uiState = ListDataUiState<HistoryBean>(
            isSuccess = true,
            isRefresh = true,
            isEmpty = true,
            hasMore = false,
            listData = ArrayList()
        )
        Log.d("HistoryNotesViewModel", "delete all history success")
        notesLiveData.postValue(uiState)
    } catch (e: Exception) {
        Log.d("HistoryNotesViewModel", "delete history error")
        e.printStackTrace()
    }
}
