/*
 * Finishes a doodle switch. When the animation ends, the collapsing toolbar is either wired for
 * dragging and clicking into the doodle, or loses its click handler and the app bar background. In
 * both cases the fragment's animator reference is then cleared. Only onAnimationEnd acts, and
 * Android's Animator also calls it after a started animation is cancelled.
 */
package app.browser.ui

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import com.mivarex.browser.MainHomeFragment
import com.bumptech.glide.load.resource.gif.GifDrawable

class HomeDoodleAnimatorListener(
    private val fragment: MainHomeFragment,
    private val drawable: Drawable?,
    private val showDoodle: Boolean
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        Log.i("MainHomeFragment", "switchAnimationAndImage: end")
        if (drawable is GifDrawable) {
        }
        if (showDoodle) {
            fragment.binding.imageView1.visibility = View.INVISIBLE
            //跳转到doodle
            fragment.binding.collapsingToolbar.setOnTouchListener(fragment.DragTouchListener())
            fragment.binding.collapsingToolbar.setOnClickListener {
                // mClickEvent is read when the click happens, so a handler set on the binding
                // later is still used.
                fragment.binding.mClickEvent?.onClick(it)
            }
        } else {
            fragment.binding.collapsingToolbar.setOnClickListener(null)
            fragment.binding.appBar.background = null
        }
        // Cleared on both branches, after the views have been updated.
        fragment.animator = null
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }


}
