/*
 * Logs the account out when a broadcast with any non-null action arrives, working inside a block
 * handed to BrowserUtils.launch with Dispatchers.Main. It builds the account repository from the
 * receiving context and loads the stored profile. Only when that load returns ResultSuccess and
 * the local data source reports a login does it pass the profile to the repository's logout.
 */
package com.mivarex.browser.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.account.RepositoryProvider
import common.util.BrowserUtils
import app.result.ApiResult
import com.mivarex.browser.core.data.UserProfile
import kotlinx.coroutines.Dispatchers

class LoginOutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        BrowserUtils.launch(Dispatchers.Main, block = {
            if (intent?.action != null) {
                // The !! throws if the context is null while the intent does carry an action.
                context!!.let {
                    val repository=RepositoryProvider.provideAccountRepository(it)
                    // 直接读取数据
                    val localProfileResult = repository.loadProfile()
                    if (localProfileResult is ApiResult.ResultSuccess) {

                        if (repository.localDataSource.isLogin()) {

                            val localProfile = localProfileResult.value as UserProfile
                            repository.logout(it, localProfile)

                            Log.e("LoginOutReceiver","isLogin && Receive logout BroadCastReceiver")
                        } else {
                            Log.e("LoginOutReceiver","loadProfile error")
                        }
                    }
                }
            }
        })

    }

}
