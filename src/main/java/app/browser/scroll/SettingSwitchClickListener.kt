/*
 * Toggles a settings switch on tap. It flips the switch state, redraws the icon, saves the new
 * value under the item's key in two stores, then reports a click label for known keys.
 */
package app.browser.scroll

import com.blankj.utilcode.util.SPUtils
import android.util.Log
import android.view.View
import common.util.BrowserUtils
import app.settings.SettingsStore
import com.mivarex.browser.view.SettingSwitchItem

class SettingSwitchClickListener(private val switchItem: SettingSwitchItem) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Without a key there is nowhere to save, so the tap is ignored and the switch keeps its
        // state.
        if (switchItem.key.isNullOrEmpty()) {
            Log.e("SettingSwitchItem", "error because sp key is null or empty")
            return
        }
        switchItem.switchOn = !switchItem.switchOn
        switchItem.updateIcon()
        SettingsStore.getInstance().putBoolean(switchItem.key!!, switchItem.switchOn)
        SPUtils.getInstance().put(switchItem.key!!, switchItem.switchOn)

        // Keys not listed here are saved but report no click.
        when (switchItem.key) {
            "sp_open_last_page" -> switchItem.reportClick("recover_website")
            "sp_push_settings" -> switchItem.reportClick("push")
            "sp_personalization_mode" -> switchItem.reportClick("personal_recommend")
            "sp_sliding_screen_gesture_mode" -> switchItem.reportClick("slide_gesture")
            "sp_password_protection_mode" -> switchItem.reportClick("password_save")
            "sp_download_settings_mode" -> switchItem.reportClick("data_switch")
        }
    }

}
