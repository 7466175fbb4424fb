/*
 * Loads, replaces, deletes and checks the stored user profile through UserProfileDao. Each call
 * switches to the provider's io context, so callers may suspend on any thread; one instance is
 * shared through getInstance.
 */
package com.mivarex.browser.network.local

import app.database.dao.UserProfileDao
import app.result.ApiResult
import app.result.DispatcherProvider
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.network.LocalDataNotFoundException
import kotlinx.coroutines.withContext

/**
 * The signed-in profile kept in the database (table browser_up, one row).
 */
class BrowserAccountLocalDataSource private constructor(
    private val config: DispatcherProvider,
    private val userProfileDao: UserProfileDao
) {
    companion object {
        private var instance: BrowserAccountLocalDataSource? = null

        @JvmStatic
        @Synchronized
        fun getInstance(config: DispatcherProvider, userProfileDao: UserProfileDao): BrowserAccountLocalDataSource {
            // The first call's arguments are kept; later ones are ignored.
            if (instance == null) {
                instance = BrowserAccountLocalDataSource(config, userProfileDao)
            }
            return instance!!
        }
    }

    suspend fun loadProfile(): ApiResult<UserProfile> = withContext(config.ioContext) {
        // A missing row gives ResultError with LocalDataNotFoundException rather than a null
        // success.
        userProfileDao.queryProfile()?.let { ApiResult.ResultSuccess(it) }
            ?: ApiResult.ResultError(LocalDataNotFoundException())
    }

    // The profile replaces any earlier one: there is one signed-in account.
    suspend fun cacheProfile(profile: UserProfile) = withContext(config.ioContext) {
        // Deleting before inserting leaves one row.
        userProfileDao.queryProfile()?.let { userProfileDao.deleteProfile(it) }
        userProfileDao.insert(profile)
    }

    suspend fun clearProfile(): ApiResult<Boolean> = withContext(config.ioContext) {
        val profile = userProfileDao.queryProfile()
        // No stored profile counts as cleared; otherwise true only when the delete reports a
        // removed row.
        ApiResult.ResultSuccess(profile == null || userProfileDao.deleteProfile(profile) > 0)
    }

    // Signed in while a stored profile holds an access token.
    suspend fun isLogin(): Boolean = withContext(config.ioContext) {
        // No profile makes the token null, so this returns false.
        !userProfileDao.queryProfile()?.accessToken.isNullOrEmpty()
    }
}
