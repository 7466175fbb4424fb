/*
 * Cross-fades the search bar and the small title from a Float value: vpSearch takes the value as
 * its alpha and tvTitleSmall takes 1 minus it.
 */
package app.browser.ui

import android.animation.ValueAnimator
import android.view.View
import com.mivarex.browser.MainWebViewFragment

class SearchTitleAlphaListener(private val fragment: MainWebViewFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha: Float = animation.animatedValue as Float
        fragment.binding.vpSearch.alpha = alpha
        fragment.binding.tvTitleSmall.alpha = 1 - alpha

        // A view leaves the layout only at its fully transparent end. At 0 vpSearch is gone, at 1
        // tvTitleSmall is gone, and at 0.4 both show, at 0.4 and 0.6.
        fragment.binding.vpSearch.visibility = if (alpha == 0f) View.GONE else View.VISIBLE
        fragment.binding.tvTitleSmall.visibility = if (alpha == 1f) View.GONE else View.VISIBLE
    }
}
