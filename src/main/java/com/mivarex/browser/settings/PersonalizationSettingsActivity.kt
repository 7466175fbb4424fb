package com.mivarex.browser.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.browser.ui.BaseActivity
import app.settings.click.PersonalizationFinishClick
import app.ui.binding.IncludedItemBinding as ActivityPersonalizationSettingsBinding
import com.mivarex.browser.R

class PersonalizationSettingsActivity: BaseActivity() {

    lateinit var binding:ActivityPersonalizationSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView inflates the layout and returns the binding, so it must come before the
        // title and back-button setup.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_personalization_settings)
        binding.titleLayout.tvTitle.text = getString(R.string.personalization)
        // The back button is wired to PersonalizationFinishClick with this activity.
        binding.titleLayout.ivBack.setOnClickListener(PersonalizationFinishClick(this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
