/*
 * Handles clicks on discovery items. Today cards open either a URL in BrowserActivity or a
 * deep-link task, and recommendation items open InfoFlowDetailActivity. Both paths send analytics
 * events. The companion holds one shared instance, so the mutable sourceType on it is shared too
 * and should be set before clicks are handled.
 */
package app.browser.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import app.analytics.BrowserAnalytics
import app.event.DiscoverViewsIncreaseEvent
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.InfoFlowDetailActivity
import com.mivarex.browser.data.DiscoveryClickEventParams
import com.mivarex.browser.data.RecommendData
import com.mivarex.browser.data.TodayData
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SPUtils
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date

class DiscoveryClickHandler(view: View? = null) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        val shared = DiscoveryClickHandler()
    }

    /**
     * Passed to InfoFlowDetailActivity.start on every recommendation click, and stays 0 until a
     * caller assigns it.
     */
    var sourceType: Int = 0
    fun onTodayItemClick(v: View, data: TodayData) {
        // Posted before any navigation, for every jump type.
        EventBus.getDefault().post(DiscoverViewsIncreaseEvent(data))
        if (data.jumpType == 1) {
            val intent = Intent(v.context, BrowserActivity::class.java)
            intent.putExtra("target_url", data.url)
            v.context.startActivity(intent)
        } else if (data.jumpType == 2) {
            ThreadUtils.runOnUiThread(StartBannerIntentTask(
                    data.deepLinkPkgName,
                    v.context,
                    data.url,
                    2
            ))
        }

        val params = DiscoveryClickEventParams()
        params.convertTodayData(data)
        BrowserAnalytics.sendEvent(1970044L, mutableMapOf<String, Any?>(
                "title" to data.today_title,
                "type" to params.type,
                "style" to params.titleStyle,
                "position" to params.position,
                "url" to params.url,
        ))
    }

    fun onRecommendClick(v: View, it: Any?, isRecommend: Boolean) {
        if (isRecommend) {
            SPUtils.getInstance().put("sp_is_ceiling", true)
            val format = SimpleDateFormat("yyyy-MM-dd").format(Date().time)
            SPUtils.getInstance().put("sp_ceiling_time", format)
        }
        if (it is RecommendData) {
            InfoFlowDetailActivity.start(v.context, it, sourceType)
            BrowserAnalytics.reportRecommendItem(1970071L, it, it.superCategory)
            // When isRecommend is true, the ceiling flag was just written as true. The label is
            // therefore "newsfeed" unless the home-page open status is true, which gives
            // "homepage". Non-recommend clicks are labelled "related".
            val p = if (isRecommend) {
                val isCeiling = SPUtils.getInstance().getBoolean("sp_is_ceiling", false) && !SPUtils.getInstance().getBoolean("sp_home_page_open_status", false)
                if (isCeiling) "newsfeed" else "homepage"
            } else "related"
            BrowserAnalytics.reportPageEvent(1970064L, null, it, p)
        }
    }
}
