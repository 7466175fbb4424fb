package app.discovery

import org.greenrobot.eventbus.EventBus

import app.analytics.BrowserAnalytics
import app.event.ListRefreshEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.mivarex.browser.discovery.DiscoveryFragment

class RefreshListener(fragment: DiscoveryFragment?) : OnRefreshListener {
    @JvmField val f = fragment
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Posts ListRefreshEvent, tracks the channel id and name, and then reloads. f must be set or
        // the !! throws.
        EventBus.getDefault().post(ListRefreshEvent())
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["channel_id"] = f!!.categoryId
        params["channel_name"] = f!!.category
        BrowserAnalytics.sendEvent(1970061L, params)
        f!!.loadData()
    }
}
