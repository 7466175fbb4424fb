/*
 * Handles a banner tap. The edit variant first logs an analytics event; then both variants open
 * bookmarks on the helper's activity and hide the banner.
 */
package app.browser.dialog

import android.view.View
import android.view.animation.AlphaAnimation
import app.analytics.BrowserAnalytics
import com.mivarex.browser.BrowserActivity

class AddToEditClickListener(private val helper: BannerHelper, private val isAddToEdit: Boolean) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (isAddToEdit) {
            BrowserAnalytics.sendEvent(1970028L,
                mutableMapOf<String, Any>("type" to "addto_edit")
            )
        }
        (helper.activity as BrowserActivity).openBookmark(isAddToEdit, 0)
        // Drops the pending timed hide so it cannot fire after this manual hide.
        helper.mainHandler.removeCallbacks(helper.hideBannerRunnable)
        helper.bannerRootView.startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 200
        })
        helper.bannerRootView.visibility = View.GONE
    }
}
