/*
 * Moves history from an old url to a new one without leaving two entries for the same page today.
 * If nothing is recorded for newUrl since local midnight, the old rows are renamed through
 * updateOldUrl. Otherwise newUrl already has its entry, and deleteOlderThan is called with oldUrl
 * and the midnight bound.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.util.Log
import com.mivarex.browser.core.database.AppDataBase
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

suspend fun updateHistoryUrlByUrl(
    context: Context,
    newUrl: String?,
    oldUrl: String?
) {
    val currentTime = OffsetDateTime.now().truncatedTo(ChronoUnit.HOURS)
    val startTime = currentTime.withHour(0).toEpochSecond()
    val startDateHistoryBean =
        AppDataBase.getInstance(context).historyDao().findDuplicateByUrl(
            time = startTime,
            url = newUrl
        )
    if (startDateHistoryBean == null) {
        AppDataBase.getInstance(context).historyDao().updateOldUrl(
            oldUrl = oldUrl,
            newUrl = newUrl
        )
        Log.d(
            "BsWebView",
            "update should Override Url Loading url"
        )
    } else {
        AppDataBase.getInstance(context).historyDao().deleteOlderThan(oldUrl, startTime)
        Log.d(
            "BsWebView",
            "delete should Override Url Loading old url"
        )
    }

}
