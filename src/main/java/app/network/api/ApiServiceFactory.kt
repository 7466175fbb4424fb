/*
 * Holds a single factory that exposes the shared network clients' service, created by the first
 * getInstance(config) call. The no-argument getInstance only returns it afterwards. createService
 * chooses between a fresh Retrofit service bound to a custom client and that shared service,
 * depending on whether the network clients hold a client builder.
 */
package app.network.api

import app.network.api2.ApiService
import app.result.DispatcherProvider
import com.mivarex.browser.network.retrofit.NetworkClients
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceFactory private constructor(val config: DispatcherProvider) {
    val service: ApiService = NetworkClients.getInstance().serviceLazy.value as ApiService
    companion object {
        private var instance: ApiServiceFactory? = null

        fun getInstance(config: DispatcherProvider): ApiServiceFactory {
            if (instance == null) {
                instance = ApiServiceFactory(config)
            }
            return instance!!
        }

        /**
         * Throws a NullPointerException if called before getInstance(config) has created the
         * instance.
         */
        fun getInstance(): ApiServiceFactory {
            return instance!!
        }

        // Builds a service on a custom client when a client builder is set, otherwise uses the shared one
        fun createService(apiFactory: ApiServiceFactory): ApiService {
            val networkClients = NetworkClients.getInstance()
            return if (networkClients.clientBuilder != null) {
                // Each call in this branch builds a new Retrofit and a new client from the
                // builder's current settings. Services from separate calls therefore share no
                // client, and reflect any builder changes made between the calls.
                val retrofit = Retrofit.Builder()
                    .baseUrl(NetworkClients.baseUrl("https://browser-api.example"))
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .client(networkClients.clientBuilder!!.build())
                    .build()
                retrofit.create(ApiService::class.java)
            } else {
                networkClients.serviceLazy.value as ApiService
            }
        }
    }
}
