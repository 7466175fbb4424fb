/*
 * Keeps one process-wide holder whose service is taken from the shared network clients' lazily
 * built service when the holder is first constructed; the first getInstance(config) call creates
 * it and every later call returns that same holder, ignoring its config.
 */
package app.network.api

import app.network.api2.ApiService
import app.result.DispatcherProvider
import com.mivarex.browser.network.retrofit.NetworkClients

class ApiHolder private constructor(@Suppress("unused") val config: DispatcherProvider) {
    val service: ApiService = NetworkClients.getInstance().serviceLazy.value as ApiService
    companion object {
        private var instance: ApiHolder? = null
        fun getInstance(config: DispatcherProvider): ApiHolder {
            if (instance == null) {
                instance = ApiHolder(config)
            }
            return instance!!
        }
        /**
         * Returns null until getInstance(config) has run at least once.
         */
        fun getInstance(): ApiHolder? {
            return instance
        }
    }
}
