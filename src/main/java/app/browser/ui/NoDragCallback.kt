/*
 * App bar drag callback that always refuses, so the app bar cannot be dragged by touches on it
 * directly.
 */
package app.browser.ui

import com.google.android.material.appbar.AppBarLayout

class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }
}
