package com.mivarex.browser.settings

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import app.analytics.BrowserAnalytics
import app.browser.ui.BaseActivity
import app.settings.SettingsStore
import app.settings.click.TextSizeFinishClick
import app.settings.click.TextSizeTabListener
import app.ui.binding.TabLayoutBinding as ActivitySettiingTextSizeBinding
import com.mivarex.browser.R
import java.util.LinkedHashMap

class SettingTextSizeActivity : BaseActivity() {
    lateinit var binding: ActivitySettiingTextSizeBinding
    var initialTextSize = 1.0f
    var textSize = 1.0f

    override fun finish() {
        // RESULT_OK is reported only when the scale differs from the one read in onCreate.
        // Otherwise the result stays at the default RESULT_CANCELED.
        if (initialTextSize != textSize) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettiingTextSizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        textSize = SettingsStore.getInstance().getFloat("default_text_size", 1.0f)
        // Kept as the baseline that finish compares against.
        initialTextSize = textSize
        val items = resources?.getStringArray(R.array.text_size_menu)
        items?.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it))
        }
        binding.titleLayout.tvTitle.text = getText(R.string.settings_text_size_title)
        binding.titleLayout.ivBack.setOnClickListener(
            TextSizeFinishClick(
                this
            )
        )
        // Preview size is the base dimension times the scale, for example 20px at 1.2 gives 24px.
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_new_size) * textSize)
        binding.counterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_10) * textSize)
        // Tab order: small (0.8), normal, large (1.2).
        binding.tabLayout.selectTab(
            binding.tabLayout.getTabAt(
                when (textSize) {
                    // Exact float match, so any other stored scale selects the middle tab.
                    0.8f -> 0
                    1.2f -> 2
                    else -> 1
                }
            )
        )
        // The listener is registered after the initial selectTab, so restoring the saved tab does
        // not trigger it.
        binding.tabLayout.addOnTabSelectedListener(
            TextSizeTabListener(
                this
            )
        )
    }

    fun trackTextSize(size: String) {
        val map = LinkedHashMap<String, Any>()
        map["size"] = size
        BrowserAnalytics.sendEvent(1970058L, map)
    }
}
