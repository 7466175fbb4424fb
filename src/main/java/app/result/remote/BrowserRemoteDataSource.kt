/*
 * Wraps each backend call of the feed, discover page, search, home page, ads, bookmarks and
 * updates in a suspend function that returns an ApiResult. Most methods build a Retrofit Call from
 * the shared service and pass it to the top-level request, which executes it on the io dispatcher
 * and reads the response envelope. A few reshape the Data afterwards. The dislike, feedback and
 * most report-byte calls instead run helper functions that take the factory, on the same
 * dispatcher. The single instance is made lazily from the first DispatcherProvider given to
 * getInstance.
 */
package app.result.remote

import app.midetra.NewsReportItem
import app.midetra.ReportByteBody
import app.network.api.ApiServiceFactory
import app.result.ApiResponse
import app.result.ApiResult
import app.result.DispatcherProvider
import com.mivarex.browser.core.data.CmsConfig
import com.mivarex.browser.core.data.DoodleResponse
import com.mivarex.browser.core.data.EngineList
import com.mivarex.browser.core.data.RequestBookmark
import com.mivarex.browser.core.data.SiteNavigationBody
import com.mivarex.browser.core.data.SiteNavigationResult
import com.mivarex.browser.core.data.UrlBlacklists
import com.mivarex.browser.data.AdSpaceList
import com.mivarex.browser.data.AppUpdateResponse
import com.mivarex.browser.data.AudioRecordSignRequest
import com.mivarex.browser.data.AudioRecordSignResult
import com.mivarex.browser.data.CheckAppUpdateInfoBody
import com.mivarex.browser.data.ChannelList
import com.mivarex.browser.data.CategoryBody
import com.mivarex.browser.data.DiscoverData
import com.mivarex.browser.data.DiscoverPostBody
import com.mivarex.browser.data.DiscoverViewsIncreaseBody
import com.mivarex.browser.data.DownloadApkCheckBody
import com.mivarex.browser.data.HotList
import com.mivarex.browser.data.InfoFlowRecommendBody
import com.mivarex.browser.data.InterceptAppInfoResponse
import com.mivarex.browser.data.ReadListBody
import com.mivarex.browser.data.RecommendDislikeBody
import com.mivarex.browser.data.RecommendFeedbackBody
import com.mivarex.browser.data.RecommendList
import com.mivarex.browser.data.ReportApkBody
import com.mivarex.browser.data.ScreenAd
import com.mivarex.browser.data.SearchSuggestBody
import com.mivarex.browser.data.SearchSuggestList
import com.mivarex.browser.network.BookmarkLengthOutOfBoundsException
import com.mivarex.browser.network.BookmarkSyncIdenticalException
import com.mivarex.browser.network.NetworkException
import com.mivarex.browser.network.RemoteDataNotFoundException
import com.mivarex.browser.network.WebServiceException
import com.mivarex.browser.network.remote.recommendDislike
import com.mivarex.browser.network.remote.recommendFeedback
import com.mivarex.browser.network.remote.reportByteClick
import com.mivarex.browser.network.remote.reportByteShare
import com.mivarex.browser.network.remote.reportByteShow
import com.mivarex.browser.network.remote.reportByteStay
import com.mivarex.browser.network.remote.reportByteVideoOver
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * The backend calls of the feed, search, home and ads. Each runs on the io dispatcher and gives
 * the envelope's Data, a WebServiceException for a non-"0" Code, or a NetworkException.
 */
class BrowserRemoteDataSource private constructor(private val config: DispatcherProvider) {
    /**
     * Built once with the same provider. The feedback and report helpers receive the factory
     * itself, while the other calls reach the backend through service.
     */
    val factory: ApiServiceFactory = ApiServiceFactory.getInstance(config)
    /**
     * A getter, so service is read from the factory at every call rather than stored in this
     * object.
     */
    private val service get() = factory.service

    companion object {
        /** Items per page of the discover list. */
        private const val DISCOVER_PAGE_SIZE = 10
        /** Codes of the bookmark calls: the server's copy is the one sent; the bookmarks are too long. */
        const val CODE_BOOKMARK_IDENTICAL = "802"
        const val CODE_BOOKMARK_TOO_LONG = "803"
        /**
         * Kept for the life of the process. Later getInstance calls return it and ignore their
         * config argument.
         */
        private var instance: BrowserRemoteDataSource? = null

        @JvmStatic
        @Synchronized
        fun getInstance(config: DispatcherProvider): BrowserRemoteDataSource {
            // @Synchronized on the companion makes the check and the creation one step, so two
            // threads asking at once still share one instance.
            if (instance == null) {
                instance = BrowserRemoteDataSource(config)
            }
            return instance!!
        }
    }

    // 内容流: pinned items are asked for on a refresh only
    suspend fun getStreamListData(category: String, isRefresh: Boolean): ApiResult<RecommendList> =
        request(config, service.getRecommendContent(CategoryBody(category, isRefresh)))

    // 发现页
    suspend fun getDiscoverListData(offset: Int): ApiResult<List<DiscoverData>> =
        when (val result = request(config, service.getDiscover(DiscoverPostBody(offset, DISCOVER_PAGE_SIZE)))) {
            is ApiResult.ResultSuccess -> ApiResult.ResultSuccess(result.value.list ?: arrayListOf())
            is ApiResult.ResultError -> result
        }

    /**
     * The groupId is the only field of the request body. The reply is read the same way as the
     * stream list, as a RecommendList.
     */
    suspend fun getInfoDetailRecommendData(groupId: Long): ApiResult<RecommendList> =
        request(config, service.getRelatedRecommend(InfoFlowRecommendBody(groupId)))

    /**
     * Unlike the request-based calls, this and the similar report methods below pass the factory
     * to a helper that builds and reads its own call. The return type is whatever that helper
     * returns.
     */
    suspend fun recommendDislike(body: RecommendDislikeBody) =
        withContext(config.ioContext) { recommendDislike(factory, body) }

    suspend fun recommendFeedback(body: RecommendFeedbackBody) =
        withContext(config.ioContext) { recommendFeedback(factory, body) }

    /**
     * The caller only learns success or failure. A "0" reply with no Data still comes back as
     * RemoteDataNotFoundException, through the default noData.
     */
    suspend fun discoverViewsIncrease(body: DiscoverViewsIncreaseBody): ApiResult<Any> =
        request(config, service.increaseDiscoverViews(body))

    suspend fun reportByteClick(item: NewsReportItem) =
        withContext(config.ioContext) { reportByteClick(factory, item) }

    suspend fun reportByteShare(item: NewsReportItem) =
        withContext(config.ioContext) { reportByteShare(factory, item) }

    suspend fun reportByteShow(body: ReportByteBody) =
        withContext(config.ioContext) { reportByteShow(factory, body) }

    suspend fun reportByteStay(item: NewsReportItem) =
        withContext(config.ioContext) { reportByteStay(factory, item) }

    suspend fun reportByteVideoOver(item: NewsReportItem) =
        withContext(config.ioContext) { reportByteVideoOver(factory, item) }

    /**
     * The video-play report goes through request like the fetch calls, unlike the other
     * report-byte methods above.
     */
    suspend fun reportByteVideoPlay(item: NewsReportItem): ApiResult<Any> =
        request(config, service.reportVideoPlay(item))

    // 广告位
    suspend fun getAdSpace(): ApiResult<AdSpaceList> = request(config, service.getAdSpaces())

    // 拦截网址黑名单
    suspend fun getBlackLists(): ApiResult<UrlBlacklists> = request(config, service.getInterceptUrls())

    // 频道
    suspend fun getChannel(): ApiResult<ChannelList> = request(config, service.getChannel())

    // 热榜
    suspend fun getHotList(body: ReadListBody): ApiResult<HotList> = request(config, service.getHotSearchBoard(body))

    /**
     * A reply without a doodle gives RemoteDataNotFoundException: the cached doodle is then
     * dropped.
     */
    suspend fun getNormalDoodle(): ApiResult<DoodleResponse> = request(config, service.getNormalDoodle())

    /**
     * Same envelope and empty-Data handling as getNormalDoodle.
     */
    suspend fun getDefaultDoodle(): ApiResult<DoodleResponse> = request(config, service.getDefaultDoodle())

    suspend fun getSearchEngineConfig(): ApiResult<EngineList> = request(config, service.getEngineList())

    /**
     * The keywords are sent unchanged in the body. A "0" reply without Data yields
     * RemoteDataNotFoundException.
     */
    suspend fun getSearchSuggest(keyWords: String): ApiResult<SearchSuggestList> =
        request(config, service.getSearchSuggest(SearchSuggestBody(keyWords)))

    // 网址导航: true asks for the full list
    suspend fun getSiteNavigation(isMore: Boolean): ApiResult<SiteNavigationResult> =
        request(config, service.getSiteNavigation(SiteNavigationBody(isMore)))

    // 升级: the server compares the VersionCode with its newest version
    suspend fun checkAppUpdate(versionCode: Int): ApiResult<AppUpdateResponse> =
        request(config, service.checkAppUpdate(CheckAppUpdateInfoBody(versionCode)))

    // 音频识别签名
    suspend fun getAudioRecordSign(body: AudioRecordSignRequest): ApiResult<AudioRecordSignResult> =
        request(config, service.signAudioRecord(body))

    // 通用配置
    suspend fun getCmsConfig(): ApiResult<CmsConfig> = request(config, service.getCmsConfig())

    // 下载拦截
    suspend fun getInterceptCheckAppInfo(url: String): ApiResult<InterceptAppInfoResponse> =
        request(config, service.checkInterceptApp(DownloadApkCheckBody(url)))

    /**
     * Package name, version code and url travel in one body. As with discoverViewsIncrease, only
     * success or failure reaches the caller.
     */
    suspend fun reportInterceptApp(pkgName: String, versionCode: Int, url: String): ApiResult<Any> =
        request(config, service.reportInterceptApp(ReportApkBody(pkgName, versionCode, url)))

    // 上传收藏书签: a bookmark string over the server's limit gives BookmarkLengthOutOfBoundsException
    suspend fun updateBookmark(token: String?, bookmark: RequestBookmark): ApiResult<Any> =
        request(config, service.setBookmark(token ?: "", bookmark), ApiResult.ResultSuccess(true)) { code, message ->
            if (code == CODE_BOOKMARK_TOO_LONG) BookmarkLengthOutOfBoundsException(code, message)
            else WebServiceException(message)
        }

    // 下载收藏书签: the server's copy equal to md5 gives BookmarkSyncIdenticalException
    suspend fun downBookmark(token: String?, md5: String?): ApiResult<RequestBookmark> =
        request(config, service.getBookmark(token ?: "", RequestBookmark("", md5))) { code, message ->
            if (code == CODE_BOOKMARK_IDENTICAL) BookmarkSyncIdenticalException(code, message)
            else WebServiceException(message)
        }

    // 开屏公告: a reply without an announcement (Gson leaves it null) is no ad
    suspend fun getScreenAd(): ApiResult<ScreenAd> =
        when (val result = request(config, service.getAnnouncement())) {
            is ApiResult.ResultSuccess -> (result.value.announcement as ScreenAd?)?.let { ApiResult.ResultSuccess(it) }
                ?: ApiResult.ResultError(RemoteDataNotFoundException())
            is ApiResult.ResultError -> result
        }
}

/**
 * Runs the call on the io dispatcher and reads the envelope as the wrappers in
 * com.mivarex.browser.network.remote do. A success without Data gives noData; error makes the
 * exception of a non-"0" Code.
 */
suspend fun <T : Any> request(
    config: DispatcherProvider,
    call: Call<out ApiResponse<out T?>>,
    noData: ApiResult<T> = ApiResult.ResultError(RemoteDataNotFoundException()),
    error: (code: String, message: String?) -> Exception = { _, message -> WebServiceException(message) }
): ApiResult<T> =
    withContext(config.ioContext) {
        // Any exception thrown inside becomes NetworkException. That covers execute, reading the
        // body and the error lambda, so a timeout and a bad body look the same to the caller.
        try {
            // execute blocks the thread, which is why the block runs in ioContext. A Retrofit Call
            // can be executed only once, so each public method builds a fresh one.
            val response = call.execute()
            // An HTTP status outside 200–299 skips the body and ends as NetworkException below.
            if (response.isSuccessful) {
                val responseBody = response.body()
                // A 2xx answer without a body gives WebServiceException with no message, not
                // NetworkException.
                if (responseBody == null) {
                    ApiResult.ResultError(WebServiceException())
                } else if (responseBody.code != "0") {
                    // The caller's error lambda chooses the exception. For example, updateBookmark
                    // turns "803" into BookmarkLengthOutOfBoundsException and any other non-"0"
                    // code into WebServiceException(message).
                    ApiResult.ResultError(error(responseBody.code, responseBody.message))
                } else {
                    // Code "0" with null Data returns noData. That is RemoteDataNotFoundException
                    // by default, but updateBookmark passes ResultSuccess(true), so its empty
                    // reply still counts as success.
                    responseBody.data?.let { ApiResult.ResultSuccess(it) } ?: noData
                }
            } else {
                ApiResult.ResultError(NetworkException())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.ResultError(NetworkException())
        }
    }
