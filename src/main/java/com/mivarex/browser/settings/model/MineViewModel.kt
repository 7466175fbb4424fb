/*
 * Backs an account screen by exposing user, loading and bookmark state through LiveData and
 * raising toasts for failures. refreshUserData queries the account SDK content provider. If the
 * provider answers, it loads the local profile and, when logged in and online, fetches user data
 * with the profile's access token. It stores that profile in userProfile, which logout reads, so
 * logout does nothing until a refresh has reached that step. logoff loads the profile again on its
 * own to obtain a token before requesting account deletion.
 */
package com.mivarex.browser.settings.model

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.account.RepositoryProvider
import app.event.AccountChangedEvent
import app.result.ApiResult
import common.util.BrowserUtils

import com.blankj.utilcode.util.ToastUtils

import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.mivarex.browser.core.data.SharkUserFile
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.data.ReasonBody
import com.mivarex.browser.network.repository.BrowserAccountRepository

import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * refreshUserData, logout and logoff use the injected repository, while logoutUser obtains its own
 * from RepositoryProvider.
 */
class MineViewModel (val accountRepository: BrowserAccountRepository) : ViewModel(){
    private val tag = "MineViewModel"
    /**
     * Receives null whenever the provider query fails or returns no cursor, or the profile load
     * fails, so observers must handle null.
     */
    val userLiveData: MutableLiveData<SharkUserFile> = MutableLiveData()
    private val bookLiveData = MutableLiveData<Any>()
    private val historyLiveData = MutableLiveData<Any>()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val bookmarkLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var userProfile: UserProfile? = null
    private var loading: Boolean = false

    fun logoutUser(profile: UserProfile) {
        BrowserUtils.launch(Dispatchers.Main) {
            val accountRepository = RepositoryProvider.provideAccountRepository(
                BrowserApplication.instance
            )
            // Only a successful result carrying true counts as logged out and posts
            // AccountChangedEvent(0); a false value and every error result are only logged.
            when (val result =
                accountRepository.logoutBSAccount(BrowserApplication.instance, profile)) {
                is ApiResult.ResultSuccess -> {
                    if (result.value) {
                        EventBus.getDefault().post(AccountChangedEvent(0))
                        Log.i(tag, "logged out")
                    } else {
                        Log.e(tag, "logged out error")
                    }
                }
                else -> {
                    Log.e(tag, "logged out error")
                }
            }
        }
    }

    /**
     * Runs its steps in this order: provider presence check, local profile load, login check,
     * network check, then the remote user fetch.
     */
    fun refreshUserData(context: Context) {
        val resolver = context.contentResolver
        try {
            // The account SDK provider must be present before the profile is loaded
            val mCursor = resolver?.query(
                Uri.parse("content://com.mivarex.bsaccount.sdk.comm.provider/getUserProfile"),
                null, null, null
            )
            // A non-null cursor is treated as proof that the provider exists; its rows are never
            // read.
            if (mCursor != null) {
                // The flag is set just before the coroutine starts and cleared when loadProfile
                // returns. loadingLiveData therefore brackets only the profile load, not the later
                // remote fetch.
                loading = true
                if (loading) {
                    loadingLiveData.postValue(true)
                }
                BrowserUtils.launch(Dispatchers.Main) {
                    val result = accountRepository.loadProfile()
                    loading = false
                    loadingLiveData.postValue(false)
                    if (result is ApiResult.ResultSuccess) {
                        val isLogin = accountRepository.localDataSource.isLogin()
                        // The offline toast appears in both branches, but only a logged-in, online
                        // user triggers the remote fetch.
                        if (isLogin) {
                            if (BrowserUtils.isNetworkAvailable()) {
                                val profile = result.value
                                Log.i(tag, "refreshUserData profile")
                                // Saved here so that logout, including the token-expiry path
                                // below, has a profile to send.
                                this@MineViewModel.userProfile = profile
                                BrowserUtils.launch(Dispatchers.Main) {
                                    when (val userResult =
                                        accountRepository.getUserData(profile.accessToken.toString())) {
                                        is ApiResult.ResultSuccess -> {
                                            userLiveData.postValue(userResult.value.user)
                                            Log.d(
                                                tag,
                                                "response:${userResult.value}"
                                            )
                                        }
                                        is ApiResult.ResultError -> {
                                            // The comparison is on the exception message text. A
                                            // null message compares false, and the stack trace is
                                            // still printed.
                                            if (userResult.exception.message.equals("108")) {
                                                ToastUtils.showShort(R.string.error_token_expired)
                                                logout(BrowserApplication.instance)
                                            }
                                            userResult.exception.printStackTrace()
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showShort(R.string.error_device_offline)
                            }
                        } else {
                            if (!BrowserUtils.isNetworkAvailable()) {
                                ToastUtils.showShort(R.string.error_device_offline)
                            }
                        }
                    } else {
                        userLiveData.postValue(null)
                    }
                }
            } else {
                userLiveData.postValue(null)
                Log.i(tag, "refreshUserData: mCursor is null")
            }
            // The cursor is closed right after the coroutine is launched, which is safe because
            // the coroutine never uses it.
            mCursor?.close()
        } catch (e: Exception) {
            // A throwing query, such as when no provider matches the authority, lands here and
            // clears the user data.
            userLiveData.postValue(null)
            Log.e(tag, "provider not found")
        }
    }

    fun openProfile(context: Context) {
        if (BrowserUtils.isNetworkAvailable()) {
            BsBrowserCenter.login(context, "profile")
        } else {
            ToastUtils.showShort(R.string.error_device_offline)
        }
    }

    /**
     * Runs in GlobalScope, so the repository logout continues even after this ViewModel is
     * cleared.
     */
    fun logout(context: Context) {
        val profile = userProfile
        if (profile != null) {
            GlobalScope.launch {
                accountRepository.logout(context, profile)
            }
        }
    }

    /**
     * The url must not be null, because the non-null assertion throws inside the IO coroutine. The
     * LiveData receives true when findByUrl returns any row.
     */
    fun isAddedBookmark(context: Context, url: String?) {
        BrowserUtils.launch(Dispatchers.IO) {
            if (AppDataBase.getInstance(context).bookmarkDao().findByUrl(0, url!!) != null) {
                bookmarkLiveData.postValue(true)
            } else {
                bookmarkLiveData.postValue(false)
            }
        }
    }

    fun logoff(context: Context, reason: String) {
        // Stays null unless the profile load succeeds and carries an access token. In that case
        // the token-expired toast is shown and no request is sent.
        var token: String? = null
        BrowserUtils.launch(Dispatchers.Main) {
            val loadProfile = accountRepository?.loadProfile()
            if (loadProfile is ApiResult.ResultSuccess) {
                token = loadProfile.value.accessToken
            }
            if (token == null) {
                ToastUtils.showShort(R.string.error_token_expired)
                return@launch
            }
            when (val apiResult = accountRepository.logoff(ReasonBody(reason), token!!)) {
                is ApiResult.ResultSuccess -> {
                    // On success the package name is handed to finishLogoff.
                    BrowserUtils.finishLogoff(context.packageName)
                }
                is ApiResult.ResultError -> {
                    // Uses the same message check as refreshUserData, which triggers a logout when
                    // the message is the string 108.
                    if (apiResult.exception.message.equals("108")) {
                        ToastUtils.showShort(R.string.error_token_expired)
                        logout(BrowserApplication.instance)
                    }
                    apiResult.exception.printStackTrace()
                }
            }
        }
    }
}
