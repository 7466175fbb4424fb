package com.mivarex.browser.network

import android.provider.Settings
import backend.BrowserBackend
import app.settings.SettingsStore
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.analyticssdk.cloud.UpdateConfigRunnable
import com.mivarex.analyticssdk.utils.SharedPreferencesUtils
import com.mivarex.browser.network.retrofit.NetworkClients
import com.my.adpoymer.http.HttpRequest
import com.my.adpoymer.server.AdServer
import org.robolectric.RuntimeEnvironment
import server.analytics.AnalyticsServer
import java.nio.file.Paths

/**
 * The backend stand-in, the ad SDK's server stand-in and the analytics stand-in, started once for
 * the tests; the settings browser.api.base, adpoymer.server and the config_url pref point
 * NetworkClients, the ad SDK and the analytics SDK at them.
 */
object TestBackend {
    /**
     * Starts the stand-in (once). As on a device: utilcode is inited on the main thread (its
     * provider does that at app start) and the device has an android_id.
     */
    fun start(): BrowserBackend {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "4f2a9c1d7e3b5a60")
        // each test has a new app: the preferences an earlier test's app cached are dropped
        SettingsStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (SPUtils::class.java.getDeclaredField("SP_UTILS_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // an earlier test's app may have started Bugly, whose crash handler ends the process: a
        // fault in the background is printed instead
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        // set on every start: an ad test with a server of its own clears it when done
        System.setProperty(HttpRequest.SERVER_PROPERTY, ads.url())
        // a pref: each test's app has new ones
        SharedPreferencesUtils.saveString(app, UpdateConfigRunnable.PREF_CONFIG_URL, analytics.configUrl())
        return backend
    }

    /**
     * Its data: the browser's events (the ids the app sends, 1970000 to 1970080), each to
     * table_priority_10, the table of every event before a config. An event a config doesn't
     * name is not recorded.
     */
    val analytics: AnalyticsServer by lazy {
        AnalyticsServer.start().also { server -> for (id in 1970000L..1970080L) server.putEventConfig(id, false, 10) }
    }

    private val ads: AdServer by lazy {
        AdServer(Paths.get("stubs/com/my/adpoymer/server/ad-data.json")).also { it.start() }
    }

    private val backend: BrowserBackend by lazy {
        BrowserBackend(0, Paths.get("stubs/backend/backend-data.json")).also {
            System.setProperty(NetworkClients.BASE_URL_PROPERTY, it.baseUrl())
        }
    }
}
