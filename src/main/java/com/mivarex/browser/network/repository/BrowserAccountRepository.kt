/*
 * Coordinates account operations between a remote data source and a local profile cache, through
 * one shared instance made by getInstance. Login fetches a profile remotely, caches it locally and
 * binds the push client to the user id. logout and logoutBSAccount call the remote logout, then
 * unbind the push client and clear the cached profile. A failed remote call in logout,
 * logoutBSAccount or logoff comes back as a success carrying false, so callers check the boolean.
 */
package com.mivarex.browser.network.repository

import android.content.Context
import android.content.Intent
import android.util.Log
import app.job.CoreJobScheduler
import app.result.ApiResult
import app.result.ApiResult.ResultSuccess
import app.result.remote.BrowserAccountRemoteDataSource
import app.settings.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R
import com.mivarex.browser.core.data.UserData
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.data.ReasonBody
import com.mivarex.browser.network.local.BrowserAccountLocalDataSource
import common.util.BrowserUtils
import kotlinx.coroutines.Dispatchers

class BrowserAccountRepository private constructor(
    val remoteDataSource: BrowserAccountRemoteDataSource,
    val localDataSource: BrowserAccountLocalDataSource
) {
    companion object {
        private const val TAG = "AgentAccountRepository"
        private var instance: BrowserAccountRepository? = null

        init {
            // Loads the main dispatcher together with this class
            Dispatchers.Main
        }

        fun getInstance(
            remoteDataSource: BrowserAccountRemoteDataSource,
            localDataSource: BrowserAccountLocalDataSource
        ): BrowserAccountRepository {
            // The repository is created only on the first call; data sources passed on later calls
            // are ignored.
            if (instance == null) {
                instance = BrowserAccountRepository(remoteDataSource, localDataSource)
            }
            return instance!!
        }
    }

    /**
     * The remote result passes through unchanged; only a success is logged.
     */
    suspend fun getUserData(accessToken: String): ApiResult<UserData> =
        remoteDataSource.getUserData(accessToken).also { result ->
            if (result is ResultSuccess) {
                Log.i(TAG, "getUserData success" + result.value)
            }
        }

    /*local load*/
    suspend fun loadProfile(): ApiResult<UserProfile> = localDataSource.loadProfile()

    suspend fun login(context: Context, accessToken: UserProfile): ApiResult<UserProfile> {
        Log.i(TAG, "login")
        val result: ApiResult<UserProfile> = remoteDataSource.login(accessToken)
        // On failure the remote result is returned as is, with nothing cached and the push client
        // untouched.
        return if (result is ResultSuccess) {
            val profile: UserProfile = result.value
            localDataSource.cacheProfile(profile)
            val pushClient = BrowserApplication.pushClient
            if (pushClient != null) {
                // The push account key is the user id as a string; the logout paths unset the same
                // key.
                pushClient.setAccount(context, profile.userId.toString() + "")
            }
            result
        } else {
            result
        }
    }

    suspend fun logout(context: Context, accessToken: UserProfile): ApiResult<Boolean> {
        val result: ApiResult<Boolean> = remoteDataSource.logout(accessToken)
        // A failed remote logout returns false and skips the bookmark sync, the push unbinding and
        // the profile clearing below.
        if (result !is ResultSuccess) {
            Log.e(TAG, "logged out error")
            return ResultSuccess(false)
        }
        // A success carrying false shows a toast but still goes on to clear local state.
        if (result.value!!) {
            Log.i(TAG, "logged out")
        } else {
            Log.e(TAG, "logged out error")
            ToastUtils.showShort(R.string.user_logout_failed)
        }
        val accessTokenString = accessToken.accessToken
        // Runs only when the profile holds a token: it syncs bookmarks, records the sync time in
        // milliseconds and cancels the scheduled sync job.
        accessTokenString?.let {
            BrowserUtils.syncBookmarks(context, it, "", null)
            SettingsStore.getInstance().putLong("sp_get_sync_bookmark_time", System.currentTimeMillis())
            val coreJobScheduler = CoreJobScheduler.instance
            Log.i("CoreJobScheduler", "schedule sync bookmark job cancel")
            // 500 is the id of the sync bookmark job
            coreJobScheduler?.jobScheduler?.cancel(500)
        }
        val pushClient = BrowserApplication.pushClient
        if (pushClient != null) {
            pushClient.unSetAccount(context, accessToken.userId.toString() + "")
        }
        // The outcome of clearing the local profile becomes the result of logout.
        return localDataSource.clearProfile()
    }

    suspend fun logoutBSAccount(context: Context, accessToken: UserProfile): ApiResult<Boolean> {
        val result: ApiResult<Boolean> = remoteDataSource.logout(accessToken)
        if (result !is ResultSuccess) {
            return ResultSuccess(false)
        } else {
            // Asks the system account app to log out as well
            context.sendBroadcast(Intent("com.mivarex.bsaccount.Intent.ACTION_REQ_LOGOUT").apply {
                setPackage("com.mivarex.bsaccount")
                putExtra("from", context.packageName)
            }, "com.mivarex.bsaccount.permission.REQ_LOGOUT")
            val pushClient = BrowserApplication.pushClient
            if (pushClient != null) {
                pushClient.unSetAccount(context, accessToken.userId.toString() + "")
            }
            return localDataSource.clearProfile()
        }
    }

    /**
     * Unlike the logout paths, this touches no local state and only reports whether the remote
     * call succeeded.
     */
    suspend fun logoff(accessToken: ReasonBody, bearerToken: String): ApiResult<Boolean> {
        val result: ApiResult<Boolean> = remoteDataSource.logoff(accessToken, bearerToken)
        if (result !is ResultSuccess) {
            Log.e(TAG, "logged out error")
            return ResultSuccess(false)
        } else {
            // Any success returns true, whatever boolean the remote call carried.
            return ResultSuccess(true)
        }
    }
}
