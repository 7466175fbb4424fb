/*
 * Deletes one history row by id and removes matching entries in place from the currently held
 * list, without posting a new state.
 */
package com.mivarex.browser.bookmark

import android.content.Context
import com.mivarex.browser.core.database.AppDataBase

suspend fun HistoryNotesViewModel.deleteHistoryNotesForId(context: Context, id: Long) {
    try {
        AppDataBase.getInstance(context).historyDao().deleteById(id)
        val historyList = notesLiveData.value?.listData
        historyList?.removeIf { it.id == id }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
