/*
 * Handles the clear-all button in the tab manager. After a one-second click guard it shows a
 * confirmation dialog. On confirmation it destroys the web view of every fragment in the same mode
 * as the current tab page, private or normal, saving the URLs of normal tabs through
 * saveClearedTab. The fragment list is read and pruned under a lock on the WebViewManager
 * instance, and then the tab list is refreshed and a delete-all button is updated.
 */
package com.mivarex.browser.mutitabs

import android.view.View
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.saveClearedTab
import com.mivarex.browser.utils.DialogUtils
import app.browser.ui.FragmentKeyPredicate
import app.analytics.BrowserAnalytics
import app.tabs.TabManagerFragment
import common.util.BrowserUtils

class TabClearClickListener internal constructor(private val fragment: TabManagerFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Prevent double-clicking on the clear button
        val currentTime = System.currentTimeMillis()
        // lastClickTime is held on BrowserUtils, so any code that sets it shares it; a click 600
        // ms after the last recorded one returns here without a dialog.
        if (currentTime - BrowserUtils.lastClickTime < 1000) {
            return
        }
        BrowserUtils.lastClickTime = currentTime

        DialogUtils.showStyledDialog(
            fragment.requireContext(),
            fragment.getString(R.string.dialog_title_close_browser),
            fragment.getString(if (fragment.currentTab == 0) R.string.dialog_cancel_would_home else R.string.dialog_cancel_text),
            fragment.getString(R.string.dialog_title_close_browser),
            null,
            R.drawable.ic_baseline_delete_forever_24,
            false,
            null,
            { _: String ->
                val activity = fragment.requireActivity() as BrowserActivity
                // The private page clears only private fragments, and any other page clears only
                // normal ones.
                val isPrivate = fragment.currentTab == fragment.privateTabIndex
                synchronized(WebViewManager.getInstance()) {
                    for (ex in WebViewManager.getInstance().getFragments()) {
                        if (ex.isPrivate == isPrivate) {
                            if (!ex.isPrivate) {
                                // The url is read before the web view is destroyed below
                                val url = ex.webView?.url
                                BrowserUtils.launch { saveClearedTab(ex, url) }
                            }
                            ex.webView?.removeAllViews()
                            ex.webView?.destroy()
                        }
                    }

                    // Removal waits until the loop ends, so the list is not changed while being
                    // iterated; the predicate gets the same private flag that chose which web
                    // views to destroy.
                    WebViewManager.getInstance().getFragments().removeIf(FragmentKeyPredicate(isPrivate))
                }

                // Create a new normal browser tab
                if (!isPrivate) {
                    // Clearing normal tabs opens a fresh normal tab, while clearing private tabs
                    // opens no replacement.
                    activity.createNewTab(false, true)
                }

                TabManagerFragment.refreshTabs(fragment)

                // currentTab is read again after refreshTabs, so the updated button follows the
                // page that is current after the refresh.
                if (fragment.currentTab == fragment.privateTabIndex) {
                    fragment.tabs[1].updateDeleteAllButton()
                } else {
                    fragment.tabs[0].updateDeleteAllButton()
                }
                BrowserAnalytics.trackEvent(1970025L)
            }
        )
    }
}
