/*
 * Handles taps on a HistoryAdapter row: kind 0 closes the row's swipe menu and passes its id to
 * the adapter's delete listener, and kind 1 opens the entry. Entries with stored article JSON
 * reopen in InfoFlowDetailActivity. Otherwise, or when parsing throws, the URL goes to the hosting
 * BrowserActivity or back through BookmarkActivity, with analytics events sent around it.
 */
package unnamed

import android.view.View
import app.bookmark.adapter.HistoryAdapter.HistoryItemHolder
import app.analytics.BrowserAnalytics
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.InfoFlowDetailActivity
import com.mivarex.browser.bookmark.BookmarkActivity
import com.mivarex.browser.core.database.bean.HistoryBean
import com.mivarex.browser.data.RecommendData
import com.google.gson.Gson

class HistoryItemClickListener(
    @JvmField val kind: Int,
    @JvmField val holder: Any,
    @JvmField val item :Any,
) : View.OnClickListener {


    override fun onClick(view: View?) {
        when(kind){
            0 -> {

                (holder as HistoryItemHolder).binding.swipeMenu.close()
                (holder).adapter.deleteListener.onDelete(
                    holder.binding.root,
                    (item as HistoryBean).id ?: 0L
                )
            }
            1 -> {
                val bean = item as HistoryBean
                if (!bean.articleJson.isNullOrEmpty()) {
                    try {
                        val gson = Gson()
                        val data = gson.fromJson(
                            bean.articleJson,
                            RecommendData::class.java
                        )
                        InfoFlowDetailActivity.start(
                            (holder as HistoryItemHolder).adapter.activity,
                            data,
                            0
                        )
                        // Returning here skips both analytics events of the URL path.
                        return
                    } catch (e: Exception) {
                        // A parse failure is only logged, and control then falls through to open
                        // the URL instead.
                        e.printStackTrace()
                    }
                }
                val url = (item as HistoryBean).url
                BrowserAnalytics.sendEvent(
                    1970016L,
                    mapOf("url" to (url ?: ""), "from" to "browser_history")
                )
                // A host that is neither activity gets no navigation, yet the second event below
                // is still sent.
                if ((holder as HistoryItemHolder).adapter.activity is BrowserActivity) {
                    ((holder as HistoryItemHolder).adapter.activity as BrowserActivity).openUrl(
                        (item as HistoryBean).url ?: ""
                    )
                } else if ((holder as HistoryItemHolder).adapter.activity is BookmarkActivity) {
                    ((holder as HistoryItemHolder).adapter.activity as BookmarkActivity).finishWithUrl(
                        (item as HistoryBean).url ?: ""
                    )
                }
                BrowserAnalytics.trackEvent(1970038L)
            }
            else -> throw NullPointerException()
        }
    }
}
