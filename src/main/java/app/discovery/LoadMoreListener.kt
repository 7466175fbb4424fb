package app.discovery

import app.analytics.BrowserAnalytics
import b.m.a.a.a.i
import b.m.a.a.g.b_2
import com.mivarex.browser.discovery.DiscoveryFragment

class LoadMoreListener(fragment :DiscoveryFragment?) :b_2{
    @JvmField val f = fragment
    override fun a(refreshLayout: i) {
        // Tracks the channel id and name before requesting more data. f must be set or the !!
        // throws.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["channel_id"] = f!!.categoryId
        params["channel_name"] = f!!.category
        BrowserAnalytics.sendEvent(1970062L, params)
        f!!.loadMore()
    }

}
