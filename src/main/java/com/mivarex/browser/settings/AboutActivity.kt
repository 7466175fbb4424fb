/*
 * Shows the About screen with a title, a back button, the version name, and an update badge when
 * the AppUpdateInfo from the launching intent asks for one. Each click handler first sends an
 * analytics event with a "type" key. The privacy and agreement handlers open PrivacyPolicyActivity
 * with the page address in the "url" extra. The update handler uses only the info received at
 * launch and does not fetch again. Showing the update dialog clears the badge and posts the
 * changed info to the repository's appUpdateData, so other observers see the hint is gone.
 */
package com.mivarex.browser.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.browser.ui.BaseActivity
import app.analytics.BrowserAnalytics
import app.ui.binding.SettingsBinding
import app.update.UpdateAppDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.mivarex.browser.data.AppUpdateInfo
import common.util.BrowserUtils

class AboutActivity : BaseActivity() {

    lateinit var binding: SettingsBinding

    /**
     * Null when the intent has no "app_update_info" extra; the update check then reports the app
     * as newest.
     */
    var appUpdateInfo: AppUpdateInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        binding.titleLayout.tvTitle.text = getString(R.string.settings_about)
        binding.titleLayout.ivBack.setOnClickListener{
            finish()
        }
        binding.tvVersion.text = String.format(getString(R.string.about_version_name), BrowserUtils.getVersionName())
        appUpdateInfo = intent?.getParcelableExtra("app_update_info")
        appUpdateInfo?.let {
            if(it.isNeedUpdateHint == true){
                // The badge text is small and white, with 4dp horizontal and 2dp vertical padding
                // converted to pixels.
                binding.settingItem.setTipView(true, R.string.settings_tip_update, R.drawable.ic_tip_bg).apply {
                    setTextSize(9f)
                    setTextColor(ContextCompat.getColor(this@AboutActivity, com.my.adpoymer.R.color.white))
                    setPadding(BrowserUtils.dp2px(4f), BrowserUtils.dp2px(2f), BrowserUtils.dp2px(4f), BrowserUtils.dp2px(2f))
                }
            }
        }
    }

    fun onPrivacyClick(v: View) {
        trackClickEvent("privacy")
        val intent = Intent()
        intent.setClass(this@AboutActivity, PrivacyPolicyActivity::class.java)
        intent.putExtra(
                "url",
                "https://docs.example/res/doc/privacy_browser.html?lang=zh_CN"
        )
        startActivity(intent)
    }

    fun onUserAgreementClick(v: View) {
        trackClickEvent("agreement")
        val intent = Intent()
        intent.setClass(this@AboutActivity, PrivacyPolicyActivity::class.java)
        intent.putExtra(
                "url",
                "https://docs.example/res/doc/eula_app_store.html?lang=zh_CN"
        );
        startActivity(intent)
    }

    fun onCheckUpdateClick(v: View){
        trackClickEvent("update")
        // The network check comes first, so an offline user gets the failure toast even when
        // update info is present.
        if(!BrowserUtils.isNetworkAvailable()){
            ToastUtils.showShort(R.string.network_connect_failed)
            return
        }
        appUpdateInfo?.let {
            val bundle = Bundle()
            bundle.putParcelable("update_info", it)
            val updateDialog = UpdateAppDialogFragment()
            updateDialog.arguments = bundle
            updateDialog.show(supportFragmentManager)
            it.isNeedUpdateHint = false//点过一次就是不提示
            binding.settingItem.setTipView(false)
            // The same object is posted, now with the hint flag cleared.
            BsBrowserCenter.browserRepository.appUpdateData.postValue(appUpdateInfo)
        } ?: ToastUtils.showShort(R.string.newest_app)
    }

    /**
     * Every click uses the same event id, and the "type" value tells which item was tapped.
     */
    fun trackClickEvent(type: String) {
        val options: MutableMap<String, Any?> = mutableMapOf()
        options["type"] = type
        BrowserAnalytics.sendEvent(1970045, options)
    }

}
