/*
 * Completes a home header switch. On end, backgroundDrawable becomes the app bar background when
 * showBackground is true, and otherwise goes into imageView1. The fragment's animator reference is
 * then cleared. Only onAnimationEnd acts, and Android's Animator also calls it after a started
 * animation is cancelled, so the drawable is still applied.
 */
package app.browser.ui

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.util.Log
import com.mivarex.browser.MainHomeFragment
import com.bumptech.glide.load.resource.gif.GifDrawable

class HomeSwitchAnimatorListener(
    private val fragment: MainHomeFragment,
    private val showBackground: Boolean,
    private val backgroundDrawable: Drawable?,
    private val nextDrawable: Drawable?
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        Log.i("MainHomeFragment", "switchAnimation: end")
        if (showBackground) {
            fragment.binding.appBar.background = backgroundDrawable
        } else {
            fragment.binding.imageView1.setImageDrawable(backgroundDrawable)
        }
        if (nextDrawable is GifDrawable) {
        } else {
        }
        // Cleared after the drawable is placed, whichever branch ran.
        fragment.animator = null
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
