/*
 * Callback taking a Boolean and an Int that ignores both.
 */
package com.mivarex.browser.dialog

object SiteNavigationVisibilityCallback : Function2<Boolean, Int, Unit> {
    override fun invoke(state: Boolean, value: Int) {
        // No-op callback
    }
}
