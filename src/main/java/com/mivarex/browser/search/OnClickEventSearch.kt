/*
 * Runs a search started by the button, so doSearch sends the button events.
 */
package com.mivarex.browser.search

class OnClickEventSearch constructor(private val activity: SearchActivity) : Function0<Unit> {

    override fun invoke() {
        activity.doSearch(true)
    }
}
