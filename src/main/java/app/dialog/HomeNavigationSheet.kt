/*
 * Holds the state for a bottom sheet listing site navigation entries: the context and items are
 * fixed at construction. The listener, binding, adapter and dialog start null, and position starts
 * at 0. Impression analytics are reported one entry at a time.
 */
package app.dialog

import android.content.Context
import app.SiteNavigationDialog
import app.analytics.AnalyticsEntity
import app.analytics.BrowserAnalytics
import app.browser.ui.SiteNavigationAdapter
import app.ui.binding.HistoryListBinding
import com.mivarex.browser.core.data.SiteNavigationBean
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList

class HomeNavigationSheet(val context: Context, val items: ArrayList<SiteNavigationBean>) {
    var listener: SiteNavigationDialog? = null
    var binding: HistoryListBinding? = null
    var adapter: SiteNavigationAdapter? = null
    var dialog: BottomSheetDialog? = null
    var position = 0

    /**
     * Sends page event 1970010 tagged homepage_navigate_impression with the given entry attached.
     */
    fun reportImpression(bean: SiteNavigationBean) {
        BrowserAnalytics.reportPageEvent(
            1970010,
            AnalyticsEntity("homepage_navigate_impression"), bean
        )
    }
}
