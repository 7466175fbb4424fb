package app.discovery

import org.greenrobot.eventbus.EventBus

import androidx.recyclerview.widget.RecyclerView
import app.event.ListRefreshEvent
import com.mivarex.browser.MainHomeFragment
import com.mivarex.browser.discovery.DiscoveryFragment

class DiscoveryScrollListener (fragment: DiscoveryFragment?) :RecyclerView.OnScrollListener(){
    @JvmField val f = fragment
    override fun onScrollStateChanged( recyclerView: RecyclerView,  newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only page type 1 reacts, and only when a drag starts.
        if (f!!.pageType == 1) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                var fragment =f!!.parentFragment
                // ListRefreshEvent is posted while feedsStartMillis is still 0. If the parent is not a
                // MainHomeFragment, the comparison is false and nothing is posted.
                if ((fragment as? MainHomeFragment)?.feedsStartMillis == 0L) {
                    EventBus.getDefault().post(ListRefreshEvent())
                }

            }
        }
    }
}
