/*
 * Starts a JDK HttpServer on a free loopback port that counts hits and answers each one with 503,
 * then makes two calls through a client using RetryInterceptor(1). Four hits, two per call, show
 * that the second request gets its own retry as well.
 */
package app.recognizer

import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** The recognizer's HTTP client retries a failed request once, as AudioRecognizer sets it up. */
class RetryInterceptorTest {

    @Test
    fun everyFailingRequestGetsItsOwnRetry() {
        val hits = AtomicInteger()
        // Port 0 lets the OS choose a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            hits.incrementAndGet()
            // A length of -1 sends the 503 with no response body.
            it.sendResponseHeaders(503, -1)
            it.close()
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(1)).build()
            repeat(2) {
                client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/").build()).execute().close()
            }
            assertEquals(4, hits.get())
        } finally {
            server.stop(0)
        }
    }
}
