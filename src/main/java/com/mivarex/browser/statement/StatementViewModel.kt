/*
 * Fetches the screen ad from the repository's remote data source inside viewModelScope and
 * publishes it through announcements. Any non-success result posts null, so observers get an
 * outcome either way.
 */
package com.mivarex.browser.statement

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.data.ScreenAd
import kotlinx.coroutines.launch

class StatementViewModel : ViewModel() {
    private val tag = "StatementViewModel"
    val announcements = MutableLiveData<ScreenAd?>()

    fun getScreenAd() {
        viewModelScope.launch {
            val repository =  BsBrowserCenter.getRepository()
            val factory = repository.remoteDataSource
            factory.getScreenAd().also { res ->
                if (res is ApiResult.ResultSuccess){
                    Log.i(tag, "getScreenAd: success")
                    // postValue hands the value to the main thread for observers.
                    announcements.postValue(res.value)
                }else{
                    Log.i(tag, "getScreenAd: fail")
                    announcements.postValue(null)

                }
            }
        }
    }
}
