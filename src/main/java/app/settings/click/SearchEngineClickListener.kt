/*
 * Applies the search engine picked from a popup. It saves the engine's id, URL, code and identity
 * to preferences, closes the popup, and sends the engine name to analytics.
 */
package app.settings.click

import com.blankj.utilcode.util.SPUtils

import android.view.View
import android.widget.PopupWindow
import app.analytics.BrowserAnalytics
import com.mivarex.browser.core.data.Engine
import com.mivarex.browser.settings.WebBrowserSettingsActivity
import kotlin.jvm.internal.Ref

class SearchEngineClickListener(
    private val activity: WebBrowserSettingsActivity,
    private val engine: Engine,
    private val popupWindow: PopupWindow,
    private val selectedEngineId: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SPUtils.getInstance()
            .put("sp_search_engines", engine.engineId)
        popupWindow.dismiss()
        // selectedEngineId is shared with the creator and is not updated here. The flag is set
        // only when the pick differs from the id it holds, so picking that same engine again
        // leaves the flag unchanged.
        if (engine.engineId != selectedEngineId.element) {
            SPUtils.getInstance().put("sp_has_search_engine_set", true)
        }
        SPUtils.getInstance().put("sp_base_search_url", engine.searchUrl)
        SPUtils.getInstance().put("sp_engine_code", engine.code)
        SPUtils.getInstance().put("sp_engine_identity", engine.identity)
        BrowserAnalytics.Analytics.sendEvent(
            1970059L, buildMap {
                put("engine", engine.engineName)
            }
        )
    }
}
