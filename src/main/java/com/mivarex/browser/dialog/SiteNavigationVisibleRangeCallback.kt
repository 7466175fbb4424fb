/*
 * Gives each sheet item in an inclusive visible range its 1-based sortId and reports its
 * impression, ignoring ranges outside items.
 */
package com.mivarex.browser.dialog

import app.dialog.HomeNavigationSheet

class SiteNavigationVisibleRangeCallback(private val navigationSheet: HomeNavigationSheet) : Function2<Int, Int, Unit> {
    override fun invoke(from: Int, to: Int) {
        // Update sort ids
        if(from >= 0  && to >= from && to < navigationSheet.items.size && from <= to) {
            // For example, from 2 to 4 sets sortIds 3, 4, 5.
            for (i in from..to) {
                navigationSheet.items[i].sortId = i + 1
                navigationSheet.reportImpression(navigationSheet.items[i])
            }
        }
    }
}
