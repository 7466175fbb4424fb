/*
 * Handles clicks for the bookmark tabs fragment, with the integer mode choosing between four
 * actions on the fragment held as host. The actions are going back, going back or leaving, hiding
 * the right panel, and starting login. Any other mode throws NullPointerException.
 */
package unnamed

import android.view.View
import app.bookmark.BookmarkTabsFragment
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import common.util.BrowserUtils

class HomeFragmentClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (host as BookmarkTabsFragment).handleBackPressed();
            }
            1 -> {
                // When the fragment has nowhere left to go back to, the whole hosting activity is
                // finished.
                if ((host as BookmarkTabsFragment).canGoBack()) {
                    (host as BookmarkTabsFragment).handleBackPressed();
                } else {
                    (host as BookmarkTabsFragment).requireActivity().finish();
                }
            }
            2 -> {
                (host as BookmarkTabsFragment).binding.rightContainer.visibility = View.GONE
            }
            3 -> {
                // Login is tried only with a network connection; without one the user just gets a
                // short toast.
                if (BrowserUtils.isNetworkAvailable()) {
                    BsBrowserCenter.login((host as BookmarkTabsFragment).context,"bookmark");
                } else {
                    ToastUtils.showShort(R.string.sync_no_net_tips);
                }
            }
            else -> throw NullPointerException()
        }

    }

    constructor(mode: Int, host: Any) {
        this.mode = mode;
        this.host = host;
    }

    val mode: Int;
    val host: Any;
}
