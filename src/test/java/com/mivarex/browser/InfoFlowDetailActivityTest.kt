package com.mivarex.browser

import android.app.Application
import android.os.Looper
import android.provider.Settings
import app.analytics.BrowserAnalytics
import app.result.ApiResult
import app.result.DispatcherProvider
import app.result.remote.BrowserRemoteDataSource
import com.mivarex.browser.data.AdUnit
import com.mivarex.browser.data.JavaInterface
import com.mivarex.browser.data.RecommendData
import com.mivarex.browser.network.TestBackend
import com.mivarex.browser.network.repository.BrowserRepository
import com.my.adpoymer.http.HttpRequest
import com.my.adpoymer.manager.MyAdEntrance
import com.my.adpoymer.manager.NativeManager
import com.my.adpoymer.server.AdServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The article page as a feed card opens it: the article in its web view, the related list under
 * it (after the related ad space answers), the more sheet, share and the jump to the comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoFlowDetailActivityTest {
    private val ads = AdServer()

    @After
    fun tearDown() {
        System.clearProperty(HttpRequest.SERVER_PROPERTY)
        ads.stop()
        AdSpaceManager.nativeManager = null
        AdSpaceManager.detailRelatedAdUnits.clear()
    }

    // J3
    @Test
    fun articlePage() {
        val app = RuntimeEnvironment.getApplication()
        val backend = TestBackend.start()
        BrowserAnalytics.init(app)
        BsBrowserCenter.browserRepository =
            BrowserRepository.getInstance(BrowserRemoteDataSource.getInstance(DispatcherProvider()))
        // the ad SDK with its server stand-in, which has no ad for the related space
        ads.start()
        System.setProperty(HttpRequest.SERVER_PROPERTY, ads.url())
        MyAdEntrance.getInstance().init(app, "test-channel")
        AdSpaceManager.nativeManager = NativeManager.getInstance(app)
        AdSpaceManager.detailRelatedAdUnits.clear()
        AdSpaceManager.detailRelatedAdUnits.add(AdUnit(2, "detail-related-1", 1))
        AdSpaceManager.detailRelatedCacheCount = 1

        // a device of its own, so the backend's feed position for the other tests stays
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "article-device")
        val feed = runBlocking { BsBrowserCenter.getRepository().remoteDataSource.getStreamListData("__all__", true) }
        val article = (feed as ApiResult.ResultSuccess).value.recommendData.first { it.group_id == 7001L }
        article.superCategory = "__all__"
        val feedPage = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        InfoFlowDetailActivity.start(feedPage, article, 1)
        val page = Robolectric.buildActivity(InfoFlowDetailActivity::class.java, shadowOf(feedPage).nextStartedActivity)
            .setup()
        val activity = page.get()
        // the related list (page type 3) comes once the related ad space has answered
        var related: List<Any>? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            related = activity.discoveryFragment?.items?.takeIf { it.isNotEmpty() }
            if (related != null) break
            Thread.sleep(25)
        }
        assertEquals(listOf("flow_recommend_title", 7201L, 7005L), related!!.map { (it as? RecommendData)?.group_id ?: it })

        // the article and its comments in their web views (loaded once the blacklist check has run)
        val web = shadowOf(activity.webView!!.view as android.webkit.WebView)
        assertEquals("https://news.example/a?id=7001&hide_comments=1&hide_relate_news=1", web.lastLoadedUrl)
        assertTrue(web.getJavascriptInterface("BSBrowserInterface") is JavaInterface)
        assertEquals("https://news.example/c/7001",
            shadowOf(activity.binding.commentWebView.view as android.webkit.WebView).lastLoadedUrl)


        // the share sheet, the jump to the comments, the "more" sheet and its "not interested"
        activity.binding.subtitleView.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val share = ShadowDialog.getLatestDialog()
        activity.binding.tvComment.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.titleLayout.tvRight.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = ShadowDialog.getLatestDialog()
        assertTrue(more !== share && more.isShowing)
        more.findViewById<android.view.View>(R.id.action_dislike_b).performClick()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(25)
        }
        assertTrue(activity.isFinishing)
        assertEquals(7001L, backend.received("/v2/content/feedcoop/dislike").last().asJsonObject
            .getAsJsonArray("Actions")[0].asJsonObject["GroupId"].asLong)

        // leaving the page reports the stay to the content partner
        page.pause().stop()
        var stay: com.google.gson.JsonObject? = null
        for (i in 0 until 200) {
            stay = backend.received("/v2/content/feedcoop/log/stay").lastOrNull()?.asJsonObject
            if (stay != null) break
            Thread.sleep(25)
        }
        assertEquals(7001L, stay!!["GroupId"].asLong)
    }
}
