/*
 * Declares the app's backend endpoints as a Retrofit interface. Every method is a POST whose reply
 * is wrapped in ApiResponse of a typed payload, and it returns a Call that does nothing until the
 * caller executes or enqueues it. Paths are resolved against the Retrofit base URL. Methods
 * without a Body send an empty POST. User endpoints pass the session in a "token" header, which
 * Retrofit leaves out when the value is null.
 */
package app.network.api2

import app.midetra.NewsReportItem
import app.midetra.ReportByteBody
import app.result.ApiResponse
import com.mivarex.browser.core.data.CmsConfig
import com.mivarex.browser.core.data.DoodleResponse
import com.mivarex.browser.core.data.EngineList
import com.mivarex.browser.core.data.RequestBookmark
import com.mivarex.browser.core.data.SiteNavigationBody
import com.mivarex.browser.core.data.SiteNavigationResult
import com.mivarex.browser.core.data.UrlBlacklists
import com.mivarex.browser.core.data.UserData
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.data.AdSpaceList
import com.mivarex.browser.data.Announcement
import com.mivarex.browser.data.AppUpdateResponse
import com.mivarex.browser.data.AudioRecordSignRequest
import com.mivarex.browser.data.AudioRecordSignResult
import com.mivarex.browser.data.CategoryBody
import com.mivarex.browser.data.ChannelList
import com.mivarex.browser.data.CheckAppUpdateInfoBody
import com.mivarex.browser.data.DiscoverPostBody
import com.mivarex.browser.data.DiscoverResponse
import com.mivarex.browser.data.DiscoverViewsIncreaseBody
import com.mivarex.browser.data.DownloadApkCheckBody
import com.mivarex.browser.data.HotList
import com.mivarex.browser.data.InfoFlowRecommendBody
import com.mivarex.browser.data.InterceptAppInfoResponse
import com.mivarex.browser.data.ReadListBody
import com.mivarex.browser.data.ReasonBody
import com.mivarex.browser.data.RecommendDislikeBody
import com.mivarex.browser.data.RecommendFeedbackBody
import com.mivarex.browser.data.RecommendList
import com.mivarex.browser.data.ReportApkBody
import com.mivarex.browser.data.SearchSuggestBody
import com.mivarex.browser.data.SearchSuggestList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

// 定义一个接口，里面封装了与网络相关的异步操作URL
interface ApiService { // 热榜
    /**
     * Sends a ReadListBody and gets back the hot search board as a HotList.
     */
    @POST("v2/search/hotboard")
    fun getHotSearchBoard(@Body body: ReadListBody): Call<ApiResponse<HotList>>

    /**
     * Posts the client's update-check body; the reply is parsed as an AppUpdateResponse.
     */
    @POST("v2/app/update")
    fun checkAppUpdate(@Body versionCodeBody: CheckAppUpdateInfoBody): Call<ApiResponse<AppUpdateResponse>>

    // 日志上报
    @POST("v2/content/feedcoop/log/show")
    fun reportByteShow(@Body reportByteBoby: ReportByteBody): Call<ApiResponse<Any>>

    // 内容流
    @POST("v2/content/feedcoop/content/get")
    fun getRecommendContent(@Body categoryBody: CategoryBody): Call<ApiResponse<RecommendList>>

    // 日志上报
    @POST("v2/content/feedcoop/log/click")
    fun reportByteClick(@Body body: NewsReportItem): Call<ApiResponse<Any>>

    /**
     * Submits feedback on a recommended item. The payload type is Any, so callers can rely only on
     * the ApiResponse envelope.
     */
    @POST("v2/content/feedcoop/feedback")
    fun recommendFeedback(@Body recommendFeedbackBody: RecommendFeedbackBody): Call<ApiResponse<Any>>
    // 频道
    @POST("v2/content/feedcoop/category/get")
    fun getChannel(): Call<ApiResponse<ChannelList>>
    // 日志上报
    @POST("v2/content/feedcoop/log/video/play")
    fun reportVideoPlay(@Body body: NewsReportItem): Call<ApiResponse<Any>>

    // 日志上报
    @POST("v2/content/feedcoop/log/video/over")
    fun reportByteVideoOver(@Body body: NewsReportItem): Call<ApiResponse<Any>>

    // 日志上报
    @POST("v2/content/feedcoop/log/stay")
    fun reportByteStay(@Body body: NewsReportItem): Call<ApiResponse<Any>>

    /**
     * Share event, reported with the same NewsReportItem body as the other feedcoop log endpoints
     * and an untyped payload.
     */
    @POST("v2/content/feedcoop/log/share")
    fun reportByteShare(@Body body: NewsReportItem): Call<ApiResponse<Any>>

    /**
     * Related recommendations come back as the same RecommendList type that getRecommendContent
     * returns.
     */
    @POST("v2/content/feedcoop/related/get")
    fun getRelatedRecommend(@Body infoFlowRecommendBody: InfoFlowRecommendBody): Call<ApiResponse<RecommendList>>

    // 搜索引擎列表
    @POST("v2/search/engine/list")
    fun getEngineList(): Call<ApiResponse<EngineList>>

    // 发现页
    @POST("v2/discover/get")
    fun getDiscover(
        @Body discoverPostBody: DiscoverPostBody,
    ): Call<ApiResponse<DiscoverResponse>>

    /**
     * Reports a view on a discover entry; the reply carries no typed payload.
     */
    @POST("v2/discover/views/increase")
    fun increaseDiscoverViews(
        @Body body: DiscoverViewsIncreaseBody,
    ): Call<ApiResponse<Any>>

    /**
     * Dislike report for a recommended item, kept apart from recommendFeedback; the payload is
     * untyped.
     */
    @POST("v2/content/feedcoop/dislike")
    fun recommendDislike(@Body recommendDislikeBody: RecommendDislikeBody): Call<ApiResponse<Any>>

    /**
     * This is the one path with a leading slash, so Retrofit resolves it from the host root and
     * drops any path segment of the base URL. No body is sent.
     */
    @POST("/v2/intercept/url/get")
    fun getInterceptUrls(): Call<ApiResponse<UrlBlacklists>>

    // 下载拦截
    @POST("v2/app/intercept/report")
    fun reportInterceptApp(@Body appBody: ReportApkBody): Call<ApiResponse<Any>>

    // 下载拦截
    @POST("v2/app/intercept/check")
    fun checkInterceptApp(@Body checkUrl: DownloadApkCheckBody): Call<ApiResponse<InterceptAppInfoResponse>>

    // 音频识别签名
    @POST("v2/search/ar/sign")
    fun signAudioRecord(@Body body: AudioRecordSignRequest): Call<ApiResponse<AudioRecordSignResult>>

    // 通用配置
    @POST("v2/config/cms")
    fun getCmsConfig(): Call<ApiResponse<CmsConfig>>

    // 登录
    @POST("v2/user/login")
    fun login(@Body profile: UserProfile): Call<ApiResponse<UserProfile>>

    // 登出
    @POST("v2/user/logout")
    fun logout(@Body profile: UserProfile): Call<ApiResponse<Void?>>

    // 点击收藏
    @POST("v2/user/bookmark/set")
    fun setBookmark(@Header("token") token: String, @Body bookmark: RequestBookmark): Call<ApiResponse<Void?>>

    // 获取收藏书签
    @POST("v2/user/bookmark/get")
    fun getBookmark(@Header("token") token: String, @Body bookmark: RequestBookmark): Call<ApiResponse<RequestBookmark?>>

    // 获取用户信息
    @POST("v2/user/profile")
    fun getUserProfile(@Header("token") token: String?): Call<ApiResponse<UserData?>>

    /**
     * Account cancellation. A null token omits the header, and the Void payload means only the
     * envelope's result matters.
     */
    @POST("v2/user/cancel")
    fun cancelAccount(@Body reasonBody: ReasonBody, @Header("token") token: String?): Call<ApiResponse<Void?>>

    // 获取默认壁纸
    @POST("v2/guide/doodle/default")
    fun getDefaultDoodle(): Call<ApiResponse<DoodleResponse?>>

    /**
     * Fetches suggestions for the query carried in SearchSuggestBody.
     */
    @POST("v2/search/suggest")
    fun getSearchSuggest(
        @Body search: SearchSuggestBody
    ): Call<ApiResponse<SearchSuggestList>>

    // 获取网址导航
    @POST("v2/guide/nav/get")
    fun getSiteNavigation(@Body body: SiteNavigationBody): Call<ApiResponse<SiteNavigationResult>>

    // 获取壁纸
    @POST("v2/guide/doodle/normal")
    fun getNormalDoodle(): Call<ApiResponse<DoodleResponse?>>

    // 广告位
    @POST("v2/ads/ad-space/get")
    fun getAdSpaces(): Call<ApiResponse<AdSpaceList>>
    /**
     * Fetches the current announcement with an empty request body.
     */
    @POST("v2/announce/get")
    fun getAnnouncement(): Call<ApiResponse<Announcement>>
}
