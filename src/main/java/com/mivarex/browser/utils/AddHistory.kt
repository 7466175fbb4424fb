/*
 * Records a visit in history and reuses today's entry for the same url instead of adding a second
 * row. It loads every entry created since local midnight. On the first url match it refreshes that
 * entry's time (and sometimes its title and icon), saves it and returns. Only when no match exists
 * is a new HistoryBean inserted. Exceptions are printed and swallowed.
 */
package com.mivarex.browser.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.mivarex.browser.R
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.HistoryBean
import common.util.BrowserUtils
import java.time.Instant
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

suspend fun addHistory(
    url: String?,
    title: String?,
    context: Context,
    icon: Bitmap?,
    article: String?
) {
    Log.d(
        "BookmarkUtils",
        "addHistory website url = $url ,title = $title"
    )
    try {
        val mHistoryDao = AppDataBase.getInstance(context).historyDao()
        // Truncating to the hour and then setting the hour to 0 gives local midnight in the system
        // offset; for example, 14:37 becomes 14:00 and then 00:00 of the same day.
        val currentTime = OffsetDateTime.now().truncatedTo(ChronoUnit.HOURS)
        val startTime = currentTime.withHour(0).toEpochSecond()
        val startDateHistoryBean : List<HistoryBean> =mHistoryDao.getHistorySince(
            startTime,
        )
        if (startDateHistoryBean.isNotEmpty()){
            Log.d(
                "BookmarkUtils",
                "addHistory today history num = ${startDateHistoryBean.size} add url = $url"
            )
                startDateHistoryBean.forEach {
                    if (it.url == url) {
                        val now = Instant.now()
                        it.created =now.epochSecond
                        // The new title and icon replace the stored ones only when a title was
                        // given and the stored title is the placeholder string, empty, or just the
                        // url, so a real title saved earlier is kept.
                        if (!title.isNullOrEmpty()&& (it.title== context.getString(R.string.stt_wonderful_moments) || it.title.isNullOrEmpty() || it.title==it.url)){
                            it.title = title
                            it.favicon = BrowserUtils.bitmapToBytes(icon)
                        }
                        // articleJson of an existing entry is left as it was; only new entries
                        // take the article.
                        AppDataBase.getInstance(context).historyDao().insert(it)
                        return
                    }
                }
        }
        val historyBean = HistoryBean(
            id = null,
            title = title,
            url = url,
            favicon = BrowserUtils.bitmapToBytes(icon),
            articleJson = article
        )
        // With no title, the url stands in so the entry still has a label.
        if (title.isNullOrEmpty()) {
            historyBean.title = url
        }
        AppDataBase.getInstance(context).historyDao().insert(historyBean)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
