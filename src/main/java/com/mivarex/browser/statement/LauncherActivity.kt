/*
 * Launch screen with two paths. When the isNeedStatement setting is false it shows
 * StatementFragment and stops. Otherwise it waits 500 ms, observes the view model's announcements,
 * requests the screen ad and starts a timeout that opens BrowserActivity through goMain. The
 * timeout job and the navigated flag are shared with the rest of the activity, and goMain finishes
 * this activity 100 ms after starting the browser.
 */
package com.mivarex.browser.statement

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.browser.ui.AppState
import app.browser.ui.BaseActivity
import b.a.a.statement.LauncherAnnouncementObserver
import b.a.a.statement.StatementFragment
import app.settings.SettingsStore
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import com.mivarex.browser.data.ScreenAd
import common.util.BrowserUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 广告页容器
 */
class LauncherActivity : BaseActivity() {

    val tag = "LauncherActivity"
    var screenAd: ScreenAd? = null
    val viewModel by lazy {
        StatementViewModel()
    }

    var timeoutJob: Job? = null
    var navigated = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_activity_launcher)

        AppState.launchTimestamp = 1970000L
        // When this is false the statement fragment replaces the container, and onCreate returns
        // before any ad or timeout work.
        val isNeedStatement = SettingsStore.getInstance().getBoolean("isNeedStatement")
        if (!isNeedStatement) {
            val fragment = StatementFragment()
            fragment.arguments = Bundle().apply {
                putString("url", "")
                putInt("targetTab", 1)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss()
            return
        }
        BrowserUtils.launch(Dispatchers.Main) {
            Log.i(tag, "onCreate: ")

            //注册监听
            delay(500)
            Log.i(tag, "initObserver: ")
            viewModel.announcements.observe(this@LauncherActivity, LauncherAnnouncementObserver(this@LauncherActivity))
            //获取广告
            viewModel.getScreenAd()
            // 超时计时，到时自动进入首页
            // 已有计时在跑则不重复启动
            val job = timeoutJob
            if (job == null || !job.isActive) {
                timeoutJob = lifecycleScope.launch(Dispatchers.Main) {
                    val tm = SettingsStore.getInstance().getLong("sp_connect_time_out", 2000L)
                    // Non-positive values fall back to 2000 ms and anything above 5000 ms is
                    // clamped, so 0 gives 2000 and 8000 gives 5000.
                    val ms = (if(tm > 0) tm else 2000L).coerceAtMost(5000L)
                    Log.i(tag, "timeout start: ${ms}")
                    delay(ms)
                    Log.i(tag, "timeout end, goMain")
                    goMain()
                    // Set only after goMain has been called from the timeout.
                    navigated = true
                    timeoutJob?.cancel()
                    timeoutJob = null
                }
                timeoutJob?.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i(tag, "onPause: ")
    }

    override fun onResume() {
        super.onResume()
        Log.i(tag, "onResume: ")
    }


    fun goMain() {
        // Always opens the browser on tab index 1 with an empty target URL.
        val url = ""
        val targetTab = 1
        Log.i("BannerCommentIntent", "startMain:::url = ${url}")

        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("target_url", url)
        intent.putExtra("target_tab_index", targetTab)
        startActivity(intent)
        // Zero resources suppress the switch animation, and finish runs 100 ms later in a
        // coroutine rather than immediately.
        overridePendingTransition(0, 0)
        BrowserUtils.launch {
            delay(100)
            finish()
        }

    }


}
