package unnamed

import android.view.View
import app.tabs.TabManagerFragment
import com.mivarex.browser.BrowserActivity

/**
 * The tab manager's buttons. Kind 0 (back) closes the manager as the back key does; kind 1 (add)
 * opens a new tab in the mode of the page shown, private on the private page.
 */
class TabClickListener(
    @JvmField val kind: Int,
    @JvmField val fragment: TabManagerFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity() as BrowserActivity
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> activity.createNewTab(fragment.currentTab == fragment.privateTabIndex, true)
            else -> throw NullPointerException()
        }
    }
}
