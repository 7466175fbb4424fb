/*
 * Inspects each successful response body without consuming it. The body is fully buffered, decoded
 * with its declared charset or UTF-8, and, when non-empty, parsed as an ApiResponse. The response
 * is then returned unchanged to the caller. Failed responses skip all of this, and a missing body
 * is only logged.
 */
package app.network.api2

import android.util.Log
import app.result.ApiResponse
import com.blankj.utilcode.util.GsonUtils
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource

class ResponseLogInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val proceed = chain.proceed(request)
        if (proceed.isSuccessful) {
            val body: ResponseBody? = proceed.body()
            if (body != null) {
                var source: BufferedSource? = null
                try {
                    source = body.source()
                    // Buffers the entire body so the clone below sees all of it, while the caller
                    // can still read the original body.
                    source?.request(java.lang.Long.MAX_VALUE)
                    val buffer = source?.buffer()
                    var charset: Charset? = Charset.forName("UTF-8")
                    val contentType = body.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }

                    // Cloning the buffer lets this read leave the bytes in place for downstream
                    // readers.
                    val bodystr = buffer?.clone()?.readString(charset) ?: ""
                    if (bodystr.isNotEmpty()) {
                        // Malformed JSON here throws, and the catch below prints the error without
                        // affecting the response.
                        val apiResponse: ApiResponse<*> = GsonUtils.fromJson(bodystr,
                            ApiResponse::class.java
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log.i("WEB_BI", "empty response body")
            }
        }
        // The same Response object is returned whether or not parsing succeeded.
        return proceed
    }
}
