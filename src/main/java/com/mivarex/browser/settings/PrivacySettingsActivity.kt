/*
 * Shows the privacy settings section with its title, and gives the back button and both items
 * their own PrivacySettingsClickListener. Each listener gets an integer code, 0 for back, 1 for
 * itemTwo and 2 for itemOne, and the activity itself.
 */
package com.mivarex.browser.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.browser.ui.BaseActivity
import app.ui.binding.SettingsSectionBinding
import com.mivarex.browser.R
import unnamed.PrivacySettingsClickListener

class PrivacySettingsActivity : BaseActivity() {

    lateinit var binding :SettingsSectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_settings)
        binding.titleLayout.tvTitle.text = getString(R.string.pref_cat_privacy)
        // The code passed with each view is the only thing that tells the three shared-type
        // listeners apart.
        binding.titleLayout.ivBack.setOnClickListener(PrivacySettingsClickListener(0, this))
        binding.itemTwo.setOnClickListener(PrivacySettingsClickListener(1, this))
        binding.itemOne.setOnClickListener(PrivacySettingsClickListener(2, this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
