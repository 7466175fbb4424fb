/*
 * Checks how the app's remote layer turns server replies into ApiResult errors, and that the body
 * encryption shared by the app and the server round-trips in both directions. Before each test
 * TestBackend.start brings up the backend once and resets the per-app caches, so every test talks
 * to the same server. The first two tests go through the app's own calls and expect a
 * WebServiceException for a reply the server rejects and a NetworkException for an HTTP error. The
 * third reads a raw reply through ResponseLogInterceptor, and the fourth pairs EncryptUtils with
 * BrowserBackend.aes under one derived key.
 */
package com.mivarex.browser.network

import android.app.Application
import android.os.Build
import app.network.api.ApiServiceFactory
import app.network.api2.ApiService
import app.network.api2.ResponseLogInterceptor
import app.result.ApiResult
import app.result.DispatcherProvider
import app.result.remote.BrowserRemoteDataSource
import app.result.remote.request
import backend.BrowserBackend
import com.mivarex.browser.data.RecommendFeedbackBody
import com.mivarex.browser.network.remote.recommendFeedback
import com.mivarex.browser.network.retrofit.NetworkClients
import com.mivarex.deviceinfosdk.EncryptUtils
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The envelope's error paths and the body encryption shared by the app and the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvelopeTest {
    private lateinit var backend: BrowserBackend
    private val dispatchers = DispatcherProvider()

    @Before
    fun setUp() {
        // start is repeated before every test because each test runs with a new application, whose
        // cached settings and preferences must be cleared again.
        backend = TestBackend.start()
    }

    @Test
    fun nonZeroCodeGivesWebServiceException() = runBlocking {
        // An unknown channel makes the server answer with an error code and this message, which
        // the data source returns as a ResultError instead of throwing.
        val feed = BrowserRemoteDataSource.getInstance(dispatchers).getStreamListData("no_such_channel", true)
        assertEquals("unknown category no_such_channel", (feed as ApiResult.ResultError).exception.message)
        assertTrue(feed.exception is WebServiceException)
        // the first commit's wrapper: report type 9 is not one of 1..5
        val report = recommendFeedback(ApiServiceFactory.getInstance(dispatchers), RecommendFeedbackBody(7001, "__all__", listOf(9), "news"))
        assertTrue((report as ApiResult.ResultError).exception is WebServiceException)
    }

    @Test
    fun httpErrorGivesNetworkException() = runBlocking {
        // a path the server does not serve answers HTTP 404
        val service = Retrofit.Builder()
            .baseUrl(backend.baseUrl() + "missing/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(NetworkClients.newClientBuilder().build())
            .build()
            .create(ApiService::class.java)
        // The 404 comes back from the HTTP layer itself, so request reports it as a
        // NetworkException and not as a code-level WebServiceException.
        val result = request(dispatchers, service.getChannel())
        assertTrue((result as ApiResult.ResultError).exception is NetworkException)
    }

    @Test
    fun plainReplyReadableAfterResponseLog() {
        // with the app's encryption off, the reply passes ResponseLogInterceptor as it came
        val client = OkHttpClient.Builder().addInterceptor(ResponseLogInterceptor()).build()
        // A plain OkHttp client is used here, with the interceptor as its only addition, so the
        // reply is read exactly as the interceptor passes it on.
        val request = Request.Builder().url(backend.baseUrl() + "v2/content/feedcoop/category/get")
            .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()
        client.newCall(request).execute().use {
            // The string() call only works if the interceptor still leaves the body readable after
            // it has logged it.
            assertTrue(it.body()!!.string().contains("\"Code\":\"0\""))
        }
    }

    @Test
    fun bodyEncryptionRoundTrip() {
        val timestamp = "1765880000123"
        // The key depends on the app id, the device model and the timestamp, so the app and the
        // server must agree on all three values for the round trip to hold.
        val key = BrowserBackend.key("YOUR_BS_APP_ID", Build.MODEL, timestamp)
        // The query uses non-ASCII text, so the round trip also covers multibyte character
        // encoding.
        val body = """{"Query":"天气"}"""
        val fromApp = EncryptUtils.getBsEncryptBody(body, "YOUR_BS_APP_ID", timestamp)
        assertEquals(body, BrowserBackend.aes(Cipher.DECRYPT_MODE, fromApp, key))
        val fromServer = BrowserBackend.aes(Cipher.ENCRYPT_MODE, body, key)
        // This is the reverse direction: the server encrypts and the app decrypts with the same
        // timestamp.
        assertEquals(body, EncryptUtils.getBsDecryptBody(fromServer, "YOUR_BS_APP_ID", timestamp))
    }
}
