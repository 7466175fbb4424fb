/*
 * Applies the same cross-fade as the background listener to the doodle drawables: fromDrawable
 * gets the animated Int and toDrawable gets 255 minus it, unless the fragment needs a refresh.
 */
package app.browser.ui

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import com.mivarex.browser.MainHomeFragment

class HomeDoodleAlphaListener(
    private val fragment: MainHomeFragment,
    private val fromDrawable: Drawable?,
    private val toDrawable: Drawable?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha: Int = animation.animatedValue as Int
        if (!fragment.needsRefresh) {
            fromDrawable?.alpha = alpha
            toDrawable?.alpha = 255 - alpha
            fragment.invalidateDrawable(fromDrawable)
            fragment.invalidateDrawable(toDrawable)
        }
        // This sits outside the refresh check, so imageView1 is made visible on every frame even
        // when the fade is skipped.
        fragment.binding.imageView1.visibility = View.VISIBLE
    }
}
