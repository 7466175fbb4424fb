/*
 * Finishes an external sign-in flow. onCreate hands the launching intent to the shared client and
 * passes this activity as the ApiHost, whose onResponse handles the result. onResponse branches on
 * errCode: cancellation, success, or anything else, and each branch finishes the activity. On
 * success the token becomes a UserProfile that the account repository logs in with, inside a
 * coroutine on the main dispatcher. Listeners learn the outcome through EventBus.
 */
package com.mivarex.browser.dorriren

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.account.RepositoryProvider
import app.event.AccountChangedEvent
import app.result.ApiResult
import app.openapi.request.BaseResponse
import app.openapi.request.auth.AuthResponse
import app.dorriren.web.ApiHost
import com.blankj.utilcode.util.LogUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.core.data.UserProfile
import common.util.BrowserUtils
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class EntryActivity : Activity(), ApiHost {

    private val logTag = "EntryActivity"

    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    override fun onResponse(resp: BaseResponse?) {
        // Because of the !!, a null response throws here instead of being logged.
        Log.i(logTag, "onResp: $resp --${resp!!.errCode}")
        when (resp.errCode) {
            // login cancelled by the user
            -1 -> {
                LogUtils.i(logTag, "login cancel")
                EventBus.getDefault().post(AccountChangedEvent(2))
                finish()
            }

            0 -> {
                //操作成功
                val authResp: AuthResponse = resp as AuthResponse
                val token = authResp.token
                val repo = RepositoryProvider.provideAccountRepository(applicationContext)

                BrowserUtils.launch(mainDispatcher) {
                    val loginResult = repo.login(applicationContext, UserProfile(0, token))
                    if (loginResult is ApiResult.ResultSuccess) {
                        Log.i(logTag, "login")
                        EventBus.getDefault().post(AccountChangedEvent(1))
                        finish()
                    } else {
                        finish()
                    }
                }
            }
            else -> {
                Log.i(logTag, "no handle exception")
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BsBrowserCenter.sharkClient?.handleIntent(intent, this)
    }
}
