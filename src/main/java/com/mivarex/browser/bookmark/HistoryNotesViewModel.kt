/*
 * Loads pages of recent browsing history off the main thread and publishes each page as a list UI
 * state through notesLiveData, which observers read for refresh and paging.
 */
package com.mivarex.browser.bookmark

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.HistoryBean
import com.mivarex.browser.data.ListDataUiState
import common.util.BrowserUtils

class HistoryNotesViewModel : ViewModel() {

    val notesLiveData: MutableLiveData<ListDataUiState<HistoryBean>> = MutableLiveData()

    fun getHistoryNotes(context: Context, loadLimit: Int, isRefresh: Boolean, offset: Int) {
        BrowserUtils.launch(block = {
            try {
                // offset and loadLimit go to the DAO query, and the result is cast to ArrayList
                // for the UI state.
                val notes = AppDataBase.getInstance(context).historyDao()
                    .getRecentHistory(offset, loadLimit) as ArrayList<HistoryBean>
                // hasMore is true only when exactly 20 rows come back, whatever loadLimit is: 20
                // rows gives true, 13 gives false.
                notesLiveData.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = notes.isEmpty(),
                        hasMore = notes.size == 20,
                        listData = notes
                    )
                )
            } catch (e: Exception) {
                // On any exception an empty, finished page is posted, so observers still receive a
                // state.
                notesLiveData.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = true,
                        hasMore = false,
                        listData = ArrayList()
                    )
                )
                e.printStackTrace()
            }
        })

    }
}
