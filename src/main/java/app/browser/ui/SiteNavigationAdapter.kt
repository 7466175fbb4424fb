/*
 * RecyclerView adapter for site navigation shortcuts. Each row loads the bean's icon with Glide,
 * shows its title, and gets a SiteNavigationClickListener carrying the holder, bean and position.
 * The caller's ArrayList is used as the backing list, so item count and binding follow that list.
 * The companion's reportSiteEvent records a tap for analytics, and only when the custom provider
 * permission is granted.
 */
package app.browser.ui

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BrowserAnalytics
import app.ui.binding.AbstractIconTextBinding
import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.browser.R
import com.mivarex.browser.core.data.SiteNavigationBean
import com.mivarex.browser.core.data.SiteNavigationSpotBean
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

class SiteNavigationAdapter(val context: Context, private val items: ArrayList<SiteNavigationBean>) :
        RecyclerView.Adapter<SiteNavigationAdapter.SiteViewHolder>() {
    var displayMode = 1
    var bottomSheet: BottomSheetDialog? = null
    var viewModel: HomeViewModel? = null
    var lastReportTime: Long = 0

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Items of type 3 use the private default background as both placeholder and error image. All
     * other types use site_default_bg.
     */
    override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
        val item = items[position]
        Glide.with(context)
                .load(item.icon)
                .placeholder(if (item.type == 3) R.drawable.site_default_bg_private else R.drawable.site_default_bg)
                .error(if (item.type == 3) R.drawable.site_default_bg_private else R.drawable.site_default_bg)
                .into(holder.binding.ivIcon)
        holder.binding.sniTitle.text = item.title
        // The click listener is replaced on each bind, so it always holds the current position and
        // bean for that row.
        holder.binding.root.setOnClickListener(
                SiteNavigationClickListener(
                        holder,
                        item,
                        position
                )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
        return SiteViewHolder(
                AbstractIconTextBinding.inflate(LayoutInflater.from(context))
        )
    }

    inner class SiteViewHolder(val binding: AbstractIconTextBinding) :
            RecyclerView.ViewHolder(binding.root) {
        /**
         * Lets code that only has the holder, such as the click listener, reach back to the
         * adapter and its context and fields.
         */
        val adapter: SiteNavigationAdapter get() = this@SiteNavigationAdapter
    }

    companion object {
        @JvmStatic
        fun reportSiteEvent(ev: SiteNavigationAdapter, abroad: Boolean, bean: SiteNavigationSpotBean?) {
            if (ev.context.checkSelfPermission("com.mivarex.permission.ACCESS_PROVIDER")
                == PackageManager.PERMISSION_GRANTED
            ) {
                if (abroad) {
                    BrowserAnalytics.trackEvent(1970012L)
                } else {
                    val eventContent = Gson().toJson(bean)
                    val eventId = 1970011L
                    val tracker = BrowserAnalytics
                    // This second check uses the analytics tracker's context rather than the
                    // adapter's context, and the event is sent through BsEventAgent only when it
                    // also passes.
                    if (tracker.getContext().checkSelfPermission("com.mivarex.permission.ACCESS_PROVIDER")
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d(
                            "BrowserAnalytics",
                            "eventType: ${tracker.getEventName(eventId)}, eventId: $eventId"
                        )
                        BsEventAgent.getInstance(tracker.getContext())
                            .onEvent(eventId, eventContent)
                    }
                }
            }
        }
    }
}
