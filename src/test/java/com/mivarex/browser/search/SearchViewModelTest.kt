package com.mivarex.browser.search

import android.app.Application
import android.os.Looper
import app.result.DispatcherProvider
import app.result.remote.BrowserRemoteDataSource
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.network.TestBackend
import com.mivarex.browser.network.repository.BrowserRepository
import com.mivarex.browser.search.viewmodel.SearchViewModel
import com.mivarex.browser.search.viewmodel.searchSuggestResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search screen's data: history kept between runs, suggestions and the hot list from the
 * backend, and the voice search's signature asked of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    @Before
    fun setUp() {
        TestBackend.start()
        BsBrowserCenter.browserRepository = BrowserRepository.getInstance(BrowserRemoteDataSource.getInstance(DispatcherProvider()))
    }

    // J6: newest first, a repeat only once, a search in private mode not kept; a new screen
    // (a new view model) reads the same history
    @Test
    fun historyIsKeptNewestFirstWithoutRepeats() {
        val model = SearchViewModel()
        model.saveSearchHistory("天气", false)
        model.saveSearchHistory("news, today", false)
        model.saveSearchHistory("天气", false)
        model.saveSearchHistory("https://example.org", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("天气", "news, today"), SearchViewModel().readHistory())
        assertEquals(listOf("天气", "news, today"), model.historyLiveData.value!!.listData)
    }

    // an older request that answers after a newer one's suggestions are shown leaves them shown
    @Test
    fun olderSuggestionAnswerKeepsTheShownOne() = runBlocking {
        val model = SearchViewModel()
        // the backend's first answer can take longer than the time limit
        model.searchSuggestResult("wea", System.nanoTime())
        val newer = System.nanoTime()
        model.searchSuggestResult("wea", newer)
        model.searchSuggestResult("w", newer - 1_000_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("weather"), model.suggestLiveData.value!!.simpleData!!.words.map { it.text })
    }

    // J3, J4, J9: suggestions for the typed text, the hot list without the words already read, the
    // recognition request's signature
    @Test
    fun suggestionsHotListAndSignatureComeFromTheBackend() = runBlocking {
        val model = SearchViewModel()
        model.searchSuggestResult("wea", System.nanoTime())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("weather"), model.suggestLiveData.value!!.simpleData!!.words.map { it.text })

        model.onDownloadData(RuntimeEnvironment.getApplication(), arrayListOf("折叠屏手机"))
        repeat(50) {
            if (model.hotListLiveData.value == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf("城市马拉松", "近郊露营", "图书馆开放时间"), model.hotListLiveData.value!!.listData.map { it.word })

        assertTrue(RecordCredentialProvider().sign("asr.cloud.tencent.com/asr/v2/1?voice_id=1").isNotEmpty())
    }
}
