/*
 * Groups what the banner's show and hide code shares: the root view, optional text views, a
 * main-thread Handler and the hide task.
 */
package app.browser.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView

class BannerHelper(val activity: Activity, val bannerRootView: View) {
    var bannerTextView: TextView? = null
    var bannerSubTextView: TextView? = null
    /**
     * Bound to the main looper, so runnables posted here may touch views.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val hideBannerRunnable = Runnable {
        Log.i("isAddedBannerHelper", "receive hide banner")
        bannerRootView.startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 200
        })
        bannerRootView.visibility = View.GONE
    }
}
