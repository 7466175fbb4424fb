package app.result.remote

import app.network.api.ApiServiceFactory
import app.result.ApiResponse
import app.result.ApiResult
import app.result.DispatcherProvider
import com.mivarex.browser.core.data.UserData
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.data.ReasonBody
import com.mivarex.browser.network.NetworkException
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * The account calls: profile, login, logout and account cancellation.
 */
class BrowserAccountRemoteDataSource private constructor(private val config: DispatcherProvider) {
    private val service get() = ApiServiceFactory.getInstance(config).service

    companion object {
        private var instance: BrowserAccountRemoteDataSource? = null

        @JvmStatic
        @Synchronized
        fun getInstance(config: DispatcherProvider): BrowserAccountRemoteDataSource {
            if (instance == null) {
                instance = BrowserAccountRemoteDataSource(config)
            }
            return instance!!
        }
    }

    // 获取用户信息
    suspend fun getUserData(token: String): ApiResult<UserData> = request(config, service.getUserProfile(token))

    // 登录: the server answers with the profile that carries the access token
    suspend fun login(profile: UserProfile): ApiResult<UserProfile> = request(config, service.login(profile))

    // 登出: true when the server accepted it, false when it answered with an error code
    suspend fun logout(profile: UserProfile): ApiResult<Boolean> = accepted(service.logout(profile))

    // 注销账号
    suspend fun logoff(reason: ReasonBody, bearerToken: String): ApiResult<Boolean> =
        accepted(service.cancelAccount(reason, bearerToken))

    /**
     * For the calls without Data: the server's answer as a Boolean; no answer is a NetworkException.
     */
    private suspend fun accepted(call: Call<ApiResponse<Void?>>): ApiResult<Boolean> = withContext(config.ioContext) {
        try {
            val response = call.execute()
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                ApiResult.ResultSuccess(responseBody.code == "0")
            } else {
                ApiResult.ResultError(NetworkException())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.ResultError(NetworkException())
        }
    }
}
