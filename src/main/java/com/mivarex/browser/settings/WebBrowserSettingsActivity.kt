/*
 * Shows a back button and one settings row naming the current search engine, with clicks handled
 * by EnginePopupClickListener. onCreate loads every engine from the database inside
 * BrowserUtils.launch. Back on the UI thread, it caches them in engines and labels the row.
 * updateEngineArrow repeats the lookup against that cache. Both match the stored sp_search_engines
 * id, which defaults to 1, and show an empty label when no engine matches.
 */
package com.mivarex.browser.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import common.util.BrowserUtils
import app.browser.ui.BaseActivity
import com.mivarex.browser.R
import com.mivarex.browser.core.data.Engine
import com.mivarex.browser.core.database.AppDataBase
import app.ui.binding.SettingItemBaseBinding
import com.blankj.utilcode.util.SPUtils
import unnamed.EnginePopupClickListener

/**
 * Web browser  setting  title
 * 网页设浏览器页面
 */
class WebBrowserSettingsActivity : BaseActivity() {
    lateinit var binding: SettingItemBaseBinding

    /**
     * Filled only by the database load and replaced only when the query returns a non-empty list,
     * so an empty result keeps any earlier entries.
     */
    val engines = ArrayList<Engine>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_browser_settings)
        BrowserUtils.launch {
            val enginesDao = AppDataBase.getInstance(this@WebBrowserSettingsActivity).engineDao()
            val allEngines = enginesDao.allEngines
            val currentEngineId =
                    SPUtils.getInstance().getInt("sp_search_engines", 1)
            // View updates are posted to the UI thread because the query ran inside
            // BrowserUtils.launch.
            runOnUiThread {
                if (allEngines.isNotEmpty()) {
                    engines.clear()
                    engines.addAll(allEngines)
                }

                //显示搜索名字
                val name = engines.firstOrNull { it.engineId == currentEngineId }?.engineName ?: ""
                binding.settingItem.setArrowTxt(name)
            }
        }
        // 加载页面控件
        binding.titleLayout.tvTitle.text = getString(R.string.s122)
        binding.titleLayout.ivBack.setOnClickListener(EnginePopupClickListener(0, this))
        // If engines is still empty here, the label is set to an empty string until the load's
        // callback replaces it.
        updateEngineArrow()
        //显示箭头图标
        binding.settingItem.getArrowView().setImageResource(R.drawable.arrow_right_icon)
        binding.settingItem.setOnClickListener(EnginePopupClickListener(1, this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Uses the cached list without reloading, so a newly stored id resolves only to engines
     * already loaded.
     */
    fun updateEngineArrow() {
        //显示搜索名字
        val currentEngineId =
                SPUtils.getInstance().getInt("sp_search_engines", 1)
        val name = engines.firstOrNull { it.engineId == currentEngineId }?.engineName ?: ""
        binding.settingItem.setArrowTxt(name)

    }
}
