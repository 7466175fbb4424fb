package com.mivarex.browser.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.analytics.BrowserAnalytics
import app.browser.ui.BaseActivity
import app.settings.SettingsStore
import app.settings.click.PrivacyPolicyDownloadListener
import app.settings.click.PrivacyPolicyFinishClick
import app.ui.binding.WebViewBinding
import common.util.BrowserUtils
import com.mivarex.browser.R
import com.mivarex.browser.utils.DialogUtils
import java.util.LinkedHashMap

class PrivacyPolicyActivity : BaseActivity() {

    private val tag = "PrivacySettingsActivity"
    var url = ""
    lateinit var binding: WebViewBinding
    val webViewClient = PrivacyPolicyWebViewClient()

    /**
     * Back steps through the page history inside the WebView first and only leaves the activity
     * once there is nothing left to go back to.
     */
    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "url" extra falls back to "", and that value is still passed to loadUrl below.
        url = intent?.getStringExtra("url") ?: ""
        Log.d(tag, "url: $url")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy)
        // Titles are picked by exact match on the full URL, query included, so any other URL gets
        // the generic policy title.
        if (url == "https://docs.example/res/doc/eula_app_store.html?lang=zh_CN") {
            binding.titleLayout.tvTitle.text = getString(R.string.text_app_store)
        } else if (url == "https://docs.example/res/doc/privacy_browser_share.html?lang=zh_CN") {
            binding.titleLayout.tvTitle.text = getString(R.string.text_privacy_share)
        } else if (url == "https://docs.example/res/doc/cancellation_statement_browser.html?lang=zh_CN") {
            binding.titleLayout.tvTitle.text = getString(R.string.text_cancellation_dialog_title)
        } else {
            binding.titleLayout.tvTitle.text = getString(R.string.privacy_policy_agreement_title)
            // The withdraw button on the right is only made visible for the generic policy page,
            // and only when "isNeedStatement" is set.
            if (SettingsStore.getInstance().getBoolean("isNeedStatement")) {
                binding.titleLayout.tvRight.visibility = View.VISIBLE
                binding.titleLayout.tvRight.text = getString(R.string.alert_privacy_content_cancel)
            }
        }
        binding.webview.apply {
            val settings = this.settings
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportZoom(true)
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.loadsImagesAutomatically = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            settings.savePassword = false
            settings.allowFileAccess = false
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
        }
        binding.webview.webViewClient = webViewClient
        binding.titleLayout.ivBack.setOnClickListener(PrivacyPolicyFinishClick(this))
        binding.titleLayout.tvRight.setOnClickListener {
            val t1 = getString(R.string.setting_item_34)
            val t2 = getString(R.string.settings_dialog_content_10)
            // The withdrawal takes two confirmations. The analytics event fires when the first
            // dialog's action runs, before the second dialog opens. The last lambda of the second
            // dialog exits the app by package name.
            DialogUtils.showConfirm(this, t1, t2, true, true) {
                val map = LinkedHashMap<String, Any>()
                map["name"] = "privacy_recall"
                BrowserAnalytics.sendEvent(1970057L, map)
                DialogUtils.showConfirmWithButtons(
                    this,
                    getString(R.string.setting_item_35),
                    getString(R.string.settings_dialog_content_11),
                    getString(R.string.cancel_withdrawal),
                    getString(R.string.ok_and_exit),
                    false,
                    null,
                    true,
                    {
                        val packageName = application.packageName
                        BrowserUtils.exitApp(packageName)
                    })
            }
        }
        binding.webview.setDownloadListener(
            PrivacyPolicyDownloadListener(
                this
            )
        )
        binding.webview.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is torn down after the base class finishes its own cleanup. binding is
        // always set in onCreate, so this never hits an uninitialised lateinit.
        binding.webview.destroy()
    }

    companion object {
        const val defaultIndex = 0
    }

    class PrivacyPolicyWebViewClient : WebViewClient() {
        // Links that are not http(s) are not loaded in the WebView.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true cancels the navigation. "http" also matches "https". A null request
            // stringifies to "null", so it is cancelled as well.
            return !request?.url.toString().startsWith("http")
        }
    }
}
