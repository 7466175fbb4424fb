package com.mivarex.browser.network

import android.app.Application
import android.os.Looper
import app.midetra.NewsReportItem
import app.midetra.ReportByteBody
import app.result.ApiResult
import app.result.DispatcherProvider
import app.result.remote.BrowserAccountRemoteDataSource
import app.result.remote.BrowserRemoteDataSource
import backend.BrowserBackend
import com.mivarex.browser.core.data.RequestBookmark
import com.mivarex.browser.core.data.UserProfile
import com.mivarex.browser.data.DiscoverViewsIncreaseBody
import com.mivarex.browser.data.DislikeAction
import com.mivarex.browser.data.RecommendDislikeBody
import com.mivarex.browser.network.repository.BrowserRepository
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * One test a job, each through the network layer, the encryption and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendJobsTest {
    private lateinit var backend: BrowserBackend
    private val dispatchers = DispatcherProvider()
    private lateinit var remote: BrowserRemoteDataSource

    @Before
    fun setUp() {
        backend = TestBackend.start()
        remote = BrowserRemoteDataSource.getInstance(dispatchers)
    }

    private fun md5(text: String) = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))

    // J1: the channel feed pages through the category, pinned items on a refresh only
    @Test
    fun channelFeedPages() = runBlocking {
        val first = remote.getStreamListData("__all__", true) as ApiResult.ResultSuccess
        val second = remote.getStreamListData("__all__", false) as ApiResult.ResultSuccess
        // pages of 4 go round the category's 6 items, from where this device's last page ended
        val cycle = listOf(7001L, 7002L, 7003L, 7004L, 7005L, 7006L)
        val start = cycle.indexOf(first.value.recommendData[0].group_id)
        assertEquals((0 until 8).map { cycle[(start + it) % 6] },
            (first.value.recommendData + second.value.recommendData).map { it.group_id })
        assertEquals(listOf("置顶保护"), first.value.stickRecommendData!!.map { it.label })
        assertEquals(0, second.value.stickRecommendData!!.size)
    }

    // J2: a discover page by offset; a card's read count goes up
    @Test
    fun discoverPageAndViews() = runBlocking {
        val page = (remote.getDiscoverListData(10) as ApiResult.ResultSuccess).value
        assertEquals(listOf(511, 512, 513), page.map { it.discoverId })
        assertTrue(remote.discoverViewsIncrease(DiscoverViewsIncreaseBody(511)) is ApiResult.ResultSuccess)
        val again = (remote.getDiscoverListData(10) as ApiResult.ResultSuccess).value
        assertEquals(page[0].views!! + 1, again[0].views)
    }

    // J3: related news under an article
    @Test
    fun relatedNews() = runBlocking {
        val related = remote.getInfoDetailRecommendData(7001) as ApiResult.ResultSuccess
        assertEquals(listOf(7201L, 7005L), related.value.recommendData.map { it.group_id })
    }

    // J4: "not interested" and "hide this author" take the cards out of the feed
    @Test
    fun dislikedCardsLeaveTheFeed() = runBlocking {
        val action = DislikeAction("news_tech", listOf("5:极客周刊"), 7101, System.currentTimeMillis() / 1000)
        assertTrue(remote.recommendDislike(RecommendDislikeBody(listOf(action))) is ApiResult.ResultSuccess)
        val feed = remote.getStreamListData("news_tech", false) as ApiResult.ResultSuccess
        assertEquals(listOf(7103L), feed.value.recommendData.map { it.group_id })
    }

    // J5: exposure reports reach the content partner
    @Test
    fun exposureReport() = runBlocking {
        val shown = ReportByteBody(listOf(NewsReportItem("__all__", 0, 7003, "req-1")))
        assertTrue(remote.reportByteShow(shown) is ApiResult.ResultSuccess)
        val log = backend.received("/v2/content/feedcoop/log/show").last().asJsonObject
        assertEquals(7003, log.getAsJsonArray("Logs")[0].asJsonObject["GroupId"].asLong)
    }

    // J7/J8: sign in, read the profile, sign out; the old token is then refused
    @Test
    fun signInProfileSignOut() = runBlocking {
        val account = BrowserAccountRemoteDataSource.getInstance(dispatchers)
        val profile = (account.login(UserProfile(authToken = "demo-auth-code")) as ApiResult.ResultSuccess).value
        val token = profile.accessToken!!
        val user = (account.getUserData(token) as ApiResult.ResultSuccess).value.user
        assertEquals("演示用户", user.nickName)
        assertEquals(true, (account.logout(profile) as ApiResult.ResultSuccess).value)
        assertTrue((account.getUserData(token) as ApiResult.ResultError).exception is WebServiceException)
    }

    // J9: bookmark sync; the server tells when its copy is the one the device has
    @Test
    fun bookmarkSync() = runBlocking {
        val token = (BrowserAccountRemoteDataSource.getInstance(dispatchers)
            .login(UserProfile(authToken = "sync-code")) as ApiResult.ResultSuccess).value.accessToken
        val repository = BrowserRepository.getInstance(remote)
        val json = """[{"title":"示例","url":"https://www.example/"}]"""
        assertTrue(repository.updateBookmark(token, RequestBookmark(json, md5(json))) is ApiResult.ResultSuccess)
        val same = repository.downBookmark(token, md5(json)) as ApiResult.ResultError
        assertTrue(same.exception is BookmarkSyncIdenticalException)
        val down = (repository.downBookmark(token, md5("")) as ApiResult.ResultSuccess).value
        assertEquals(json, down.bookmark)
    }

    // search suggestions match the typed text
    @Test
    fun searchSuggestions() = runBlocking {
        val words = (remote.getSearchSuggest("天") as ApiResult.ResultSuccess).value.words
        assertEquals(listOf("天气预报", "天气预报一周", "天安门"), words.map { it.text })
    }

    // app update: the newer version than the installed one (versionCode 1) is offered
    @Test
    fun appUpdateOffered() {
        val repository = BrowserRepository.getInstance(remote)
        runBlocking { repository.checkAppUpdate() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1.1.0", repository.appUpdateData.value!!.versionName)
    }
}
