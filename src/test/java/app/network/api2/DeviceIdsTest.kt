/*
 * Sends one request through a client where HeaderInterceptor runs before a recording interceptor
 * that returns a canned 200, so nothing leaves the test, then checks the device-id headers
 * HeaderInterceptor added.
 */
package app.network.api2

import android.app.Application
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J8: the device ids every backend call carries, as HeaderInterceptor reads them on this host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceIdsTest {

    @Test
    fun deviceIdHeaders() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // Robolectric lets the test write ANDROID_ID, so the AndroidId header must echo this exact
        // value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "4f2a9c1d7e3b5a60")
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor("1765800000000"))
            .addInterceptor { chain ->
                sent = chain.request()
                // Building a Response without chain.proceed ends the chain here, so the loopback
                // URL is never contacted.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build()
            }.build()
        client.newCall(Request.Builder().url("http://127.0.0.1/v2/config/cms").build()).execute().close()
        // execute() runs the interceptors on this thread, so sent is already set once it returns.
        val headers = sent!!.headers()
        println("J8 " + headers)
        assertEquals("4f2a9c1d7e3b5a60", headers["AndroidId"])
        // no OAID provider (com.android.id.IdentifierManager) and no push app's UDID on this host
        assertEquals("", headers["OAID"])
        assertEquals("", headers["UDID"])
    }
}
