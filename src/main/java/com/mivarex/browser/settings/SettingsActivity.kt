/*
 * Builds the settings screen: it binds the layout, wires each row to a SettingsNavClickListener
 * or, for the reset row, to a confirmation dialog, and shows the current text size beside its row.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, so
 * TextSizeChangedEvent posts reach onTextSizeChangedEvent only while it lives. That handler
 * re-reads the stored size. Resetting writes default values into SPUtils preferences, pushes
 * several of them to WebViewManager, the download dispatcher and the event bus, and clears a
 * database table.
 */
package com.mivarex.browser.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import common.util.BrowserUtils
import app.browser.ui.BaseActivity
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import app.analytics.BrowserAnalytics
import com.mivarex.browser.core.database.AppDataBase
import app.ui.binding.SettingsBinding3
import app.download.DownloadConfig
import app.event.TextSizeChangedEvent
import com.mivarex.browser.utils.DialogUtils
import com.blankj.utilcode.util.SPUtils
import com.liulishuo.okdownload.core.dispatcher.HotFixDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SettingsNavClickListener

class SettingsActivity : BaseActivity() {
    lateinit var binding: SettingsBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        // Registration must stay balanced with the unregister in onDestroy, or the bus keeps a
        // reference to the destroyed activity; it also lets this screen receive the event its own
        // reset posts.
        EventBus.getDefault().register(this)
        // 加载页面控件
        binding.titleLayout.tvTitle.text = getString(R.string.s69)
        binding.titleLayout.ivBack.setOnClickListener(SettingsNavClickListener(2, this))
        // Called once at creation so the label shows the stored size before any event arrives.
        updateTextSizeArrow()
        binding.itemFive.setOnClickListener(SettingsNavClickListener(3, this))

        binding.itemTwo.setOnClickListener(SettingsNavClickListener(4, this))
        binding.itemSeven.setOnClickListener(SettingsNavClickListener(5, this))
        binding.itemThree.setOnClickListener(SettingsNavClickListener(6, this))
        binding.itemEight.setOnClickListener(SettingsNavClickListener(7, this))
        binding.itemNine.setOnClickListener {
            // The reset runs only from the dialog's callback, so dismissing without confirming
            // writes nothing; an analytics event is sent just before the values are restored.
            DialogUtils.showStyledDialog(
                context = this,
                title = getString(R.string.s312),
                content = getString(R.string.s313),
                submitColorId = R.color.history_clear_clear_text,
                callback = {
                    val pars = LinkedHashMap<String, Any>()
                    pars["name"] = "recover_default"
                    BrowserAnalytics.sendEvent(1970057L, pars)
                    recoverySettingsValue()
                })
        }

        binding.itemFour.setOnClickListener(SettingsNavClickListener(8, this))
        binding.itemTen.setOnClickListener(SettingsNavClickListener(9, this))
        binding.itemSix.setOnClickListener(SettingsNavClickListener(0, this))
        binding.itemOne.setOnClickListener(SettingsNavClickListener(1, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTextSizeChangedEvent(event: TextSizeChangedEvent) {
        updateTextSizeArrow()
    }

    fun updateTextSizeArrow() {
        val currentSize = SPUtils.getInstance()
                .getFloat(
                        "default_text_size",
                        1.0f
                )
        // Exact float comparison against three preset sizes: a missing preference reads as 1.0f
        // and shows the standard label, while any other stored value, e.g. 0.9f, matches no branch
        // and leaves the previous label in place.
        if (currentSize == 0.8f) {
            val txt = getString(R.string.small)
            binding.itemFive.setArrowTxt(txt)
        } else if (currentSize == 1.2f) {
            val txt = getString(R.string.big)
            binding.itemFive.setArrowTxt(txt)
        } else if (currentSize == 1.0f) {
            val txt = getString(R.string.standard)
            binding.itemFive.setArrowTxt(txt)
        }
    }

    // Restores all browser settings to their defaults
    private fun recoverySettingsValue() {
        // Each WebViewManager update below is called only after the preference listed just before
        // it has been written, e.g. updateUserAgent after the UA mode is set to 0.
        SPUtils.getInstance().put("sp_private_mode", false)
        SPUtils.getInstance().put("sp_browser_ua_mode", 0)
        WebViewManager.getInstance().updateUserAgent()
        SPUtils.getInstance().put("sp_search_engines", 1)
        SPUtils.getInstance().put("sp_base_search_url", "https://m.baidu.com/s?from=CHANNEL_ID&word=%s")
        SPUtils.getInstance().put("sp_engine_code", "UTF-8")
        SPUtils.getInstance().put("sp_engine_identity", "baidu")
        SPUtils.getInstance().put("sp_open_last_page", true)
        SPUtils.getInstance().put("sp_sliding_screen_gesture_mode", true)
        SPUtils.getInstance().put("sp_password_protection_mode", true)
        WebViewManager.getInstance().updateSavePassword()
        SPUtils.getInstance().put("sp_download_settings_mode", false)
        SPUtils.getInstance().put("sp_personalization_mode", true)
        SPUtils.getInstance().put("sp_push_settings", true)
        SPUtils.getInstance().put("default_text_size", 1.0f)
        WebViewManager.getInstance().updateTextZoom()
        // This activity's own subscriber receives the post, re-reads 1.0f and sets the standard
        // label.
        EventBus.getDefault().post(TextSizeChangedEvent(1.0f))
        // The value 3 goes into the in-memory config first, then is persisted and applied as the
        // dispatcher's parallel limit, keeping all three equal.
        DownloadConfig.downloadTaskCount = 3
        SPUtils.getInstance().put("sp_download_task_count", DownloadConfig.downloadTaskCount)
        HotFixDispatcher.setMaxParallelRunningCount(DownloadConfig.downloadTaskCount)
        SPUtils.getInstance().put("sp_download_dir", "")
        // The scheme behavior table is cleared through BrowserUtils.launch, as the last step of
        // the reset.
        BrowserUtils.launch {
            AppDataBase.getInstance(this@SettingsActivity).schemeBehaviorDao().deleteAll()
        }
    }
}
