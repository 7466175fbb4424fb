package com.mivarex.browser.network.retrofit

import app.network.api2.ApiService
import app.network.api2.HeaderInterceptor
import app.network.api2.ResponseDecryptInterceptor
import app.network.api2.ResponseLogInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one OkHttp client and Retrofit service of the app. Requests get the device headers and the
 * body encryption; replies are decrypted and logged before Gson reads them.
 */
class NetworkClients private constructor() {

    /**
     * Set only to build services on another client (see ApiServiceFactory.createService).
     */
    var clientBuilder: OkHttpClient.Builder? = null

    val serviceLazy: Lazy<ApiService> = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(newClientBuilder().build())
            .build()
            .create(ApiService::class.java)
    }

    companion object {
        private const val BASE_URL = "https://browser-api.example"

        /**
         * A system property that replaces the base URL, e.g. -Dbrowser.api.base=http://127.0.0.1:8600/
         */
        const val BASE_URL_PROPERTY = "browser.api.base"

        private var instance: NetworkClients? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): NetworkClients {
            if (instance == null) {
                instance = NetworkClients()
            }
            return instance!!
        }

        /**
         * The base URL set by BASE_URL_PROPERTY, else the given default.
         */
        @JvmStatic
        fun baseUrl(default: String): String {
            val url = System.getProperty(BASE_URL_PROPERTY)
            return if (url.isNullOrEmpty()) default else url
        }

        /**
         * One timestamp per client: the encryption key of a request and of its reply both come
         * from it.
         */
        @JvmStatic
        fun newClientBuilder(): OkHttpClient.Builder {
            val timestamp = System.currentTimeMillis().toString()
            return OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor(timestamp))
                .addInterceptor(ResponseLogInterceptor())
                .addInterceptor(ResponseDecryptInterceptor(timestamp))
        }
    }
}
