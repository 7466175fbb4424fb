/*
 * Serves as the entry screen that reads the launching intent to pick a destination, then shows a
 * screen ad, shows the statement page, or goes straight on to BrowserActivity. getType fills url,
 * type and targetTab first, because each later path reads them. With an ad, a delayed message on
 * the main-thread handler forwards to the browser after two seconds. finish drops any pending
 * messages so that timer cannot fire after the screen closes.
 */
package com.mivarex.browser.statement

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.databinding.DataBindingUtil

import app.browser.ui.BaseActivity
import app.browser.ui.StartBannerIntentTask
import app.ui.binding.FrameHolderBinding
import b.a.a.statement.StatementFragment
import b.a.a.statement.StatementIconTarget
import app.settings.SettingsStore
import common.util.BrowserUtils
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import com.mivarex.browser.data.ScreenAd
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class StatementActivity : BaseActivity() {
    /**
     * Chooses the branch in startMain; getType only assigns TYPE_URL, so an unmatched scheme
     * leaves 0 and falls to the empty-url branch.
     */
    var type = 0
    private var screenAd: ScreenAd? =null
    val tag = "StatementActivity"
    var url = ""
    /**
     * Sent as target_tab_index; 1 by default, 2 for the discovery scheme.
     */
    private var targetTab = 1
    var deepLink: String = ""
    /**
     * 2 × 1000 = 2000 ms before the ad wait gives up.
     */
    private val screenAdTimeoutMillis = 2 * 1000L

    val msgGetScreenAdTimeout = 1
    val msgShowScreenAd = 2

    /**
     * Bound to the main looper, so both message branches run on the UI thread and may touch
     * fragments directly.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg?.what) {
                msgGetScreenAdTimeout -> {
                    Log.d(tag, "onReceive MSG_GET_SCREEN_ADD_TIMEOUT")
                    // The ad did not take over within the timeout, so the user is forwarded to the
                    // browser instead of waiting.
                    redirectAndFinish()
                }
                msgShowScreenAd -> {
                    supportFragmentManager.beginTransaction().apply {
                        replace(R.id.frame_container, ScreenAdFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("screenAd", this@StatementActivity.screenAd)
                            }
                        })
                        // Allowing state loss lets the swap go through even if the activity state
                        // was already saved.
                        commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    companion object{
        const val defaultZero = 0
        const val TYPE_URL = 1
        const val TYPE_DEEP_LINK = 2
        const val TYPE_WEB_URL = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("fromLauncher", false)) {
            window.decorView.setBackgroundResource(R.drawable.gradient_background)
        }
        DataBindingUtil.setContentView<FrameHolderBinding>(this, R.layout.activity_statement)
        screenAd = intent.getParcelableExtra("screenAd")
        // Must run before the branches below, which pass url and targetTab on.
        getType()
        val currentAd = screenAd
        if (currentAd != null) {
            Log.d(tag,"oncreate, send MSG_GET_SCREEN_ADD_TIMEOUT")
            // Arms the fallback; it is cancelled only by finish clearing the handler.
            handler.sendEmptyMessageDelayed(msgGetScreenAdTimeout, screenAdTimeoutMillis)

            // 预下载广告图片
            currentAd.picUrl?.let { picUrl ->
                if(picUrl.isNotEmpty()) {
               // Preloads the ad image into a target bound to this activity; skipped when picUrl
               // is null or empty.
               Glide.with(this).asBitmap().load(currentAd.picUrl).into(StatementIconTarget(this))

                }
            }
        }else{
            // A false flag shows the statement page; true skips it and forwards at once.
            if(!SettingsStore.getInstance().getBoolean("isNeedStatement")){
                // Show the statement page after a short delay
                BrowserUtils.launch(Dispatchers.Main) {
                    window.decorView.setBackgroundResource(R.drawable.gradient_background)
                    // Holds the gradient background for 500 ms before the fragment replaces it.
                    delay(500L)
                    supportFragmentManager.beginTransaction().apply {
                        replace(R.id.frame_container, StatementFragment().apply {
                            arguments = Bundle().apply {
                                putString("url", this@StatementActivity.url)
                                putInt("targetTab", this@StatementActivity.targetTab)
                            }
                        })
                        commitAllowingStateLoss()
                    }
                }
            }else{
               redirectAndFinish()
            }
        }
    }

    override fun finish() {
        // Clears the pending timeout so it cannot call redirectAndFinish and launch the browser a
        // second time.
        handler.removeCallbacksAndMessages(null)
        super.finish()
        // Applied after super.finish so the closing uses a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun getType() {
        // Example: an https intent keeps its whole data string as url; openurl reads the url query
        // parameter, and a missing one becomes empty.
        when (intent.scheme) {
            "http","https"-> {
                url = intent.data.toString()
                type = TYPE_URL
            }
            "openurl" -> {
                url = intent.data?.getQueryParameter("url") ?: ""
                type = TYPE_URL
            }
            "discovery" -> {
                type = TYPE_URL
                targetTab = 2
            }
            "mibrowser" -> {
                type = TYPE_URL
                url = intent.data?.getQueryParameter("web_url") ?: ""
            }
        }
    }

    fun redirectAndFinish(){
        // The browser is started before this screen finishes.
        startMain(type)
        finish()
    }

    fun startMain(type: Int) {
        Log.i(tag, "type = $type")
        when (type) {
            TYPE_URL -> startMain(url = url, targetTab = targetTab)
            // Posted to the UI thread with the ad's package name, which is null when there is no
            // ad.
            TYPE_DEEP_LINK -> ThreadUtils.runOnUiThread(
                StartBannerIntentTask(
                    screenAd?.deepLinkPkgName,
                    this@StatementActivity,
                    deepLink,
                    1
                )
            )
            TYPE_WEB_URL -> startMain(url = url)
            else -> startMain("")
        }
    }

    /**
     * Tab 1 unless a caller passes another index.
     */
    private fun startMain(url: String, targetTab: Int = 1) {
        Log.i("BannerCommentIntent", "startMain:::url = $url")
        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("target_url", url)
        intent.putExtra("target_tab_index", targetTab)
        startActivity(intent)
    }
}
