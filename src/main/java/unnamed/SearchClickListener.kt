/*
 * Handles clicks on SearchActivity: kind 0 closes it, and kind 1 spins the mic icon, sends a
 * change event and asks the search model to reload its data with the history list.
 */
package unnamed

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.mivarex.browser.search.SearchActivity
import app.analytics.BrowserAnalytics

class SearchClickListener(
    @JvmField val kind: Int,
    @JvmField val activity: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (activity as SearchActivity).finish()
            }
            1 -> {
                val activity = activity as SearchActivity
                // The icon makes one full turn about its centre every 400 ms, repeating without
                // end and accelerating within each turn; the animation is kept in the activity's
                // rotateAnimation field.
                activity.rotateAnimation = RotateAnimation(
                    0f,
                    360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                ).also { it.duration = 400 }
                activity.rotateAnimation?.repeatCount = Animation.INFINITE
                activity.rotateAnimation?.interpolator = AccelerateInterpolator()
                activity.binding.micIcon.startAnimation(activity.rotateAnimation)
                BrowserAnalytics.sendEvent(1970014L, mapOf("type" to "change"))
                activity.mSearchModel.onDownloadData(activity, activity.historyList)
            }
            else -> throw NullPointerException()
        }
    }
}
