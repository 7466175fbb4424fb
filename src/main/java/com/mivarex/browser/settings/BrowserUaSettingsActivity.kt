/*
 * Lets the user choose between the Android and PC user agent modes. The stored value
 * "sp_browser_ua_mode" is read from SettingsStore with default 0: 0 checks the Android box, any
 * other value checks the PC box. Checked-change listeners are attached only afterwards.
 */
package com.mivarex.browser.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.browser.ui.BaseActivity
import app.ui.binding.ChoiceDialogBinding
import app.settings.click.BrowserUaAndroidListener
import app.settings.click.BrowserUaFinishClick
import app.settings.click.BrowserUaPcListener
import app.settings.SettingsStore
import com.mivarex.browser.R

class BrowserUaSettingsActivity: BaseActivity() {

    lateinit var binding: ChoiceDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browser_ua_settings)
        binding.titleLayout.tvTitle.text = getString(R.string.user_agent_title)
        binding.titleLayout.ivBack.setOnClickListener(BrowserUaFinishClick(this))
        if (SettingsStore.getInstance().getInt("sp_browser_ua_mode", 0) == 0) {
            binding.cbAndroid.isChecked = true
            binding.cbPc.isChecked = false
        } else {
            binding.cbPc.isChecked = true
            binding.cbAndroid.isChecked = false
        }
        // Listeners are attached after the initial isChecked assignments, so setting the starting
        // state does not fire them.
        binding.cbAndroid.setOnCheckedChangeListener(BrowserUaPcListener(this))
        binding.cbPc.setOnCheckedChangeListener(BrowserUaAndroidListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
