// Waits here, out of the test compile, until the history tab is in the build (RefreshListBinding,
// TitleContentBaseBinding/SwipeItemBinding2 and the binding mappers, DialogCleanHistoryBinding,
// unnamed.HistoryItemClickListener, BrowserAnalytics); then it moves to src/test/java unchanged.
package app.bookmark

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.analytics.BrowserAnalytics
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.closeAppDataBase
import com.mivarex.browser.core.database.bean.HistoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

/**
 * The history tab on the real SQLite file: entries under day headers (今天, 昨天, dates), pages of
 * 20 that continue a day without a second header, and a day's only entry taking its header along.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryNotesFragmentTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The getter calls getInstance on every use instead of keeping one dao, so each access goes
     * through whichever database is current.
     */
    private val dao get() = AppDataBase.getInstance(context).historyDao()
    /**
     * This is the zone in force before the test, and tearDown puts it back.
     */
    private val zone = TimeZone.getDefault()
    private var todayStart = 0L

    /** Days start at local midnight; a zone ahead of UTC shows whether they do. */
    @Before
    fun setUp() {
        // The zone is set before todayStart is computed because ZoneId.systemDefault follows
        // TimeZone's default. At UTC+8, today's local midnight is 16:00 UTC of the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        todayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        BrowserAnalytics.init(context)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        closeAppDataBase()
    }

    private fun visit(title: String, created: Long) = runBlocking(Dispatchers.IO) {
        // created is in seconds, the same unit as todayStart.
        dao.insert(HistoryBean(id = null, title = title, url = "https://example.com/$title", created = created))
    }

    /** Waits until the fragment's list holds [size] rows, idling the main looper. */
    private fun awaitItems(fragment: HistoryNotesFragment, size: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops at the expected size or after 10 s, without failing; the caller's
        // assertions then report a wrong count.
        while (fragment.items.size != size && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            // Idling the main looper runs the posted work that updates the list.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun open(expectedRows: Int): HistoryNotesFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HistoryNotesFragment()
        // commitNow adds the fragment at once, so its loading has begun before the wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        awaitItems(fragment, expectedRows)
        return fragment
    }

    /**
     * Header rows appear as their text in brackets, history rows as their title.
     */
    private fun titles(fragment: HistoryNotesFragment) =
        fragment.items.map { if (it is HistoryBean) it.title else "[$it]" }

    @Test
    fun entriesAreGroupedUnderTheirDays() {
        // This is two days before midnight plus one hour: 01:00 local on the day before yesterday.
        val twoDaysAgo = todayStart - 2 * 86400 + 3600
        // 400 days back always lands in an earlier year, so its header carries the year.
        val lastYear = todayStart - 400 * 86400L
        visit("a", todayStart + 1)
        visit("b", todayStart - 3600)
        visit("c", twoDaysAgo)
        visit("d", lastYear)
        // Four entries on four different days give 4 rows plus 4 headers.
        val fragment = open(8)

        // The header for two days ago drops the year unless that day is in last year, as on 1 or 2
        // January.
        val inThisYear = LocalDate.now().minusDays(2).year == LocalDate.now().year
        val twoDaysLabel = SimpleDateFormat(if (inThisYear) "MM月dd日" else "yyyy年MM月dd日").format(Date(twoDaysAgo * 1000))
        val lastYearLabel = SimpleDateFormat("yyyy年MM月dd日").format(Date(lastYear * 1000))
        assertEquals(listOf("[今天]", "a", "[昨天]", "b", "[$twoDaysLabel]", "c", "[$lastYearLabel]", "d"), titles(fragment))
    }

    @Test
    fun theNextPageOfTwentyContinuesTheDayWithoutASecondHeader() {
        // All 25 entries, 1 to 25 minutes before midnight, fall yesterday; the first page shows 20
        // of them under one header, 21 rows.
        for (i in 1..25) visit("e$i", todayStart - i * 60L)
        val fragment = open(21)

        HistoryLoadMoreListener(fragment).onLoadMore(fragment.binding!!.refreshLayout)
        // The next page adds the last 5 entries, 26 rows in all, with no second 昨天 header.
        awaitItems(fragment, 26)

        assertEquals(listOf("[昨天]") + (1..25).map { "e$it" }, titles(fragment))
    }

    @Test
    fun deletingTheOnlyEntryOfADayRemovesItsHeader() {
        visit("today", todayStart + 1)
        visit("yesterday 1", todayStart - 60)
        visit("yesterday 2", todayStart - 120)
        // Three entries and two headers make 5 rows; position 1 is the entry from today.
        val fragment = open(5)
        val row = fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView

        HistoryItemDeleteListener(fragment).onDelete(row, (fragment.items[1] as HistoryBean).id!!)

        assertEquals(listOf("[昨天]", "yesterday 1", "yesterday 2"), titles(fragment))
        val deadline = System.currentTimeMillis() + 10_000
        // The row leaves the list at once but leaves the database later, so the dao is polled for
        // up to 10 s.
        while (runBlocking(Dispatchers.IO) { dao.getRecentHistory(0, 20) }.size != 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("yesterday 1", "yesterday 2"), runBlocking(Dispatchers.IO) { dao.getRecentHistory(0, 20) }.map { it.title })
    }

    @Test
    fun deletingADaysOnlyEntryMidListKeepsTheNextPageFromRepeatingARow() {
        visit("today", todayStart + 1)
        for (i in 1..20) visit("y$i", todayStart - i * 60L)
        // There are 21 entries; the first page of 20 holds today and y1 to y19 under two headers,
        // 22 rows.
        val fragment = open(22)
        val row = fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView

        HistoryItemDeleteListener(fragment).onDelete(row, (fragment.items[1] as HistoryBean).id!!)

        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking(Dispatchers.IO) { dao.getRecentHistory(0, 30) }.size != 20 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        HistoryLoadMoreListener(fragment).onLoadMore(fragment.binding!!.refreshLayout)
        awaitItems(fragment, 21)
        // With today and its header gone, the next page adds only y20: 21 rows, none of them
        // twice.
        assertEquals(listOf("[昨天]") + (1..20).map { "y$it" }, titles(fragment))
    }

    @Test
    fun deletingTheLastRowWhenItIsItsDaysOnlyEntryRemovesItsHeaderAndTheNextPageHeadsItsDay() {
        // t1 to t19 fall 59 down to 41 minutes after midnight, so today; y1 to y3 fall yesterday.
        // The first page of 20 ends with y1, its day's only row: 19 + 1 + 2 headers = 22.
        for (i in 1..19) visit("t$i", todayStart + 3600 - i * 60L)
        for (i in 1..3) visit("y$i", todayStart - i * 60L)
        val fragment = open(22)
        val list = fragment.binding!!.recyclerView
        // Scrolling and then idling lays out position 21, so its view holder exists.
        list.scrollToPosition(21)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(21)!!.itemView

        HistoryItemDeleteListener(fragment).onDelete(row, (fragment.items[21] as HistoryBean).id!!)

        // Deleting y1 removes its 昨天 header too, leaving 20 rows.
        assertEquals(listOf("[今天]") + (1..19).map { "t$it" }, titles(fragment))
        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking(Dispatchers.IO) { dao.getRecentHistory(0, 30) }.size != 21 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        HistoryLoadMoreListener(fragment).onLoadMore(fragment.binding!!.refreshLayout)
        awaitItems(fragment, 23)
        // The next page brings y2 and y3 under a new 昨天 header, making 23 rows.
        assertEquals(listOf("[今天]") + (1..19).map { "t$it" } + listOf("[昨天]", "y2", "y3"), titles(fragment))
    }
}
