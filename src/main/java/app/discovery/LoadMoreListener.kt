/*
 * Handles a load-more gesture by sending an analytics event with the fragment's channel id and
 * name, then asking the fragment to load more. The fragment must be non-null.
 */
package app.discovery

import app.analytics.BrowserAnalytics
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.mivarex.browser.discovery.DiscoveryFragment

class LoadMoreListener(fragment :DiscoveryFragment?) :OnLoadMoreListener{
    @JvmField val f = fragment
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["channel_id"] = f!!.categoryId
        params["channel_name"] = f!!.category
        BrowserAnalytics.sendEvent(1970062L, params)
        f!!.loadMore()
    }

}
