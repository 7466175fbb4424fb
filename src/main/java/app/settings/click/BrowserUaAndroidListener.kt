/*
 * Reacts only when the checkbox it is attached to becomes checked. It then clears cbAndroid,
 * stores UA mode 1 under sp_browser_ua_mode, refreshes the WebView user agent and posts
 * UaChangedEvent. An uncheck does nothing, and the preference is written before the refresh and
 * the event.
 */
package app.settings.click

import com.blankj.utilcode.util.SPUtils

import org.greenrobot.eventbus.EventBus

import android.widget.CompoundButton
import app.event.UaChangedEvent
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.settings.BrowserUaSettingsActivity

class BrowserUaAndroidListener(private val activity: BrowserUaSettingsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.binding.cbAndroid.isChecked = false
            SPUtils.getInstance().put("sp_browser_ua_mode", 1)
            WebViewManager.getInstance().updateUserAgent()
            EventBus.getDefault().post(UaChangedEvent())
        }
    }
}
