package com.mivarex.browser.network

import android.provider.Settings
import backend.BrowserBackend
import com.blankj.utilcode.util.Utils
import com.mivarex.browser.network.retrofit.NetworkClients
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths

/**
 * The backend stand-in, started once for the tests; the setting browser.api.base points
 * NetworkClients at it.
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
        return backend
    }

    private val backend: BrowserBackend by lazy {
        BrowserBackend(0, Paths.get("stubs/backend/backend-data.json")).also {
            System.setProperty(NetworkClients.BASE_URL_PROPERTY, it.baseUrl())
        }
    }
}
