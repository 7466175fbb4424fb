package com.mivarex.browser.search

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BrowserAnalytics
import app.audio.AudioRecorder
import app.recognizer.AudioRecognizer
import app.result.DispatcherProvider
import app.result.remote.BrowserRemoteDataSource
import app.ui.binding.HotListItemBinding
import app.ui.binding.ImageItemBinding
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.network.TestBackend
import com.mivarex.browser.network.repository.BrowserRepository
import com.mivarex.browser.search.viewmodel.SearchViewModel
import com.mivarex.browser.shell.ShellApp
import com.mivarex.browser.webview.BsWebView
import common.util.BrowserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.asr.AsrServer
import java.net.URI

/**
 * The search screen as the home page's search box and a page's title bar start it, and the voice
 * dialog as the home's voice button adds it, against the backend and speech stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
        BrowserAnalytics.init(app)
        BsBrowserCenter.browserRepository = BrowserRepository.getInstance(BrowserRemoteDataSource.getInstance(DispatcherProvider()))
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return getChildAt(i)
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

    // J1, J3, J4, J5: the home's search box: hot list and its refresh, suggestions with the typed
    // part marked, the empty query's prompt, a search returning the query
    @Test
    fun homeSearchBoxReturnsTheQuery() {
        val activity = open(Intent(app, SearchActivity::class.java))
        val screen = activity.binding
        idleUntil { activity.hotListAdapter.itemCount > 0 }
        val hot = DataBindingUtil.getBinding<HotListItemBinding>(screen.recyclerView.row(0))!!
        assertEquals("1", hot.tvListPosition.text.toString())
        assertEquals(app.getString(R.string.search_hot_popularity, "9.8"), hot.tvClickCount.text.toString())

        screen.emptyContainer.performClick()
        assertTrue(screen.micIcon.animation != null)
        idleUntil { screen.micIcon.animation == null }
        assertEquals(4, activity.hotListAdapter.itemCount)

        screen.etSearch.setText("天气")
        idleUntil { activity.searchResultAdapterLazy.itemCount > 0 }
        assertEquals(View.GONE, screen.hotlistLayout.visibility)
        val title = DataBindingUtil.getBinding<ImageItemBinding>(screen.hasSearchResult.recyclerView.row(0))!!.textTitle.text as Spanned
        val marked = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        assertEquals("天气预报", title.toString())
        assertEquals(0 to 2, title.getSpanStart(marked) to title.getSpanEnd(marked))

        screen.etSearch.setText(" ")
        screen.tvSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // utilcode's toast shows its text in its own view
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.search_prompt), toast.text.toString())
        assertFalse(activity.isFinishing)
        screen.etSearch.setText("天气预报 ")
        screen.tvSearch.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("天气预报", shadowOf(activity).resultIntent.getStringExtra("searchContent"))
    }

    // J2: from a page's title bar: the page's address in suggestion mode; a suggestion's search
    // loads in the current tab
    @Test
    fun pageTitleBarLoadsInTheCurrentTab() {
        val tab = WebViewManager.getInstance().createFragment(false)
        var loaded: String? = null
        tab.webView = object : BsWebView(app) {
            override fun loadUrl(url: String?) {
                loaded = url
            }
        }
        val activity = open(Intent(app, SearchActivity::class.java)
            .putExtra("currentUrl", "https://news.example/h/1").putExtra("searchResult", true))
        val screen = activity.binding
        assertEquals("https://news.example/h/1", screen.etSearch.text.toString())
        assertEquals(View.VISIBLE, screen.hasSearchResult.hasSearchResultLayout.visibility)
        assertEquals(View.GONE, screen.hotlistLayout.visibility)

        screen.etSearch.setText("天安")
        idleUntil { activity.searchResultAdapterLazy.itemCount > 0 }
        DataBindingUtil.getBinding<ImageItemBinding>(screen.hasSearchResult.recyclerView.row(0))!!.container.performClick()
        assertEquals(BrowserUtils.formatUrl("天安门"), loaded)
        assertTrue(activity.isFinishing)
    }

    // J6, J7: at most 20 chips, newest first, kept for the next screen; a chip searches; the clear
    // icon clears after asking. In private mode the badge shows until suggestions do, and a search
    // is not kept.
    @Test
    fun historyChipsAndPrivateMode() {
        val model = SearchViewModel()
        (1..25).forEach { model.saveSearchHistory("word $it", false) }
        var activity = open(Intent(app, SearchActivity::class.java))
        idleUntil { activity.searchResultAdapter.itemCount > 0 }
        assertEquals(View.VISIBLE, activity.binding.historyLayout.visibility)
        assertEquals(20, activity.searchResultAdapter.itemCount)
        assertEquals(listOf("word 25", "word 24"), activity.searchResultAdapter.currentList.take(2))
        activity.binding.historyList.row(1).performClick()
        assertEquals("word 24", shadowOf(activity).resultIntent.getStringExtra("searchContent"))

        activity = open(Intent(app, SearchActivity::class.java))
        idleUntil { activity.searchResultAdapter.itemCount > 0 }
        assertEquals("word 24", activity.searchResultAdapter.currentList[0])
        activity.findViewById<View>(R.id.clearHistory).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_continue).performClick()
        idleUntil { activity.binding.historyLayout.visibility == View.GONE }
        assertEquals(emptyList<String>(), SearchViewModel().readHistory())

        SPUtils.getInstance().put("sp_private_mode", true)
        activity = open(Intent(app, SearchActivity::class.java))
        assertEquals(View.VISIBLE, activity.binding.modelPrivate.visibility)
        activity.binding.etSearch.setText("weather")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.binding.modelPrivate.visibility)
        activity.binding.tvSearch.performClick()
        assertEquals(emptyList<String>(), SearchViewModel().readHistory())
        SPUtils.getInstance().remove("sp_private_mode")
    }

    // J9: the voice dialog as the home's voice button adds it. The speech service unreachable
    // shows the retry and the microphone is let go; with the service back, a retry records through
    // the app's recognizer against the speech stand-in, signed by the backend, and the recognized
    // text opens a search for it in the current tab.
    @Test
    fun voiceSearchSearchesTheRecognizedText() {
        val address = AsrServer(0).use { it.baseUrl() }
        System.setProperty("asr.server", address)
        var slices = 0
        // a microphone runs on in real time; after the retry's 10 slices of speech it ends
        var end = Int.MAX_VALUE
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(size / 16L)
                if (slices++ == end) return -1
                for (i in 0 until size) data[offset + i] = if (i % 2 == 0) 8000 else -8000
                return size
            }
        })
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val voice = AudioRecordFragment()
        home.supportFragmentManager.beginTransaction().add(voice, AudioRecordFragment::class.java.simpleName).commitNow()
        idleUntil { voice.getBinding().container.visibility == View.VISIBLE && !AudioRecorder.recording }
        assertEquals(View.VISIBLE, voice.getBinding().container.visibility)
        assertFalse(AudioRecorder.recording)
        val read = slices
        Thread.sleep(300)
        assertEquals(read, slices)

        AsrServer(URI(address).port).use {
            end = slices + 10
            voice.getBinding().actionView.performClick()
            assertEquals(View.GONE, voice.getBinding().container.visibility)
            idleUntil { shadowOf(home).peekNextStartedActivity() != null }
            val search = shadowOf(home).nextStartedActivity
            assertEquals(SearchActivity::class.java.name, search.component!!.className)
            assertTrue(search.getBooleanExtra("searchResult", false))
            assertTrue(search.getStringExtra("currentUrl")!!, search.getStringExtra("currentUrl")!!.startsWith("voice 1: "))
        }
    }

    // J9 from the home page: speech then quiet on a running microphone ends the recognition by
    // itself, and the recognized text is searched as the home's search box does; that recognition,
    // and one whose dialog the user closes mid-speech, end with the service's close, no failure
    @Test
    @Config(application = BrowserApplication::class)
    fun homeVoiceSearchEndsOnQuietAndOpensTheResults() {
        AsrServer(0).use { asr ->
            System.setProperty("asr.server", asr.baseUrl())
            var samples = 0
            var speaking = false
            ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                    Thread.sleep(size / 16L)
                    val loud = samples < 8000 || speaking
                    samples += size
                    for (i in 0 until size) data[offset + i] = if (!loud) 0 else if (i % 2 == 0) 8000 else -8000
                    return size
                }
            })
            ShellApp.agree()
            val browser = ShellApp.start().get()
            shadowOf(browser.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val tag = AudioRecordFragment::class.java.simpleName
            // the user closes the dialog while still speaking, once the first words show
            speaking = true
            browser.findViewById<View>(R.id.imgSpeechRecord).performClick()
            assertTrue(ShellApp.settle { browser.supportFragmentManager.findFragmentByTag(tag) != null })
            val closed = browser.supportFragmentManager.findFragmentByTag(tag) as AudioRecordFragment
            idleUntil { closed.getBinding().messageView.text.startsWith("voice 1: ") }
            assertTrue(closed.getBinding().messageView.text.startsWith("voice 1: "))
            closed.dialog!!.cancel()
            idleUntil { browser.supportFragmentManager.findFragmentByTag(tag) == null && !AudioRecorder.recording }
            assertNull(browser.supportFragmentManager.findFragmentByTag(tag))

            speaking = false
            samples = 0
            browser.findViewById<View>(R.id.imgSpeechRecord).performClick()
            assertTrue(ShellApp.settle { browser.supportFragmentManager.findFragmentByTag(tag) != null })
            idleUntil { browser.supportFragmentManager.findFragmentByTag(tag) == null }
            assertNull(browser.supportFragmentManager.findFragmentByTag(tag))

            val asked = shadowOf(browser).nextStartedActivityForResult.intent
            val search = open(asked)
            assertTrue(search.binding.etSearch.text.startsWith("voice 1: "))
            search.binding.tvSearch.performClick()
            shadowOf(browser).receiveResult(asked, shadowOf(search).resultCode, shadowOf(search).resultIntent)
            ShellApp.settle { false }
            val tab = WebViewManager.getInstance().getCurrentFragment()!!
            assertEquals(BrowserUtils.formatUrl(search.binding.etSearch.text.toString()), tab.webView?.url ?: tab.url)

            // once the sockets' calls are over (a failure would be in the dialog's log by then),
            // neither recognition walked the error path
            idleUntil { AudioRecognizer.httpClient.dispatcher().runningCallsCount() == 0 }
            assertEquals(0, AudioRecognizer.httpClient.dispatcher().runningCallsCount())
            assertEquals(listOf<String>(), ShadowLog.getLogsForTag(tag).map { it.msg }.filter { it.startsWith("recognition failed") })
            ShellApp.stop()
        }
    }
}
