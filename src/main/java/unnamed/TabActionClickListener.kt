/*
 * Handles the close action on a tab list item, for the position captured when the listener was
 * made. Kind 0 hands closing to BrowserActivity.closeTab. Kind 1 removes the tab from the
 * fragment's list and adapter. Under the WebViewManager lock it destroys and drops the matching
 * WebViewFragment, first saving a normal tab's URL in the background. It then repairs the current
 * tab id, makes sure a normal tab exists, and updates the layout or the empty state.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.tabs.TabItemFragment.TabAdapter
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.saveRemovedTab
import com.mivarex.browser.WebViewFragment
import com.mivarex.browser.WebViewManager
import common.util.BrowserUtils
import kotlin.jvm.internal.Ref

class TabActionClickListener(
    @JvmField val kind: Int,
    @JvmField val position: Int,
    @JvmField val holder: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val helper =
                    ((holder as TabAdapter).fragment.requireActivity()) as BrowserActivity
                // A tabType of 1 is treated as the private list.
                val isPrivate = (holder as TabAdapter).fragment.tabType == 1
                helper.closeTab(isPrivate, (holder as TabAdapter).fragment.tabs[position].tabId)
            }
            1 -> {
                val fragment = (holder as TabAdapter).fragment

                // The id is read before removeAt, which shifts every later tab down one index.
                val tabId = fragment.tabs[position].tabId

                // The range change rebinds every later row, since each row's listener holds a
                // fixed position. For example, removing index 2 of 5 leaves 4 tabs, so rows 2 to 3
                // are refreshed (count 4 - 2 = 2).
                fragment.tabs.removeAt(position)

                (holder as TabAdapter).notifyItemRemoved(position)
                (holder as TabAdapter).notifyItemRangeChanged(
                    position,
                    (holder as TabAdapter).fragment.tabs.size - position
                )
                val activity = fragment.requireActivity() as BrowserActivity
                val isPrivate = fragment.tabType == 1
                val manager = WebViewManager.getInstance()
                // Drop the web view fragment that backs the closed tab
                synchronized(manager) {
                    try {
                        val tabFragment = Ref.ObjectRef<WebViewFragment?>()
                        tabFragment.element =
                            WebViewManager.getInstance().getFragments().firstOrNull { it.tabId == tabId }
                        if (WebViewManager.getInstance().getFragments().isNotEmpty()) {
                            val target = tabFragment.element
                            if (target != null) {
                                if (!target.isPrivate) {
                                    val url = Ref.ObjectRef<String?>()
                                    // The URL is read now because the web view is destroyed just
                                    // below, possibly before the launched save runs.
                                    url.element = target.webView?.url
                                    BrowserUtils.launch {
                                        saveRemovedTab(target, url.element, tabId)
                                    }
                                }
                                target.webView?.destroy()
                                WebViewManager.getInstance().getFragments().remove(tabFragment.element)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The current tab was closed: switch to the first remaining tab of the same mode
                if (tabId == WebViewManager.getInstance().getTabId(isPrivate)) {
                    // Only a fragment of the same mode is picked; if none remains, the stored tab
                    // id is left as it was.
                    WebViewManager.getInstance().getFragments()
                        .filter { it.isPrivate == isPrivate }
                        .firstOrNull()
                        ?.let { WebViewManager.getInstance().setTabId(it.isPrivate, it.tabId) }
                }
                // No normal tab is left
                if (!isPrivate) {
                    // all is also true for an empty list, so closing the very last tab creates a
                    // new normal tab.
                    if (WebViewManager.getInstance().getFragments().all { it.isPrivate }) {
                        activity.createNewTab(false, true)
                    }
                }
                fragment.helper?.onTabRemove()
                // A single remaining tab switches the grid to one column and rebinds every row.
                if (fragment.tabs.size == 1) {
                    (fragment.recycleView.layoutManager as GridLayoutManager).spanCount = 1
                    fragment.adapter.notifyDataSetChanged()
                }
                if (fragment.tabs.size == 0) {
                    fragment.updateEmptyState()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
