/*
 * Walks up from the fragment's root view to the nearest NestedWebViewRecyclerViewGroup ancestor.
 * It adds a listener there that closes the fragment's refresh header or footer on every scroll,
 * creating the group's list if it is null. Without such an ancestor nothing is registered, and
 * each run adds another listener.
 */
package app.discovery

import android.view.ViewGroup
import app.browser.scroll.ScrollPositionListener
import com.mivarex.browser.discovery.DiscoveryFragment
import com.mivarex.browser.view.NestedWebViewRecyclerViewGroup

class RecyclerGroupRegistrar(fragment: DiscoveryFragment?) : Runnable {
    @JvmField val f:DiscoveryFragment?=fragment
    override fun run() {
        var view = f!!.binding.root
        var parent = view.parent
        while (parent is ViewGroup) {
            if (parent is NestedWebViewRecyclerViewGroup) {
                val group = parent as NestedWebViewRecyclerViewGroup
                val listener = object :
                    ScrollPositionListener {
                    override fun onScrolled(scrollY: Int) {
                        f!!.binding.refreshLayout.closeHeaderOrFooter()
                    }
                }
                if (group.scrollListeners == null) {
                    group.scrollListeners = ArrayList()
                }
                group.scrollListeners!!.add(listener)
                break
            }
            parent = parent.parent
        }
    }
}
