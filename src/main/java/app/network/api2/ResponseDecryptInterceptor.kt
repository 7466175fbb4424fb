/*
 * Replaces the body of each successful response with a decrypted copy when the config switch
 * allows it. Other responses pass through untouched. The body is read fully into memory, decoded
 * with its declared charset or UTF-8, and decrypted with the same fixed app id and
 * construction-time timestamp used for request encryption. Any failure aborts the call with an
 * IOException.
 */
package app.network.api2

import com.blankj.utilcode.util.Utils
import com.mivarex.deviceinfosdk.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import app.config.ConfigHelper
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource

class ResponseDecryptInterceptor(private val timestamp: String): Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var originalResponse = chain.proceed(originalRequest)
        // The switch is checked only after the request has been sent. When it is off, the response
        // is returned unchanged.
        if (!ConfigHelper.canUseImei(Utils.getApp())) {
            return originalResponse
        }

        if (originalResponse.isSuccessful) {
            val originalBody = originalResponse.body()
            if (originalBody != null) {
                var source: BufferedSource? = null
                try {
                    source = originalBody.source()
                    // Requesting Long.MAX_VALUE bytes makes OkHttp buffer the whole body, so the
                    // full ciphertext is available below.
                    source?.request(java.lang.Long.MAX_VALUE)
                    val buffer = source?.buffer()
                    var charset: Charset? = Charset.forName("UTF-8")
                    val contentType = originalBody.contentType()
                    if (contentType != null)
                        charset = contentType.charset(charset)

                    // Reading a clone leaves the source buffer unconsumed.
                    // contentType.charset(charset) falls back to the given UTF-8, so charset is
                    // not null here.
                    val respData = buffer?.clone()?.readString(charset!!) ?: ""
                    val decryptedBody = EncryptUtils.getBsDecryptBody(respData, "YOUR_BS_APP_ID", timestamp)
                    val respBody = ResponseBody.create(contentType, decryptedBody)
                    // The new response carries the decrypted body with the original content type;
                    // status and headers are kept.
                    originalResponse = originalResponse.newBuilder().body(respBody).build()
                } catch (e: Exception) {
                    LogUtils.e("解密异常====》$e")
                    // Decryption problems surface as an IOException, so callers see a failed call
                    // rather than an undecrypted body.
                    throw IOException("解密异常", e)
                } finally {
                    try {
                        // Closing the original source releases the network body. The decrypted
                        // replacement does not depend on it.
                        source?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                LogUtils.i("响应体为空")
            }
        }
        return originalResponse
    }
}
