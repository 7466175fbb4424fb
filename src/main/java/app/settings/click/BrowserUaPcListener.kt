/*
 * Mirrors the Android listener. When its checkbox becomes checked, it clears cbPc, stores UA mode
 * 0, refreshes the WebView user agent and posts UaChangedEvent. An uncheck is ignored, so only a
 * newly checked box writes a mode.
 */
package app.settings.click

import com.blankj.utilcode.util.SPUtils

import org.greenrobot.eventbus.EventBus

import android.widget.CompoundButton
import app.event.UaChangedEvent
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.settings.BrowserUaSettingsActivity

class BrowserUaPcListener(private val activity: BrowserUaSettingsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.binding.cbPc.isChecked = false
            SPUtils.getInstance().put("sp_browser_ua_mode", 0)
            WebViewManager.getInstance().updateUserAgent()
            EventBus.getDefault().post(UaChangedEvent())
        }
    }
}
