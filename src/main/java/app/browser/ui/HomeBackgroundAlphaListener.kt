/*
 * Cross-fades two drawables on each animator frame. The animated Int becomes fromDrawable's alpha
 * and 255 minus it becomes toDrawable's, so 200 gives 200 and 55.
 */
package app.browser.ui

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.mivarex.browser.MainHomeFragment

class HomeBackgroundAlphaListener(
    private val fragment: MainHomeFragment,
    private val fromDrawable: Drawable?,
    private val toDrawable: Drawable?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha: Int = animation.animatedValue as Int
        // While the fragment flags a pending refresh, the whole frame is skipped and both alphas
        // keep their last values.
        if (fragment.needsRefresh) {
            return
        }
        fromDrawable?.alpha = alpha
        toDrawable?.alpha = 255 - alpha
        fragment.invalidateDrawable(fromDrawable)
        fragment.invalidateDrawable(toDrawable)
    }
}
