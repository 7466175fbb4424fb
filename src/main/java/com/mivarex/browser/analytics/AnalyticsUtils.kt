package com.mivarex.browser.analytics

import android.view.View
import app.analytics.BrowserAnalytics
import app.analytics.SharedRegistry
import com.mivarex.browser.R

/**
 * Collects the ad-related tags of [view] for the given [ids] and reports them
 * under the receiver event id.
 */
fun Long.expose(ids: IntArray, view: View) {
    // The cache is shared, so it is emptied first to keep entries from an earlier report out of
    // this one.
    SharedRegistry.cache.clear()
    for (id in ids) {
        var key = ""
        when (id) {
            R.id.tag_ad_provider_name -> key = "ad_provider"
            R.id.tag_ad_respond_time -> key = "respond_time"
            R.id.tag_ad_space_id -> key = "adspace_id"
            R.id.tag_ad_space_name -> key = "adspace"
        }
        val tag: Any? = view.getTag(id)
        if (tag != null) {
            // respond_time keeps its original type, everything else is reported as text
            if (key == "respond_time") {
                SharedRegistry.cache.put(key, tag)
            } else {
                SharedRegistry.cache.put(key, tag.toString())
            }
        }
    }
    // The ad uuid is read whatever ids were passed.
    val adUUID: Any? = view.getTag(R.id.tag_ad_space_uuid)
    if (adUUID != null) {
        SharedRegistry.cache.put("_ad_uuid_", adUUID.toString())
    }
    BrowserAnalytics.reportOnce(this, SharedRegistry.cache, true)
    // Emptied again so this view's tags do not reach the next report.
    SharedRegistry.cache.clear()
}
