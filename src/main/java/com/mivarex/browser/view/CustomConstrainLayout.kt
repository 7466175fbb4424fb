/*
 * Lets a caller observe the touch events that reach onInterceptTouchEvent, without changing
 * whether they are intercepted.
 */
package com.mivarex.browser.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class CustomConstrainLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context, attrs, 0, 0
) {

    var onDispatchTouchEventListener: ((event: MotionEvent) -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Null events skip the listener, and the result still comes from the superclass.
        ev?.let { onDispatchTouchEventListener?.invoke(ev) }
        return super.onInterceptTouchEvent(ev)
    }
}
