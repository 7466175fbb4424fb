package com.mivarex.browser.network

import android.provider.Settings
import backend.BrowserBackend
import app.settings.SettingsStore
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.browser.network.retrofit.NetworkClients
import com.my.adpoymer.http.HttpRequest
import com.my.adpoymer.server.AdServer
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths

/**
 * The backend stand-in and the ad SDK's server stand-in, started once for the tests; the settings
 * browser.api.base and adpoymer.server point NetworkClients and the ad SDK at them.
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
        return backend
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
