package com.mivarex.browser.discovery

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.BrowserAnalytics
import app.discovery.RecommendListObserver
import app.discovery.RecommendObserver
import app.discovery.RecommendRemoveDialog
import app.discovery.RecommendReportDialog
import app.discovery.TodayListObserver
import app.result.ApiResult
import app.result.DispatcherProvider
import app.result.remote.BrowserRemoteDataSource
import app.ui.binding.LoadingListBindingImpl
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.mivarex.browser.AdSpaceManager
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.HomeFragment
import com.mivarex.browser.InfoFlowDetailActivity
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
import com.mivarex.browser.shell.ShellApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The feed's jobs and list rules through the fragment, its observers and view model, against the
 * backend stand-in: ad slots by period/offset/frequency, the channel feed, the Today page, the
 * remove menu, the partner's exposure reports and the article page's video reports.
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

    @After
    fun tearDown() = ShellApp.stop()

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

    /** The main screen from the app's start (consent given), on a 1080 x 2340 phone, on [device]. */
    private fun started(device: String): HomeFragment {
        ShellApp.agree()
        newDevice(device)
        val activity = ShellApp.start().get()
        return activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment
    }

    /** The fragment in an activity, as the home pager or the Today tab shows it, its rows laid out. */
    private fun host(f: DiscoveryFragment, size: Int): DiscoveryFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        await { f.items.takeIf { it.size >= size } }
        layOut(f)
        return f
    }

    private fun layOut(f: DiscoveryFragment) {
        val list = f.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
    }

    /** The list's part of the phone's screen, the screen laid out (twice: the page's height follows it). */
    private fun onScreen(f: DiscoveryFragment): Rect {
        repeat(2) { ShellApp.layout(f.requireActivity()) }
        return Rect().also { f.binding.recyclerView.getGlobalVisibleRect(it) }
    }

    /** A finger's swipe on the screen, up from the list's bottom edge, to its end. */
    private fun scrollToEnd(f: DiscoveryFragment) {
        val bottom = onScreen(f).bottom - 10f
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_MOVE to 2400f,
            MotionEvent.ACTION_MOVE to 4800f, MotionEvent.ACTION_UP to 4800f).forEach { (action, dy) ->
            f.requireActivity().window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 540f, bottom - dy, 0))
        }
    }

    /** The rows that lie wholly on the screen, by position. */
    private fun shownRows(f: DiscoveryFragment) = (0 until f.items.size).filter {
        val row = f.binding.recyclerView.findViewHolderForAdapterPosition(it)?.itemView
        val rect = Rect()
        row != null && row.getGlobalVisibleRect(rect) && rect.height() == row.height
    }

    /** A device of its own, so the backend keeps a feed position and dislikes for this test only. */
    private fun newDevice(id: String) =
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, id)

    /** The row classes the list shows, by position. */
    private fun rows(f: DiscoveryFragment) = (0 until f.items.size).map {
        f.binding.recyclerView.findViewHolderForAdapterPosition(it)?.javaClass?.simpleName
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first card's remove button (the right-picture card takes taps on the cover over it). */
    private fun removeButton(f: DiscoveryFragment): View {
        val row = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(
            f.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)!!
        return (row.javaClass.fields.find { it.name == "viewImgRemoveCover" } ?: row.javaClass.getField("imgRemove")).get(row) as View
    }

    // J1, from the app's start: the home page's "for you" channel on the screen with the backend's
    // ad space (period 3/10, offset 2/4, frequency 5/8): pinned card first, slots at offset 2 of the
    // first period and offset 4 of the second (across the load-more page), each card in the layout
    // of its cover mode; a finger's swipe to the end loads more, a refresh starts again and a swipe
    // loads more after it. The slots show the ads that the ad SDK got for the space from the ad
    // server stand-in's data.
    @Test
    @Config(application = BrowserApplication::class, qualifiers = "w360dp-h780dp-xxhdpi")
    fun channelFeedRefreshAndLoadMore() {
        val main = started("feed-device-1").mainHomeFragment!!
        val f = await { main.childFragmentManager.fragments.filterIsInstance<DiscoveryFragment>()
            .find { it.category == "__all__" && it.items.size >= 5 } }
        assertEquals("N7007 N7001 AD N7002 N7003 N7004", shape(f.items))
        val list = onScreen(f)
        assertTrue("list at $list", list.top < 2340 / 2 && list.height() > 2340 / 3)
        assertEquals(listOf(0, 1, 2, 3), shownRows(f).take(4))
        assertEquals(listOf("RemoveCardViewHolder", "RemoveCardViewHolder", "AdViewHolder", "RemoveItemViewHolder"),
            rows(f).take(4))
        // the space's first platform has no ad, its second a placeholder
        assertTrue("GDT ad 1001 #1" in texts(f.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView))
        scrollToEnd(f)
        await { f.items.takeIf { it.size >= 10 } }
        assertEquals("N7007 N7001 AD N7002 N7003 N7004 N7005 N7006 AD N7001 N7002", shape(f.items))
        assertTrue(f.binding.refreshLayout.autoRefresh())
        await { f.items.takeIf { it.size in 1..9 } }
        assertEquals("N7007 N7003 AD N7004 N7005 N7006", shape(f.items))

        // a card's tap opens the article page and reports the click to the partner
        onScreen(f)
        f.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(InfoFlowDetailActivity::class.java.name, shadowOf(f.requireActivity()).nextStartedActivity.component!!.className)
        val click = await { backend.received("/v2/content/feedcoop/log/click").lastOrNull() }.asJsonObject
        assertEquals(7003L, click["GroupId"].asLong)
        scrollToEnd(f)
        await { f.items.takeIf { it.size > 6 } }
        AdSpaceManager.forYouSpace = null; AdSpaceManager.nonForYouSpace = null; AdSpaceManager.detailRelatedSpace = null
    }

    /** Each row on the screen shows its own card: its source and read count. */
    private fun assertOwnCards(f: DiscoveryFragment) {
        onScreen(f)
        val shown = shownRows(f)
        assertTrue(shown.isNotEmpty())
        for (i in shown) {
            val card = f.items[i] as TodayData
            val row = texts(f.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView)
            assertTrue("row $i: $row", card.today_tag in row && "${card.today_read_volume}" in row)
        }
    }

    // J2, from the app's start: the Today tab's first ten cards in their four layouts; a card's tap
    // counts a read; a finger's swipe to the end appends the next page, and at the end of the list
    // a swipe finds no more; a refresh shows the first page again, after which a swipe loads more
    // again; each row shows its own card; leaving keeps a screenshot of the page (in the app's cache)
    @Test
    @Config(application = BrowserApplication::class, qualifiers = "w360dp-h780dp-xxhdpi")
    fun discoverPageLayouts() {
        val home = started("feed-device-3")
        home.requireActivity().findViewById<View>(R.id.rb_discovery).performClick()
        val f = await { home.discoveryFragment?.takeIf { it.items.size >= 10 } }
        assertEquals((501..510).toList(), f.items.map { (it as TodayData).discoverId })
        layOut(f)
        assertEquals(setOf("TodayCardHolder", "TodayGridHolder", "TodayWideHolder", "TodayCompactHolder"), rows(f).toSet())
        val card = f.items[0] as TodayData
        val views = card.today_read_volume
        f.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(views + 1, card.today_read_volume)
        // the backend counted it too
        await {
            val page = runBlocking { BsBrowserCenter.getRepository().remoteDataSource.getDiscoverListData(0) }
            (page as ApiResult.ResultSuccess).value.first { it.discoverId == card.discoverId }.views
                .takeIf { it == card.today_read_volume }
        }
        scrollToEnd(f)
        await { f.items.takeIf { it.size > 10 } }
        assertEquals((501..513).toList(), f.items.map { (it as TodayData).discoverId })
        assertOwnCards(f)
        // the third page is empty: no more
        scrollToEnd(f)
        ShellApp.settle { false }
        assertEquals(3, f.page)
        assertEquals(13, f.items.size)
        assertTrue(f.binding.refreshLayout.autoRefresh())
        await { f.items.takeIf { it.size == 10 } }
        assertEquals((501..510).toList(), f.items.map { (it as TodayData).discoverId })
        scrollToEnd(f)
        await { f.items.takeIf { it.size > 10 } }
        assertOwnCards(f)
        f.parentFragmentManager.beginTransaction().remove(f).commitNow()
        assertTrue(java.io.File(RuntimeEnvironment.getApplication().cacheDir, "screenshot/DiscoveryFragment").exists())
    }

    // J4: a card's remove menu: "not interested" sends the dislike, "report" the checked reasons;
    // either way the card leaves the list
    @Test
    fun dislikeAndReportCards() {
        newDevice("feed-device-2")
        val f = host(DiscoveryFragment.newInstance(1, "news_tech"), 3)
        val first = f.items[0] as RecommendData
        removeButton(f).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = f.childFragmentManager.findFragmentByTag("RecommendRemoveDialogFragment") as RecommendRemoveDialog
        menu.binding.includedTop.root.performClick()
        await { f.items.takeIf { first !in it } }
        val dislike = backend.received("/v2/content/feedcoop/dislike").last().asJsonObject
            .getAsJsonArray("Actions")[0].asJsonObject
        assertEquals(first.group_id, dislike["GroupId"].asLong)
        assertEquals("news_tech", dislike["Category"].asString)

        val second = f.items[0] as RecommendData
        removeButton(f).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (f.childFragmentManager.findFragmentByTag("RecommendRemoveDialogFragment") as RecommendRemoveDialog)
            .binding.includedBottom.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = f.childFragmentManager.findFragmentByTag("RecommendReportDialogFragment") as RecommendReportDialog
        assertFalse(sheet.binding.tvContinue.isEnabled)
        (sheet.binding.llCheckBox.getChildAt(1) as android.widget.CheckBox).isChecked = true
        assertTrue(sheet.binding.tvContinue.isEnabled)
        sheet.binding.tvContinue.performClick()
        await { f.items.takeIf { second !in it } }
        val report = backend.received("/v2/content/feedcoop/feedback").last().asJsonObject
        assertEquals(second.group_id, report["GroupId"].asLong)
        assertEquals("[2]", report["ReportTypes"].toString())
    }

    // a home stream page made with the pager's height shows its loading layout at that height
    @Test
    fun homeStreamPageTakesItsHeight() {
        newDevice("feed-device-3")
        val f = host(DiscoveryFragment.newInstance(1, "news_tech", showHeight = 900), 3)
        assertEquals(900, f.binding.loading.layoutParams.height)
    }

    // J5: exposure goes to the partner once per item and event (the fragment's creation time)
    @Test
    fun exposureReportedOnce() {
        val item = app.midetra.NewsReportItem("__all__", 0, 7004, "req-once")
        app.midetra.MideTraHelper.onByteExposureEvent(11L, arrayListOf(item, item))
        app.midetra.MideTraHelper.onByteExposureEvent(11L, arrayListOf(item))
        app.midetra.MideTraHelper.onByteExposureEvent(12L, arrayListOf(item))
        val sent = { backend.received("/v2/content/feedcoop/log/show").flatMap { it.asJsonObject.getAsJsonArray("Logs") }
            .count { it.asJsonObject["ReqId"].asString == "req-once" } }
        await { sent().takeIf { it >= 2 } }
        Thread.sleep(200)
        assertEquals(2, sent())
    }
}
