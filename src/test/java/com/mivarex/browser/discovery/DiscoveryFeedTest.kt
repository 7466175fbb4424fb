package com.mivarex.browser.discovery

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import app.analytics.BrowserAnalytics
import app.discovery.RecommendListObserver
import app.discovery.RecommendObserver
import app.discovery.TodayListObserver
import app.result.DispatcherProvider
import app.result.remote.BrowserRemoteDataSource
import app.ui.binding.LoadingListBindingImpl
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.mivarex.browser.data.AdSpace
import com.mivarex.browser.data.JavaInterface
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.data.RecommendAdViewData
import com.mivarex.browser.data.RecommendData
import com.mivarex.browser.data.TodayData
import com.mivarex.browser.discovery.viewmodel.RecommendViewModel
import com.mivarex.browser.network.TestBackend
import com.mivarex.browser.network.repository.BrowserRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The feed's list rules through the fragment's own observers and view model, against the backend
 * stand-in: ad slots by period/offset/frequency, Discover paging, the article page's video reports.
 * Kept out of src/test/java until DiscoveryFragment compiles (BsBrowserCenter, DialogUtils, the
 * views' LoadingLayout/SmartRefreshLayout/MultiType and the feed row bindings); it passed on the
 * branches merged with stand-ins for those.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryFeedTest {
    private val backend by lazy { TestBackend.start() }

    @Before
    fun setUp() {
        backend
        BrowserAnalytics.init(RuntimeEnvironment.getApplication())
        // what BsBrowserCenter.register does at start-up
        BsBrowserCenter.browserRepository =
            BrowserRepository.getInstance(BrowserRemoteDataSource.getInstance(DispatcherProvider()))
    }

    /** A fragment with its list view bound, as onCreateView leaves it, without a host. */
    private fun fragment(pageType: Int, category: String): DiscoveryFragment {
        val f = DiscoveryFragment.newInstance(pageType, category)
        f.pageType = pageType
        f.category = category
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_find, null)
        f.binding = LoadingListBindingImpl(null, root)
        f.adapter = MultiTypeAdapter(f.items)
        return f
    }

    private fun news(id: Long) = Gson().fromJson(
        """{"group_id":$id,"title":"t$id","source":"s","article_url":"u","share_url":"u","cover_mode":0}""",
        RecommendData::class.java
    )

    private fun space(period: List<Int>, offset: List<Int>, frequency: List<Int>) =
        AdSpace(1, 1, 1, 2, 60, ArrayList(period), ArrayList(offset), ArrayList(frequency), arrayListOf())

    private fun shape(items: List<Any>) = items.joinToString(" ") {
        when (it) { is RecommendAdViewData -> "AD"; is RecommendData -> "N${it.group_id}"; else -> it.toString() }
    }

    private fun <T> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    // J1: ad slots go in by the space's periods; a frequency of 0 gives the one slot at the offset,
    // and past the last period no slot is added
    @Test
    fun channelFeedAdSlots() {
        val f = fragment(1, "__all__")
        val s = space(listOf(3, 2), listOf(1, 0), listOf(0, 1))
        f.periods.addAll(s.period); f.offsets.addAll(s.offset); f.frequencies.addAll(s.frequency)
        val page = ArrayList((0L..7L).map { news(it) })
        RecommendListObserver<ListDataUiState<RecommendData>>(f)
            .onChanged(ListDataUiState(isSuccess = true, isRefresh = true, listData = page))
        assertEquals("N0 AD N1 N2 AD N3 AD N4 N5 N6 N7", shape(f.items))
    }

    // J3: the related list under an article: title, the first cards with their slots; the last
    // period running out leaves the rest without slots
    @Test
    fun relatedListPastLastPeriod() {
        val f = fragment(3, "related")
        f.periods.add(2); f.offsets.add(0); f.frequencies.add(1)
        RecommendObserver<ArrayList<RecommendData>>(f).onChanged(ArrayList((0L..4L).map { news(it) }))
        assertEquals("flow_recommend_title AD N0 AD N1 N2 N3 N4", shape(f.items))
    }

    // J2: the Discover page asks for page 2 at offset 10; a load-more page on an empty list fills it
    @Test
    fun discoverPaging() {
        val viewModel = RecommendViewModel()
        viewModel.loadDiscoverList(2, false)
        val state = await { viewModel.todayLiveData.value }
        assertEquals(listOf(511, 512, 513), state.listData.map { it.discoverId })
        val f = fragment(2, "")
        TodayListObserver<ListDataUiState<TodayData>>(f).onChanged(state)
        assertEquals(listOf(511, 512, 513), f.items.map { (it as TodayData).discoverId })
        assertEquals(false, (f.items.last() as TodayData).showDivider)
    }

    // J3: the article page's bridge reports video play and end as the partner's log items
    @Test
    fun videoEventsReported() {
        val article = Gson().fromJson(
            """{"group_id":7001,"title":"t","source":"s","article_url":"u","share_url":"u","has_video":true}""",
            RecommendData::class.java
        ).apply { superCategory = "__all__"; superReqId = "req-9" }
        val bridge = JavaInterface(article)
        bridge.onVideoPlay(false)
        bridge.onVideoOver(false, 80, 95)
        val play = await { backend.received("/v2/content/feedcoop/log/video/play").lastOrNull() }.asJsonObject
        val over = await { backend.received("/v2/content/feedcoop/log/video/over").lastOrNull() }.asJsonObject
        assertEquals(7001, play["GroupId"].asLong)
        assertEquals("req-9", play["ReqId"].asString)
        assertEquals(2, play["Position"].asInt)
        assertEquals(80, over["Percent"].asInt)
        assertEquals(95, over["Duration"].asLong)
    }
}
